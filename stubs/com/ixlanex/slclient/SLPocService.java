// Stand-in for the SDK service: hosts the process-wide client bound to the in-process server model.
package com.ixlanex.slclient;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ixlanex.slclient.server.PocClient;
import com.ixlanex.slclient.server.PocServer;

/**
 * The SDK ("底层") service. The app starts it at start-up; the client it hosts lives as long as the process, so
 * {@link #client(Context)} works whether or not the service was created yet (it creates the client on first use).
 */
public class SLPocService extends Service {
    private static final String TAG = "slclient";
    private static PocClient sClient;

    /** The process-wide client, created on first use against {@link PocServer#instance()}. */
    public static synchronized ISLPocClient client(Context context) {
        if (sClient == null) {
            sClient = new PocClient(context.getApplicationContext(), PocServer.instance());
            Log.d(TAG, "client created");
        }
        return sClient;
    }

    /** The client if it exists, else null. */
    public static synchronized ISLPocClient peekClient() {
        return sClient;
    }

    /** Binder handing out the client. */
    public class LocalBinder extends Binder {
        public ISLPocClient getClient() {
            return client(SLPocService.this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        client(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }
}
