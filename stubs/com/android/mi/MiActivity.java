// Stand-in for the ad wrapper's base activity: a plain Activity.
package com.android.mi;

import android.app.Activity;

public class MiActivity extends Activity {
}
