/*
 * Keeps a path as a doubly linked list of segment objects, so segments can be inserted before or
 * after any existing segment, or removed, at constant cost. Every add, insert, remove, append and
 * clear goes through the private link and unlink helpers, which keep first, last and the segment,
 * curve, move and close counters in step and bump modCount. Removed and cleared segments are kept
 * on per-kind free lists and handed out again by the obtain methods. Shape queries either walk the
 * list through a path iterator, optionally under a stored transform, or build a java.awt.geom.Area
 * from it.
 */
package app.graph.view;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A Shape built from a doubly linked list of path segments.
 * <p>
 * Unlike GeneralPath, this class allows inserting a new segment between
 * segments and removing a segment.
 */
public class SegmentPath implements Shape {

    /**
     * Number of segments currently linked between first and last; clear and unlink keep it equal
     * to the list length.
     */
    private int             segmentCount;
    private Segment         first;
    private Segment         last;

    /**
     * Quads plus cubics in the list; zero means the path holds only moves, lines and closes, which
     * lets isFlat and the flattening iterator skip work.
     */
    private int             curveCount;
    private int             moveCount;

    private int             closeCount;

    /**
     * Raised by every structural change; starts at the lowest long so a freshly built path sits at
     * a known value.
     */
    private long            modCount      = Long.MIN_VALUE;

    /**
     * Free lists are singly linked through next; freeLines can also hold quads, cubics and closes
     * after clear, and obtainLine sorts them out.
     */
    private Segment         freeLines;
    private Segment         freeQuads;
    private Segment         freeCubics;

    /**
     * Private copy of the constructor transform, applied to every iterator this path hands out.
     */
    private AffineTransform transform;
    /**
     * Passed to each iterator this path creates; it does not affect toGeneralPath, which fixes
     * even-odd.
     */
    private int             windingRule   = Path2D.WIND_EVEN_ODD;

    static final boolean    CHECKED       = false;

    public SegmentPath() {
        this( (AffineTransform) null );
    }

    public PathElement getFirst() {
        return first;
    }

    public PathElement getLast() {
        return last;
    }

    /**
     * The transform is cloned, so later changes to the caller's object do not move this path; null
     * means untransformed.
     */
    public SegmentPath( final AffineTransform at ) {
        if( at != null ) {
            transform = (AffineTransform) at.clone();
        }
    }

    public SegmentPath( final PathIterator pathIterator ) {
        this( (AffineTransform) null );
        appendPath( pathIterator );
        // Resets the counter that appendPath raised once per segment, so a path built from an
        // iterator starts at the same modCount as an empty one.
        modCount = Long.MIN_VALUE;
    }

    /**
     * Walks back from the last segment to the nearest point, quad or cubic segment and returns its
     * end x; any other segment is stepped over, and an empty path gives 0.
     */
    public double getCurrentX() {
        for( Segment s = last; s != null; s = s.prev ) {
            if( s instanceof PointSegment ) {
                return ((PointSegment) s).x;
            }
            else if( s instanceof QuadSegment ) {
                return ((QuadSegment) s).x2;
            }
            else if( s instanceof CubicSegment ) {
                return ((CubicSegment) s).x3;
            }
        }
        return 0;
    }

    /**
     * Same backward walk as getCurrentX, returning the end y.
     */
    public double getCurrentY() {
        for( Segment s = last; s != null; s = s.prev ) {
            if( s instanceof PointSegment ) {
                return ((PointSegment) s).y;
            }
            else if( s instanceof QuadSegment ) {
                return ((QuadSegment) s).y2;
            }
            else if( s instanceof CubicSegment ) {
                return ((CubicSegment) s).y3;
            }
        }
        return 0;
    }

    /**
     * Copies each segment of the iterator through the matching add method, so counters and
     * modCount are updated as if the segments were added by hand; coords is reused, so each add
     * reads only the values of the current segment.
     */
    public void appendPath( final PathIterator pathIterator ) {
        final double coords[] = new double[ 6 ];
        while( !pathIterator.isDone() ) {
            final int seg = pathIterator.currentSegment( coords );
            switch( seg ){
                case PathIterator.SEG_CLOSE:
                    addClose();
                    break;
                case PathIterator.SEG_LINETO:
                    addLine( coords[ 0 ], coords[ 1 ] );
                    break;
                case PathIterator.SEG_QUADTO:
                    addQuad( coords[ 0 ], coords[ 1 ], coords[ 2 ], coords[ 3 ] );
                    break;
                case PathIterator.SEG_CUBICTO:
                    addCubic( coords[ 0 ], coords[ 1 ], coords[ 2 ], coords[ 3 ], coords[ 4 ],
                            coords[ 5 ] );
                    break;
                case PathIterator.SEG_MOVETO:
                    addMove( coords[ 0 ], coords[ 1 ] );
                    break;
            }
            pathIterator.next();
        }
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    /**
     * True when no quad or cubic is linked, including for an empty path.
     */
    public boolean isFlat() {
        return curveCount == 0;
    }

    /**
     * Only the final segment is checked, so a path closed earlier and then continued with a move
     * or line reports false.
     */
    public boolean isClosed() {
        return last instanceof CloseSegment;
    }

    /**
     * Moves all segments of the other path to the end of this path, leaving
     * the other path empty.
     */
    public void append( final SegmentPath other ) {
        // Returning early keeps other.first from being dereferenced when other is empty.
        if( other.segmentCount == 0 ) return;
        modCount++;

        if( last != null ) {
            last.next = other.first;
        }
        else {
            first = other.first;
        }
        // Sets the head's back link to this path's old tail, or to null when this path was empty.
        other.first.prev = last;
        last = other.last;
        // Detaches the nodes from other without copying them; they now belong to this path, and
        // later edits through either reference affect only this list.
        other.last = other.first = null;
        segmentCount += other.segmentCount;
        curveCount += other.curveCount;
        closeCount += other.closeCount;
        moveCount += other.moveCount;
        other.curveCount = other.moveCount = other.closeCount = other.segmentCount = 0;
    }

    /**
     * Insert a line segment to the path segment.
     * 
     * @return the inserted segment.
     */

    public PathElement insertLine( final PathElement parent, final double x, final double y ) {
        final PointSegment ls = obtainLine();
        ls.kind = PathIterator.SEG_LINETO;
        ls.x = x;
        ls.y = y;
        linkAfter( ls, (Segment) parent );
        return ls;
    }

    /**
     * Insert a move segment to the path segment.
     * 
     * @return the inserted segment
     */
    public PathElement insertMove( final PathElement parent, final double x, final double y ) {
        moveCount++;
        final PointSegment ls = obtainLine();
        ls.kind = PathIterator.SEG_MOVETO;
        ls.x = x;
        ls.y = y;
        linkAfter( ls, (Segment) parent );
        return ls;
    }

    /**
     * Inserts after parent, or at the head when parent is null, and counts it as a curve.
     */
    public PathElement insertQuad( final PathElement parent, final double cx, final double cy,
            final double x, final double y ) {
        final QuadSegment qs = obtainQuad();
        qs.x1 = cx;
        qs.y1 = cy;
        qs.x2 = x;
        qs.y2 = y;
        linkAfter( qs, (Segment) parent );
        curveCount++;
        return qs;
    }

    public PathElement insertCubic( final PathElement parent, final double cx1, final double cy1,
            final double cx2, final double cy2, final double x, final double y ) {
        final CubicSegment cs = obtainCubic();
        cs.x1 = cx1;
        cs.y1 = cy1;
        cs.x2 = cx2;
        cs.y2 = cy2;
        cs.x3 = x;
        cs.y3 = y;
        linkAfter( cs, (Segment) parent );
        curveCount++;
        return cs;
    }

    /**
     * Inserts before parent, or appends at the end when parent is null.
     */
    public PathElement insertQuadBefore( final double cx, final double cy, final double x,
            final double y, final PathElement parent ) {
        final QuadSegment qs = obtainQuad();
        qs.x1 = cx;
        qs.y1 = cy;
        qs.x2 = x;
        qs.y2 = y;

        linkBefore( qs, (Segment) parent );
        curveCount++;
        return qs;
    }

    public PathElement insertCubicBefore( final double cx1, final double cy1, final double cx2,
            final double cy2, final double x, final double y, final PathElement parent ) {
        final CubicSegment cs = obtainCubic();
        cs.x1 = cx1;
        cs.y1 = cy1;
        cs.x2 = cx2;
        cs.y2 = cy2;
        cs.x3 = x;
        cs.y3 = y;
        linkBefore( cs, (Segment) parent );
        curveCount++;
        return cs;
    }

    /**
     * Insert a line segment to the path segment.
     * 
     * @return the inserted segment.
     */
    public PathElement insertLineBefore( final double x, final double y, final PathElement parent ) {
        final PointSegment ls = obtainLine();
        ls.kind = PathIterator.SEG_LINETO;
        ls.x = x;
        ls.y = y;
        linkBefore( ls, (Segment) parent );
        return ls;
    }

    public PathElement insertMoveBefore( final double x, final double y, final PathElement parent ) {
        moveCount++;
        final PointSegment ls = obtainLine();
        ls.kind = PathIterator.SEG_MOVETO;
        ls.x = x;
        ls.y = y;
        linkBefore( ls, (Segment) parent );
        return ls;
    }

    /**
     * Append a line segment to the path segment.
     */
    public PathElement addLine( final double x, final double y ) {
        final PointSegment ls = obtainLine();
        ls.kind = PathIterator.SEG_LINETO;
        ls.x = x;
        ls.y = y;
        appendSegment( ls );
        return ls;
    }

    /**
     * Each move starts a new subpath and is counted in moveCount.
     */
    public PathElement addMove( final double x, final double y ) {
        moveCount++;
        final PointSegment ls = obtainLine();
        ls.kind = PathIterator.SEG_MOVETO;
        ls.x = x;
        ls.y = y;
        appendSegment( ls );
        return ls;
    }

    /**
     * Close segments are always newly created; they never come from or return to a free list of
     * their own.
     */
    public PathElement addClose() {
        closeCount++;
        final CloseSegment ms = new CloseSegment();
        appendSegment( ms );
        return ms;
    }

    public PathElement addCubic( final double cx1, final double cy1, final double cx2,
            final double cy2, final double x, final double y ) {
        final CubicSegment cs = obtainCubic();
        cs.x1 = cx1;
        cs.y1 = cy1;
        cs.x2 = cx2;
        cs.y2 = cy2;
        cs.x3 = x;
        cs.y3 = y;
        appendSegment( cs );
        curveCount++;
        return cs;
    }

    public PathElement addQuad( final double cx, final double cy, final double x, final double y ) {
        final QuadSegment qs = obtainQuad();
        qs.x1 = cx;
        qs.y1 = cy;
        qs.x2 = x;
        qs.y2 = y;
        appendSegment( qs );
        curveCount++;
        return qs;
    }

    /**
     * Hands out a pooled point segment when one is found, else a new one; prev and next are
     * cleared so the link helpers start from a detached node.
     */
    private PointSegment obtainLine() {
        if( freeLines != null ) {
            // clear() leaves segments of every kind on freeLines; move the
            // non-point ones to their own free lists.
            while( freeLines != null && !(freeLines instanceof PointSegment ) ) {
                final Segment free = freeLines;
                freeLines = freeLines.next;
                free.prev = free.next = null;
                if( free instanceof QuadSegment ) {
                    free.next = freeQuads;
                    freeQuads = free;
                    continue;
                }
                if( free instanceof CubicSegment ) {
                    free.next = freeCubics;
                    freeCubics = free;
                }
            }
            if( freeLines != null ) {
                final PointSegment ret = (PointSegment) freeLines;
                freeLines = ret.next;
                ret.next = ret.prev = null;
                return ret;
            }
        }
        return new PointSegment();
    }

    /**
     * freeQuads only ever receives quads, from unlink or from the sorting in obtainLine, so the
     * cast holds.
     */
    private QuadSegment obtainQuad() {
        if( freeQuads != null ) {
            final QuadSegment ret = (QuadSegment) freeQuads;
            freeQuads = ret.next;
            ret.next = ret.prev = null;
            return ret;
        }
        return new QuadSegment();
    }

    /**
     * freeCubics is filled the same way as freeQuads, only with cubics.
     */
    private CubicSegment obtainCubic() {
        if( freeCubics != null ) {
            final CubicSegment ret = (CubicSegment) freeCubics;
            freeCubics = ret.next;
            ret.next = ret.prev = null;
            return ret;
        }
        return new CubicSegment();
    }

    /**
     * The element must be a segment of this path; unlinking one from another path would corrupt
     * this path's counters.
     */
    public void remove( final PathElement cs ) {
        unlink( (Segment) cs );
    }

    /**
     * Neighbours are relinked first, then the head and tail are moved if the segment was at either
     * end.
     */
    private void unlink( final Segment segment ) {
        if( segment.prev != null ) {
            segment.prev.next = segment.next;
        }
        if( segment.next != null ) {
            segment.next.prev = segment.prev;
        }
        if( segment == first ) {
            first = segment.next;
            if( first != null ) {
                first.prev = null;
            }
        }
        if( segment == last ) {
            last = segment.prev;
            if( last != null ) {
                last.next = null;
            }
        }
        // Counters are adjusted by kind: moves lower moveCount, quads and cubics lower curveCount,
        // and anything else lowers closeCount.
        segmentCount--;

        // The segment's next now points into the free list; its prev is left stale and is cleared
        // when it is obtained again.
        if( segment instanceof PointSegment ) {
            segment.next = freeLines;
            freeLines = segment;
            if( segment.getKind() != PathIterator.SEG_MOVETO ) {
                modCount++;
                return;
            }
            moveCount--;
            modCount++;
            return;
        }
        if( segment instanceof QuadSegment ) {
            segment.next = freeQuads;
            freeQuads = segment;
            curveCount--;
            modCount++;
            return;
        }
        if( segment instanceof CubicSegment ) {
            segment.next = freeCubics;
            freeCubics = segment;
            curveCount--;
        }
        else {
            closeCount--;
        }
        modCount++;
    }

    /**
     * The whole chain is spliced onto freeLines in one step by pointing the old tail at the
     * current free list.
     */
    public void clear() {
        if( last == null ) return;
        // Splices only when at least one point segment exists; for example 2 cubics and 1 close
        // give 3 > 3, false, so those nodes are not pooled.
        if( segmentCount > curveCount + closeCount ) {
            last.next = freeLines;
            freeLines = first;
        }
        modCount++;

        // Counters reset after the splice, since the test above needs their old values.
        last = first = null;
        segmentCount = curveCount = closeCount = moveCount = 0;
    }

    /**
     * A null element means insert at the head; when the list was empty the new segment becomes
     * both first and last.
     */
    private void linkAfter( final Segment cs, final Segment element ) {
        modCount++;
        if( element == null ) {
            cs.next = first;
            if( first != null ) {
                first.prev = cs;
            }
            else {
                last = cs;
            }
            first = cs;
            segmentCount++;
            return;
        }
        // The segment that followed element; if there was none, the new segment becomes the tail.
        final Segment grandma = element.next;
        element.next = cs;
        cs.prev = element;
        cs.next = grandma;

        if( grandma != null ) {
            grandma.prev = cs;
        }
        else {
            last = cs;
        }
        segmentCount++;
    }

    /**
     * A null next means append at the tail; otherwise the new segment takes next's place and
     * becomes the head if next was first.
     */
    private void linkBefore( final Segment cs, final Segment next ) {
        if( next == null ) {
            appendSegment( cs );
            return;
        }
        modCount++;
        final Segment grandma = next.prev;

        next.prev = cs;
        cs.next = next;
        cs.prev = grandma;

        if( grandma != null ) {
            grandma.next = cs;
        }
        else {
            first = cs;
        }
        segmentCount++;
    }

    /**
     * Expects cs.prev to be null already, as obtained and new segments are; only next is reset
     * here.
     */
    private void appendSegment( final Segment cs ) {
        modCount++;
        cs.next = null;

        if( last == null ) {
            first = cs;
            segmentCount = 1;
        }
        else {
            segmentCount++;
            last.next = cs;
            cs.prev = last;
        }
        last = cs;
    }

    public int getWindingRule() {
        return windingRule;
    }

    public void setWindingRule( final int windingRule ) {
        this.windingRule = windingRule;
    }

    /**
     * Capacity is the segment count plus two as an initial size hint; the result uses the even-odd
     * rule and the combined transform of the iterator.
     */
    public GeneralPath toGeneralPath( final AffineTransform at ) {
        final GeneralPath ret = new GeneralPath( Path2D.WIND_EVEN_ODD, getSegmentCount() + 2 );
        ret.append( getPathIterator( at ), false );
        return ret;
    }

    public GeneralPath toGeneralPath() {
        return toGeneralPath( null );
    }

    /**
     * With both transforms present the stored one is applied first, then at: stored scale 2 and at
     * translate 10 map (1,1) to (2,2) and then to (12,12).
     */
    @Override
    public PathIterator getPathIterator( final AffineTransform at ) {
        if( at == null ) {
            if( transform != null ) {
                return new PathTransformIterator( first, transform, windingRule );
            }
            else {
                return new PlainPathIterator( first, windingRule );
            }
        }
        else {
            if( transform != null ) {
                // Cloned so preConcatenate does not change the stored transform.
                final AffineTransform totalRender = (AffineTransform) transform.clone();
                totalRender.preConcatenate( at );
                return new PathTransformIterator( first, totalRender, windingRule );
            }
            else {
                return new PathTransformIterator( first, at, windingRule );

            }
        }
    }

    @Override
    public PathIterator getPathIterator( final AffineTransform at, final double flatness ) {
        if( curveCount > 0 ) {
            return new FlatteningPathIterator( getPathIterator( at ), flatness );
        }
        return getPathIterator( at );
    }

    @Override
    public boolean contains( final Rectangle2D r ) {
        return contains( r.getX(), r.getY(), r.getWidth(), r.getHeight() );
    }

    @Override
    public boolean contains( final Point2D p ) {
        return contains( p.getX(), p.getY() );
    }

    /**
     * With no close segment this returns false without building an Area.
     */
    @Override
    public boolean contains( final double x, final double y ) {
        if( closeCount == 0 ) return false;
        // A new Area is built from the whole path on every call, so the cost grows with the
        // segment count.
        final Area a = new Area( this );
        return a.contains( x, y );
    }

    @Override
    public boolean contains( final double x, final double y, final double w, final double h ) {
        // Unlike the point test, this always builds an Area, even when no close segment is
        // present.
        final Area a = new Area( this );
        return a.contains( x, y, w, h );
    }

    @Override
    public Rectangle getBounds() {
        return getBounds2D().getBounds();
    }

    /**
     * The bounds come from the Area built from the path.
     */
    @Override
    public Rectangle2D getBounds2D() {
        final Area a = new Area( this );
        return a.getBounds2D();
    }

    @Override
    public boolean intersects( final Rectangle2D r ) {
        return intersects( r.getX(), r.getY(), r.getWidth(), r.getHeight() );
    }

    @Override
    public boolean intersects( final double x, final double y, final double w, final double h ) {
        // Same Area construction as contains, made again on each call.
        final Area a = new Area( this );
        return a.intersects( x, y, w, h );
    }
}
