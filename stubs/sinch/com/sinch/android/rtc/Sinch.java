// Stand-in for Sinch's com.sinch.android.rtc.Sinch: the entry point of the calling SDK. The
// calling service is not rebuilt; only the user controller the app asks for exists.
package com.sinch.android.rtc;

public final class Sinch {

    private Sinch() {
    }

    public static UserControllerBuilder getUserControllerBuilder() {
        return new UserControllerBuilder();
    }
}
