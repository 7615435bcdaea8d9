/* Stand-in for the QuickSDK channel SDK (not served by any registry): only the members that this project calls. */
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

/** The channel's configuration: values that a run or test sets. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private final Map<String, String> values = new HashMap<>();
    private int channelType;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key) {
        return values.get(key);
    }

    public void setConfigValue(String key, String value) {
        values.put(key, value);
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
