/*
 * Immutable holder of the drag's starting point for snap computations.
 */
package app.graph.view;

import Z.geom.Point;

/**
 * Where a drag started.
 */
public class SnapContext {
  private final Point origin;

  public SnapContext(Point origin) {
    this.origin = origin;
  }

  public Point getOrigin() {
    return origin;
  }
}
