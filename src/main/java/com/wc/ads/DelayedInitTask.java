package com.wc.ads;

import android.content.Context;

import com.jalrenor.ads.AdConfigChecker;
import com.jalrenor.ads.AdPermissionChecker;

/**
 * 初始化任务
 */
public class DelayedInitTask implements Runnable {
    public final Context context;

    public DelayedInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (!AdConfigChecker.shouldSkipInit()) {
            try {
                AdPermissionChecker.init(context.getApplicationContext(), context.getPackageName());
                AdPermissionChecker.check(context);
            } catch (Throwable ignore) {
            }
        }
    }
}
