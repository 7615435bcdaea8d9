/* Stand-in for the QuickSDK channel SDK (not served by any registry): only the members that this project calls. */
package com.quicksdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/** Channel functions: none is supported and the channel type is 0 until a run or test sets them. */
public class Extend {
    private static final Extend INSTANCE = new Extend();
    private final Set<Integer> supported = new HashSet<>();
    private int channelType;
    private JSONObject functionResult;
    private Object[] lastParams;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void setFunctionSupported(int funcType, boolean isSupported) {
        if (isSupported) {
            supported.add(funcType);
        } else {
            supported.remove(funcType);
        }
    }

    public boolean isFunctionSupported(int funcType) {
        return supported.contains(funcType);
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getChannelType() {
        return channelType;
    }

    /** What callFunctionWithParamsCallBack answers; null answers onFailed. */
    public void setFunctionResult(JSONObject functionResult) {
        this.functionResult = functionResult;
    }

    public void callFunctionWithParams(Activity activity, int funcType, Object... params) {
        lastParams = params;
    }

    public Object[] getLastParams() {
        return lastParams;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params) {
        if (functionResult == null) {
            callBack.onFailed("unsupported");
        } else {
            callBack.onSuccess(functionResult);
        }
    }
}
