/*
 * Builds fixed snap lines for one pair of nodes at a time, through its visitPair override. When
 * the two nodes' x ranges are separated by a gap, a line at the middle of the gap goes into both
 * collections. The node collection also gets lines repeating the gap beyond each node, lines
 * mirroring each center across the other, and a line halfway between the centers. The graph
 * supplies the bounds, and the outer SnapLineManager supplies the margin and the switches for gap
 * and center lines.
 */
package app.graph.view;

import Z.geom.Point;
import app.reflect.Node;
import java.util.Collection;

class SnapLineGenerator extends NodePairVisitor {

   private final ViewGraph graph;
   private final Collection fixedNodeSnapLines;
   private final Collection fixedSegmentSnapLines;
   private final SnapLineManager outer;


   SnapLineGenerator(SnapLineManager outer, ViewGraph graph, Collection fixedNodeSnapLines, Collection fixedSegmentSnapLines) {
      this.outer = outer;
      this.graph = graph;
      this.fixedNodeSnapLines = fixedNodeSnapLines;
      this.fixedSegmentSnapLines = fixedSegmentSnapLines;
   }

   /**
    * The horizontal flag only enters the keys; positions are always read from x and spans from y.
    * from and to are used only in the length check.
    */
   protected void visitPair(Node firstNode, Node secondNode, boolean horizontal, double from, double to) {
      // pairs sharing too small a range get no snap lines
      if(to - from < 10.0D) {
         return;
      }

      Flags firstBounds = this.graph.getBounds(firstNode);
      double firstMin = firstBounds.getX();
      double firstMax = firstMin + firstBounds.getWidth();
      double firstCenter = 0.5D * (firstMin + firstMax);
      Flags secondBounds = this.graph.getBounds(secondNode);
      double secondMin = secondBounds.getX();
      double secondMax = secondMin + secondBounds.getWidth();
      double spanStart = Math.min(firstBounds.getY(), secondBounds.getY());
      double spanEnd = Math.max(firstBounds.getY() + firstBounds.getHeight(), secondBounds.getY() + secondBounds.getHeight());
      // Line extent example: y ranges 0..30 and 10..50 with margin 5 give lineFrom -5 and lineTo
      // 55, an overlap of 10..30, and lineCoord 20. If the y ranges are disjoint, for example
      // 0..10 and 20..30, overlapLow exceeds overlapHigh and lineCoord 15 falls in the vertical
      // gap between them.
      double lineFrom = spanStart - SnapLineManager.getMargin(this.outer);
      double lineTo = spanEnd + SnapLineManager.getMargin(this.outer);
      double overlapLow = Math.max(firstBounds.getY(), secondBounds.getY());
      double overlapHigh = Math.min(firstBounds.getY() + firstBounds.getHeight(), secondBounds.getY() + secondBounds.getHeight());
      Object firstKey = Z.util.Tuple.of(firstNode, horizontal);
      Object secondKey = Z.util.Tuple.of(secondNode, horizontal);
      // The pair key always puts the lower-index node first, so both visiting orders build the
      // same tuple contents; equal indexes take the else branch.
      Object pairKey;
      if(firstNode.index() < secondNode.index()) {
         pairKey = Z.util.Tuple.of(firstNode, secondNode, horizontal);
         if(Flags.globalFlag) {
            pairKey = Z.util.Tuple.of(secondNode, firstNode, horizontal);
         }
      } else {
         pairKey = Z.util.Tuple.of(secondNode, firstNode, horizontal);
      }

      double lineCoord = 0.5D * (overlapLow + overlapHigh);
      // First node lies left of the second with a gap. Nodes whose x ranges overlap or touch get
      // no lines from either branch. Example: x ranges 0..40 and 60..100 give a gap line at 50,
      // extensions at 120 and -20, mirrored centers at 140 and -40, and a center midpoint at 50.
      if(firstMax < secondMin) {
         if(SnapLineManager.isGapSnappingEnabled(this.outer)) {
            GapSnapLine gapLine = new GapSnapLine((byte)0, (byte)16, new Point(lineCoord, 0.5D * (firstMax + secondMin)), lineFrom, lineTo, pairKey, 1.0D, firstMax, secondMin);
            this.fixedNodeSnapLines.add(gapLine);
            // Only the gap line also goes into the segment collection; extension and center lines
            // stay node-only.
            this.fixedSegmentSnapLines.add(gapLine);
            this.fixedNodeSnapLines.add(new GapExtensionSnapLine((byte)0, (byte)1, new Point(lineCoord, secondMax + (secondMin - firstMax)), lineFrom, lineTo, secondKey, 0.5D, secondMin, firstMax, secondMax));
            this.fixedNodeSnapLines.add(new GapExtensionSnapLine((byte)0, (byte)2, new Point(lineCoord, firstMin - (secondMin - firstMax)), lineFrom, lineTo, firstKey, 0.5D, secondMin, firstMax, firstMin));
         }

         if(!SnapLineManager.isCenterSnappingEnabled(this.outer)) {
            return;
         }

         double secondCenter = 0.5D * (secondMin + secondMax);
         this.fixedNodeSnapLines.add(new SnapLine((byte)0, (byte)16, new Point(lineCoord, secondCenter + secondCenter - firstCenter), lineFrom, lineTo, secondKey, 0.1D));
         this.fixedNodeSnapLines.add(new SnapLine((byte)0, (byte)16, new Point(lineCoord, firstCenter - (secondCenter - firstCenter)), lineFrom, lineTo, firstKey, 0.1D));
         this.fixedNodeSnapLines.add(new SnapLine((byte)0, (byte)16, new Point(lineCoord, 0.5D * (firstCenter + secondCenter)), lineFrom, lineTo, pairKey, 0.25D));
         if(!Flags.globalFlag) {
            return;
         }
      }

      // Mirror case with the second node on the left. The same formulas apply with the roles
      // swapped, so each node's key stays on the line placed beyond that node.
      if(secondMax < firstMin) {
         if(SnapLineManager.isGapSnappingEnabled(this.outer)) {
            GapSnapLine gapLine = new GapSnapLine((byte)0, (byte)16, new Point(lineCoord, 0.5D * (secondMax + firstMin)), lineFrom, lineTo, pairKey, 1.0D, secondMax, firstMin);
            this.fixedNodeSnapLines.add(gapLine);
            this.fixedSegmentSnapLines.add(gapLine);
            this.fixedNodeSnapLines.add(new GapExtensionSnapLine((byte)0, (byte)1, new Point(lineCoord, firstMax + (firstMin - secondMax)), lineFrom, lineTo, firstKey, 0.5D, firstMin, secondMax, firstMax));
            this.fixedNodeSnapLines.add(new GapExtensionSnapLine((byte)0, (byte)2, new Point(lineCoord, secondMin - (firstMin - secondMax)), lineFrom, lineTo, secondKey, 0.5D, firstMin, secondMax, secondMin));
         }

         if(SnapLineManager.isCenterSnappingEnabled(this.outer)) {
            double secondCenter = 0.5D * (secondMin + secondMax);
            this.fixedNodeSnapLines.add(new SnapLine((byte)0, (byte)16, new Point(lineCoord, firstCenter + firstCenter - secondCenter), lineFrom, lineTo, firstKey, 0.1D));
            this.fixedNodeSnapLines.add(new SnapLine((byte)0, (byte)16, new Point(lineCoord, secondCenter - (firstCenter - secondCenter)), lineFrom, lineTo, secondKey, 0.1D));
            this.fixedNodeSnapLines.add(new SnapLine((byte)0, (byte)16, new Point(lineCoord, 0.5D * (firstCenter + secondCenter)), lineFrom, lineTo, pairKey, 0.25D));
         }
      }

   }
}
