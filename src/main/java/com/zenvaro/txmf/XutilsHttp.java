/*
 * Sends GET requests through xUtils from one shared instance. It copies each map entry into the
 * query string and reports the text body to onResponse, or any error or cancellation to onFail.
 */
package com.zenvaro.txmf;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils 的 GET 请求，回调在主线程
 */
public class XutilsHttp {
    private static final XutilsHttp instance = new XutilsHttp();

    public static XutilsHttp getInstance() {
        return instance;
    }

    public interface XCallBack {
        void onResponse(String result);
        void onFail(String result);
    }

    public void get(String url, Map<String, String> params, final XCallBack callback) {
        RequestParams requestParams = new RequestParams(url);
        // A null map sends the bare URL.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onResponse(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations both arrive at onFail as the exception's toString, so
                // callers can tell them apart only by that text.
                callback.onFail(String.valueOf(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onFail(String.valueOf(cex));
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
