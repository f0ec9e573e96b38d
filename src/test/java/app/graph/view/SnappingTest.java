/*
 * Checks the snap lines SnapLineManager gathers for two nodes side by side, and how
 * SnapLineSupport snaps a moved segment onto them; collect appends to the lists without clearing
 * them.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import Z.geom.Point;
import Z.geom.Position;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SnappingTest {
  private final List<SnapLine> nodeLines = new ArrayList<>();
  private final List<SnapLine> segmentLines = new ArrayList<>();

  /** Collects the lines of a graph whose nodes have the given x, y, width and height. */
  private void collect(SnapLineManager manager, double[]... nodes) {
    ViewGraph graph = new ViewGraph();
    for (double[] bounds : nodes) {
      graph.setBounds(graph.createNode(), new Flags(bounds[0], bounds[1], bounds[2], bounds[3]));
    }
    manager.collectSnapLines(graph, nodeLines, segmentLines);
  }

  private static List<Double> positions(List<SnapLine> lines) {
    List<Double> positions = new ArrayList<>();
    lines.forEach(line -> positions.add(line.location.y));
    positions.sort(null);
    return positions;
  }

  private static final double[] LEFT = {0, 0, 20, 40};
  private static final double[] RIGHT = {50, 20, 20, 60};

  @Test
  void nodesSideBySideGiveGapExtensionAndCentreLinesInEitherOrder() {
    for (double[][] order : new double[][][] {{LEFT, RIGHT}, {RIGHT, LEFT}}) {
      nodeLines.clear();
      segmentLines.clear();
      collect(new SnapLineManager(5, true, true), order);
      // LEFT has x 0..20 with centre 10, RIGHT has x 50..70 with centre 60, and the gap is 30. -30
      // and 100 lie one gap beyond the outer sides, -40 and 110 lie one centre spacing (50) beyond
      // the centres, and 35 is both midpoints.
      assertEquals(List.of(-40.0, -30.0, 35.0, 35.0, 100.0, 110.0), positions(nodeLines));
      assertEquals(1, segmentLines.size());
      SnapLine gap = segmentLines.get(0);
      assertTrue(gap instanceof GapSnapLine && nodeLines.contains(gap));
      assertEquals(35, gap.location.y);
      // location.x 30 is the middle of the shared height 20..40; from and to fit the joint height
      // 0..80 widened by 5 on each side.
      assertEquals(30, gap.location.x);
      assertEquals(-5, gap.from);
      assertEquals(85, gap.to);
    }
  }

  @Test
  void overlappingOrNarrowPairsGetNoLines() {
    collect(new SnapLineManager(5, true, true), LEFT, new double[] {10, 0, 20, 40});
    // One pair overlaps in x and the other shares only 35..40 in height; neither may add a line.
    collect(new SnapLineManager(5, true, true), LEFT, new double[] {50, 35, 20, 40});
    assertEquals(List.of(), nodeLines);
    assertEquals(List.of(), segmentLines);
  }

  @Test
  void switchedOffSnappingDropsItsLines() {
    collect(new SnapLineManager(5, false, true), LEFT, RIGHT);
    // With the first flag off only the centre lines remain, and with the second off only the gap
    // lines.
    assertEquals(List.of(-40.0, 35.0, 110.0), positions(nodeLines));
    assertEquals(List.of(), segmentLines);
    nodeLines.clear();
    collect(new SnapLineManager(5, true, false), LEFT, RIGHT);
    assertEquals(List.of(-30.0, 35.0, 100.0), positions(nodeLines));
  }

  @Test
  void aSegmentDraggedIntoTheGapSnapsOntoItsLine() {
    collect(new SnapLineManager(5, true, true), LEFT, RIGHT);
    SnapLineSupport support = new SnapLineSupport(new Position(42, 30), new Position(22, 30));
    SnapContext context = new SnapContext(new Point(0, 0));
    // The numbers fit a segment whose middle x is 32 (from 22 and 42), moved by the point. Moving
    // by 1 gives 33, which is 2 short of the gap line at 35; moving by 40 gives 72, which is too
    // far; y 30 + 60 = 90 passes the line's end at 85.
    assertEquals(2.0, support.snap(segmentLines, context, new Point(1, 5)).shift);
    assertNull(support.snap(segmentLines, context, new Point(40, 5)));
    assertNull(support.snap(segmentLines, context, new Point(1, 60)));
  }
}
