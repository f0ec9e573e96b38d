/*
 * prev and next form a doubly linked list, and next is null at the end.
 */
package app.graph.view;

/**
 * A link of SegmentPath's segment list.
 */
abstract class Segment implements PathElement {
  Segment prev;
  Segment next;

  /**
   * Writes this segment's coordinates into coords and returns how many points they hold.
   */
  abstract int fill(double[] coords);
}
