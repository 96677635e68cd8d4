// Stand-in for the framework's MQTT push client: no push broker is served in this build, so the
// service only reports that and stops being restarted.
package com.quaralia.frame.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.quaralia.mobileoa.utils.MOABaseInfo;

public class FrmMqttService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("FrmMqttService", "no push broker is configured in this build; not connecting to " + MOABaseInfo.getMQTTserverIP());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stops the push service.
     */
    public static void b(Context context) {
        context.stopService(new Intent(context, FrmMqttService.class));
    }
}
