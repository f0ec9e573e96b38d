package app.graph.view;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Tests whether a path intersects a rectangle.
 */
public interface PathIntersectionTest {
  /**
   * Viewport and candidate give context; implementations decide how box changes the test.
   */
  boolean intersects(Viewport viewport, Candidate item, GeneralPath path, Rectangle2D r, boolean box);
}
