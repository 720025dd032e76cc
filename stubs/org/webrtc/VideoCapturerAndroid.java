// Stand-in for the vendor WebRTC build (not served): the extra rotation (degrees) applied to front/back camera frames; the stand-in push view reads it.
package org.webrtc;

public class VideoCapturerAndroid {
    public static int frontOffsetRotate = 0;
    public static int backOffsetRotate = 0;
}
