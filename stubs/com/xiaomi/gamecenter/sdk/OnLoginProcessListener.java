// Stand-in for the game center's login listener.
package com.xiaomi.gamecenter.sdk;

public interface OnLoginProcessListener {
    int LOGIN_OK = 0;
    int LOGIN_CANCELLED = -1;

    void finishLoginProcess(int code);
}
