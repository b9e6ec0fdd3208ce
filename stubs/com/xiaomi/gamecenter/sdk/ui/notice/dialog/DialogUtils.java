// Stand-in for the game center's login dialog handlers (obfuscated names kept): each dismisses the dialog and
// tells the login listener the outcome, going on with the login or cancelling it.
package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;

public class DialogUtils {
    public static void O0O00oo(OnLoginProcessListener listener, AlertDialog dialog, View view) {
        dialog.dismiss();
        listener.finishLoginProcess(OnLoginProcessListener.LOGIN_OK);
    }

    public static void oOooOOOO(OnLoginProcessListener listener, AlertDialog dialog, View view) {
        dialog.dismiss();
        listener.finishLoginProcess(OnLoginProcessListener.LOGIN_CANCELLED);
    }
}
