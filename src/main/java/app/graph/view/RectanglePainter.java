/*
 * Wraps one rectangle so it can be painted as a Paintable, passing both painting and bounds
 * computation to the given ViewRenderer.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Paints a single rectangle through a <code>ViewRenderer</code>.
 *
 */
class RectanglePainter implements Paintable {
  private final Rectangle2D rect;
  private final ViewRenderer renderer;

  /**
   * Create a new RectanglePainter.
   */
  RectanglePainter(ViewRenderer renderer, Rectangle2D rect) {
    this.renderer = renderer;
    this.rect = rect;
  }

  public void paint(Graphics2D gc) {
    renderer.paintRectangle(gc, rect);
  }

  /**
   * The bounds come from the renderer, so they match whatever paintRectangle draws.
   */
  public Rectangle getBounds() {
    return renderer.rectangleBounds(rect);
  }
}
