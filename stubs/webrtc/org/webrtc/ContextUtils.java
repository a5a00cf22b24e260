// Stand-in for Google WebRTC's org.webrtc.ContextUtils: holds the application context given to
// initialize(); the calling service that would use it is not rebuilt.
package org.webrtc;

import android.content.Context;

public final class ContextUtils {

    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context;
    }

    /** What initialize() stored, or null before it ran. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
