// Stand-in for the app's cameraview fork (not served): ready-made size selectors.
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SizeSelectors {

    /** Sorts the offered sizes by area, smallest first. */
    public static SizeSelector smallest() {
        return source -> {
            List<Size> sorted = new ArrayList<>(source);
            Collections.sort(sorted);
            return sorted;
        };
    }
}
