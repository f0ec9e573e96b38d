/*
 * Overrides only the transform hook, so the walking logic stays in the superclass.
 */
package app.graph.view;

import java.awt.geom.AffineTransform;

/**
 * Walks a segment list like PlainPathIterator and transforms every point it gives out.
 */
class PathTransformIterator extends PlainPathIterator {
  private final AffineTransform transform;

  PathTransformIterator(Segment first, AffineTransform transform, int windingRule) {
    super(first, windingRule);
    this.transform = transform;
  }

  void transform(double[] coords, int points) {
    // Transforms in place, and only as many points as fill reported, so a close segment's zero
    // points leave coords untouched.
    transform.transform(coords, 0, coords, 0, points);
  }
}
