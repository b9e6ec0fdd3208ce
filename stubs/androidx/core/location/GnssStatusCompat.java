// Stand-in for androidx's GnssStatusCompat: wraps a platform status; its Callback receives the status events.
package androidx.core.location;

import android.location.GnssStatus;

public class GnssStatusCompat {
    public final GnssStatus status;

    private GnssStatusCompat(GnssStatus status) {
        this.status = status;
    }

    public static GnssStatusCompat wrap(GnssStatus status) {
        return new GnssStatusCompat(status);
    }

    public abstract static class Callback {
        public void onStarted() {
        }

        public void onStopped() {
        }

        public void onFirstFix(int ttffMillis) {
        }

        public void onSatelliteStatusChanged(GnssStatusCompat status) {
        }
    }
}
