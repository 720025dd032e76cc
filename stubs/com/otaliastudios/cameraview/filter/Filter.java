// Stand-in for the app's cameraview fork (not served): a preview/snapshot filter type of the stand-in camera view.
package com.otaliastudios.cameraview.filter;

public interface Filter {
}
