/*
 * An immutable pair of a ratio and the number of the edge segment it applies to.
 */
package app.graph.view;

/**
 * A label position of the slider model: the ratio along an edge segment.
 */
public class SliderParameter {
  private final double ratio;
  private final int segment;

  public SliderParameter(double ratio, int segment) {
    this.ratio = ratio;
    this.segment = segment;
  }

  public double getRatio() {
    return ratio;
  }

  public int getSegment() {
    return segment;
  }
}
