/*
 * Base for collectors that remember the graph they were made for and the edges gathered so far.
 */
package app.graph.view;

import app.reflect.Edge;
import app.reflect.EdgeList;
import app.reflect.Graph;

/**
 * A Collector over the edges collected from the graph it was built on.
 */
abstract class CollectingAction implements Collector {
  final Graph key;
  final EdgeList edges = new EdgeList();

  CollectingAction(Graph graph) {
    this.key = graph;
  }

  /**
   * Seeds the list with its entry edge.
   */
  CollectingAction(Graph graph, Edge entry) {
    this(graph);
    collect(entry);
  }

  void collect(Edge edge) {
    edges.add(edge);
  }
}
