// Stand-in for the ad mediation SDK's error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public final String errorMessage;
    public final String externalErrorCode;

    public MMAdError(int errorCode, String errorMessage, String externalErrorCode) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.externalErrorCode = externalErrorCode;
    }
}
