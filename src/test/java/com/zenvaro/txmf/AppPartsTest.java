/*
 * Exercises three parts apart from MainActivity under Robolectric: the plug-in that configures
 * UMConfigure from AppConfig values, the manifest entry and behaviour of WXEntryActivity, and a
 * one-button confirm built by AlertDialogUtil. Each test stages its own inputs, then checks static
 * fields, package-manager data or dialog views.
 */
package com.zenvaro.txmf;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.lordarex.cqwzlx.quick.wxapi.WXEntryActivity;
import com.qk.plugin.umengad.OnApplicationOnCreatePlugin;
import com.quicksdk.utility.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The parts beside MainActivity: the Umeng plug-in, the WeChat entry and the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {
    @Test
    public void umengPluginStartsAnalyticsWithChannelConfig() {
        // The key and channel type are set before the plug-in runs, since it reads them from
        // AppConfig when called.
        AppConfig.getInstance().setConfigValue("UMENG_APP_KEY", "test-app-key");
        AppConfig.getInstance().setConfigValue("UMENG_PUSH_SECRET", "test-secret");
        AppConfig.getInstance().setChannelType(7);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MANUAL is set first, so finding AUTO afterwards shows that the plug-in itself switched
        // page collection.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        new OnApplicationOnCreatePlugin().callPlugin(activity);
        assertEquals("test-app-key", UMConfigure.sAppkey);
        // The integer channel type 7 comes through as the string "7".
        assertEquals("7", UMConfigure.sChannel);
        assertEquals(MobclickAgent.PageMode.AUTO, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        assertTrue(UMConfigure.isDebugLog());
    }

    @Test
    public void weChatEntryIsDeclaredUnderApplicationIdAndOpens() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class), 0);
        // The expected name is built from the application's package, not from WXEntryActivity's
        // own package, so the manifest entry must follow the application id.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".wxapi.WXEntryActivity", info.name);
        assertTrue(info.exported);
        // The activity finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void singleButtonConfirmRunsItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] done = {false};
        AlertDialogUtil.showConfirm(activity, () -> done[0] = true, "更新完成", null, "提示", "", "", true, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative).getVisibility());
        // None of the arguments passed above is 确定, so that label is supplied inside showConfirm.
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.dialog_positive)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(done[0]);
        assertFalse(dialog.isShowing());
    }
}
