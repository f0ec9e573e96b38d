/*
 * ViewRenderer hands out instances of this for painting rectangles.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that paints itself within its bounds.
 */
public interface Paintable {
  void paint(Graphics2D gc);

  Rectangle getBounds();
}
