/* Stand-in for the QuickSDK channel SDK (not served by any registry): only the members that this project calls. */
package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;

/** The activity through which WeChat returns to the app: the SDK's sign-in is not rebuilt, so it only closes. */
public class QGWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
