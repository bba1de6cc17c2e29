/*
 * Runs CordovaJsJavaChatPlugin under Robolectric through the same PluginManager.exec path that
 * JavaScript calls take, then checks the lines the TalkingData stub logged. Before each test, a
 * fresh MainActivity is built and its web view's plugin manager is kept. Each call clears the log,
 * dispatches the action and waits on the plugin's executor before it reads the log. The tests
 * cover init, register and login (an empty account id falls back to the device id), events whose
 * parameters come as an object or a JSON string, and missing arguments and unknown actions.
 */
package com.cymezo.and.cubeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.cordova.PluginManager;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CordovaJsJavaChatPluginTest {
    /**
     * The plugin is expected to pass the application context to init, so its toString appears in
     * the expected init line.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private PluginManager plugins;

    @Before
    public void start() {
        // CordovaActivity gives its web view the id 100.
        SystemWebView view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(100);
        plugins = view.getCordovaWebView().getPluginManager();
    }

    /** Sends the call as Cordova's JavaScript bridge does, waits for its handler and returns what the SDK logged. */
    private List<String> call(String action, String args) throws Exception {
        ShadowLog.clear();
        plugins.exec("CordovaJsJavaChatPlugin", action, "cb", args);
        // Waiting on an empty task lets the handler's work on this executor finish, so the log
        // read below is complete.
        CordovaJsJavaChatPlugin.executor.submit(() -> {}).get();
        return ShadowLog.getLogsForTag("TalkingDataSDK").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void tdInit() throws Exception {
        // The expected line shows that init always sends "default" as the custom argument.
        assertEquals(List.of("init " + app + " appId=a channelId=c custom=default"), call("tdInit", "[\"a\",\"c\"]"));
    }

    @Test
    public void tdRegister() throws Exception {
        call("tdInit", "[\"a\",\"c\"]");
        assertEquals(List.of("onRegister accountId=p name= type=ANONYMOUS invitationCode="), call("tdRegister", "[\"p\"]"));
        // The device id is kept in preferences, so this call returns the same id the plugin used.
        assertEquals(List.of("onRegister accountId=" + TalkingDataSDK.getDeviceId(app) + " name= type=ANONYMOUS invitationCode="),
                call("tdRegister", "[\"\"]"));
    }

    @Test
    public void tdLogin() throws Exception {
        call("tdInit", "[\"a\",\"c\"]");
        assertEquals(List.of("onLogin accountId=p name= type=ANONYMOUS"), call("tdLogin", "[\"p\"]"));
        assertEquals(List.of("onLogin accountId=" + TalkingDataSDK.getDeviceId(app) + " name= type=ANONYMOUS"), call("tdLogin", "[\"\"]"));
    }

    @Test
    public void trackEvent() throws Exception {
        assertEquals(List.of("onEvent eventId=e map=null"), call("TrackEvent", "[\"e\"]"));
    }

    @Test
    public void trackEventWithParams() throws Exception {
        // JSON numbers reach the map as doubles, so 3 is logged as 3.0.
        assertEquals(List.of("onEvent eventId=e map={level=3.0}"), call("TrackEventWithParams", "[\"e\",{\"level\":3}]"));
        // A string that holds JSON is parsed the same way as an object.
        assertEquals(List.of("onEvent eventId=e map={level=3.0}"), call("TrackEventWithParams", "[\"e\",\"{\\\"level\\\":3}\"]"));
        // A string that is not JSON gives a null map instead of an error.
        assertEquals(List.of("onEvent eventId=e map=null"), call("TrackEventWithParams", "[\"e\",\"level 3\"]"));
    }

    @Test
    public void missingArgumentsGoOnAsNullAndUnknownActionsAreIgnored() throws Exception {
        assertEquals(List.of("init " + app + " appId=null channelId=null custom=default"), call("tdInit", "[]"));
        assertEquals(List.of("onEvent eventId=e map=null"), call("TrackEventWithParams", "[\"e\"]"));
        // A direct call with a null callback context still returns true for an unknown action.
        assertTrue(plugins.getPlugin("CordovaJsJavaChatPlugin").execute("unknown", new JSONArray(), null));
        assertEquals(List.of(), call("unknown", "[]"));
    }
}
