/*
 * Re-creates the collected edges in a target graph. GraphViewController maps each edge and both of
 * its endpoints into that graph, and createEdge connects them. If either endpoint cannot be
 * mapped, the mapped edge is removed instead. applyAndCollect gathers the edges it creates into a
 * fresh EdgeCreator for the same controller. Flags.singleStep stops the loop after the first edge.
 */
package app.graph.view;

import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Graph;
import app.reflect.Node;

/**
 * Specialized <code>app.graph.view.CollectingAction</code> that
 * re-creates the collected edges in an <code>app.reflect.Graph</code>.
 *
 */
final class EdgeCreator extends CollectingAction {
  /**
   * The controller and the inherited key are passed to every mapping call.
   */
  private final GraphViewController controller;

  /**
   * Create a new EdgeCreator.
   */
  EdgeCreator(GraphViewController controller, Graph graph) {
    super(graph);
    this.controller = controller;
  }

  /**
   * Create a new EdgeCreator.
   */
  EdgeCreator(GraphViewController controller, Graph graph, Edge entry) {
    super(graph, entry);
    this.controller = controller;
  }

  public void apply(Graph graph) {
    createAll(graph, null);
  }

  public Collector applyAndCollect(Graph graph) {
    EdgeCreator result = new EdgeCreator(controller, graph);
    createAll(graph, result);
    return result;
  }

  private void createAll(Graph graph, EdgeCreator collector) {
    boolean quickEnd = Flags.singleStep;
    for (EdgeCursor cursor = edges.cursor(); cursor.hasNext(); cursor.next()) {
      Edge edge = cursor.current();
      // A null result means the edge has no counterpart in the target graph, so the edge is
      // skipped.
      Edge newEdge = GraphViewController.mapEdge(controller, key, edge, graph);
      if (newEdge != null) {
        Node source = GraphViewController.mapNode(controller, key,
          edge.getSourceNode(), graph);
        Node target = GraphViewController.mapNode(controller, key,
          edge.getTargetNode(), graph);
        // An edge without both endpoints cannot be connected, so the mapped edge is removed rather
        // than left dangling.
        if (source == null || target == null) {
          graph.remove(newEdge);
        } else {
          graph.createEdge(newEdge, source, target);
          if (collector != null) {
            collector.collect(newEdge);
          }
        }
      }
      // In single-step mode only the first collected edge is processed, whether or not it was
      // created.
      if (quickEnd) {
        break;
      }
    }
  }
}
