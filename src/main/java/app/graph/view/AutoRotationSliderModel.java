/*
 * Holds five independent double settings, each read and written through its own getter and setter,
 * with no checks or derived values. Example sets the angle and density and expects a serializer
 * round trip to restore them.
 */
package app.graph.view;

/**
 * The settings of an edge label model that slides labels along the edge and rotates them with
 * it.
 */
public class AutoRotationSliderModel {
  /**
   * All settings start at 0.0 until a setter is called.
   */
  private double anchorRatioX;
  private double anchorRatioY;
  private double angle;
  private double density;
  private double distance;

  public double getAnchorRatioX() {
    return anchorRatioX;
  }

  public void setAnchorRatioX(double anchorRatioX) {
    this.anchorRatioX = anchorRatioX;
  }

  public double getAnchorRatioY() {
    return anchorRatioY;
  }

  public void setAnchorRatioY(double anchorRatioY) {
    this.anchorRatioY = anchorRatioY;
  }

  public double getAngle() {
    return angle;
  }

  public void setAngle(double angle) {
    this.angle = angle;
  }

  public double getDensity() {
    return density;
  }

  public void setDensity(double density) {
    this.density = density;
  }

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }
}
