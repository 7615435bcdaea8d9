/*
 * Hosts an Egret game view inside one activity and bridges it to QuickSDK for login, logout,
 * account switching, payment, the shiming check, sharing and exit. onCreate configures the engine
 * and registers the named interfaces the game's script can call. It then either asks for
 * phone-state and storage permissions or goes straight to SDK init; onRequestPermissionsResult
 * reaches the same init once permission is settled. A successful SDK init starts the asset
 * preload, and only the preload's completion initializes the engine and sets isInitialize, which
 * then guards pause, resume and exit. Results flow back to the game through callExternalInterface
 * under names such as onLogin, onInit and onShiming.
 */
package com.zenvaro.txmf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.ShareInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class MainActivity extends Activity {
    private final String TAG = "MainActivity";
    private static final int RC_SIGN_IN = 9001;
    private Gson gson;
    //Egret游戏核心类
    private EgretNativeAndroid nativeAndroid;
    //Egret游戏画布
    private RelativeLayout game_content;
    //资源loading界面
    private RelativeLayout loading_container;
    private boolean isBillReady;
    private ImageView wb_bg;
    /**
     * Wave-style progress view for the asset preload; it stays hidden until the first progress
     * value arrives.
     */
    private CircleView v_circleView;
    /**
     * Highest preload progress seen so far; callbacks at or below it are dropped, so the displayed
     * level never moves backwards.
     */
    private float progress;
    /**
     * Becomes true only on the UI thread, after the engine initializes and its root view is
     * attached; until then pause, resume and exitGame are never sent to the engine.
     */
    private boolean isInitialize;

    /**
     * Field defaults are set here; onCreate then replaces the view fields with the inflated views.
     */
    public MainActivity() {
        gson = new Gson();
        isBillReady = false;
        wb_bg = null;
        v_circleView=null;
        progress=0;
        isInitialize=false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils is initialized with the application context before any view or download helper
        // runs.
        x.Ext.init(getApplication());
        setContentView(R.layout.ac_main);

        wb_bg = findViewById(R.id.wb_bg);
        v_circleView = findViewById(R.id.v_circleView);
        // The wave animation starts at once, but the view is hidden until preload progress makes
        // it visible.
        v_circleView.startWave();
        v_circleView.setVisibility(View.GONE);
        loading_container = findViewById(R.id.loading_container);
        game_content = findViewById(R.id.game_content);

        //创建游戏核心对象，参数是当前的Activity实例
        nativeAndroid = new EgretNativeAndroid(this);
        // Portrait layout is reported to the SDK before any SDK init or lifecycle call below.
        QuickSDK.getInstance().setIsLandScape(false);
        //检查运行环境，若不支持OpenGL ES2.0，显示报错提示
        if (!nativeAndroid.checkGlEsVersion()) {
            // Returning here skips engine config, interface registration, permission handling, SDK
            // init and Sdk.onCreate, so the device is left with the loading layout and this toast.
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        // These settings must be in place before initialize, which runs only later, inside the SDK
        // init callback.
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        // Interfaces are registered now, before the engine loads the game, so the game's first
        // calls such as init or login find a handler.
        setExternalInterfaces();
        Bitmap bitmap = BlurTransformUtil.transform(this, R.drawable.login_bg,
                20, 1);
        wb_bg.setImageBitmap(bitmap);
        // 动态申请 READ_PHONE_STATE 和 WRITE_EXTERNAL_STORAGE
        try {
            // If either permission is missing, both are requested together under request code 1;
            // the answer arrives in onRequestPermissionsResult, which performs the SDK init this
            // branch defers.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // 初始化sdk
                initQkNotifiers();
                // Notifiers are set first so that the init outcome, which starts the preload, has
                // a receiver when init reports back.
                Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
            }
        } catch (Exception e) {
            // Any exception from the permission check falls back to asking, so init still comes
            // through the permission result path.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // QuickSDK生命周期：onCreate()
        Sdk.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // QuickSDK生命周期：onStart()
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // QuickSDK生命周期：onRestart()
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // QuickSDK生命周期：onPause()
        Sdk.getInstance().onPause(this);
        // Before the preload finishes the engine is not initialized, so the flag and the swallowed
        // exception keep pause from reaching it early.
        if (isInitialize) {
            try {
                nativeAndroid.pause();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // QuickSDK生命周期：onResume()
        Sdk.getInstance().onResume(this);
        // Same guard as onPause: resume reaches the engine only after initialize succeeded.
        if (isInitialize) {
            try {
                nativeAndroid.resume();
            } catch (Exception ex) {
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // QuickSDK生命周期：onStop()
        Sdk.getInstance().onStop(this);
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Repeats onCreate's permission step; onRequestPermissionsResult calls it after a denial,
        // so the request keeps reappearing until the user grants or the system stops offering the
        // dialog.
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                // 初始化sdk
                initQkNotifiers();
                Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    /**
     * 初始化各种回调
     */
    private void initQkNotifiers() {

        // All notifiers are chained on the QuickSDK singleton; each later SDK action reports here,
        // and most handlers forward the outcome to the game by interface name.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "初始化成功");
                // The preload is posted to the UI thread and given two callbacks: completion
                // first, then progress.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // preloadGame takes the context, the asset base address, then the
                        // completion and progress callbacks, in that order.
                        DownloadGameUtil.preloadGame(MainActivity.this,
                                "https://game-assets.example/",
                                new IValueCallback() {
                                    @Override
                                    public void Callback(Float value, String message) {
                                        // The completion callback ignores its value and message;
                                        // it copies the location the helper left in
                                        // DownloadGameUtil.preloadPath into the engine config
                                        // before initialize reads it.
                                        nativeAndroid.config.preloadPath = DownloadGameUtil.preloadPath;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 初始化白鹭引擎
                                                if (!nativeAndroid.initialize("https://game-assets.example/index.html?channel=quicksdk")) {
                                                    // On failure nothing is attached and isInitialize
                                                    // stays false, so lifecycle and exit calls keep
                                                    // skipping the engine.
                                                    Toast.makeText(MainActivity.this, "Initialize native failed.", Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // The engine's root layout is added to fill
                                                // game_content.
                                                game_content.addView(nativeAndroid.getRootFrameLayout(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                                                isInitialize=true;
                                            }
                                        });
                                    }
                                },
                                new IValueCallback() {
                                    @Override
                                    public void Callback(Float value, String message) {
                                        // Example: values 0.2, 0.5, 0.4 and 0.7 arrive; 0.4 is not
                                        // above 0.5 and is dropped, so the view shows 0.2, 0.5,
                                        // then 0.7.
                                        if (value <= progress) return;
                                        progress = value;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The first accepted value makes the hidden wave
                                                // view visible.
                                                if(v_circleView.getVisibility()==View.GONE) {
                                                    v_circleView.setVisibility(View.VISIBLE);
                                                }
                                                // The raw progress value is passed on unchanged; its
                                                // scale is whatever DownloadGameUtil reports.
                                                v_circleView.setmWaterLevel(progress);
                                            }
                                        });
                                    }
                                }
                        );
                    }
                });
            }

            @Override
            public void onFailed(String code, String message) {
                // An init failure only logs, so no preload starts and the engine is never
                // initialized.
                Log.d(TAG, "初始化失败:" + code);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userinfo) {
                // A null user sends nothing to the game.
                if (userinfo != null) {
                    Log.d(TAG, "登陆成功\n\r" + "UserID:  " + userinfo.getUID()
                            + "\n\rUserName:  " + userinfo.getUserName());
                    // The game receives a JSON object through onLogin, with account_type fixed to
                    // default plus the SDK's uid and token.
                    Map inStringMap = new HashMap();
                    inStringMap.put("account_type", "default");
                    inStringMap.put("uid", userinfo.getUID());
                    inStringMap.put("token", userinfo.getToken());
                    nativeAndroid.callExternalInterface("onLogin", new Gson().toJson(inStringMap));
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "取消登陆");
                // Cancel and failure both send an empty string to onLogin, which is how the game
                // can tell them from a success payload.
                nativeAndroid.callExternalInterface("onLogin", "");
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "登陆失败:" + code);
                nativeAndroid.callExternalInterface("onLogin", "");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "注销成功");
                // Logout success tells the game through onLogout with an empty payload; failure
                // only shows a toast.
                nativeAndroid.callExternalInterface("onLogout", "");
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "注销失败:" + code);
                Toast.makeText(MainActivity.this, "注销失败", Toast.LENGTH_SHORT).show();
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.d(TAG, "切换账号成功\n\r" +
                            "UserID:  " + userInfo.getUID() +
                            "\n\rUserName:  " + userInfo.getUserName());
                    // The game only learns that the account changed; the new uid and name are
                    // logged but not passed on.
                    nativeAndroid.callExternalInterface("onSwitchAccount", "");
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "切换账号失败:" + code);
                Toast.makeText(MainActivity.this, "切换账号失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // Payment outcomes are only logged; no pay result is sent back to the game.
                Log.d(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.d(TAG, "支付取消，cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String extrasParams) {
                Log.d(TAG, "支付失败:" + "pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // exitGame is called only on an initialized engine; System.exit then ends the
                // whole process rather than just finishing the activity.
                if (isInitialize) {
                    try {
                        nativeAndroid.exitGame();
                    } catch (Exception ex) {
                    }
                }
                System.exit(0);
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "退出失败：" + code);
                Toast.makeText(MainActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each name registered here is callable from the game's script with one string message;
     * replies, where there are any, go back through callExternalInterface, for example init
     * answers with onInit.
     */
    private void setExternalInterfaces() {
        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("init", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native init get message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Function ids 105 and 108 are probed on the SDK's Extend interface and
                        // reported to the game as "1" or "0" under realname and share.
                        boolean isShiMingSupported = Extend.getInstance().isFunctionSupported(105);
                        boolean isShareSupported = Extend.getInstance().isFunctionSupported(108);
                        int channelType = Extend.getInstance().getChannelType();
                        Map inStringMap = new HashMap();
                        // channelType is sent as a string, so 3 becomes "3"; every value in this
                        // map is a string.
                        inStringMap.put("channel", "" + channelType);
                        inStringMap.put("realname", isShiMingSupported ? "1" : "0");
                        inStringMap.put("share", isShareSupported ? "1" : "0");
                        inStringMap.put("version", getPackageVersionName());
                        Log.e(TAG, new Gson().toJson(inStringMap));
                        // The loading container is hidden only here, so it stays over the game
                        // until the game's script calls init.
                        nativeAndroid.callExternalInterface("onInit", new Gson().toJson(inStringMap));
                        //游戏加载完成，隐藏loading界面
                        loading_container.setVisibility(View.GONE);
                    }
                });
            }
        });
        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("startup", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // startup only logs; its message is not used.
                Log.d(TAG, "Native startup get message: " + message);
            }
        });

        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native login get message: " + message);
                // Login is triggered directly on the callback's thread rather than posted like the
                // other handlers; its result comes back through the LoginNotifier as onLogin.
                User.getInstance().login(MainActivity.this);
            }
        });

        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("startPay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native startPay get message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //支付信息
                        Type mapType = new TypeToken<Map<String, String>>() {
                        }.getType();
                        // The message must be a JSON object whose values are strings; role and
                        // order are themselves JSON text inside those strings, parsed a second
                        // time below into RoleInfo and PaymentInfo.
                        Map<String, String> data = new Gson().fromJson(message, mapType);
                        Type roleInfoType = new TypeToken<RoleInfo>() {
                        }.getType();
                        RoleInfo roleInfo = new Gson().fromJson(data.get("role"), roleInfoType);
                        GameRoleInfo gameRoleInfo = roleInfo.toGameRoleInfo();
                        // The party name is always overwritten with "0" for payment, whatever the
                        // game sent.
                        gameRoleInfo.setPartyName("0");
                        Log.e(TAG, data.get("order"));
                        Type paymentInfoType = new TypeToken<PaymentInfo>() {
                        }.getType();
                        PaymentInfo paymentInfo = new Gson().fromJson(data.get("order"), paymentInfoType);
                        OrderInfo orderInfo = paymentInfo.toOrderInfo();
                        // The pay result goes to the PayNotifier, which only logs it.
                        Payment.getInstance().pay(MainActivity.this, orderInfo, gameRoleInfo);
                    }
                });
            }
        });

        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("setGameRoleInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native setGameRoleInfo get message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Type mapType = new TypeToken<Map<String, String>>() {
                        }.getType();
                        // Same nested format as startPay: role holds RoleInfo JSON as a string.
                        Map<String, String> data = new Gson().fromJson(message, mapType);
                        Type roleInfoType = new TypeToken<RoleInfo>() {
                        }.getType();
                        RoleInfo roleInfo = new Gson().fromJson(data.get("role"), roleInfoType);
                        GameRoleInfo gameRoleInfo = roleInfo.toGameRoleInfo();
                        Log.e(TAG, new Gson().toJson(gameRoleInfo));
                        // Only the exact string "1" for is_create marks a newly created role; a
                        // missing key or any other value passes false.
                        User.getInstance().setGameRoleInfo(MainActivity.this, gameRoleInfo, "1".equals(data.get("is_create")));
                    }
                });
            }
        });


        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("logout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native logout get message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The outcome returns through the LogoutNotifier: onLogout on success, a
                        // toast on failure.
                        User.getInstance().logout(MainActivity.this);
                    }
                });
            }
        });

        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("shiming", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native shiming get message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Function 105 must be supported; otherwise the game gets res -2 at once.
                        if (Extend.getInstance().isFunctionSupported(105)) {
                            // The SDK answers through this callback; onFailed sends nothing, so in
                            // that case the game gets no onShiming.
                            Extend.getInstance().callFunctionWithParamsCallBack(MainActivity.this, 105, new BaseCallBack() {
                                @Override
                                public void onFailed(Object... objects) {
                                }

                                @Override
                                public void onSuccess(Object... objects) {
                                    if (objects != null && objects.length > 0) {
                                        // Only the first callback argument is read, and it is cast
                                        // to JSONObject.
                                        JSONObject jsonObject = (JSONObject) objects[0];
                                        Log.d("json", "==========" + jsonObject.toString());
                                        try {
                                            // 字段缺失时抛出 JSONException，不回调游戏
                                            jsonObject.getString("uid");
                                            int age = jsonObject.getInt("age");
                                            boolean realName = jsonObject.getBoolean("realName");
                                            boolean resumeGame = jsonObject.getBoolean("resumeGame");
                                            jsonObject.getString("other");
                                            Map inStringMap = new HashMap();
                                            // Neither realName nor resumeGame gives {"res":-1}
                                            // with no age; otherwise res is 0 when realName is
                                            // true and 1 when it is false, plus age. Example:
                                            // realName false, resumeGame true and age 15 give
                                            // {"res":1,"age":15}.
                                            if (!resumeGame && !realName) {
                                                inStringMap.put("res", -1);
                                            } else {
                                                inStringMap.put("res", realName ? 0 : 1);
                                                inStringMap.put("age", age);
                                            }
                                            nativeAndroid.callExternalInterface("onShiming", new Gson().toJson(inStringMap));
                                        } catch (JSONException e) {
                                        }
                                    }
                                }
                            });
                        } else {
                            Map inStringMap = new HashMap();
                            inStringMap.put("res", -2);
                            nativeAndroid.callExternalInterface("onShiming", new Gson().toJson(inStringMap));
                        }
                    }
                });
            }
        });

        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("shareMessage", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native share get message: " + message);
                //分享信息
                Type mapType = new TypeToken<Map<String, String>>() {
                }.getType();
                // This handler runs on the callback's thread; Desc, Icon and Title become content,
                // image URL and title, and a missing key passes null.
                Map<String, String> data = new Gson().fromJson(message, mapType);
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setContent(data.get("Desc"));
                shareInfo.setImgUrl(data.get("Icon"));
                shareInfo.setTitle(data.get("Title"));
                // onShareSuccess is sent as soon as the share call is made, not from any share
                // result; when 108 is unsupported the game gets no reply.
                if (Extend.getInstance().isFunctionSupported(108)) {
                    Extend.getInstance().callFunctionWithParams(MainActivity.this, 108, shareInfo);
                    nativeAndroid.callExternalInterface("onShareSuccess", "");
                }
            }
        });

        //注册供egret调用的方法
        nativeAndroid.setExternalInterface("addToShortCut", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native addToShortCut get message: " + message);
                // One callback sends onAddshortCut to the game and the other only shows a toast;
                // the string arguments are dialog texts handed to AlertDialogUtil.
                AlertDialogUtil.showConfirm(MainActivity.this, new ICallback() {
                    @Override
                    public void doAction() {
                        nativeAndroid.callExternalInterface("onAddshortCut", "");
                    }
                }, "模拟收藏", new ICallback() {
                    @Override
                    public void doAction() {
                        Toast.makeText(MainActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }, "收藏", "成功", "失败");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // QuickSDK生命周期：onDestroy()
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // QuickSDK生命周期: onNewIntent()
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_PHONE_STATE, is checked. An empty result, such as a
        // dismissed dialog, or a denial asks for the permissions again. A denial with
        // do-not-ask-again, which the system would refuse at once, goes on to SDK init.
        if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                || !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]))) {
            // 初始化sdk
            initQkNotifiers();
            Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE_2", "YOUR_PRODUCT_KEY_2");
        } else {
            // A denial that may still be asked again returns to requestPermissions, which
            // re-checks and either asks again or, if both are now granted, initializes the SDK.
            requestPermissions();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is forwarded to the SDK unchanged.
        Sdk.getInstance().onActivityResult(MainActivity.this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // QuickSDK退出界面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always routes to the exit flow; returning false without calling super skips the
            // default back handling, so the activity is not finished here and only the
            // ExitNotifier ends the process.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出游戏
     */
    private void exit() {
        // When the channel shows its own exit dialog, Sdk.exit is called directly; otherwise this
        // confirm dialog comes first. Either way the outcome arrives in the ExitNotifier.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(MainActivity.this);
        } else {
            //渠道不提供退出对话框时，自行弹出确认框
            AlertDialogUtil.showConfirm(this, new ICallback() {
                @Override
                public void doAction() {
                    Sdk.getInstance().exit(MainActivity.this);
                }
            }, "是否退出游戏?", "退出", "确定", "取消");
        }
    }

    private String getPackageVersionName() {
        //1.获取包的管理者
        PackageManager packageManager = getPackageManager();
        try {
            //2.获取指定包的信息
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An unknown package name yields an empty string, which onInit then sends as the version.
        return "";
    }
}
