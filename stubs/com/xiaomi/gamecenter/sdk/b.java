// Stand-in for the game center's dialog handler (its obfuscated name kept): dismisses the dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class b {
    public static void O0O00oo(Context context, AlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
