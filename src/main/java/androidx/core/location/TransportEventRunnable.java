/*
 * Packages one pending transport event as a Runnable so it can be handed to an executor. Each
 * constructor fixes a kind code and stores the transport, a target and a payload in untyped
 * fields. run() casts those fields back according to kind and calls the matching static deliver
 * method. The casts are only correct because kind is never set apart from the constructor that
 * filled the fields; kind 3 comes only from the PreRGnssStatusTransport constructor.
 */
package androidx.core.location;

import android.location.GnssStatus;
import android.location.Location;

import java.util.List;
import java.util.concurrent.Executor;

public final class TransportEventRunnable implements Runnable {
    /**
     * Typed Object so one class can carry any of three transport types; run() casts it back by
     * kind.
     */
    public final Object transport;
    /**
     * Holds an Executor for the two status constructors and a LocationListenerCompat for the two
     * listener constructors.
     */
    public final Object target;
    /**
     * Holds a GnssStatusCompat, a single Location, a List of locations or a platform GnssStatus,
     * depending on the constructor.
     */
    public final Object payload;
    // Selects which transport callback run() dispatches to; set by the constructor used.
    public final int kind;

    public TransportEventRunnable(LocationManagerCompat.GpsStatusTransport transport, Executor executor, GnssStatusCompat status) {
        this.kind = 0;
        this.transport = transport;
        this.target = executor;
        this.payload = status;
    }

    public TransportEventRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, Location location) {
        this.kind = 2;
        this.transport = transport;
        this.target = listener;
        this.payload = location;
    }

    /**
     * This overload and the Location one differ only in payload type, so Java picks between them
     * by the argument's static type: a List gives kind 1 and deliverLocations, a Location gives
     * kind 2.
     */
    public TransportEventRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, List locations) {
        this.kind = 1;
        this.transport = transport;
        this.target = listener;
        this.payload = locations;
    }

    public TransportEventRunnable(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, GnssStatus status) {
        this.kind = 3;
        this.transport = transport;
        this.target = executor;
        this.payload = status;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Serves kind 3, the only value set by a constructor that has no case of its own.
            default:
                LocationManagerCompat.PreRGnssStatusTransport.deliverSatelliteStatus((LocationManagerCompat.PreRGnssStatusTransport) this.transport, (Executor) this.target, (GnssStatus) this.payload);
                break;
            case 0:
                LocationManagerCompat.GpsStatusTransport.deliverSatelliteStatus((LocationManagerCompat.GpsStatusTransport) this.transport, (Executor) this.target, (GnssStatusCompat) this.payload);
                break;
            case 1:
                LocationManagerCompat.LocationListenerTransport.deliverLocations((LocationManagerCompat.LocationListenerTransport) this.transport, (LocationListenerCompat) this.target, (List) this.payload);
                break;
            case 2:
                LocationManagerCompat.LocationListenerTransport.deliverLocation((LocationManagerCompat.LocationListenerTransport) this.transport, (LocationListenerCompat) this.target, (Location) this.payload);
                break;
        }
    }
}
