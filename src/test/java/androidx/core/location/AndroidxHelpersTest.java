/*
 * Tests small runnable and filter helpers from the androidx location and emoji packages by running
 * them directly. Both callback objects append every event they receive to one shared list, got.
 * Each test then compares that list's content and order with the events it expects. The executor
 * runs tasks on the calling thread, so every run() call delivers synchronously before the
 * assertions.
 */
package androidx.core.location;

import android.graphics.Typeface;
import android.location.GnssStatus;
import android.location.Location;

import androidx.emoji2.text.FontMetadataRunnable;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AndroidxHelpersTest {
    private final List<Object> got = new ArrayList<>();
    /**
     * Runs each task at once on the caller's thread. Its identity matters: an executor instance
     * created elsewhere from Runnable::run is a different object, and the GPS status runnable
     * delivers nothing through it.
     */
    private final Executor executor = Runnable::run;
    private final Location location = new Location("gps");

    /**
     * Records start and stop as strings, the first-fix time as an Integer, and satellite status as
     * the wrapped platform object.
     */
    private final GnssStatusCompat.Callback gnss = new GnssStatusCompat.Callback() {
        @Override
        public void onStarted() {
            got.add("started");
        }

        @Override
        public void onStopped() {
            got.add("stopped");
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            got.add(ttffMillis);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatusCompat status) {
            // Storing the inner status lets a wrapped status and a raw GnssStatus compare equal in
            // the assertions.
            got.add(status.status);
        }
    };

    private final LocationListenerCompat listener = new LocationListenerCompat() {
        @Override
        public void onLocationChanged(Location location) {
            got.add(location);
        }

        @Override
        public void onLocationChanged(List<Location> locations) {
            got.add(locations);
        }

        @Override
        public void onFlushComplete(int requestCode) {
            got.add(requestCode);
        }
    };

    @Test
    public void consumerRunnablesHandOnTheLocation() {
        // Kinds 0 and 1 both hand the same location to the consumer, giving two entries.
        new ConsumerLocationRunnable(got::add, location, 0).run();
        new ConsumerLocationRunnable(got::add, location, 1).run();
        assertEquals(List.of(location, location), got);
    }

    @Test
    public void gpsStatusRunnableStartsAndStops() {
        LocationManagerCompat.GpsStatusTransport transport = new LocationManagerCompat.GpsStatusTransport(gnss, executor);
        // Kind 0 delivers the start event and kind 1 the stop event; the third run uses another
        // executor instance, and nothing is recorded.
        new GpsStatusTransportRunnable(transport, executor, 0).run();
        new GpsStatusTransportRunnable(transport, executor, 1).run();
        new GpsStatusTransportRunnable(transport, Runnable::run, 0).run(); // another executor: not delivered
        assertEquals(List.of("started", "stopped"), got);
    }

    @Test
    public void transportEventsReachTheirCallbacks() {
        // An empty status, built only to check that it is passed through unchanged.
        GnssStatus status = new GnssStatus.Builder().build();
        LocationManagerCompat.LocationListenerTransport locations = new LocationManagerCompat.LocationListenerTransport(listener);
        new TransportEventRunnable(new LocationManagerCompat.GpsStatusTransport(gnss, executor), executor, GnssStatusCompat.wrap(status)).run();
        new TransportEventRunnable(locations, listener, List.of(location)).run();
        new TransportEventRunnable(locations, listener, location).run();
        new TransportEventRunnable(new LocationManagerCompat.PreRGnssStatusTransport(gnss, executor), executor, status).run();
        // With the transport's listener cleared, the next location event is dropped.
        locations.listener = null;
        new TransportEventRunnable(locations, listener, location).run(); // unregistered: not delivered
        // Expected order: the GNSS status, the location batch as a list, the single location, then
        // the pre-R status.
        assertEquals(List.of(status, List.of(location), location, status), got);
    }

    @Test
    public void transportIntEventsReachTheirCallbacks() {
        // Each transport passes its int to the only int callback it can reach: first fix for the
        // two GNSS transports, flush complete for the location transport.
        new TransportIntRunnable(new LocationManagerCompat.GpsStatusTransport(gnss, executor), executor, 1).run();
        new TransportIntRunnable(new LocationManagerCompat.LocationListenerTransport(listener), listener, 2).run();
        new TransportIntRunnable(new LocationManagerCompat.PreRGnssStatusTransport(gnss, executor), executor, 3).run();
        assertEquals(List.of(1, 2, 3), got);
    }

    @Test
    public void weakReferenceFiltersTellClearedFromLive() {
        // A WeakReference created with null already reads as cleared.
        WeakReference<Object> cleared = new WeakReference<>(null);
        WeakReference<Object> live = new WeakReference<>(new LocationManagerCompat.LocationListenerTransport(listener));
        // EMPTY_REF_FILTER accepts only cleared references and LIVE_REF_FILTER only live ones.
        assertTrue(WeakReferenceFilter.EMPTY_REF_FILTER.test(cleared));
        assertFalse(WeakReferenceFilter.EMPTY_REF_FILTER.test(live));
        assertTrue(WeakReferenceFilter.LIVE_REF_FILTER.test(live));
        assertFalse(WeakReferenceFilter.LIVE_REF_FILTER.test(cleared));
    }

    @Test
    public void fontRunnableRunsTheLoadersTwoSteps() {
        List<Typeface> fonts = new ArrayList<>();
        // The loader's consumer collects every Typeface it produces into fonts.
        FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader =
                new FontRequestEmojiCompatConfig.FontRequestMetadataLoader("sans-serif", fonts::add);
        // Step 1 before step 0 delivers nothing; after step 0, step 1 delivers exactly one font.
        new FontMetadataRunnable(loader, 1).run();
        assertTrue(fonts.isEmpty());
        new FontMetadataRunnable(loader, 0).run();
        new FontMetadataRunnable(loader, 1).run();
        assertEquals(1, fonts.size());
    }
}
