// Stand-in for androidx's LocationManagerCompat internals, in the repackaged form that no registry serves: each
// static delivers to its consumer, callback or listener, the transports only while they still hold that executor
// or listener.
package androidx.core.location;

import android.location.GnssStatus;
import android.location.Location;

import androidx.core.util.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;

public class LocationManagerCompat {
    public static void deliverLocation(Consumer consumer, Location location) {
        consumer.accept(location);
    }

    public static class CancellableLocationListener {
        public static void deliverLocation(Consumer consumer, Location location) {
            consumer.accept(location);
        }
    }

    /**
     * Each deliver static compares executors and invokes the callback directly on the calling
     * thread; androidx's status transports instead post each event to the registered executor and
     * make that comparison inside the posted task.
     */
    public static class GpsStatusTransport {
        public final GnssStatusCompat.Callback callback;
        public volatile Executor executor;

        public GpsStatusTransport(GnssStatusCompat.Callback callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        public static void deliverStarted(GpsStatusTransport transport, Executor executor) {
            if (transport.executor == executor) {
                transport.callback.onStarted();
            }
        }

        public static void deliverStopped(GpsStatusTransport transport, Executor executor) {
            if (transport.executor == executor) {
                transport.callback.onStopped();
            }
        }

        public static void deliverFirstFix(GpsStatusTransport transport, Executor executor, int ttffMillis) {
            if (transport.executor == executor) {
                transport.callback.onFirstFix(ttffMillis);
            }
        }

        public static void deliverSatelliteStatus(GpsStatusTransport transport, Executor executor, GnssStatusCompat status) {
            if (transport.executor == executor) {
                transport.callback.onSatelliteStatusChanged(status);
            }
        }
    }

    public static class PreRGnssStatusTransport {
        public final GnssStatusCompat.Callback callback;
        public volatile Executor executor;

        public PreRGnssStatusTransport(GnssStatusCompat.Callback callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        public static void deliverFirstFix(PreRGnssStatusTransport transport, Executor executor, int ttffMillis) {
            if (transport.executor == executor) {
                transport.callback.onFirstFix(ttffMillis);
            }
        }

        public static void deliverSatelliteStatus(PreRGnssStatusTransport transport, Executor executor, GnssStatus status) {
            if (transport.executor == executor) {
                transport.callback.onSatelliteStatusChanged(GnssStatusCompat.wrap(status));
            }
        }
    }

    public static class LocationListenerTransport {
        public volatile LocationListenerCompat listener;

        public LocationListenerTransport(LocationListenerCompat listener) {
            this.listener = listener;
        }

        public static void deliverFlushComplete(LocationListenerTransport transport, LocationListenerCompat listener, int requestCode) {
            if (transport.listener == listener) {
                listener.onFlushComplete(requestCode);
            }
        }

        public static void deliverLocations(LocationListenerTransport transport, LocationListenerCompat listener,
                                            List<Location> locations) {
            if (transport.listener == listener) {
                listener.onLocationChanged(locations);
            }
        }

        public static void deliverLocation(LocationListenerTransport transport, LocationListenerCompat listener, Location location) {
            if (transport.listener == listener) {
                listener.onLocationChanged(location);
            }
        }

        public static boolean isCleared(WeakReference<LocationListenerTransport> reference) {
            return reference.get() == null;
        }

        public static boolean isLive(WeakReference<LocationListenerTransport> reference) {
            return reference.get() != null;
        }
    }
}
