/*
 * Checks SegmentPath through Java2D's PathIterator. Segments come back in order, a stored
 * transform runs before a given one, and curves flatten to lines. Inserts, removals, append and
 * clear keep the segment count and the flat and closed flags right.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class SegmentPathTest {

  /** Each segment as its kind followed by the coordinates of that kind. */
  static List<String> segments(PathIterator it) {
    // Coordinate pairs per PathIterator kind: move and line take one, quad two, cubic three, close
    // none.
    int[] points = {1, 1, 2, 3, 0};
    List<String> out = new ArrayList<>();
    for (double[] coords = new double[6]; !it.isDone(); it.next()) {
      int kind = it.currentSegment(coords);
      // coords is reused across segments, so copying only this kind's coordinates keeps out values
      // left by an earlier, longer segment; a quad becomes "2[x1, y1, x2, y2]".
      out.add(kind + Arrays.toString(Arrays.copyOf(coords, 2 * points[kind])));
    }
    return out;
  }

  @Test
  void givesBackTheSegmentsPutIn() {
    SegmentPath path = new SegmentPath();
    path.addMove(0, 0);
    path.addLine(10, 0);
    path.addQuad(10, 5, 10, 10);
    path.addCubic(8, 12, 2, 12, 0, 10);
    path.addClose();
    List<String> expected = List.of("0[0.0, 0.0]", "1[10.0, 0.0]", "2[10.0, 5.0, 10.0, 10.0]",
        "3[8.0, 12.0, 2.0, 12.0, 0.0, 10.0]", "4[]");
    assertEquals(expected, segments(path.getPathIterator(null)));
    assertEquals(expected, segments(path.toGeneralPath().getPathIterator(null)));
    assertEquals(5, path.getSegmentCount());
    // The curves make the path not flat; the close segment makes it closed and counts as a
    // segment.
    assertFalse(path.isFlat());
    assertTrue(path.isClosed());
  }

  @Test
  void appliesTheStoredTransformBeforeTheGivenOne() {
    SegmentPath scaled = new SegmentPath(AffineTransform.getScaleInstance(2, 2));
    scaled.addMove(1, 0);
    AffineTransform shift = AffineTransform.getTranslateInstance(10, 0);
    assertEquals(List.of("0[2.0, 0.0]"), segments(scaled.getPathIterator(null)));
    // The stored scale runs first: (1, 0) becomes (2, 0), and the shift then gives (12, 0); the
    // other order would give (22, 0).
    assertEquals(List.of("0[12.0, 0.0]"), segments(scaled.getPathIterator(shift)));
    SegmentPath plain = new SegmentPath();
    plain.addMove(1, 0);
    assertEquals(List.of("0[11.0, 0.0]"), segments(plain.getPathIterator(shift)));
  }

  @Test
  void flattensCurvesIntoLines() {
    SegmentPath path = new SegmentPath();
    path.addMove(0, 0);
    path.addQuad(10, 10, 20, 0);
    // 0.1 is the flatness, the largest distance the lines may stray from the curve.
    List<String> flat = segments(path.getPathIterator(null, 0.1));
    assertTrue(flat.size() > 3);
    assertTrue(flat.stream().skip(1).allMatch(segment -> segment.startsWith("1[")));
    assertEquals("1[20.0, 0.0]", flat.get(flat.size() - 1));
  }

  @Test
  void insertsAndRemovesInPlaceKeepingTheCounts() {
    SegmentPath path = new SegmentPath();
    PathElement move = path.addMove(0, 0);
    PathElement line = path.addLine(10, 0);
    PathElement quad = path.insertQuad(move, 5, 5, 8, 8);
    PathElement head = path.insertLineBefore(1, 1, move);
    // A null anchor puts the new move at the front; the other insert methods place after their
    // anchor, and the ...Before ones place before it.
    path.insertMove(null, 2, 2);
    PathElement cubic = path.insertCubic(line, 1, 2, 3, 4, 5, 6);
    PathElement close = path.addClose();
    assertEquals(List.of("0[2.0, 2.0]", "1[1.0, 1.0]", "0[0.0, 0.0]", "2[5.0, 5.0, 8.0, 8.0]",
        "1[10.0, 0.0]", "3[1.0, 2.0, 3.0, 4.0, 5.0, 6.0]", "4[]"), segments(path.getPathIterator(null)));
    assertEquals(7, path.getSegmentCount());
    assertTrue(path.isClosed());
    path.remove(quad);
    // The cubic is still there, so removing the only quad does not make the path flat.
    assertFalse(path.isFlat());
    path.remove(head);
    path.remove(close);
    path.remove(cubic);
    assertEquals(List.of("0[2.0, 2.0]", "0[0.0, 0.0]", "1[10.0, 0.0]"), segments(path.getPathIterator(null)));
    assertEquals(3, path.getSegmentCount());
    assertTrue(path.isFlat());
    assertFalse(path.isClosed());
    assertSame(line, path.getLast());
    PathElement quadBefore = path.insertQuadBefore(1, 1, 2, 2, line);
    path.insertCubicBefore(1, 2, 3, 4, 5, 6, line);
    path.remove(quadBefore);
    assertFalse(path.isFlat());
  }

  @Test
  void enclosesPointsOnlyWhenClosed() {
    SegmentPath path = new SegmentPath();
    path.addMove(0, 0);
    path.addLine(10, 0);
    path.addLine(10, 10);
    path.addLine(0, 10);
    // The three lines alone leave the square open, so no point counts as inside until the close
    // segment is added.
    assertFalse(path.contains(5, 5));
    path.addClose();
    assertTrue(path.contains(5, 5));
    assertEquals(new Rectangle2D.Double(0, 0, 10, 10), path.getBounds2D());
    assertTrue(path.intersects(8, 8, 5, 5));
    assertFalse(path.intersects(20, 20, 5, 5));
  }

  @Test
  void appendMovesTheOtherPathsSegments() {
    SegmentPath path = new SegmentPath();
    path.addMove(0, 0);
    SegmentPath other = new SegmentPath();
    other.addQuad(1, 1, 2, 2);
    other.addClose();
    // other starts with a quad and no move; its segments are moved over, which leaves it empty.
    path.append(other);
    assertEquals(List.of("0[0.0, 0.0]", "2[1.0, 1.0, 2.0, 2.0]", "4[]"), segments(path.getPathIterator(null)));
    assertEquals(3, path.getSegmentCount());
    assertFalse(path.isFlat());
    assertTrue(path.isClosed());
    assertEquals(0, other.getSegmentCount());
    assertNull(other.getFirst());
  }

  @Test
  void reusedSegmentsCarryOnlyTheirNewValues() {
    SegmentPath path = new SegmentPath();
    path.remove(path.addMove(1, 1));
    // A removed segment reused by a later add takes on the new kind.
    assertEquals(PathIterator.SEG_LINETO, path.addLine(2, 2).getKind());
    path.addQuad(3, 3, 4, 4);
    path.addClose();
    // After clear, the new segments must show only their own coordinates.
    path.clear();
    path.addMove(5, 5);
    path.addQuad(6, 6, 7, 7);
    assertEquals(List.of("0[5.0, 5.0]", "2[6.0, 6.0, 7.0, 7.0]"), segments(path.getPathIterator(null)));
    assertEquals(2, path.getSegmentCount());
  }
}
