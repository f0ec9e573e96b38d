/*
 * Starts at the first edge and reads the list it was given, so calling current past the end throws
 * from List.get.
 */
package app.reflect;

import java.util.List;

/**
 * Walks a list of edges; hasNext() tells whether the cursor points at an edge.
 */
public class EdgeCursor {
  private final List<Edge> edges;
  private int position;

  EdgeCursor(List<Edge> edges) {
    this.edges = edges;
  }

  public boolean hasNext() {
    return position < edges.size();
  }

  public Edge current() {
    return edges.get(position);
  }

  public void next() {
    position++;
  }
}
