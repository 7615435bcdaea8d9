/* Stand-in for the Egret native runtime (a game engine and renderer, not served by any registry): only the members that this project calls. */
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Renders nothing: it keeps the handlers that the app registers, so that a run or test plays the
 * game's part through callFromGame, and keeps each call sent to the game and to the engine.
 */
public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";
    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootFrameLayout;
    public final Config config = new Config();
    /** Each call sent to the game, as {name, message}, in order. */
    public final List<String[]> sentToGame = new ArrayList<>();
    /** pause, resume and exitGame, in the order they were called. */
    public final List<String> engineCalls = new ArrayList<>();
    public String url;

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public String preloadPath;
    }

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    public boolean checkGlEsVersion() {
        return true;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public Map<String, INativePlayer.INativeInterface> getExternalInterfaces() {
        return interfaces;
    }

    /** The game calls the native handler kept under this name. */
    public void callFromGame(String name, String message) {
        interfaces.get(name).callback(message);
    }

    public void callExternalInterface(String name, String message) {
        Log.d(TAG, "to game: " + name + " " + message);
        sentToGame.add(new String[]{name, message});
    }

    public boolean initialize(String url) {
        this.url = url;
        rootFrameLayout = new FrameLayout(activity);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void pause() {
        Log.d(TAG, "pause");
        engineCalls.add("pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
        engineCalls.add("resume");
    }

    public void exitGame() {
        Log.d(TAG, "exitGame");
        engineCalls.add("exitGame");
    }
}
