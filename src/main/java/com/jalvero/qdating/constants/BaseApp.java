package com.jalvero.qdating.constants;

import android.app.Application;
import android.content.Context;

import com.jalvero.qdating.models.UserModel;

import io.realm.Realm;

import org.webrtc.ContextUtils;

/**
 * The application: opens Realm and holds the login user.
 */
public class BaseApp extends Application {

    private Realm realmInstance;
    private UserModel loginUser;

    public static BaseApp getInstance(Context context) {
        return (BaseApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        realmInstance = Realm.getDefaultInstance();
        ContextUtils.initialize(this);
    }

    /**
     * The user held in memory, else the one saved in Realm (null when logged out).
     */
    public UserModel getLoginUser() {
        if (loginUser == null) {
            loginUser = realmInstance.where(UserModel.class).findFirst();
        }
        return loginUser;
    }

    public void setLoginUser(UserModel loginUser) {
        this.loginUser = loginUser;
    }

    public Realm getRealmInstance() {
        return realmInstance;
    }
}
