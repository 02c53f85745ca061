/*
 * Builds a progress dialog with a fixed wait message; callers show and dismiss it themselves.
 */
package eci.com.neologicx.eci.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog {
    /**
     * A new progress dialog, not yet shown.
     */
    public static ProgressDialog ctor(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        return dialog;
    }
}
