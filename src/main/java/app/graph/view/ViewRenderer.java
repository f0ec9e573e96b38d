/*
 * Creates painters that call back into this renderer for filling and bounds.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Paints the simple shapes of a view.
 */
public class ViewRenderer {
  public Paintable rectanglePainter(Rectangle2D rect) {
    return new RectanglePainter(this, rect);
  }

  /**
   * Fills the rectangle with the current paint, so nothing is drawn outside rectangleBounds.
   */
  void paintRectangle(Graphics2D gc, Rectangle2D rect) {
    gc.fill(rect);
  }

  Rectangle rectangleBounds(Rectangle2D rect) {
    // Rectangle2D.getBounds returns integer bounds that enclose the double rectangle, so they may
    // be slightly larger.
    return rect.getBounds();
  }
}
