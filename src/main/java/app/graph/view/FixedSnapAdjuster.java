/*
 * Snaps a location to one fixed line. The outer support's two endpoints are moved by the
 * location's offset from the context origin, turned into a zero-height rectangle, and passed to
 * that line's snapTo.
 */
package app.graph.view;

import java.awt.geom.Rectangle2D;

class FixedSnapAdjuster extends SnapCandidate {

   private final SnapLineSupport outer;
   private final SnapLine fixedSnapLine;


   FixedSnapAdjuster(SnapLineSupport outer, double priority, SnapResult result, boolean active, double distance, Object key, SnapLine fixedSnapLine) {
      super(priority, result, active, distance, key);
      this.outer = outer;
      this.fixedSnapLine = fixedSnapLine;
   }

   public SnapResult computeSnap(SnapContext context, Z.geom.Point location) {
      double dx = location.x - context.getOrigin().x;
      double dy = location.y - context.getOrigin().y;
      // Taking the min and max keeps the width non-negative whichever endpoint ends up further
      // left; y comes from the first endpoint alone.
      double minX = Math.min(SnapLineSupport.getFirstEndpoint(this.outer).shiftedX(dx), SnapLineSupport.getSecondEndpoint(this.outer).shiftedX(dx));
      double maxX = Math.max(SnapLineSupport.getFirstEndpoint(this.outer).shiftedX(dx), SnapLineSupport.getSecondEndpoint(this.outer).shiftedX(dx));
      double y = SnapLineSupport.getFirstEndpoint(this.outer).shiftedY(dy);
      Rectangle2D.Double bounds = new Rectangle2D.Double(minX, y, maxX - minX, 0.0D);
      // The cast requires fixedSnapLine to be a BoundedSnapLine, otherwise a ClassCastException is
      // thrown.
      return ((BoundedSnapLine)this.fixedSnapLine).snapTo(bounds);
   }
}
