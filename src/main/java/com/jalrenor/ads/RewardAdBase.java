package com.jalrenor.ads;

/**
 * Base of the reward ad listeners: the kind of reward ad.
 */
public abstract class RewardAdBase {

    public final int kind;

    public RewardAdBase(int kind) {
        this.kind = kind;
    }
}
