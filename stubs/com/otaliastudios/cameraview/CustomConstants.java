// Stand-in for the app's cameraview fork (not served): per-camera rotation and width/height swap that the stand-in camera view applies to its output on reloadDisplayOrientation().
package com.otaliastudios.cameraview;

public class CustomConstants {
    public static int front_media_camera_rotate = 0;
    public static int back_media_camera_rotate = 0;
    public static boolean front_media_camera_reverse_width_height = false;
    public static boolean back_media_camera_reverse_width_height = false;
}
