/* Stand-in for the QuickSDK channel SDK (not served by any registry): only the members that this project calls. */
package com.quicksdk.entity;

public class ShareInfo {
    private String title;
    private String content;
    private String imgUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
