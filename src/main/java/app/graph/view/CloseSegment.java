/*
 * Ends a subpath; it carries no coordinates, so fill writes nothing and reports zero points.
 */
package app.graph.view;

import java.awt.geom.PathIterator;

final class CloseSegment extends Segment {
  public int getKind() {
    return PathIterator.SEG_CLOSE;
  }

  int fill(double[] coords) {
    return 0;
  }
}
