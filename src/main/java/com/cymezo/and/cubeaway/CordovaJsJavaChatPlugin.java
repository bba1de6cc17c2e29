package com.cymezo.and.cubeaway;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova操作类接口
 */
public class CordovaJsJavaChatPlugin extends CordovaPlugin {

    /**
     * Handlers are held statically, so each plugin initialization replaces those registered by an
     * earlier instance.
     */
    private static String TAG="CordovaJsJavaChatPlugin";
    private static Map<String,Consumer<JSONArray>> actionHandlerMap;
    static final ExecutorService executor=Executors.newSingleThreadExecutor();


    /**
     * 插件初始化，注册各 action 对应的处理回调。
     */
    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        actionHandlerMap=new HashMap<>();
        // 初始化 TalkingData 各处理函数
        initTalkingDataProcessor();
    }

    /**
     * 安全获取数组参数
     * @param jsonArray json 数组参数
     * @param index 在 jsonArray 中的 index 值
     * @return  对应位置的字符串参数，获取失败时返回 null
     */
    private String getParamByIndex(JSONArray jsonArray,int index) {
        try {
            return jsonArray.getString(index);
        } catch (Exception e) {
            System.err.println("getParamByIndex: jsonArray="+jsonArray+", index="+index+", Exception="+e);
            e.printStackTrace();
        }
        // Callers pass this null straight on to TDSDK when an argument is missing or unreadable.
        return null;
    }

    /**
     * 初始化 TalkingDataProcessor 各个函数
     */
    private void initTalkingDataProcessor() {
        actionHandlerMap.put("tdInit", jsonArray -> {
            LOG.d(TAG,"调用 SDK 中的 tdInit");
            // TDSDK keeps this application context for all later calls, so tdInit must run before
            // the other actions.
            TDSDK.tdInit(this.cordova.getActivity().getApplicationContext(),getParamByIndex(jsonArray,0),getParamByIndex(jsonArray,1));
        });

        actionHandlerMap.put("tdRegister", jsonArray -> {
            LOG.d(TAG,"调用 SDK 中的 tdRegister");
            TDSDK.tdRegister(getParamByIndex(jsonArray,0));
        });

        actionHandlerMap.put("tdLogin", jsonArray -> {
            LOG.d(TAG,"调用 SDK 中的 tdLogin");
            TDSDK.tdLogin(getParamByIndex(jsonArray,0));
        });

        actionHandlerMap.put("TrackEvent", jsonArray -> {
            LOG.d(TAG,"调用 SDK 中的 TrackEvent");
            TDSDK.TrackEvent(getParamByIndex(jsonArray,0));
        });


        actionHandlerMap.put("TrackEventWithParams", jsonArray -> {
            LOG.d(TAG,"调用 SDK 中的 TrackEventWithParams");
            TDSDK.TrackEventWithParams(getParamByIndex(jsonArray,0),getParamByIndex(jsonArray,1));
        });
    }

    /**
     * 在线程池中执行 action 对应的处理函数
     * @param action action指令标识符
     * @param data 数据
     * @param callbackContext 上下文
     * @return 始终返回 true
     */
    @Override
    public boolean execute(final String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        LOG.d(TAG,"execute: action="+action+", JSONArray="+data);
        // Handlers run in call order on one background thread, so execute returns before the SDK
        // call finishes and callbackContext is never answered.
        executor.execute(()->{
            Consumer<JSONArray> jsonArrayConsumer = actionHandlerMap.get(action);
            if (jsonArrayConsumer!=null){
                jsonArrayConsumer.accept(data);
            }
        });
        // Unknown actions are ignored and still return true, so JS never sees an invalid-action
        // error.
        return true;
    }






}
