// Stand-in for Sinch's com.sinch.android.rtc.UserControllerBuilder: collects the settings the app
// passes; only the user id is kept, for the log of UserController.
package com.sinch.android.rtc;

import android.content.Context;

public class UserControllerBuilder {

    private String userId;

    UserControllerBuilder() {
    }

    public UserControllerBuilder context(Context context) {
        return this;
    }

    public UserControllerBuilder applicationKey(String applicationKey) {
        return this;
    }

    public UserControllerBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserControllerBuilder environmentHost(String environmentHost) {
        return this;
    }

    public UserController build() {
        return new UserController(userId);
    }
}
