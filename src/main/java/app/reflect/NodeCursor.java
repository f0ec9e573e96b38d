/*
 * Turns an edge cursor into a node cursor: it moves with the edges and reports the target of the
 * current edge.
 */
package app.reflect;

/**
 * Walks the target nodes of the edges of an edge cursor; hasNext() tells whether the cursor
 * points at a node.
 */
public class NodeCursor {
  private final EdgeCursor edges;

  NodeCursor(EdgeCursor edges) {
    this.edges = edges;
  }

  public boolean hasNext() {
    return edges.hasNext();
  }

  public Node current() {
    return edges.current().getTargetNode();
  }

  public void next() {
    edges.next();
  }
}
