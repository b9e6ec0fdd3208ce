/*
 * Two-outcome callback: onSuccess when the ad request works, onFailed otherwise.
 */
package com.game.BallBlast;

public interface MyAdCallback {
    void onSuccess();

    void onFailed();
}
