/*
 * Adds a second pair of limits to a snap line; GapSnapLine uses them for the gap's ends.
 */
package app.graph.view;

import Z.geom.Point;
import java.awt.geom.Rectangle2D;

/**
 * A snap line that takes only the spans lying between min and max across it.
 */
class BoundedSnapLine extends SnapLine {
  final double min;
  final double max;

  BoundedSnapLine(byte orientation, byte type, Point location, double from, double to, Object key, double weight, double min, double max) {
    super(orientation, type, location, from, to, key, weight);
    this.min = min;
    this.max = max;
  }

  /**
   * A span whose x range lies within min..max and whose y range lies within
   * from..to gets the shift that puts its centre on the line; any other span gets null.
   */
  SnapResult snapTo(Rectangle2D span) {
    if (span.getMinX() < min || span.getMaxX() > max || span.getMinY() < from || span.getMaxY() > to) {
      return null;
    }
    // Example: min 0, max 100, from 0, to 50 and location.y 40; a span with x 10..30 and y 5..20
    // has its centre at x 20, giving a shift of 20.
    return new SnapResult(location.y - span.getCenterX());
  }
}
