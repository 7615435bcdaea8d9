/* Stand-in for the QuickSDK channel SDK (not served by any registry): only the members that this project calls. */
package com.quicksdk.plugin;

/** A plug-in that the SDK calls at a fixed point, such as the application's creation. */
public interface IPlugin {
    void callPlugin(Object... obj);
}
