/*
 * A point that can report its coordinates offset by a delta, without changing itself; shiftedY
 * works like shiftedX.
 */
package Z.geom;

public class Position extends Point {
  public Position(double x, double y) {
    super(x, y);
  }

  /**
   * The x coordinate of this position moved by dx.
   */
  public double shiftedX(double dx) {
    return x + dx;
  }

  public double shiftedY(double dy) {
    return y + dy;
  }
}
