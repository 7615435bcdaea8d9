/*
 * Initializes the Umeng SDK when the host calls callPlugin at application creation. The app key
 * and push secret are read from AppConfig once, when the class loads. The Application comes from
 * the first argument, and the channel type is converted into the channel string.
 */
package com.qk.plugin.umengad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
  *应用程序创建时调用（比如Application的onCreate方法）
  */
public class OnApplicationOnCreatePlugin implements IPlugin {
	private static final String TAG = "qk.plugin.umengad";
	private static final String UMENG_APP_KEY = AppConfig.getInstance().getConfigValue("UMENG_APP_KEY");
	private static final String UMENG_PUSH_SECRET = AppConfig.getInstance().getConfigValue("UMENG_PUSH_SECRET");
	
	//调用入口
	@Override
	public void callPlugin(Object... obj) {
		Log.d(TAG, "AfterInitPlugin");
		Log.d(TAG, "UMENG_APP_KEY=====" + UMENG_APP_KEY);
		// Logs only whether a push secret is present, not its value.
		Log.d(TAG, "UMENG_PUSH_SECRET set=====" + (UMENG_PUSH_SECRET != null && UMENG_PUSH_SECRET.length() > 0));
		Application application = null;
		
		// The first argument may be an Activity, whose Application is used, or the Application
		// itself; any other type throws ClassCastException, and with no arguments init receives
		// null.
		if (obj != null && obj.length > 0) {
			Object callObj = obj[0];
			if(callObj instanceof Activity)
				application = ((Activity) callObj).getApplication();
			else
				application = (Application) callObj;
		}
		String channel = AppConfig.getInstance().getChannelType() + "";
		Log.d(TAG, "application=====" + application);
		Log.d(TAG, "channel=====" + channel);
		UMConfigure.init(application, UMENG_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
		
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		
		UMConfigure.setLogEnabled(true);
	}
}
