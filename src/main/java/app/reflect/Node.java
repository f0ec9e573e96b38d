/*
 * A graph node with a fixed creation index and a link to its graph, which Graph.remove sets to
 * null; after removals the index need not match a position in nodes().
 */
package app.reflect;

public class Node {
  Graph graph;
  private final int index;

  Node(Graph graph, int index) {
    this.graph = graph;
    this.index = index;
  }

  /**
   * The position of this node in the creation order of its graph.
   */
  public int index() {
    return index;
  }

  /**
   * The graph this node is in, or null once it has been removed.
   */
  public Graph getGraph() {
    return graph;
  }
}
