// Stand-in for the app's cameraview fork (not served): the grey-scale filter; the stand-in camera view writes snapshots in grey.
package com.otaliastudios.cameraview.filters;

import com.otaliastudios.cameraview.filter.Filter;

public class BlackAndWhiteFilter implements Filter {
}
