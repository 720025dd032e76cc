/*
 * Speaks the given text through TtsManager only for an SlEvent with id 10 whose name contains
 * ptt_down; a null event or empty text returns at once.
 */
package com.galdetia.pocstar.small.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.ixlanex.slclient.SlEvent;

public class SmallStdKeyUtils {

    public static void speakStates(SlEvent event, String dataName) {
        if (event == null) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(dataName)) {
            return;
        }
        if (event.id() == 10 && event.name() != null) {
            if (event.name().contains("ptt_down")) {
                TtsManager.playNormalTts(dataName, false);
            }
        }
    }

}
