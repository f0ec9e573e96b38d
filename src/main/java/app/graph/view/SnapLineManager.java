/*
 * For every call, hands itself, the graph and both output collections to a new SnapLineGenerator
 * and calls its visitPairs. The margin and the two switches are exposed to package code through
 * static accessors, and nothing carries over between calls inside this object.
 */
package app.graph.view;

import java.util.Collection;

/**
 * Collects the snap lines between the nodes of a graph.
 */
public class SnapLineManager {
  private final double margin;
  private final boolean gapSnapping;
  private final boolean centerSnapping;

  public SnapLineManager(double margin, boolean gapSnapping, boolean centerSnapping) {
    this.margin = margin;
    this.gapSnapping = gapSnapping;
    this.centerSnapping = centerSnapping;
  }

  /**
   * Adds the lines of every pair of nodes to nodeLines, and the gap lines to segmentLines too.
   */
  public void collectSnapLines(ViewGraph graph, Collection<SnapLine> nodeLines, Collection<SnapLine> segmentLines) {
    new SnapLineGenerator(this, graph, nodeLines, segmentLines).visitPairs(graph);
  }

  static double getMargin(SnapLineManager manager) {
    return manager.margin;
  }

  static boolean isGapSnappingEnabled(SnapLineManager manager) {
    return manager.gapSnapping;
  }

  static boolean isCenterSnappingEnabled(SnapLineManager manager) {
    return manager.centerSnapping;
  }
}
