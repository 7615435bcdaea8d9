/* Stand-in for the QuickSDK channel SDK (not served by any registry): only the members that this project calls. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
