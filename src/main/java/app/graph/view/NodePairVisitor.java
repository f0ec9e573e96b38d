/*
 * Checks every node against every later one, n(n-1)/2 checks for n nodes.
 */
package app.graph.view;

import app.reflect.Node;
import java.util.List;

/**
 * Visits the pairs of nodes of a graph that lie side by side.
 */
abstract class NodePairVisitor {

  protected abstract void visitPair(Node firstNode, Node secondNode, boolean horizontal, double from, double to);

  /**
   * Visits each pair whose y ranges overlap once, the lower index first, with the shared y range.
   */
  void visitPairs(ViewGraph graph) {
    List<Node> nodes = graph.nodes();
    for (int i = 0; i < nodes.size(); i++) {
      // Every node needs bounds set in the graph.
      Flags first = graph.getBounds(nodes.get(i));
      for (int j = i + 1; j < nodes.size(); j++) {
        Flags second = graph.getBounds(nodes.get(j));
        double from = Math.max(first.getMinY(), second.getMinY());
        double to = Math.min(first.getMaxY(), second.getMaxY());
        // The test is strict, so touching ranges 0..10 and 10..20 are skipped, while 0..10 and
        // 5..20 pass with from 5 and to 10.
        if (from < to) {
          visitPair(nodes.get(i), nodes.get(j), true, from, to);
        }
      }
    }
  }
}
