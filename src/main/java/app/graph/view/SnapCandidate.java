/*
 * Its fields are fixed at construction; subclasses supply only computeSnap, which may return null
 * when no snap applies.
 */
package app.graph.view;

import Z.geom.Point;

/**
 * A possible snap of a drag, with its priority, result, whether it is active, its distance and
 * key.
 */
abstract class SnapCandidate {
  final double priority;
  final SnapResult result;
  final boolean active;
  final double distance;
  final Object key;

  SnapCandidate(double priority, SnapResult result, boolean active, double distance, Object key) {
    this.priority = priority;
    this.result = result;
    this.active = active;
    this.distance = distance;
    this.key = key;
  }

  /**
   * The snap of a drag from the context's origin to location, or null.
   */
  abstract SnapResult computeSnap(SnapContext context, Point location);
}
