/*
 * Holds the moved segment's two endpoints, which package code reads through static accessors. It
 * tries the fixed lines in iteration order, and the first line whose adjuster gives a non-null
 * result wins. The collection's order therefore decides between lines that would both snap.
 */
package app.graph.view;

import Z.geom.Point;
import Z.geom.Position;
import java.util.Collection;

/**
 * Snaps a moved segment, given by its two endpoints, to fixed segment snap lines.
 */
public class SnapLineSupport {
  private final Position firstEndpoint;
  private final Position secondEndpoint;

  public SnapLineSupport(Position firstEndpoint, Position secondEndpoint) {
    this.firstEndpoint = firstEndpoint;
    this.secondEndpoint = secondEndpoint;
  }

  static Position getFirstEndpoint(SnapLineSupport support) {
    return support.firstEndpoint;
  }

  static Position getSecondEndpoint(SnapLineSupport support) {
    return support.secondEndpoint;
  }

  /**
   * Returns the first snap of the drag to one of the fixed segment lines, or null.
   */
  public SnapResult snap(Collection<SnapLine> fixedSegmentLines, SnapContext context, Point location) {
    for (SnapLine line : fixedSegmentLines) {
      // Each line gets a new adjuster carrying its weight and key, with this support as its owner.
      SnapResult result = new FixedSnapAdjuster(this, line.weight, null, true, 0, line.key, line).computeSnap(context, location);
      if (result != null) {
        return result;
      }
    }
    return null;
  }
}
