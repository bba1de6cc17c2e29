/*
 * Forwards analytics calls to the TalkingData SDK through static methods. tdInit stores the
 * application context in a shared static field, and the register, login and event methods all pass
 * that field on. So tdInit has to run before them, and until then the field is null. Register and
 * login put the device id in place of an empty account id and attach an anonymous profile with an
 * empty name. Events go to onEvent either with no parameters or with a map parsed from a JSON
 * string.
 */
package com.cymezo.and.cubeaway;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataProfileType;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Map;

public class TDSDK {
    static String TAG = "TDSDKLog";

    static Context appContext;

    public static void tdInit(Context context, String appId, String channelId) {
        // 应用注册方法
        Log.i(TAG,"开始初始化");
        appContext = context;

        Log.i(TAG,"appContext=" + appContext);
        TalkingDataSDK.init(appContext, appId, channelId, "default");
    }

    // 注册之后对应方法
    public static void tdRegister(String accountId)
    {
        // Only the empty string is replaced; a null account id is passed to onRegister unchanged.
        if ("".equals(accountId)) {
            accountId = TalkingDataSDK.getDeviceId(appContext);
        }
        TalkingDataProfile profile = TalkingDataProfile.createProfile();
        profile.setName("");
        profile.setType(TalkingDataProfileType.ANONYMOUS);
        TalkingDataSDK.onRegister(accountId, profile,"");
    }

    // 登录之后对应方法
    public static void tdLogin(String accountId) {
        // As in tdRegister, a null account id reaches onLogin unchanged.
        if ("".equals(accountId)) {
            accountId = TalkingDataSDK.getDeviceId(appContext);
        }
        TalkingDataProfile profile = TalkingDataProfile.createProfile();
        profile.setName("");
        profile.setType(TalkingDataProfileType.ANONYMOUS);
        TalkingDataSDK.onLogin(accountId, profile);
    }

    // 跟踪事件
    public static void TrackEvent(String eventId)
    {
        Log.i(TAG,"eventId=" + eventId);
        TalkingDataSDK.onEvent(appContext, eventId, null);
    }

    // 跟踪事件(带参数)
    public static void TrackEventWithParams(String eventId, String params)
    {
        Log.i(TAG,"eventId=" + eventId + "map=" + params);

        Gson gson = new Gson();
        // Gson reads JSON numbers as Double, e.g. {"level":3} gives level=3.0. A null params
        // string, or one that is not a JSON object, gives a null map, as in TrackEvent.
        Map map = null;
        try {
            map = gson.fromJson(params,Map.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG,"params is not a JSON object: " + params, e);
        }

        TalkingDataSDK.onEvent(appContext, eventId, map);

    }





}
