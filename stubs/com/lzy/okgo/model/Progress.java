// Stand-in for OkGo (not served): download progress of a request made by the stand-in.
package com.lzy.okgo.model;

public final class Progress {
    /** Bytes so far. */
    public final long currentSize;
    /** Total bytes, or -1 if the server did not say. */
    public final long totalSize;
    /** currentSize / totalSize between 0 and 1 (0 while the total is unknown). */
    public final float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? Math.min(1f, currentSize / (float) totalSize) : 0f;
    }
}
