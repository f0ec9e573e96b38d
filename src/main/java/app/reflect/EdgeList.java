/*
 * A list of edges that can hand out an EdgeCursor over itself.
 */
package app.reflect;

import java.util.ArrayList;

public class EdgeList extends ArrayList<Edge> {
  public EdgeCursor cursor() {
    return new EdgeCursor(this);
  }
}
