package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

public final class ConsumerLocationRunnable implements Runnable {
    public final Consumer consumer;
    public final Location location;
    // Selects which callback run() dispatches to.
    public final int kind;

    public ConsumerLocationRunnable(Consumer consumer, Location location, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.location = location;
    }

    @Override
    public final void run() {
        // Only kind 0 goes to CancellableLocationListener. Any other value calls
        // LocationManagerCompat.deliverLocation, and both receive the same consumer and location.
        switch (this.kind) {
            default:
                LocationManagerCompat.deliverLocation(this.consumer, this.location);
                break;
            case 0:
                LocationManagerCompat.CancellableLocationListener.deliverLocation(this.consumer, this.location);
                break;
        }
    }
}
