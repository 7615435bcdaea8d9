/* Stand-in for the Egret native runtime (a game engine and renderer, not served by any registry): only the members that this project calls. */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A call that the game makes into native code, with its message. */
    interface INativeInterface {
        void callback(String message);
    }
}
