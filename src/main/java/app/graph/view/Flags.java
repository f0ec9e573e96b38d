/*
 * The switches are static and shared across the whole program, so setting one affects every user
 * at once.
 */
package app.graph.view;

import java.awt.geom.Rectangle2D;

/**
 * A rectangle value; the static switches change how the collectors, runners and snap line
 * generator behave and are false unless set.
 */
public class Flags extends Rectangle2D.Double {
  public static boolean singleStep;
  public static boolean globalFlag;

  public Flags(double x, double y, double width, double height) {
    super(x, y, width, height);
  }
}
