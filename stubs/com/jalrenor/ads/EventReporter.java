// Stand-in for the ads library's event reporter: logs each event.
package com.jalrenor.ads;

import android.content.Context;
import android.util.Log;

public class EventReporter {
    public static final String TAG = "EventReporter";

    public static class Holder {
        public static final EventReporter INSTANCE = new EventReporter();
    }

    public void report(Context context, int adType, int event) {
        Log.i(TAG, "report " + adType + " " + event);
    }
}
