package com.zenvaro.txmf;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.qk.plugin.umengad.OnApplicationOnCreatePlugin;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README: mvn -q test -Dtest=AppStart): Robolectric hosts the app as a device would.
 * It creates the application and calls the Umeng plug-in with it, as QuickSDK does; opens
 * MainActivity; taps Allow on the permission request; runs the main looper until the engine is
 * initialised or ten seconds pass; and prints what the screen shows and what was sent to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        new OnApplicationOnCreatePlugin().callPlugin(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity, "opened");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivityTest.PERMISSIONS);
        MainActivityTest.answerPermissions(activity, MainActivityTest.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        EgretNativeAndroid engine = MainActivityTest.engine(activity);
        MainActivityTest.idleUntil(() -> engine.url != null);
        print(activity, "permissions granted");
    }

    private static void print(MainActivity activity, String moment) {
        EgretNativeAndroid engine = MainActivityTest.engine(activity);
        BitmapDrawable background = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.wb_bg)).getDrawable();
        System.out.println("== " + moment);
        System.out.println("loading screen: " + shown(activity.findViewById(R.id.loading_container)));
        System.out.println("wave view: " + shown(activity.findViewById(R.id.v_circleView)));
        System.out.println("background: " + (background == null ? "none"
                : "blurred login_bg " + background.getBitmap().getWidth() + "x" + background.getBitmap().getHeight()));
        System.out.println("engine: " + (engine.url == null ? "not started"
                : "started at " + engine.url + ", preloadPath " + engine.config.preloadPath));
        System.out.println("calls sent to the game: " + engine.sentToGame.size());
        for (String[] call : engine.sentToGame) {
            System.out.println("  " + call[0] + " " + call[1]);
        }
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
