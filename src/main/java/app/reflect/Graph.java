/*
 * Keeps a directed graph as a node list plus one insertion-ordered edge list. An edge's endpoints
 * are set when it is inserted, and removing it only drops it from the list, so the same object can
 * be inserted again. Node cursors walk a copy of one node's outgoing edges.
 */
package app.reflect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A directed graph of nodes and edges. Removed edges keep their endpoints and can be inserted
 * again.
 */
public class Graph {
  private final List<Node> nodes = new ArrayList<>();
  private final EdgeList edges = new EdgeList();
  /**
   * Counts every node ever created and never goes down, so indices stay unique even after nodes
   * are removed.
   */
  private int createdNodes;

  public Node createNode() {
    Node node = new Node(this, createdNodes++);
    nodes.add(node);
    return node;
  }

  public Edge createEdge(Node source, Node target) {
    Edge edge = new Edge();
    createEdge(edge, source, target);
    return edge;
  }

  /**
   * Inserts the given edge object, usually one removed before, between source and target.
   */
  public void createEdge(Edge edge, Node source, Node target) {
    edge.source = source;
    edge.target = target;
    edges.add(edge);
  }

  public void remove(Edge edge) {
    edges.remove(edge);
  }

  /**
   * Removes the node together with every edge at it.
   */
  public void remove(Node node) {
    edges.removeIf(edge -> edge.source == node || edge.target == node);
    nodes.remove(node);
    node.graph = null;
  }

  /**
   * The nodes in creation order.
   */
  public List<Node> nodes() {
    // A read-only view, so it shows later additions and removals.
    return Collections.unmodifiableList(nodes);
  }

  /**
   * The targets of the source's outgoing edges, in edge order.
   */
  public NodeCursor nodeCursor(Node source) {
    // A copy of the outgoing edges taken now; edges added or removed later do not reach the
    // returned cursor.
    EdgeList outgoing = new EdgeList();
    for (Edge edge : edges) {
      if (edge.source == source) {
        outgoing.add(edge);
      }
    }
    return new NodeCursor(outgoing.cursor());
  }
}
