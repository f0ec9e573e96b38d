/*
 * Follows the next links from a given segment until it reaches null. It exposes each segment's
 * kind and coordinates through a transform hook that subclasses override.
 */
package app.graph.view;

import java.awt.geom.PathIterator;

/**
 * Walks a segment list from its first segment to its last.
 */
class PlainPathIterator implements PathIterator {
  private Segment current;
  private final int windingRule;

  PlainPathIterator(Segment first, int windingRule) {
    this.current = first;
    this.windingRule = windingRule;
  }

  public int getWindingRule() {
    return windingRule;
  }

  public boolean isDone() {
    return current == null;
  }

  /**
   * Only valid while isDone is false, since current must not be null.
   */
  public void next() {
    current = current.next;
  }

  public int currentSegment(double[] coords) {
    transform(coords, current.fill(coords));
    return current.getKind();
  }

  public int currentSegment(float[] coords) {
    // Copies all six slots, with unset ones as 0, so coords needs a length of six or more.
    double[] values = new double[6];
    int kind = currentSegment(values);
    for (int i = 0; i < values.length; i++) {
      coords[i] = (float) values[i];
    }
    return kind;
  }

  /**
   * Changes the given number of points in coords; the plain iterator leaves them as they are.
   */
  void transform(double[] coords, int points) {
  }
}
