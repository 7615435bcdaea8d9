/* Stand-in for the QuickSDK channel SDK (not served by any registry): only the members that this project calls. */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** Keeps the notifiers that the game registers; a run or test reads them to deliver what the SDK sends on its own. */
public class QuickSDK {
    private static final QuickSDK INSTANCE = new QuickSDK();
    private boolean showExitDialog;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    /** Orientation of the SDK's own screens, which this stand-in does not show. */
    public void setIsLandScape(boolean landScape) {
    }

    /** Whether the channel shows its own exit dialog: false unless a run or test sets it. */
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }
}
