// Stand-in for the TalkingData SDK: it sends nothing and writes each report to the log under its tag.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataSDK {
    static final String TAG = "TalkingDataSDK";

    public static void init(Context context, String appId, String channelId, String custom) {
        Log.i(TAG, "init " + context + " appId=" + appId + " channelId=" + channelId + " custom=" + custom);
    }

    /** This device's id, made on the first call and kept in the context's preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        if (!prefs.contains("deviceId")) {
            prefs.edit().putString("deviceId", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("deviceId", null);
    }

    public static void onRegister(String accountId, TalkingDataProfile profile, String invitationCode) {
        Log.i(TAG, "onRegister accountId=" + accountId + " " + profile + " invitationCode=" + invitationCode);
    }

    public static void onLogin(String accountId, TalkingDataProfile profile) {
        Log.i(TAG, "onLogin accountId=" + accountId + " " + profile);
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, "onEvent eventId=" + eventId + " map=" + map);
    }
}
