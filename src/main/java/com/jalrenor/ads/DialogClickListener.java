/*
 * Routes a dialog view's click to one of three SDK handlers, chosen by a mode fixed at
 * construction. The stored target is cast to the type that handler expects.
 */
package com.jalrenor.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.b;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;

public final class DialogClickListener implements View.OnClickListener {

    public final Object target;
    public final AlertDialog dialog;
    /**
     * Values 0 and 1 select the two DialogUtils handlers, and any other value selects the Context
     * handler.
     */
    public final int mode;

    // Context target: always handled by the SDK's dialog handler (mode 2)
    public DialogClickListener(Context ctx, AlertDialog dlg) {
        mode = 2;
        target = ctx;
        dialog = dlg;
    }

    // Login listener target: mode 0 or 1 selects the DialogUtils handler
    public DialogClickListener(OnLoginProcessListener listener, AlertDialog dlg, int mode) {
        this.mode = mode;
        target = listener;
        dialog = dlg;
    }

    @Override
    public final void onClick(View v) {
        // Callers of the listener constructor must pass 0 or 1, because the default branch casts
        // target to Context.
        switch (mode) {
            case 0:
                DialogUtils.O0O00oo((OnLoginProcessListener) target, dialog, v);
                break;
            case 1:
                DialogUtils.oOooOOOO((OnLoginProcessListener) target, dialog, v);
                break;
            default:
                b.O0O00oo((Context) target, dialog, v);
                break;
        }
    }
}
