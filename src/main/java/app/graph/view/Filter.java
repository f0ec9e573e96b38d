/*
 * GraphViewController stores one Filter per graph for removal decisions.
 */
package app.graph.view;

import app.reflect.Edge;

/**
 * Decides which edges a RemovalCollector may remove.
 */
public interface Filter {
  boolean acceptRemoval(Edge edge);
}
