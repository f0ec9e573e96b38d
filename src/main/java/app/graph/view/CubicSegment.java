/*
 * A cubic curve piece: two control points and then the end point, written as six coordinates in
 * that order, three points in all.
 */
package app.graph.view;

import java.awt.geom.PathIterator;

final class CubicSegment extends Segment {
  double x1;
  double y1;
  double x2;
  double y2;
  double x3;
  double y3;

  public int getKind() {
    return PathIterator.SEG_CUBICTO;
  }

  int fill(double[] coords) {
    coords[0] = x1;
    coords[1] = y1;
    coords[2] = x2;
    coords[3] = y2;
    coords[4] = x3;
    coords[5] = y3;
    return 3;
  }
}
