package com.galdetia.pocstar.common.utils;

import com.ixlanex.slclient.Types;

/**
 * Short state text of a user for map labels.
 */
public class UserStateUtil {

    private UserStateUtil() {
    }

    /**
     * "online", "offline", or with audio turned off "online, audio off"; "unknown" for no user.
     */
    public static String userStateString(Types.User user) {
        if (user == null) {
            return "unknown";
        }
        String state = user.online ? "online" : "offline";
        if (!user.audio_enabled) {
            state += ", audio off";
        }
        return state;
    }
}
