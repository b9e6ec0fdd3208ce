package androidx.core.location;

import java.util.concurrent.Executor;

/**
 * Lets a GpsStatusTransport call be posted to an executor. The kind chosen at construction picks
 * which transport method runs.
 */
public final class GpsStatusTransportRunnable implements Runnable {
    // Selects which transport callback run() dispatches to.
    public final int kind;
    public final LocationManagerCompat.GpsStatusTransport transport;
    public final Executor executor;

    public GpsStatusTransportRunnable(LocationManagerCompat.GpsStatusTransport transport, Executor executor, int kind) {
        this.kind = kind;
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        // Only kind 0 calls deliverStarted. Every other value, not just 1, takes the default branch and
        // calls deliverStopped.
        switch (this.kind) {
            default:
                LocationManagerCompat.GpsStatusTransport.deliverStopped(this.transport, this.executor);
                break;
            case 0:
                LocationManagerCompat.GpsStatusTransport.deliverStarted(this.transport, this.executor);
                break;
        }
    }
}
