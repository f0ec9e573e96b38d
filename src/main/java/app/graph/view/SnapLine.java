/*
 * An immutable value shared by all snap line kinds; subclasses add limits or gap data.
 */
package app.graph.view;

import Z.geom.Point;

/**
 * A line that moved elements snap to. As SnapLineGenerator builds them, location.y is the line's
 * coordinate across it, and from and to bound its extent along it.
 */
public class SnapLine {
  public final byte orientation;
  public final byte type;
  public final Point location;
  public final double from;
  public final double to;
  public final Object key;
  /**
   * SnapLineSupport passes it, together with key, to each adjuster it builds.
   */
  public final double weight;

  SnapLine(byte orientation, byte type, Point location, double from, double to, Object key, double weight) {
    this.orientation = orientation;
    this.type = type;
    this.location = location;
    this.from = from;
    this.to = to;
    this.key = key;
    this.weight = weight;
  }
}
