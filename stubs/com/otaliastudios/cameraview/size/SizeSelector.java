// Stand-in for the app's cameraview fork (not served): picks sizes out of the sizes the stand-in camera offers.
package com.otaliastudios.cameraview.size;

import androidx.annotation.NonNull;

import java.util.List;

public interface SizeSelector {
    @NonNull
    List<Size> select(@NonNull List<Size> source);
}
