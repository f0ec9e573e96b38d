/*
 * Immutable, and its constructor is package-private, so only view code builds one.
 */
package app.graph.view;

/**
 * The shift that puts a moved element onto a snap line.
 */
public class SnapResult {
  public final double shift;

  SnapResult(double shift) {
    this.shift = shift;
  }
}
