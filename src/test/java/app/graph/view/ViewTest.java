/*
 * Checks that a rectangle painter paints inside the bounds it reports, and that a toggle command's
 * undo restores the earlier state.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class ViewTest {

  @Test
  void rectanglePainterDrawsInsideItsBounds() {
    Paintable painter = new ViewRenderer().rectanglePainter(new Rectangle2D.Double(10.5, 20.25, 30, 15));
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = image.createGraphics();
    graphics.setColor(Color.RED);
    painter.paint(graphics);
    graphics.dispose();
    Rectangle bounds = painter.getBounds();
    int drawn = 0;
    for (int x = 0; x < 100; x++) {
      for (int y = 0; y < 100; y++) {
        // The image starts fully transparent (0), so any other value is a pixel the painter
        // touched.
        if (image.getRGB(x, y) != 0) {
          drawn++;
          assertTrue(bounds.contains(x, y), x + "," + y);
        }
      }
    }
    // At least the rectangle's 30 × 15 area must be set, so an outline alone would fail.
    assertTrue(drawn >= 30 * 15);
  }

  @Test
  void toggleCommandSetsTheStateAndUndoRestoresIt() {
    ToggleOwner owner = new ToggleOwner();
    Command command = owner.toggleCommand(true);
    command.execute();
    assertTrue(owner.getState());
    command.undo();
    assertFalse(owner.getState());
    Command clear = owner.toggleCommand(false);
    owner.setState(true);
    clear.execute();
    // clear was made while the state was false but executed after it became true, and its undo
    // gives true, so undo restores the state at execution.
    assertFalse(owner.getState());
    clear.undo();
    assertTrue(owner.getState());
  }
}
