/*
 * Tests weak references to location listener transports, delegating to either isCleared or isLive.
 * Two shared instances cover the two checks.
 */
package androidx.core.location;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class WeakReferenceFilter implements Predicate {
    /**
     * Shared, stateless instances, so callers can reuse them instead of creating filters.
     */
    public static final WeakReferenceFilter EMPTY_REF_FILTER = new WeakReferenceFilter(0);
    public static final WeakReferenceFilter LIVE_REF_FILTER = new WeakReferenceFilter(1);
    // Selects which check test() applies.
    public final int kind;

    public WeakReferenceFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        // A non-WeakReference argument fails here with ClassCastException before either check
        // runs.
        WeakReference<LocationManagerCompat.LocationListenerTransport> reference = (WeakReference) object;
        // Kind 0 (EMPTY_REF_FILTER) tests with isCleared. Any other kind, including
        // LIVE_REF_FILTER's 1, tests with isLive.
        switch (this.kind) {
            case 0:
                return LocationManagerCompat.LocationListenerTransport.isCleared(reference);
            default:
                return LocationManagerCompat.LocationListenerTransport.isLive(reference);
        }
    }
}
