// Stand-in for the app's cameraview fork (not served): the identity filter; snapshots keep their colours.
package com.otaliastudios.cameraview.filter;

public class NoFilter implements Filter {
}
