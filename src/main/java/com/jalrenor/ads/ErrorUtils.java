package com.jalrenor.ads;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Describes an ad mediation error for reports.
 */
public final class ErrorUtils {

    public static String toMessage(MMAdError error, String def) {
        return error == null ? def : error.errorCode + ":" + error.errorMessage;
    }
}
