package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Google Play services' GCM listener service base class, which is not served here:
 * the intent that starts the service carries a push message's data as its extras, and they are
 * handed to onMessageReceived(Bundle).
 */
public abstract class GcmListenerService extends Service {

    public abstract void onMessageReceived(Bundle extras);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        onMessageReceived(extras == null ? new Bundle() : extras);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
