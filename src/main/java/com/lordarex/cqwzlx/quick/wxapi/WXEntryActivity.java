/*
 * Subclasses QGWXEntryActivity unchanged, so all behavior comes from that parent.
 */
package com.lordarex.cqwzlx.quick.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
