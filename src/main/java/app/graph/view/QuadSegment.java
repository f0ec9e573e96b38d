/*
 * A quadratic piece: one control point and then the end point, four coordinates, two points.
 */
package app.graph.view;

import java.awt.geom.PathIterator;

final class QuadSegment extends Segment {
  double x1;
  double y1;
  double x2;
  double y2;

  public int getKind() {
    return PathIterator.SEG_QUADTO;
  }

  int fill(double[] coords) {
    coords[0] = x1;
    coords[1] = y1;
    coords[2] = x2;
    coords[3] = y2;
    return 2;
  }
}
