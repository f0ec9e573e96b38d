/*
 * Holds one point; fill writes two coordinates and reports a single point.
 */
package app.graph.view;

/**
 * A MOVETO or LINETO segment, as its kind says.
 */
final class PointSegment extends Segment {
  int kind;
  double x;
  double y;

  public int getKind() {
    return kind;
  }

  int fill(double[] coords) {
    coords[0] = x;
    coords[1] = y;
    return 1;
  }
}
