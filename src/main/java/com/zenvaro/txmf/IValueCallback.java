/*
 * Callback carrying a progress fraction and a string value.
 */
package com.zenvaro.txmf;

/*传参数回调*/
public interface IValueCallback {
    void Callback(Float progress, String value);
}
