// Stand-in for the Xiaomi game center SDK (not rebuilt here).
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
