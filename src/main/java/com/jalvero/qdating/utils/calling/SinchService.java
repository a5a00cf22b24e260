package com.jalvero.qdating.utils.calling;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The calling service that the incoming call notification's answer, decline and open actions
 * start. The call itself belongs to the calling SDK, which is not part of this build.
 */
public class SinchService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
