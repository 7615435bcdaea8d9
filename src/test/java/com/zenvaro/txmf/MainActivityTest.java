/*
 * Drives MainActivity under Robolectric, with FakeHttp answering network calls and the SDK
 * classes' recorders and setters used to stage each case. Tests launch the activity, answer the
 * permission request, call bridge functions with callFromGame and fire SDK notifiers. They then
 * read back what reached the game through sentToGame, what reached the SDK through getCalls, and
 * what the screen shows. setUp resets the state reached through getInstance before each test,
 * because that state is shared across tests. PERMISSIONS, idleUntil, engine and answerPermissions
 * are reused by the other test classes.
 */
package com.zenvaro.txmf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import java.io.File;
import java.io.IOException;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters: the request is asserted equal to this array, and result arrays line up with
     * it by index.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A role as a JSON string; tests embed it as a string value inside the outer message, not as a
     * nested object.
     */
    static final String ROLE = "{\"serverID\":\"1\",\"serverName\":\"s1\",\"gameRoleID\":\"r9\",\"gameRoleName\":\"hero\","
            + "\"gameUserLevel\":\"12\",\"vipLevel\":\"3\",\"gameBalance\":\"50\",\"partyName\":\"guild\",\"roleCreateTime\":\"1700000000\"}";

    /** Runs the main looper, where xUtils and runOnUiThread deliver, until done or ten seconds pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms and returns quietly at the deadline, so callers must assert the
        // condition themselves afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static EgretNativeAndroid engine(MainActivity activity) {
        // The engine is read from MainActivity's private nativeAndroid field, so renaming that
        // field breaks every test that uses this.
        return ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    /** xUtils offline: version.json answers {@code version}, or fails when it is null; game.zip's callback is kept. */
    static class FakeHttp implements HttpManager {
        String version;
        Callback.ProgressCallback<File> download;

        @SuppressWarnings("unchecked")
        public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
            // Calls are told apart only by the URI ending: anything not ending in version.json is
            // taken as the game.zip download, and its callback is stored for the test to drive by
            // hand.
            if (!params.getUri().endsWith("version.json")) {
                download = (Callback.ProgressCallback<File>) callback;
            } else if (version == null) {
                callback.onError(new IOException("offline"), false);
            } else {
                ((Callback.CommonCallback<String>) callback).onSuccess(version);
            }
            return null;
        }

        /**
         * Any other kind of request throws, so a test fails if the app starts using one.
         */
        public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
            throw new UnsupportedOperationException();
        }

        public <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
            throw new UnsupportedOperationException();
        }

        public <T> T getSync(RequestParams params, Class<T> type) {
            throw new UnsupportedOperationException();
        }

        public <T> T postSync(RequestParams params, Class<T> type) {
            throw new UnsupportedOperationException();
        }

        public <T> T requestSync(HttpMethod method, RequestParams params, Class<T> type) {
            throw new UnsupportedOperationException();
        }

        public <T> T requestSync(HttpMethod method, RequestParams params, Callback.TypedCallback<T> callback) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A fresh FakeHttp for each test; its version stays null unless a test sets it before
     * launching.
     */
    private final FakeHttp http = new FakeHttp();

    @Before
    public void setUp() {
        x.Ext.setHttpManager(http);
        // Shared SDK state is reset here: recorded calls cleared, no exit dialog, functions 105
        // and 108 unsupported and no function result, which the tests below switch on case by
        // case.
        Sdk.getInstance().getCalls().clear();
        QuickSDK.getInstance().setShowExitDialog(false);
        Extend.getInstance().setFunctionSupported(105, false);
        Extend.getInstance().setFunctionSupported(108, false);
        Extend.getInstance().setFunctionResult(null);
    }

    @After
    public void tearDown() {
        x.Ext.setHttpManager(null);
    }

    /** The app as a user opens it and taps Allow: SDK initialised; offline, so the engine starts at once. */
    private ActivityController<MainActivity> launchGranted() {
        // Permissions are granted before setup, so onCreate finds them held and makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The system's answer to the permission request, as a user's tap delivers it. */
    static void answerPermissions(MainActivity activity, String[] permissions, int[] results) {
        // The intent carries names and results under the platform's own extra keys, and request
        // code 1 matches the code the activity asks with.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Delivered the way Activity receives permission results, so onRequestPermissionsResult
        // runs as it would after a real tap.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, data);
    }

    /** The last call sent to the game was {@code name}, with this message: "" or equal JSON. */
    private static void assertSent(EgretNativeAndroid engine, String name, String message) {
        // Only the newest entry is checked; tests count sentToGame separately to show that nothing
        // else was sent.
        String[] sent = engine.sentToGame.get(engine.sentToGame.size() - 1);
        assertEquals(name, sent[0]);
        if (message.isEmpty()) {
            assertEquals("", sent[1]);
        } else {
            // Parsed trees are compared, so key order and spacing in the sent JSON don't matter.
            assertEquals(JsonParser.parseString(message), JsonParser.parseString(sent[1]));
        }
    }

    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // A click on either button must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launchShowsLoadingScreenAndRegistersBridge() {
        // Launched without granting permissions, so this is the screen before any SDK init.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EgretNativeAndroid engine = engine(activity);
        assertNotNull(((ImageView) activity.findViewById(R.id.wb_bg)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.v_circleView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_container).getVisibility());
        assertFalse(engine.config.showFPS);
        assertEquals(30, engine.config.fpsLogTime);
        // The bridge names are sorted, so registration order doesn't matter, but the list must
        // match exactly: adding or removing a name means updating it here.
        assertEquals(Arrays.asList("addToShortCut", "init", "login", "logout", "setGameRoleInfo", "shareMessage", "shiming", "startPay", "startup"),
                engine.getExternalInterfaces().keySet().stream().sorted().toList());
    }

    @Test
    public void permissionsAreAskedUntilGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The activity asks for both permissions with request code 1, and the SDK is not
        // initialised before an answer.
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(Sdk.getInstance().getCalls().contains("init"));

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A denial while the rationale can still be shown leads to a new request object, and so
        // does an answer that lists no permissions.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        answerPermissions(activity, PERMISSIONS, denied);
        // Arguments are evaluated left to right, so the old request is compared with the new one
        // just fetched and stored.
        assertNotSame(request, request = shadow.getLastRequestedPermission());
        answerPermissions(activity, new String[0], new int[0]);
        assertNotSame(request, shadow.getLastRequestedPermission());
        assertFalse(Sdk.getInstance().getCalls().contains("init"));

        answerPermissions(activity, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Granting both initialises the SDK and, with FakeHttp's version check failing, starts the
        // engine.
        assertTrue(Sdk.getInstance().getCalls().contains("init"));
        assertNotNull(engine(activity).url);

        // denied with do-not-ask-again: asking again would be refused at once, so the SDK starts
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        request = shadowOf(refused).getLastRequestedPermission();
        shadowOf(refused.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
        Sdk.getInstance().getCalls().clear();
        answerPermissions(refused, PERMISSIONS, denied);
        assertSame(request, shadowOf(refused).getLastRequestedPermission());
        assertTrue(Sdk.getInstance().getCalls().contains("init"));
    }

    @Test
    public void heldPermissionsInitSdkAndPreloadFailureStillStartsEngine() {
        ActivityController<MainActivity> controller = launchGranted();
        MainActivity activity = controller.get();
        EgretNativeAndroid engine = engine(activity);
        // No request is made at all when both permissions are already held.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("https://game-assets.example/index.html?channel=quicksdk", engine.url);
        assertEquals(DownloadGameUtil.preloadPath, engine.config.preloadPath);
        // The equality above would also pass if both were null, so non-null is checked separately.
        assertNotNull(engine.config.preloadPath);
        RelativeLayout gameContent = activity.findViewById(R.id.game_content);
        // The engine's root frame is the first child of game_content and fills its width.
        assertSame(engine.getRootFrameLayout(), gameContent.getChildAt(0));
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, gameContent.getChildAt(0).getLayoutParams().width);
        // Cleared first, so only the pause and resume caused by the controller are counted.
        engine.engineCalls.clear();
        controller.pause().resume();
        assertEquals(Arrays.asList("pause", "resume"), engine.engineCalls);
    }

    @Test
    public void downloadProgressShowsOnWaveAndOnlyRises() {
        // A version makes the check succeed, so the game.zip download starts and its callback is
        // captured.
        http.version = "9.9.9";
        MainActivity activity = launchGranted().get();
        View wave = activity.findViewById(R.id.v_circleView);
        // onLoading takes total, current and a downloading flag; at 0 of 100 the wave stays
        // hidden.
        http.download.onLoading(100, 0, true);
        assertEquals(View.GONE, wave.getVisibility());
        // 50 of 100 shows the wave at level 0.5.
        http.download.onLoading(100, 50, true);
        assertEquals(View.VISIBLE, wave.getVisibility());
        assertEquals(0.5f, (float) ReflectionHelpers.getField(wave, "mWaterLevel"), 0f);
        // A lower value, 40, and a repeat of 50 leave the level at 0.5: progress only rises.
        http.download.onLoading(100, 40, true);
        http.download.onLoading(100, 50, true);
        assertEquals(0.5f, (float) ReflectionHelpers.getField(wave, "mWaterLevel"), 0f);
        http.download.onLoading(100, 80, true);
        assertEquals(0.8f, (float) ReflectionHelpers.getField(wave, "mWaterLevel"), 0f);
        // While the download is pending, the engine has not been started.
        assertNull(engine(activity).url);
    }

    @Test
    public void initAnswersChannelFeaturesAndHidesLoading() {
        Extend.getInstance().setFunctionSupported(105, true);
        Extend.getInstance().setChannelType(7);
        MainActivity activity = launchGranted().get();
        EgretNativeAndroid engine = engine(activity);
        // startup sends nothing to the game.
        engine.callFromGame("startup", "{}");
        assertTrue(engine.sentToGame.isEmpty());
        engine.callFromGame("init", "{}");
        // channel carries the channel type 7 as text; realname is "1" with 105 supported, and
        // share is "0" with 108 left unsupported by setUp.
        assertSent(engine, "onInit", "{\"channel\":\"7\",\"realname\":\"1\",\"share\":\"0\",\"version\":\"1.0\"}");
        // init also hides the loading screen.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_container).getVisibility());
    }

    @Test
    public void loginAnswersUserOrEmpty() {
        EgretNativeAndroid engine = engine(launchGranted().get());
        UserInfo user = new UserInfo();
        user.setUID("u1");
        user.setToken("t1");
        // A signed-in user makes login answer with its uid, its token and account_type default.
        User.getInstance().signIn(user);
        engine.callFromGame("login", "");
        assertSent(engine, "onLogin", "{\"account_type\":\"default\",\"uid\":\"u1\",\"token\":\"t1\"}");

        User.getInstance().signIn(null);
        engine.callFromGame("login", "");
        // With no user the answer is an empty onLogin, and a login failure from the SDK sends the
        // same.
        assertSent(engine, "onLogin", "");
        QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "failed");
        assertSent(engine, "onLogin", "");
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
        // A success with a null user sends nothing more, leaving three messages in all.
        assertEquals(3, engine.sentToGame.size());
    }

    @Test
    public void roleInfoReachesSdkWithCreateFlag() {
        EgretNativeAndroid engine = engine(launchGranted().get());
        // The message holds the role as a JSON string and is_create as a string; the SDK's role
        // info must equal ROLE field by field.
        engine.callFromGame("setGameRoleInfo", new Gson().toJson(Map.of("role", ROLE, "is_create", "1")));
        assertEquals(JsonParser.parseString(ROLE), new Gson().toJsonTree(User.getInstance().getGameRoleInfo()));
        assertTrue(User.getInstance().isCreateRole());
        // is_create "true" does not count as create, unlike "1".
        engine.callFromGame("setGameRoleInfo", new Gson().toJson(Map.of("role", ROLE, "is_create", "true")));
        assertFalse(User.getInstance().isCreateRole());
    }

    @Test
    public void startPayPaysOrderWithUnitPriceAndPartyZero() {
        EgretNativeAndroid engine = engine(launchGranted().get());
        String order = "{\"goodsID\":\"g1\",\"goodsName\":\"gems\",\"cpOrderID\":\"o1\",\"count\":3,\"amount\":6.0,\"goodsdesc\":\"d\",\"extrasParams\":\"e\"}";
        engine.callFromGame("startPay", new Gson().toJson(Map.of("role", ROLE, "order", order)));
        assertEquals("o1", Payment.getInstance().getOrderInfo().getCpOrderID());
        assertEquals(3, Payment.getInstance().getOrderInfo().getCount());
        // Price is the unit price: amount 6.0 divided by count 3 gives 2.0.
        assertEquals(2.0, Payment.getInstance().getOrderInfo().getPrice(), 0);
        // The role handed to the payment has partyName "0", although ROLE's partyName is guild.
        assertEquals("0", new Gson().toJsonTree(Payment.getInstance().getGameRoleInfo()).getAsJsonObject().get("partyName").getAsString());
        // Paying sends nothing back to the game.
        assertTrue(engine.sentToGame.isEmpty());
    }

    @Test
    public void logoutAndSwitchAccountReachGame() {
        EgretNativeAndroid engine = engine(launchGranted().get());
        engine.callFromGame("logout", "");
        // logout answers onLogout at once; a logout failure from the SDK shows a toast instead of
        // sending a message.
        assertSent(engine, "onLogout", "");
        QuickSDK.getInstance().getLogoutNotifier().onFailed("-1", "failed");
        assertEquals("注销失败", ShadowToast.getTextOfLatestToast());

        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo());
        // A switch-account success tells the game, a cancel does nothing and a failure only shows
        // a toast, so two messages in all.
        assertSent(engine, "onSwitchAccount", "");
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("-1", "failed");
        assertEquals("切换账号失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, engine.sentToGame.size());
    }

    @Test
    public void shimingAnswersVerificationState() throws Exception {
        EgretNativeAndroid engine = engine(launchGranted().get());
        engine.callFromGame("shiming", "");
        // With function 105 unsupported, the answer is res -2.
        assertSent(engine, "onShiming", "{\"res\":-2}");

        Extend.getInstance().setFunctionSupported(105, true);
        // Each case holds realName, resumeGame and the expected answer: realName true gives res 0
        // with age, resumeGame true gives res 1 with age, and neither gives res -1.
        String[][] cases = {
                {"true", "false", "{\"res\":0,\"age\":20}"},
                {"false", "true", "{\"res\":1,\"age\":20}"},
                {"false", "false", "{\"res\":-1}"}};
        for (String[] c : cases) {
            Extend.getInstance().setFunctionResult(new JSONObject("{\"uid\":\"u1\",\"age\":20,\"realName\":" + c[0]
                    + ",\"resumeGame\":" + c[1] + ",\"other\":\"\"}"));
            engine.callFromGame("shiming", "");
            assertSent(engine, "onShiming", c[2]);
        }
        // With both true no answer is sent, leaving the four from before.
        Extend.getInstance().setFunctionResult(new JSONObject("{\"uid\":\"u1\",\"age\":20,\"realName\":true,\"resumeGame\":true}"));
        engine.callFromGame("shiming", "");
        assertEquals(4, engine.sentToGame.size());
    }

    @Test
    public void shareGoesToChannelWhenSupported() {
        EgretNativeAndroid engine = engine(launchGranted().get());
        String message = "{\"Desc\":\"come\",\"Icon\":\"http://i/1.png\",\"Title\":\"play\"}";
        engine.callFromGame("shareMessage", message);
        // With 108 unsupported, nothing is sent to the game.
        assertTrue(engine.sentToGame.isEmpty());
        Extend.getInstance().setFunctionSupported(108, true);
        engine.callFromGame("shareMessage", message);
        // Title, Desc and Icon are passed on as title, content and imgUrl.
        assertEquals(JsonParser.parseString("{\"title\":\"play\",\"content\":\"come\",\"imgUrl\":\"http://i/1.png\"}"),
                new Gson().toJsonTree(Extend.getInstance().getLastParams()[0]));
        assertSent(engine, "onShareSuccess", "");
    }

    @Test
    public void addToShortCutConfirms() {
        EgretNativeAndroid engine = engine(launchGranted().get());
        engine.callFromGame("addToShortCut", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm shows 模拟收藏 with 成功 on the positive button; confirming tells the game.
        assertEquals("模拟收藏", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("成功", ((TextView) dialog.findViewById(R.id.dialog_positive)).getText().toString());
        click(R.id.dialog_positive);
        assertSent(engine, "onAddshortCut", "");

        engine.callFromGame("addToShortCut", "");
        // Declining only shows the toast 收藏失败, so the game has one message in all.
        click(R.id.dialog_negative);
        assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, engine.sentToGame.size());
    }

    /**
     * Unchecked, so it leaves action.run() without a throws clause, and being a SecurityException
     * it fits what checkExit may throw.
     */
    static class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }

    /** Runs {@code action}, which must end the process, and answers the exit status instead of exiting. */
    static int exitStatus(Runnable action) {
        // checkPermission allows everything, so other checks and the later
        // setSecurityManager(null) go through; only checkExit is trapped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops System.exit before the process ends and carries the status
                // out.
                throw new ExitTrapped(status);
            }
        });
        try {
            action.run();
        } catch (ExitTrapped e) {
            return e.status;
        } finally {
            // Removed in every case, so later tests run without a security manager.
            System.setSecurityManager(null);
        }
        // Reached only when the action returned normally, that is, without calling exit.
        throw new AssertionError("the process did not exit");
    }

    @Test
    public void backKeyExitsThroughConfirmOrChannelDialog() {
        MainActivity activity = launchGranted().get();
        EgretNativeAndroid engine = engine(activity);
        // For back, onKeyDown returns false and opens the app's own exit confirm.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("是否退出游戏?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        click(R.id.dialog_negative);
        // Declining closes the dialog and never calls the SDK's exit.
        assertFalse(Sdk.getInstance().getCalls().contains("exit"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Confirming exits with status 0 after the engine is told exitGame.
        assertEquals(0, exitStatus(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick()));
        assertEquals("exitGame", engine.engineCalls.get(engine.engineCalls.size() - 1));

        QuickSDK.getInstance().setShowExitDialog(true);
        Sdk.getInstance().getCalls().clear();
        // With the SDK's exit dialog on, the back key itself leads straight to an exit with status
        // 0, and the only SDK call is exit.
        assertEquals(0, exitStatus(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertEquals(List.of("exit"), Sdk.getInstance().getCalls());

        QuickSDK.getInstance().getExitNotifier().onFailed("-1", "failed");
        // An exit failure shows a toast.
        assertEquals("退出失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleIsPassedToSdk() {
        ActivityController<MainActivity> controller = launchGranted();
        // Each controller step and the direct onActivityResult call must appear once, in this
        // order.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        // init is recorded before onCreate, with permissions already held at launch.
        assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"),
                Sdk.getInstance().getCalls());
    }
}
