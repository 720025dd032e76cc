/*
 * Groups timing constants; the only one, PLAY_VOICE_DELAY, holds 1000.
 */
package com.galdetia.pocstar.small.utils;

public interface SmallConstants {

    interface Time {
        long PLAY_VOICE_DELAY = 1000L;
    }
}
