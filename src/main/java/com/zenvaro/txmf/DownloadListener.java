/*
 * Callbacks for a file download; download reports progress, completion and failure through them.
 */
package com.zenvaro.txmf;

/*下载小游戏监听*/
public interface DownloadListener {
    void start(long totalSize);
    void loading(float Progress);
    void complete(String savePath);
    void fail(int errorNo, String errorMsg);
    void loadfail(String downloadUrl);
}
