/*
 * Stores the gap's start and end and the end of the node beyond which the gap repeats, on top of
 * the plain snap line fields; it adds no snapping logic.
 */
package app.graph.view;

import Z.geom.Point;

/**
 * A line that repeats the gap between two nodes beyond one of them.
 */
class GapExtensionSnapLine extends SnapLine {
  final double gapStart;
  final double gapEnd;
  final double nodeEnd;

  GapExtensionSnapLine(byte orientation, byte type, Point location, double from, double to, Object key, double weight, double gapStart, double gapEnd, double nodeEnd) {
    super(orientation, type, location, from, to, key, weight);
    this.gapStart = gapStart;
    this.gapEnd = gapEnd;
    this.nodeEnd = nodeEnd;
  }
}
