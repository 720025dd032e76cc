// Stand-in for the SDK's standard key interface: the broadcasts the app's key/knob/headset receivers send, acted on for the logged-in client.
package com.ixlanex.slclient.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Channel knob (CHANNEL.UP/DOWN) and headset channel keys (bluetooth.FOCUS_PRE/NEXT) move me to the previous/next of
 * my groups; headset PTT takes and gives back the floor; headset SOS raises an SOS; the headset call key comes back
 * to the app as input events "accept_voice_call" / "refuse_voice_call".
 */
class StdKeyReceiver extends BroadcastReceiver {
    private static final String TAG = "slclient";
    private static final String CHANNEL_UP = "com.shli.pocstar.CHANNEL.UP";
    private static final String CHANNEL_DOWN = "com.shli.pocstar.CHANNEL.DOWN";
    private static final String BT = "com.shli.pocstar.bluetooth.";
    private static final String CALL_ACCEPT = "android.intent.action.CALL.accept";
    private static final String CALL_REJECT = "android.intent.action.CALL.reject";

    private final PocClient client;
    private final PocServer server;

    StdKeyReceiver(PocClient client, PocServer server) {
        this.client = client;
        this.server = server;
    }

    static IntentFilter filter() {
        IntentFilter f = new IntentFilter();
        for (String a : new String[]{CHANNEL_UP, CHANNEL_DOWN, BT + "FOCUS_PRE", BT + "FOCUS_NEXT", BT + "PTT_DOWN",
                BT + "PTT_UP", BT + "SOS", BT + "SOS_DOWN", CALL_ACCEPT, CALL_REJECT}) {
            f.addAction(a);
        }
        return f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long me = client.uid();
        String action = intent.getAction();
        Log.d(TAG, "std key " + action + " uid=" + me);
        if (me == 0 || action == null) {
            return;
        }
        switch (action) {
            case CHANNEL_UP:
            case BT + "FOCUS_PRE":
                switchGroup(me, -1);
                break;
            case CHANNEL_DOWN:
            case BT + "FOCUS_NEXT":
                switchGroup(me, 1);
                break;
            case BT + "PTT_DOWN":
                server.startSpeak(me);
                break;
            case BT + "PTT_UP":
                server.stopSpeak(me);
                break;
            case BT + "SOS":
            case BT + "SOS_DOWN":
                server.raiseSos(me, 0);
                break;
            case CALL_ACCEPT:
                client.postInput("accept_voice_call");
                break;
            case CALL_REJECT:
                client.postInput("refuse_voice_call");
                break;
            default:
                break;
        }
    }

    /** Joins the group step places after the current one in my group list (temporary groups skipped), wrapping. */
    private void switchGroup(long me, int step) {
        List<Types.Group> groups = server.getGroups(me);
        groups.removeIf(g -> g.type == 2);
        if (groups.isEmpty()) {
            return;
        }
        long current = server.currentGroup(me);
        int at = -1;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).gid == current) {
                at = i;
            }
        }
        int next = at < 0 ? 0 : ((at + step) % groups.size() + groups.size()) % groups.size();
        server.joinGroup(me, groups.get(next).gid);
    }
}
