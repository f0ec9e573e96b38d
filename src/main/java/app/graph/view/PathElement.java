package app.graph.view;

/**
 * One segment of a SegmentPath.
 */
public interface PathElement {
  /**
   * One of the PathIterator segment types.
   */
  int getKind();
}
