/*
 * Robolectric tests drive the voter screens, from the launcher entry through both dashboards to
 * the existing voter screen's app list, with its filter dialogs, keyword search, row folding, row
 * buttons and install-all chain. Most tests build ExistingVoterDashboard for category 1 through
 * existing(), wait with the inherited waitForCalls, then read the list through its adapter rather
 * than its laid-out children. install() marks a package installed in the shadow package manager,
 * which changes that app's row from Install to Open plus Uninstall. added() also delivers the
 * PACKAGE_ADDED broadcast that moves install-all to the next store page. Each dialog check reads
 * ShadowDialog.getLatestDialog after the click that opened it and an idle of the main looper, so
 * the order of click, idle and read matters.
 */
package eci.com.neologicx.eci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import eci.com.neologicx.eci.models.AppDetail;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.mychunav.ExistingVoterDashboard;
import eci.com.neologicx.eci.mychunav.NewVoterDashboard;
import eci.com.neologicx.eci.mychunav.VoterDashboardActivity;

/** The voter dashboards, the app catalogue, its filters and search, and the install-all chain. */
@RunWith(RobolectricTestRunner.class)
public class VoterDashboardTest extends AppTest {

    /**
     * App names, in adapter order, that the existing voter screen shows for category 1 with no
     * filter or search; tests compare against it again after a search is cleared.
     */
    private static final List<String> CATEGORY_1 = Arrays.asList("Voter Help", "Poll Watch", "Goa Booth Finder",
            "Result Board", "Punjab Voter Services");

    /**
     * Shared by every helper: install() registers packages in this application's package manager,
     * and each activity is built against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Finds VoterDashboardActivity among the app's MAIN/LAUNCHER activities and checks its label,
     * then checks that it, the new voter screen and the existing voter screen each open a
     * three-page What's new drawer.
     */
    @Test
    public void launcherEntryLoadsWhatsNewAndOpensBothDashboards() {
        // setPackage limits the query to activities that this app's manifest declares as launcher
        // entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = null;
        // name stays null unless the voter dashboard is one of the launcher entries, and the
        // assertNotNull below then fails the test.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(VoterDashboardActivity.class.getName())) {
                name = info.activityInfo.name;
                assertEquals("Voter dashboard", info.loadLabel(app.getPackageManager()).toString());
            }
        }
        assertNotNull(name);
        // A fresh start: the home screen has not filled the shared what's-new list.
        DashboardActivity.whatNewDetailArrayList.clear();
        // Reusing the launcher intent, now made explicit, starts the activity with ACTION_MAIN as
        // the home screen would.
        Activity voter = Robolectric.buildActivity(VoterDashboardActivity.class, main.setClassName(app, name)).setup().get();
        waitForCalls();
        assertWhatsNewPages(voter);
        voter.findViewById(R.id.new_voter_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call after the second
        // click sees only that click's start.
        Intent newVoter = shadowOf(voter).getNextStartedActivity();
        assertEquals(NewVoterDashboard.class.getName(), newVoter.getComponent().getClassName());
        assertWhatsNewPages(Robolectric.buildActivity(NewVoterDashboard.class, newVoter).setup().get());
        voter.findViewById(R.id.existing_voter_layout).performClick();
        Intent existing = shadowOf(voter).getNextStartedActivity();
        assertEquals(ExistingVoterDashboard.class.getName(), existing.getComponent().getClassName());
        // A missing extra would read as the default 0, so 1 shows the screen was asked for
        // category 1.
        assertEquals(1, existing.getIntExtra("categoryId", 0));
        Activity existingVoter = Robolectric.buildActivity(ExistingVoterDashboard.class, existing).setup().get();
        waitForCalls();
        assertWhatsNewPages(existingVoter);
    }

    /** Opens the screen's What's new drawer: it pages news1..news3 of the first category-1 entry. */
    private static void assertWhatsNewPages(Activity activity) {
        // Opening the drawer is posted, so idle() must run before getLatestDialog can return it.
        activity.findViewById(R.id.bottom_layout).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final ViewPager pager = (ViewPager) dialog.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The page count is known at once, but the image of the first page arrives later, so this
        // waits until the first child has a drawable instead of checking it immediately.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null;
            }
        });
    }

    /**
     * Checks the rows' texts and buttons, then checks that the More and Less link unfolds and
     * refolds a long description and is hidden for a short one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void catalogueShowsAppsWithInstallOrOpen() {
        // Only Poll Watch is installed, so its row alone should show Open and a visible Uninstall
        // button while the others show Install.
        install("in.example.pollwatch");
        ExistingVoterDashboard activity = existing();
        assertEquals(CATEGORY_1, names(activity));
        // row() builds a new detached view from the adapter. It is right for texts, but it has no
        // real size, which is why the folding checks below use the list's own child.
        View voterHelp = row(activity, 0);
        assertEquals("Install", text(voterHelp, R.id.download_open_button));
        assertEquals(View.GONE, voterHelp.findViewById(R.id.uninstall_button).getVisibility());
        assertEquals("Voter Help", text(voterHelp, R.id.app_name_text_view));
        assertTrue(text(voterHelp, R.id.app_description_text_view).startsWith("Search your name"));
        View pollWatch = row(activity, 1);
        assertEquals("Open", text(pollWatch, R.id.download_open_button));
        assertEquals(View.VISIBLE, pollWatch.findViewById(R.id.uninstall_button).getVisibility());
        // Native graphics lays the rows out, so the adapter's line count check sees the real text.
        ListView list = (ListView) activity.findViewById(R.id.app_list_view);
        idle();
        TextView more = (TextView) list.getChildAt(0).findViewById(R.id.more_text_view);
        TextView description = (TextView) list.getChildAt(0).findViewById(R.id.app_description_text_view);
        assertTrue(more.isShown());
        int folded = description.getHeight();
        more.performClick();
        idle();
        assertEquals("Less", more.getText().toString());
        // Unfolded, the view is exactly as tall as the bottom of its third line (index 2), so
        // Voter Help's description is expected to lay out to three lines.
        assertEquals(description.getLayout().getLineBottom(2), description.getHeight());
        more.performClick();
        idle();
        assertEquals("More", more.getText().toString());
        assertEquals(folded, description.getHeight());
        // Result Board's description fits in two lines.
        list.setSelection(3);
        idle();
        assertEquals("Result Board", text(list.getChildAt(0), R.id.app_name_text_view));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.more_text_view).getVisibility());
    }

    /**
     * Picks a state, then a category, then resets the state, and checks after each pick that the
     * list is rebuilt from both choices.
     */
    @Test
    public void stateAndCategoryFiltersRefilterTheList() {
        ExistingVoterDashboard activity = existing();
        RadioGroup states = choices(activity, R.id.state_filter);
        assertEquals(Arrays.asList("All", "Goa", "Punjab", "Uttar Pradesh"), labels(states));
        assertTrue(((RadioButton) states.getChildAt(0)).isChecked());
        // Picking a choice should both close the dialog and filter at once, with no confirm
        // button.
        states.getChildAt(1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("Goa Booth Finder"), names(activity));
        RadioGroup categories = choices(activity, R.id.category_filter);
        assertEquals(Arrays.asList("All", "Voter", "Political Party", "Candidate", "Election Official", "Media"),
                labels(categories));
        // Index 4 is "Election Official", which no Goa app lists, so the list empties and the
        // empty message shows.
        categories.getChildAt(4).performClick();
        assertEquals(0, names(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
        assertEquals("No app available", text(activity.getWindow().getDecorView(), R.id.empty_text_view));
        // The state goes back to All while the category stays Election Official, so the category
        // choice is expected to persist across a state change.
        choices(activity, R.id.state_filter).getChildAt(0).performClick();
        assertEquals(Arrays.asList("Result Board", "Punjab Voter Services"), names(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_text_view).getVisibility());
    }

    /**
     * Checks that a picked keyword suggestion and a typed query each narrow the list, and that the
     * search icon turns into a clear button that restores the full list.
     */
    @Test
    public void keywordSearchFetchesAppsAndClearRestores() {
        ExistingVoterDashboard activity = existing();
        final AutoCompleteTextView search = (AutoCompleteTextView) activity.findViewById(R.id.search_epic_edit_text);
        ImageView icon = (ImageView) activity.findViewById(R.id.search_image_view);
        search.setText("pol");
        // Suggestions for the typed text arrive asynchronously, so the test waits until the
        // adapter holds exactly one before reading it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.getAdapter().getCount() == 1;
            }
        });
        assertEquals("polling station", search.getAdapter().getItem(0));
        // Picks the suggestion as the keyboard does: select it in the drop-down, then complete.
        search.showDropDown();
        idle();
        search.setListSelection(0);
        idle();
        search.performCompletion();
        waitForCalls();
        assertEquals(Arrays.asList("Voter Help", "Goa Booth Finder"), names(activity));
        // The icon's tag holds the resource id of the drawable it shows, so this reads which icon
        // is shown after a search.
        assertEquals(android.R.drawable.ic_menu_close_clear_cancel, (int) (Integer) icon.getTag());
        icon.performClick();
        waitForCalls();
        assertEquals("", search.getText().toString());
        assertEquals(CATEGORY_1, names(activity));
        // A padded, capitalised query is still expected to find Result Board, so the search must
        // ignore the surrounding spaces and the case.
        search.setText(" Results ");
        // With text typed, clicking the icon runs the search instead of clearing.
        icon.performClick();
        waitForCalls();
        assertEquals(Arrays.asList("Result Board"), names(activity));
        assertEquals(android.R.drawable.ic_menu_close_clear_cancel, (int) (Integer) icon.getTag());
    }

    /**
     * Unfolds row 0, then passes that view as the recycled view for position 3. The adapter must
     * reset the fold, or Result Board would inherit "Less" and the unlimited line count.
     */
    @Test
    public void recycledRowStartsFolded() {
        ExistingVoterDashboard activity = existing();
        ListView list = (ListView) activity.findViewById(R.id.app_list_view);
        View row = row(activity, 0);
        row.findViewById(R.id.more_text_view).performClick();
        assertEquals("Less", text(row, R.id.more_text_view));
        View recycled = list.getAdapter().getView(3, row, list);
        assertEquals("Result Board", text(recycled, R.id.app_name_text_view));
        assertEquals("More", text(recycled, R.id.more_text_view));
        // A folded description is capped at two lines.
        assertEquals(2, ((TextView) recycled.findViewById(R.id.app_description_text_view)).getMaxLines());
    }

    /**
     * Checks the intent each row button sends: a store page for Install, the app's launcher
     * activity for Open, and a store page for Uninstall.
     */
    @Test
    public void appButtonsSendTheirIntents() {
        // Poll Watch's store link has a further parameter after the package id.
        install("in.example.pollwatch");
        // Gives the installed package a MAIN/LAUNCHER activity, so that Open has a component to
        // start.
        ComponentName main = new ComponentName("in.example.pollwatch", "in.example.pollwatch.Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        ExistingVoterDashboard activity = existing();
        row(activity, 0).findViewById(R.id.download_open_button).performClick();
        assertEquals(Uri.parse("market://details?id=in.example.voterhelp"), next(activity).getData());
        row(activity, 3).findViewById(R.id.download_open_button).performClick();
        // Result Board's link is an https download address, and the button opens it unchanged, not
        // as a market link.
        assertEquals(Uri.parse("https://apps.example.org/download?id=in.example.resultboard"), next(activity).getData());
        View pollWatch = row(activity, 1);
        pollWatch.findViewById(R.id.download_open_button).performClick();
        assertEquals(main, next(activity).getComponent());
        pollWatch.findViewById(R.id.uninstall_button).performClick();
        // Uninstall opens the store page, not a system uninstall screen. The further parameter in
        // Poll Watch's link is dropped, leaving only the package id.
        assertEquals(Uri.parse("market://details?id=in.example.pollwatch"), next(activity).getData());
    }

    /**
     * Poll Watch is installed, so install-all should skip it and open the store pages of the other
     * four apps in list order, each only after the previous package reports as added.
     */
    @Test
    public void installAllFollowsPackageAddedBroadcasts() {
        install("in.example.pollwatch");
        ExistingVoterDashboard activity = existing();
        activity.findViewById(R.id.install_all_button).performClick();
        for (String name : new String[] {"voterhelp", "goabooth", "resultboard", "pbvoter"}) {
            assertEquals(Uri.parse("market://details?id=in.example." + name), next(activity).getData());
            added("in.example." + name);
        }
        // After the last package arrives, the screen restarts itself and finishes the old
        // instance.
        assertEquals(ExistingVoterDashboard.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Install-all after two pause and resume cycles must still open exactly one store page per
     * PACKAGE_ADDED broadcast.
     */
    @Test
    public void installAllOpensOneStorePagePerInstallAfterResumes() {
        install("in.example.pollwatch");
        Intent intent = new Intent(app, ExistingVoterDashboard.class).putExtra("categoryId", 1);
        ActivityController<ExistingVoterDashboard> controller = Robolectric.buildActivity(ExistingVoterDashboard.class, intent).setup();
        waitForCalls();
        // The user leaves and comes back twice.
        controller.pause().resume().pause().resume();
        ExistingVoterDashboard activity = controller.get();
        activity.findViewById(R.id.install_all_button).performClick();
        assertEquals(Uri.parse("market://details?id=in.example.voterhelp"), next(activity).getData());
        added("in.example.voterhelp");
        assertEquals(Uri.parse("market://details?id=in.example.goabooth"), next(activity).getData());
        // After voterhelp is added, only goabooth's page may have started. A second start here
        // means one broadcast was handled more than once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Runs the tasks posted to the main looper up to now, such as dialog shows and broadcast
     * deliveries.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the existing voter screen for category 1 through resume, then waits before the list
     * is read.
     */
    private ExistingVoterDashboard existing() {
        Intent intent = new Intent(app, ExistingVoterDashboard.class).putExtra("categoryId", 1);
        ExistingVoterDashboard activity = Robolectric.buildActivity(ExistingVoterDashboard.class, intent).setup().get();
        waitForCalls();
        return activity;
    }

    /**
     * Registers a package with the shadow package manager, so that the app's installed-package
     * lookups find it by name.
     */
    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Installs the package and sends the phone's PACKAGE_ADDED broadcast to the receiver the manifest
     * declares for it (Robolectric's own registration of manifest receivers drops the data scheme).
     */
    private void added(String name) {
        // The package is installed before the broadcast, so the receiver already sees it as
        // present.
        install(name);
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name));
        // Exactly one manifest receiver must handle PACKAGE_ADDED for a package: URI, or the
        // explicit send below would reach the wrong one.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        // Setting the class makes the broadcast explicit, so it goes straight to that receiver.
        app.sendBroadcast(intent.setClassName(app, receivers.get(0).activityInfo.name));
        idle();
    }

    /**
     * Removes and returns the next started intent, and fails if the activity started none.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Reads the items from the adapter, so it works without the list being laid out.
     */
    private static List<String> names(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.app_list_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((AppDetail) adapter.getItem(i)).getAppName());
        }
        return names;
    }

    /**
     * Passing a null recycled view makes the adapter inflate a new row each call.
     */
    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.app_list_view);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the filter button and returns the radio group of the dialog it opens. */
    private static RadioGroup choices(Activity activity, int button) {
        activity.findViewById(button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The filter must open as a showing support AlertDialog, or reading its radio group would
        // be meaningless.
        assertTrue(dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing());
        return (RadioGroup) dialog.findViewById(R.id.choice_radio_group);
    }

    private static List<String> labels(RadioGroup group) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            labels.add(((RadioButton) group.getChildAt(i)).getText().toString());
        }
        return labels;
    }
}
