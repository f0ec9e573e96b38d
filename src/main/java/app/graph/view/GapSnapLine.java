/*
 * Passing gapStart and gapEnd as min and max means only spans that fit inside the gap snap to this
 * line.
 */
package app.graph.view;

import Z.geom.Point;

/**
 * The line in the middle of the gap between two nodes; the gap's ends bound it.
 */
class GapSnapLine extends BoundedSnapLine {
  GapSnapLine(byte orientation, byte type, Point location, double from, double to, Object key, double weight, double gapStart, double gapEnd) {
    super(orientation, type, location, from, to, key, weight, gapStart, gapEnd);
  }
}
