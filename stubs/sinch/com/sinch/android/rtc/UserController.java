// Stand-in for Sinch's com.sinch.android.rtc.UserController. No calling service is registered
// here, so unregistering the push token only logs.
package com.sinch.android.rtc;

import android.util.Log;

public class UserController {

    private final String userId;

    UserController(String userId) {
        this.userId = userId;
    }

    public void unregisterPushToken() {
        Log.i("Sinch", "unregisterPushToken for " + userId + " (stand-in: no calling service)");
    }
}
