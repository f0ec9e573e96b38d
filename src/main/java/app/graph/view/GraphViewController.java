/*
 * Creates removal and re-creation collectors bound to this controller, and keeps a filter per
 * graph that package code looks up through the static accessor. mapEdge and mapNode translate an
 * element into a given graph by identity only.
 */
package app.graph.view;

import app.reflect.Edge;
import app.reflect.Graph;
import app.reflect.Node;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the collectors that remove and re-create edges of a graph, and holds the removal
 * filter of each graph.
 */
public class GraphViewController {
  private final Map<Graph, Filter> removalFilters = new HashMap<>();

  public void setRemovalFilter(Graph graph, Filter filter) {
    // Putting again for the same graph replaces its filter; HashMap also accepts null as a filter
    // value.
    removalFilters.put(graph, filter);
  }

  public Collector removalCollector(Graph graph, Edge edge) {
    return new RemovalCollector(this, graph, edge);
  }

  public Collector edgeCreator(Graph graph, Edge edge) {
    return new EdgeCreator(this, graph, edge);
  }

  static Filter removalFilter(GraphViewController controller, Graph graph) {
    // Returns null when no filter was set for the graph.
    return controller.removalFilters.get(graph);
  }

  /**
   * An edge collected on the key graph stands for itself there, also after its removal; in any
   * other graph it has no counterpart.
   */
  static Edge mapEdge(GraphViewController controller, Graph key, Edge edge, Graph graph) {
    return graph == key ? edge : null;
  }

  /**
   * A node stands for itself while it is in the graph, else it has no counterpart.
   */
  static Node mapNode(GraphViewController controller, Graph key, Node node, Graph graph) {
    return node.getGraph() == graph ? node : null;
  }
}
