package eci.com.neologicx.eci;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandInServer;

/**
 * Shared by the screen tests: the app talks to the stand-in services, and network replies are
 * waited for by running the main looper.
 */
public abstract class AppTest {

    static {
        // Robolectric is the phone: Retrofit and OkHttp take the JVM for Android only when it is
        // named Dalvik, and only then hand replies to the main thread, as the screens expect.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startServices() {
        StandInServer.startForApp();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no progress dialog shows, that is until the screen's calls have answered. */
    public static void waitForCalls() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Picks the item of the shown drop-down and waits for the calls it starts. */
    public static void choose(String item) {
        AlertDialog dropDown = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dropDown.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(items.getItem(i).toString())) {
                shadowOf(dropDown).clickOnItem(i);
                waitForCalls();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
