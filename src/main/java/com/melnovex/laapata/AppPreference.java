/*
 * Wraps one private SharedPreferences file that holds an FCM token and a cached JSON string of
 * list data. The constructor assigns the static _sharedPrefs, so the static getDharamGyanList
 * works only after some AppPreference has been constructed.
 */
package com.melnovex.laapata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

@SuppressWarnings("ConstantConditions")
public class AppPreference {

    private static final String APP_SHARED_PREFS = "AppPreference";

    private SharedPreferences.Editor _prefsEditor;
    private Context context;

    private static SharedPreferences _sharedPrefs;

    private static String DHARAM_GYAN_LIST = "ramayan_dharmgyaan";
    private static String SHARE_USER_FCM_TOKEN = "user_fcm_token";

    public AppPreference(Context context) {
        this.context = context;
        this._sharedPrefs = this.context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        this._prefsEditor = _sharedPrefs.edit();
    }


    public void saveFCMTOKEN(String fcm_token) {
        _prefsEditor.putString(SHARE_USER_FCM_TOKEN, fcm_token);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            _prefsEditor.apply();
        }
    }

    public String getShareUserFcmToken() {
        // Returns "" when the key is absent; NotificationFragment treats "" as meaning nothing is
        // cached.
        return _sharedPrefs.getString(SHARE_USER_FCM_TOKEN, "");
    }

    public void saveDharamGyanList(final String dharamGyanJson) {
        _prefsEditor.putString(DHARAM_GYAN_LIST, dharamGyanJson);
        // commit writes synchronously, so the value is on disk before the method returns.
        _prefsEditor.commit();
    }
    public static String getDharamGyanList() {
        return _sharedPrefs.getString(DHARAM_GYAN_LIST, "");
    }

}
