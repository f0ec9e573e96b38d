/*
 * Adds a bounds map to Graph; nodes without bounds yield null, and setBounds replaces any earlier
 * value.
 */
package app.graph.view;

import app.reflect.Graph;
import app.reflect.Node;
import java.util.HashMap;
import java.util.Map;

/**
 * A graph whose nodes have bounds.
 */
public class ViewGraph extends Graph {
  private final Map<Node, Flags> bounds = new HashMap<>();

  public Flags getBounds(Node node) {
    return bounds.get(node);
  }

  public void setBounds(Node node, Flags nodeBounds) {
    bounds.put(node, nodeBounds);
  }
}
