/*
 * Lets an edge operation be applied to any graph, optionally yielding a follow-up collector.
 */
package app.graph.view;

import app.reflect.Graph;

/**
 * An action over collected edges that can be applied to a graph.
 */
public interface Collector {
  void apply(Graph graph);

  /**
   * Applies the action and returns a collector of the edges it changed.
   */
  Collector applyAndCollect(Graph graph);
}
