/*
 * Drives the home screen's six category tiles and two launcher entries under Robolectric, then
 * checks each intent, dialog and list that clicking produces. tile() reads the intent a tile click
 * started and builds that screen from it, so the category screen gets the same extras it would get
 * on a device. click() pops the next started intent from the activity's shadow, and assertOpens()
 * compares its target and extras exactly. Installed packages are faked through
 * ShadowPackageManager to flip INSTALL/OPEN buttons. The static DashboardActivity.stateList is
 * cleared before each test, because the state pickers fill and read it.
 */
package eci.com.neologicx.eci;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import eci.com.neologicx.eci.mychunav.AvailableSymbolsActivity;
import eci.com.neologicx.eci.mychunav.BaseActivity;
import eci.com.neologicx.eci.mychunav.BoothLevelAgentActivity;
import eci.com.neologicx.eci.mychunav.CandidateAffidevitActivity;
import eci.com.neologicx.eci.mychunav.CurrentElectionDataActivity;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.mychunav.PastElectionDataActivity;
import eci.com.neologicx.eci.mychunav.TrendResultActivity;

/** The six category screens, opened from the home screen's tiles, and the two extra launcher entries. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest extends AppTest {

    /**
     * Tile view ids of the six category screens; the More/Less and bottom-bar tests open every
     * screen in this order.
     */
    private static final int[] TILES = {R.id.voter_layout, R.id.elector_layout, R.id.candidate_layout,
            R.id.media_layout, R.id.poltical_party_layout, R.id.official_layout};

    /**
     * Built on first use by tile() and then reused, so one home screen serves every tile click
     * within a test.
     */
    private DashboardActivity home;

    @Before
    public void setUp() {
        // stateList is static and shared by the screens that load states; clearing it makes the
        // launcher tests' size counts and the once-each check start from an empty list.
        DashboardActivity.stateList.clear();
    }

    /** Clicks a home tile and starts the screen it asks for, as the phone would. */
    private ActivityController<? extends Activity> tile(int id) throws Exception {
        // The home screen is created only once, and waitForCalls runs after its setup so its
        // startup work has settled before any tile is clicked.
        if (home == null) {
            home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            waitForCalls();
        }
        // getNextStartedActivity removes the intent it returns, so each tile click is read exactly
        // once.
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The target class is resolved from the intent's component name, so one helper opens any
        // tile's screen; passing the intent delivers extras such as categoryId, and setup() runs
        // the screen through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /**
     * Shortcut for tests that need only the activity, not its controller's lifecycle.
     */
    private Activity open(int id) throws Exception {
        return tile(id).get();
    }

    /**
     * Returns null when the click started no activity; the official screen test relies on that
     * with assertNull.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Asserts the intent opens the screen with the given extras (key, value pairs), and no others. */
    private static void assertOpens(Intent intent, Class<?> screen, Object... extras) {
        // The target must match by class name, not just be a subclass.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Pairs are key then value, so the expected extra count is half the varargs length; a null
        // extras bundle counts as zero. For example, "fragmentType", 4, "type", "voter" has length
        // 4 and demands exactly two extras, while no pairs demands none at all.
        assertEquals(extras.length / 2, intent.getExtras() == null ? 0 : intent.getExtras().size());
        for (int i = 0; i < extras.length; i += 2) {
            // Values compare with equals on boxed objects, so 4 matches only an Integer extra and
            // true only a Boolean one.
            assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
    }

    @Test
    public void installOrOpenFollowsTheInstalledPackage() throws Exception {
        // tile, button, package; the button's INSTALL opens a download link or the store
        Object[][] rows = {
                {R.id.voter_layout, R.id.download_open_button_1, "com.ecip.msdp.ecitest1"},
                {R.id.voter_layout, R.id.download_open_button_4, "mgov.gov.in.eci"},
                {R.id.voter_layout, R.id.electrol_search_download_open_button, "com.electoralsearch.ecip.msdp.electoralsearch"},
                {R.id.voter_layout, R.id.pgrs_download_open_button, "in.gov.mgov.registercomplaint"},
                {R.id.elector_layout, R.id.download_open_button_1, "com.ecip.msdp.ecitest1"},
                {R.id.elector_layout, R.id.download_open_button_6, "mgov.gov.in.eci"},
                {R.id.elector_layout, R.id.download_open_button_7, "com.eci360voter"},
                {R.id.candidate_layout, R.id.suvidhaButton, "suvidha.in.gov.mgov.suvidha"},
                {R.id.candidate_layout, R.id.samadhanButton, "mgov.gov.in.eci"},
                {R.id.candidate_layout, R.id.eci_button, "com.eci360voter"},
                {R.id.poltical_party_layout, R.id.download_open_button_2, "suvidha.in.gov.mgov.suvidha"},
                {R.id.poltical_party_layout, R.id.download_open_button_5, "mgov.gov.in.eci"},
                {R.id.official_layout, R.id.evm_tracking_download_open_button, "in.gov.mgov.ecievm"},
                {R.id.official_layout, R.id.due_constitution_download_open_button, "in.gov.mgov.dueconstitution"},
                {R.id.official_layout, R.id.eronet_download_open_button, "cdac.gov.mgov.in.ecinet"},
                {R.id.official_layout, R.id.eci_polling_station_download_open_button, "in.eci.polling.station.location"},
                {R.id.official_layout, R.id.poll_day_report_download_open_button, "in.gov.eci.electionpolldayreport"},
        };
        // One fresh category screen is built per row, all opened from the same home screen.
        for (Object[] row : rows) {
            ActivityController<? extends Activity> screen = tile((Integer) row[0]);
            Activity activity = screen.get();
            String pkg = (String) row[2];
            Button button = (Button) activity.findViewById((Integer) row[1]);
            // The package name is the assertion message, so a failure names the row that broke.
            assertEquals(pkg, "INSTALL", button.getText().toString());
            Intent install = click(activity, (Integer) row[1]);
            assertEquals(pkg, Intent.ACTION_VIEW, install.getAction());
            String link = install.getDataString();
            // The INSTALL target is either a file download link or the store page for exactly this
            // package.
            assertTrue(link, link.startsWith("https://drive.google.com/") || link.equals("market://details?id=" + pkg));

            // After the fake install, the test pauses and resumes the screen before expecting
            // OPEN, so the label is expected to refresh on resume rather than at once.
            installLaunchable(pkg);
            screen.pause().resume();
            assertEquals(pkg, "OPEN", button.getText().toString());
            Intent launch = click(activity, (Integer) row[1]);
            // The launch intent must name the Main activity that installLaunchable registered.
            assertEquals(pkg, new ComponentName(pkg, pkg + ".Main"), launch.getComponent());
            // Removing the package again matters because several rows share one package, and each
            // row must begin in the INSTALL state.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(pkg);
        }
    }

    /**
     * Registers an activity in the fake package manager with a MAIN/LAUNCHER filter, so a lookup
     * for the package's launch intent resolves to pkg + ".Main".
     */
    private static void installLaunchable(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreAndLessToggleEachDescription() throws Exception {
        for (int tile : TILES) {
            Activity screen = open(tile);
            // Runs the main looper's pending work, so any posted view updates finish before the
            // view tree is scanned for links.
            shadowOf(Looper.getMainLooper()).idle();
            List<TextView> links = new ArrayList<>();
            collectMore(screen.getWindow().getDecorView(), links);
            // Each category screen must show at least three expandable descriptions.
            assertTrue(links.size() >= 3);
            for (TextView more : links) {
                ViewGroup row = (ViewGroup) more.getParent();
                // The description is taken as the sibling just before the More link in the same
                // parent, so the test relies on that layout order.
                TextView description = (TextView) row.getChildAt(row.indexOfChild(more) - 1);
                assertTrue(description.getText().toString(), more.isShown());
                // Collapsed descriptions show 2 lines, and expanded ones show 20; each link must
                // toggle there and back, swapping its label between More and Less.
                assertEquals(2, description.getMaxLines());
                more.performClick();
                assertEquals(20, description.getMaxLines());
                assertEquals("Less", more.getText().toString());
                more.performClick();
                assertEquals(2, description.getMaxLines());
                assertEquals("More", more.getText().toString());
            }
        }
    }

    /**
     * Walks the view tree depth first from the given root and collects every TextView whose text
     * is exactly "More". contentEquals lets styled text match as well as plain strings.
     */
    private static void collectMore(View view, List<TextView> links) {
        if (view instanceof TextView && "More".contentEquals(((TextView) view).getText())) {
            links.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMore(((ViewGroup) view).getChildAt(i), links);
            }
        }
    }

    @Test
    public void citizenButtonsOpenTheirScreens() throws Exception {
        Activity screen = open(R.id.voter_layout);
        assertOpens(click(screen, R.id.download_open_button_2), PastElectionDataActivity.class);
        // The citizen screen opens BaseActivity with fragmentType 4 and type "voter", the same
        // extras the elector screen's button 5 sends.
        assertOpens(click(screen, R.id.download_open_button_3), BaseActivity.class, "fragmentType", 4, "type", "voter");
    }

    @Test
    public void electorButtonsOpenTheirScreens() throws Exception {
        Activity screen = open(R.id.elector_layout);
        assertOpens(click(screen, R.id.download_open_button_2), BaseActivity.class, "fragmentType", 1);
        assertOpens(click(screen, R.id.download_open_button_3), BaseActivity.class, "fragmentType", 2);
        assertOpens(click(screen, R.id.download_open_button_4), PastElectionDataActivity.class);
        assertOpens(click(screen, R.id.download_open_button_5), BaseActivity.class, "fragmentType", 4, "type", "voter");
        assertOpens(click(screen, R.id.download_open_button_8), CurrentElectionDataActivity.class);
        ((EditText) screen.findViewById(R.id.category_filter)).setText("  ABC1234567 ");
        assertOpens(click(screen, R.id.search_epic_button), BaseActivity.class, "fragmentType", 4, "type", "ABC1234567");
    }

    @Test
    public void mediaButtonsOpenTheirScreens() throws Exception {
        Activity screen = open(R.id.media_layout);
        assertOpens(click(screen, R.id.download_open_button_1), BaseActivity.class, "fragmentType", 5, "type", "press");
        // These four media buttons all open the same BaseActivity view, fragmentType 10, with no
        // other extras.
        for (int id : new int[] {R.id.download_open_button_2, R.id.download_open_button_3,
                R.id.download_open_button_4, R.id.download_open_button_7}) {
            assertOpens(click(screen, id), BaseActivity.class, "fragmentType", 10);
        }
        assertOpens(click(screen, R.id.download_open_button_5), CurrentElectionDataActivity.class);
        // Button 6 opens the same screen as button 5, and only the affidavit flag tells the two
        // apart.
        assertOpens(click(screen, R.id.download_open_button_6), CurrentElectionDataActivity.class, "affidavit", true);
        assertOpens(click(screen, R.id.download_open_button_8), TrendResultActivity.class);
    }

    @Test
    public void partyButtonsOpenTheirScreens() throws Exception {
        Activity screen = open(R.id.poltical_party_layout);
        assertOpens(click(screen, R.id.download_open_button_1), BaseActivity.class, "fragmentType", 7);
        // The rate list button does not start a screen of the app; it views a fixed PDF address.
        Intent rateList = click(screen, R.id.download_open_button_3);
        assertEquals(Intent.ACTION_VIEW, rateList.getAction());
        assertEquals("http://ceopunjab.nic.in/English/Elections/SE/VS2017/RateList.pdf", rateList.getDataString());
        assertOpens(click(screen, R.id.download_open_button_4), BaseActivity.class, "fragmentType", 6);
    }

    @Test
    public void officialButtonsOpenTheirScreens() throws Exception {
        Activity screen = open(R.id.official_layout);
        assertOpens(click(screen, R.id.download_open_button_3), BaseActivity.class, "fragmentType", 5, "type", "nomination");
        assertOpens(click(screen, R.id.download_open_button_4), BaseActivity.class, "fragmentType", 11);
        // This button starts nothing, so click() returns null.
        assertNull(click(screen, R.id.download_open_button_2));
        String[] languages = {"english", "hindi"};
        // Each pass reopens the language dialog with button 1, which itself starts nothing. Row i
        // must read languages[i] in black, and choosing it must start BaseActivity with
        // fragmentType 5 and that language as type, then close the dialog.
        for (int i = 0; i < languages.length; i++) {
            assertNull(click(screen, R.id.download_open_button_1));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = (ListView) dialog.findViewById(R.id.filterListView);
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(languages[i], row.getText().toString().toLowerCase());
            assertEquals(Color.BLACK, row.getCurrentTextColor());
            shadowOf(list).performItemClick(i);
            assertOpens(shadowOf(screen).getNextStartedActivity(), BaseActivity.class,
                    "fragmentType", 5, "type", languages[i]);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void symbolButtonListsTheFreeSymbols() throws Exception {
        Activity candidate = open(R.id.candidate_layout);
        Intent intent = click(candidate, R.id.available_symbol_button);
        assertOpens(intent, AvailableSymbolsActivity.class);
        Activity symbols = Robolectric.buildActivity(AvailableSymbolsActivity.class, intent).setup().get();
        final ListView list = (ListView) symbols.findViewById(R.id.available_symbol_list_view);
        // The symbol list gets its adapter only after the screen's load completes, so the test
        // waits for it instead of reading at once.
        waitUntil(() -> list.getAdapter() != null);
        // Expects 8 symbols, the first named Almirah.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Almirah", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.symbol_name_text_view)).getText().toString());
    }

    @Test
    public void bottomBarOpensTheWhatsNewDrawer() throws Exception {
        // The bottom bar on every category screen opens a drawer whose pager holds three pages;
        // dismissing it keeps each screen's check separate.
        for (int tile : TILES) {
            Activity screen = open(tile);
            screen.findViewById(R.id.bottom_layout).performClick();
            Dialog drawer = ShadowDialog.getLatestDialog();
            assertTrue(drawer.isShowing());
            ViewPager pager = (ViewPager) drawer.findViewById(R.id.view_pager);
            assertEquals(3, pager.getAdapter().getCount());
            drawer.dismiss();
        }
    }

    /** Starts the screen from its own MAIN/LAUNCHER entry of the manifest, checking the entry's label. */
    private static Activity launch(Class<? extends Activity> screen, String label) {
        // Looks up MAIN/LAUNCHER activities in the app's own package only, picks the one whose
        // class is the screen, checks its label and starts the screen with that launch intent. It
        // fails if the screen has no launcher entry.
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(screen.getName())) {
                assertEquals(label, info.loadLabel(app.getPackageManager()).toString());
                return Robolectric.buildActivity(screen, main.setClassName(app, info.activityInfo.name)).setup().get();
            }
        }
        throw new AssertionError(screen.getName() + " has no launcher entry");
    }

    @Test
    public void launcherEntriesOpenBoothAgentAndAffidavitScreens() throws Exception {
        Activity booth = launch(BoothLevelAgentActivity.class, "Booth level agent");
        // The booth agent screen must show its own title text somewhere in its view tree.
        assertTrue(texts(booth.getWindow().getDecorView()).contains("Booth level agent"));

        // Records the list size before launch, so the wait below ends only once the affidavit
        // screen has added states.
        final int known = DashboardActivity.stateList.size();
        Activity affidavit = launch(CandidateAffidevitActivity.class, "Candidate affidavit");
        waitUntil(() -> DashboardActivity.stateList.size() > known);
        TextView state = (TextView) affidavit.findViewById(R.id.state_drop_down);
        state.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // With the list cleared in setUp, known is 0, so the picker's second entry, index 1, is
        // chosen; after clicking, the drop-down must show that entry and the picker must close.
        Object chosen = picker.getListView().getAdapter().getItem(known + 1);
        shadowOf(picker).clickOnItem(known + 1);
        assertEquals(chosen, state.getText().toString());
        assertFalse(picker.isShowing());
    }

    @Test
    public void affidavitScreenOpenedAgainOffersEachStateOnce() throws Exception {
        // Opening the affidavit screen twice loads states twice into the shared static list. The
        // picker must still list each state once, in this exact order, so repeat loads must not
        // add duplicates.
        launch(CandidateAffidevitActivity.class, "Candidate affidavit");
        waitForCalls();
        Activity again = launch(CandidateAffidevitActivity.class, "Candidate affidavit");
        waitForCalls();
        again.findViewById(R.id.state_drop_down).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<String> states = new ArrayList<>();
        for (int i = 0; i < picker.getListView().getAdapter().getCount(); i++) {
            states.add(picker.getListView().getAdapter().getItem(i).toString());
        }
        assertEquals(asList("Goa", "Punjab", "Sikkim", "Uttar Pradesh"), states);
    }
}
