// Stand-in for the Xiaomi game center SDK (not rebuilt here).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
