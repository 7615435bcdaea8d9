/*
 * Single no-argument action, run by dialog buttons after dismissing.
 */
package com.zenvaro.txmf;

public interface ICallback {
	void doAction();
}
