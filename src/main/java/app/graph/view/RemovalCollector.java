/*
 * Removes the collected edges from a graph. Each edge must pass the controller's removal filter,
 * where a null filter accepts every edge, and is then mapped into the target graph before removal.
 * applyAndCollect records the edges it removes in a fresh RemovalCollector. Flags.singleStep stops
 * the loop after the first edge.
 */
package app.graph.view;

import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Graph;

/**
 * Specialized <code>app.graph.view.CollectingAction</code> that
 * removes the collected edges from an <code>app.reflect.Graph</code>.
 *
 */
final class RemovalCollector extends CollectingAction {
  private final GraphViewController controller;

  /**
   * Create a new RemovalCollector.
   */
  RemovalCollector(GraphViewController controller, Graph graph) {
    super(graph);
    this.controller = controller;
  }

  /**
   * Create a new RemovalCollector.
   */
  RemovalCollector(GraphViewController controller, Graph graph, Edge entry) {
    super(graph, entry);
    this.controller = controller;
  }

  public Collector applyAndCollect(Graph graph) {
    RemovalCollector result = new RemovalCollector(controller, graph);
    removeAll(graph, result);
    return result;
  }

  public void apply(Graph graph) {
    removeAll(graph, null);
  }

  private void removeAll(Graph graph, RemovalCollector collector) {
    boolean quickEnd = Flags.singleStep;
    // The filter is fetched once per pass and is tested against the original edge, not the mapped
    // one.
    Filter filter = GraphViewController.removalFilter(controller, graph);
    for (EdgeCursor cursor = edges.cursor(); cursor.hasNext(); cursor.next()) {
      if (filter == null || filter.acceptRemoval(cursor.current())) {
        Edge edge = GraphViewController.mapEdge(controller, key,
          cursor.current(), graph);
        // An edge with no counterpart in the target graph is skipped.
        if (edge != null) {
          graph.remove(edge);
          if (collector != null) {
            collector.collect(edge);
          }
        }
      }
      if (quickEnd) {
        break;
      }
    }
  }
}
