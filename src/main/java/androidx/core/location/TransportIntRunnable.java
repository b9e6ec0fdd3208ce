/*
 * Carries one int-valued transport event as a Runnable, following the same pattern as the event
 * runnable. Each constructor records a kind code, the transport, an executor or listener, and the
 * int. run() casts the untyped fields back and forwards the int to the matching deliverFirstFix or
 * deliverFlushComplete method.
 */
package androidx.core.location;

import java.util.concurrent.Executor;

public final class TransportIntRunnable implements Runnable {
    public final Object transport;
    /**
     * Despite its name, this holds the LocationListenerCompat for the listener constructor and an
     * Executor for the other two.
     */
    public final Object executor;
    /**
     * Forwarded unchanged as the int parameter of whichever deliver method run() picks.
     */
    public final int argument;
    // Selects which transport callback run() dispatches to; set by the constructor used.
    public final int kind;

    public TransportIntRunnable(LocationManagerCompat.GpsStatusTransport transport, Executor executor, int event) {
        this.kind = 0;
        this.transport = transport;
        this.executor = executor;
        this.argument = event;
    }

    public TransportIntRunnable(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, int event) {
        this.kind = 2;
        this.transport = transport;
        this.executor = executor;
        this.argument = event;
    }

    public TransportIntRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, int event) {
        this.kind = 1;
        this.transport = transport;
        this.executor = listener;
        this.argument = event;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Serves kind 0, set only by the GpsStatusTransport constructor, so that constructor's
            // values reach GpsStatusTransport.deliverFirstFix.
            default:
                LocationManagerCompat.GpsStatusTransport.deliverFirstFix((LocationManagerCompat.GpsStatusTransport) this.transport, (Executor) this.executor, this.argument);
                break;
            case 1:
                LocationManagerCompat.LocationListenerTransport.deliverFlushComplete((LocationManagerCompat.LocationListenerTransport) this.transport, (LocationListenerCompat) this.executor, this.argument);
                break;
            case 2:
                LocationManagerCompat.PreRGnssStatusTransport.deliverFirstFix((LocationManagerCompat.PreRGnssStatusTransport) this.transport, (Executor) this.executor, this.argument);
                break;
        }
    }
}
