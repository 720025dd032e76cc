// Stand-in for the SDK grid index: square cells over a bounding box, cell ids as longs.
package com.ixlanex.lbs.util;

import java.util.ArrayList;
import java.util.List;

/** Splits [minX,maxX] x [minY,maxY] into square cells of cellSize; a cell id is row * columns + column. */
public class GeoHash {
    private final double mMinX;
    private final double mMinY;
    private final double mCellSize;
    private final long mColumns;
    private final long mRows;

    public GeoHash(double minX, double maxX, double minY, double maxY, double cellSize) {
        mCellSize = cellSize > 0 ? cellSize : 1.0;
        boolean empty = maxX < minX || maxY < minY;
        mMinX = empty ? 0 : minX;
        mMinY = empty ? 0 : minY;
        mColumns = empty ? 1 : (long) Math.floor((maxX - minX) / mCellSize) + 1;
        mRows = empty ? 1 : (long) Math.floor((maxY - minY) / mCellSize) + 1;
    }

    private long column(double x) {
        return Math.max(0, Math.min(mColumns - 1, (long) Math.floor((x - mMinX) / mCellSize)));
    }

    private long row(double y) {
        return Math.max(0, Math.min(mRows - 1, (long) Math.floor((y - mMinY) / mCellSize)));
    }

    /** Cell of a point (points outside the box go to the nearest border cell). */
    public long encode(double x, double y) {
        return row(y) * mColumns + column(x);
    }

    /** The cells within cell steps of the point's cell (a square of (2*cell+1)^2 cells, clipped to the box). */
    public Iterable<Long> getAround(double x, double y, int cell) {
        long c = column(x);
        long r = row(y);
        List<Long> out = new ArrayList<>();
        for (long rr = Math.max(0, r - cell); rr <= Math.min(mRows - 1, r + cell); rr++) {
            for (long cc = Math.max(0, c - cell); cc <= Math.min(mColumns - 1, c + cell); cc++) {
                out.add(rr * mColumns + cc);
            }
        }
        return out;
    }
}
