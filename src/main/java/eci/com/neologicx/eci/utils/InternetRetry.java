/*
 * Shows a connection-error dialog that cannot be cancelled, directly from the constructor, and
 * reports the button the user pressed through a callback: true for Retry, false for Cancel.
 */
package eci.com.neologicx.eci.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows a "no connection" dialog as soon as it is built and reports whether Retry was chosen.
 */
public class InternetRetry {

    /**
     * The Boolean is never null here, because each button passes a literal.
     */
    public interface InternetDialogCallback {
        void getInternetDialogResponse(Boolean isRetryButtonClicked);
    }

    public InternetRetry(final InternetDialogCallback callback, Activity activity) {
        // Because cancelling is disabled, back presses and outside taps cannot close the dialog,
        // so it closes only through one of its two buttons, each of which calls the callback.
        new AlertDialog.Builder(activity)
                .setTitle("No connection")
                .setMessage("Could not reach the server. Retry?")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.getInternetDialogResponse(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.getInternetDialogResponse(false);
                    }
                })
                .show();
    }
}
