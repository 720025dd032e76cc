// Stand-in for the SDK event callback interface (AIDL style).
package com.ixlanex.slclient;

import android.os.RemoteException;

/** Receives every SDK event, on the main Looper. Registered with {@link ISLPocClient#registerCallback}. */
public interface ISLPocCallback {

    /** One SDK event; see the id constants of {@link SlEvent}. */
    void onEvent(SlEvent event) throws RemoteException;
}
