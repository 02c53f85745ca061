/*
 * Static builders of alert dialogs for the screens: a single-choice picker that reports the picked
 * index through a callback, an OK-only message box, a failure handler that sends network errors to
 * InternetRetry, and a result box shared by the winner and trend views. The two result methods
 * only format their model's names and margin into three strings. They pass those to showResult,
 * which fills the inflated layout and shows it with an OK button.
 */
package eci.com.neologicx.eci.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.TrendWinnerCurrentModel;
import eci.com.neologicx.eci.models.WinnerPartyResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public class DialogUtils {

    /**
     * Receives the zero-based index of the picked item, in the order of the list passed to
     * getDropDown.
     */
    public interface choiceSelectedCallback {
        void onChoiceSelected(int pos);
    }

    /**
     * A titled single-choice list; picking an item reports its index and closes the dialog.
     * selected is the checked index, -1 for none.
     */
    public static void getDropDown(Context context, ArrayList<String> items, int selected, String title,
                                   final choiceSelectedCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onChoiceSelected(which);
                        // Dismissing right after the callback closes the picker on the first tap,
                        // so a single choice needs no confirm button.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void getConfirmationDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
    }

    /**
     * For a failed call: a network-level failure offers a retry that runs retry; any other failure
     * shows the generic error.
     */
    public static void showFailure(Activity activity, Throwable t, final Runnable retry) {
        // IOException and TimeoutException are treated as connectivity problems that a retry may
        // cure; every other throwable gets only the generic error message.
        if (t instanceof IOException || t instanceof TimeoutException) {
            new InternetRetry(new InternetRetry.InternetDialogCallback() {
                @Override
                public void getInternetDialogResponse(Boolean isRetryButtonClicked) {
                    // Cancel reports false and nothing further happens; on Retry the caller's
                    // runnable runs inside the button's click handler, on the main thread.
                    if (isRetryButtonClicked)
                        retry.run();
                }
            }, activity);
        } else
            getConfirmationDialog(activity, activity.getResources().getString(R.string.some_error));
    }

    public static void getWinnerDialog(Activity activity, WinnerPartyResponse winner) {
        showResult(activity, "Result",
                "Winner: " + winner.getWinnerName() + " (" + winner.getWinnerPartyName() + ")",
                "Runner-up: " + winner.getRunnerUpName() + " (" + winner.getRunnerUpPartyName() + ")",
                winner.getMargin());
    }

    public static void getCurrentWinnerDialog(Activity activity, TrendWinnerCurrentModel trend) {
        showResult(activity, "Trend",
                "Leading: " + trend.getLeadCandidateName() + " (" + trend.getLeadCandidateParty() + ")",
                "Trailing: " + trend.getTrailingCandidateName() + " (" + trend.getTrailingCandidateParty() + ")",
                trend.getMargin());
    }

    /**
     * The margin is shown as plain integer text, e.g. 1520 gives "Margin: 1520".
     */
    private static void showResult(Activity activity, String title, String first, String second, int margin) {
        // The layout is inflated with no parent because the dialog supplies its own container
        // through setView.
        View view = activity.getLayoutInflater().inflate(R.layout.winner_dialog_layout, null);
        ((TextView) view.findViewById(R.id.first_candidate_text_view)).setText(first);
        ((TextView) view.findViewById(R.id.second_candidate_text_view)).setText(second);
        ((TextView) view.findViewById(R.id.margin_text_view)).setText("Margin: " + margin);
        new AlertDialog.Builder(activity).setTitle(title).setView(view).setPositiveButton("OK", null).show();
    }
}
