/*
 * Tests the past-election, current-election and trend screens, reaching them as a user would:
 * from() opens a category screen and clicks a button, and next() builds whatever screen was last
 * started from its intent. Each open and click waits through waitForCalls, because the screens
 * fill their lists from service calls. The service base address is read from the eci.services
 * system property; several tests point it at a local HttpServer with fixed replies, or at a closed
 * port, and restore it in finally. setUp clears the shared static state list and grants external
 * storage write access, so affidavit PDFs can be saved and checked.
 */
package eci.com.neologicx.eci;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import eci.com.neologicx.eci.mychunav.AcPcCurrentCanditateTrendActivity;
import eci.com.neologicx.eci.mychunav.BaseActivity;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.mychunav.NewCitizenActivity;
import eci.com.neologicx.eci.mychunav.NewElectorActivity;
import eci.com.neologicx.eci.mychunav.NewMediaActivity;
import eci.com.neologicx.eci.mychunav.PastElectionCandidateListActivity;
import eci.com.neologicx.eci.mychunav.TrendResultActivity;

/** Past and current election screens and trends, against the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ElectionResultsTest extends AppTest {

    @Before
    public void setUp() {
        DashboardActivity.stateList.clear();
        // Affidavits are written to external storage, which assertPdfOpened reads back, so write
        // access is granted for every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the activity through create, start and resume, then waits for the calls it makes on
     * start.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitForCalls();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen that the button of the category screen starts. */
    private static Activity from(Class<? extends Activity> screen, int button) throws Exception {
        // The category screen is opened and waited for, then the button's started intent is turned
        // into the next screen.
        Activity category = open(screen);
        category.findViewById(button).performClick();
        return next(category);
    }

    /** Opens the screen the activity started last. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent's component class decides which screen is built, and the intent itself is
        // passed on, so the screen gets the extras that were sent.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitForCalls();
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /** The row of the list that shows the text. */
    private static View row(ListView list, String text) {
        // Only scans the list's child views currently on screen, not the whole adapter. On a miss,
        // it fails with every text the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not listed in " + texts(list));
    }

    private static void openRow(ListView list, String text) {
        // Clicks the row's own Open button, which starts the next screen, rather than the row
        // itself.
        row(list, text).findViewById(R.id.open_button).performClick();
    }

    private static void tapRow(ListView list, String text) {
        View row = row(list, text);
        // The child index is used as the adapter position, which holds while the list is not
        // scrolled, with the first visible item at position 0.
        int i = list.indexOfChild(row);
        // performItemClick fires the list's item click listener as a tap would, then the helper
        // waits for any call the tap makes.
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
        waitForCalls();
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The affidavit is written under EciApp with its file name and handed to a PDF viewer. */
    private static void assertPdfOpened(Activity activity, String fileName) throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "EciApp/" + fileName);
        // Bytes are decoded as ISO-8859-1, so each byte maps to one character, and the file must
        // start with the PDF header.
        assertTrue(pdf + " written", new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // After saving, the screen must view the file as application/pdf through a file Uri to
        // that exact path.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(pdf), view.getData());
    }

    @Test
    public void pastElectionsGoFromStateToYearsConstituenciesAndCandidates() throws Exception {
        Activity past = from(NewElectorActivity.class, R.id.download_open_button_4);
        click(past, R.id.state_drop_down);
        choose("Punjab");
        ListView years = list(past, R.id.election_list_view);
        // In AC mode Punjab lists 2012, and switching to PC reloads the same list with 2014; AC is
        // picked again before 2012 is opened.
        assertEquals(asList("2012", "Open"), texts(years));
        click(past, R.id.pc_radio_button);
        assertEquals(asList("2014", "Open"), texts(years));
        click(past, R.id.ac_radio_button);
        openRow(years, "2012");
        Activity acs = next(past);
        assertEquals(asList("Amritsar North", "Open", "Ludhiana East", "Open"), texts(list(acs, R.id.ac_pc_list_view)));
        openRow(list(acs, R.id.ac_pc_list_view), "Ludhiana East");
        Activity candidates = next(acs);
        // Each candidate row shows four texts: name, party, a "Total votes: " label and the vote
        // count.
        assertEquals(asList("Paramjit Sidhu", "Jan Vikas Party", "Total votes: ", "33980",
                        "Rajinder Pal", "Rashtriya Pragati Dal", "Total votes: ", "35210"),
                texts(list(candidates, R.id.candidate_list_view)));
    }

    /** The extras ElectionListActivity sends when a constituency is opened. */
    private static PastElectionCandidateListActivity pastCandidates(String contType, String electionId, String number) {
        // Builds the candidate screen directly with the extras it expects, always for state S05,
        // so tests can reach a constituency without the earlier screens.
        return open(PastElectionCandidateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PastElectionCandidateListActivity.class)
                        .putExtra("acNumber", number).putExtra("electionId", electionId)
                        .putExtra("stateId", "S05").putExtra("contType", contType));
    }

    @Test
    public void pastWinnerTextShowsWinnerRunnerUpAndMargin() {
        // PC 1 of election GE2014 in state S05.
        PastElectionCandidateListActivity candidates = pastCandidates("PC", "GE2014", "1");
        click(candidates, R.id.winner_detail_text_view);
        assertTrue(dialogTexts().containsAll(asList("Winner: Vinay Sardesai (Jan Vikas Party)",
                "Runner-up: Joaquim Alvares (Lok Sewa Morcha)", "Margin: 35662")));
    }

    @Test
    public void pastAffidavitIsWrittenAndOpenedOrToldMissing() throws Exception {
        PastElectionCandidateListActivity candidates = pastCandidates("AC", "AE2012", "5");
        ListView list = list(candidates, R.id.candidate_list_view);
        // The first candidate has an affidavit, saved under a name made of state, election, AC
        // number and candidate position 1. The second has none, so a toast is shown and nothing is
        // started.
        tapRow(list, "Sanjay Naik");
        assertPdfOpened(candidates, "affidavit_S05_AE2012_ac5_1.pdf");
        tapRow(list, "Rui Menezes");
        assertEquals("No affidavit found.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(candidates).getNextStartedActivity());
    }

    @Test
    public void currentElectionListsCandidatesOpensAffidavitAndRejectedList() throws Exception {
        // Media button 5 opens the current-election screen, with the reject list shown.
        Activity current = from(NewMediaActivity.class, R.id.download_open_button_5);
        click(current, R.id.state_drop_down);
        choose("Uttar Pradesh");
        click(current, R.id.assembly_drop_down);
        choose("Lucknow West");
        ListView list = list(current, R.id.current_election_list_view);
        assertEquals(asList("Alok Srivastava", "Jan Vikas Party", "Shabana Rizvi", "Lok Sewa Morcha"), texts(list));
        tapRow(list, "Alok Srivastava");
        assertPdfOpened(current, "affidavit_S24_ac172_1.pdf");
        // The rejected list opens BaseActivity with fragmentType 9, the state code as a string and
        // the AC number as an int, here S24 and 172.
        click(current, R.id.reject_candidate_list);
        Intent rejected = shadowOf(current).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), rejected.getComponent().getClassName());
        assertEquals(9, rejected.getIntExtra("fragmentType", 0));
        assertEquals("S24", rejected.getStringExtra("stateCode"));
        assertEquals(172, rejected.getIntExtra("acNumber", 0));
        // Button 6 opens the same screen in affidavit mode, where the reject list button is
        // hidden.
        Activity affidavits = from(NewMediaActivity.class, R.id.download_open_button_6);
        assertEquals(View.GONE, affidavits.findViewById(R.id.reject_candidate_list).getVisibility());
    }

    private static int resultColour(Activity trend, String candidate) {
        // Reads the colour of the "Result declared" text in the candidate's row; a declared result
        // and an undeclared one are drawn in different colours.
        View row = row(list(trend, R.id.current_trend_candidate_list_view), candidate);
        return ((TextView) row.findViewById(R.id.trend_result_declared_text_view)).getCurrentTextColor();
    }

    @Test
    public void trendsListAcsByDistrictAndPcsWithCandidatesAndLeader() throws Exception {
        Activity trends = from(NewMediaActivity.class, R.id.download_open_button_8);
        click(trends, R.id.state_drop_down);
        choose("Uttar Pradesh");
        click(trends, R.id.district_drop_down);
        choose("Lucknow");
        ListView acs = list(trends, R.id.ac_pc_list_view);
        assertEquals(asList("Lucknow West", "Open", "Lucknow North", "Open"), texts(acs));
        openRow(acs, "Lucknow West");
        Activity ac = next(trends);
        assertEquals(asList("Alok Srivastava", "Jan Vikas Party", "Votes: ", "52310", "Result declared: ", "No"),
                texts(row(list(ac, R.id.current_trend_candidate_list_view), "Alok Srivastava")));
        assertEquals(ac.getResources().getColor(R.color.primary_material_dark_1), resultColour(ac, "Alok Srivastava"));
        click(ac, R.id.current_trend_winner_detail_text_view);
        assertTrue(dialogTexts().containsAll(asList("Leading: Alok Srivastava (Jan Vikas Party)",
                "Trailing: Shabana Rizvi (Lok Sewa Morcha)", "Margin: 2208")));

        // PC mode hides the district drop-down, and the state must be picked again before PCs are
        // listed.
        click(trends, R.id.pc_radio_button);
        assertEquals(View.GONE, trends.findViewById(R.id.district_drop_down).getVisibility());
        click(trends, R.id.state_drop_down);
        choose("Punjab");
        ListView pcs = list(trends, R.id.ac_pc_list_view);
        assertEquals(asList("Amritsar", "Open", "Ludhiana", "Open"), texts(pcs));
        openRow(pcs, "Amritsar");
        Activity pc = next(trends);
        assertEquals(asList("Baljit Randhawa", "Rashtriya Pragati Dal", "Votes: ", "402118", "Result declared: ", "Yes",
                        "Sukhwinder Grewal", "Jan Vikas Party", "Votes: ", "389540", "Result declared: ", "Yes"),
                texts(list(pc, R.id.current_trend_candidate_list_view)));
        assertEquals(pc.getResources().getColor(R.color.top_green_color), resultColour(pc, "Baljit Randhawa"));
    }

    @Test
    public void trendListsFollowTheStatePickedInEitherMode() throws Exception {
        // Picks a state in AC mode, then a different one in PC mode. The checks below show both
        // modes then use the last state picked, Punjab: AC districts come from it, and switching
        // back to PC lists Punjab's PCs again.
        Activity trends = from(NewMediaActivity.class, R.id.download_open_button_8);
        click(trends, R.id.state_drop_down);
        choose("Uttar Pradesh");
        click(trends, R.id.pc_radio_button);
        click(trends, R.id.state_drop_down);
        choose("Punjab");
        click(trends, R.id.ac_radio_button);
        click(trends, R.id.district_drop_down);
        choose("Ludhiana");
        assertEquals(asList("Ludhiana East", "Open", "Ludhiana Central", "Open"), texts(list(trends, R.id.ac_pc_list_view)));
        click(trends, R.id.pc_radio_button);
        assertEquals(asList("Amritsar", "Open", "Ludhiana", "Open"), texts(list(trends, R.id.ac_pc_list_view)));
        // The stand-in has no PCs for Sikkim.
        click(trends, R.id.state_drop_down);
        // A state with no PCs leaves the list empty and shows the empty-state view.
        choose("Sikkim");
        assertEquals(asList(), texts(list(trends, R.id.ac_pc_list_view)));
        assertEquals(View.VISIBLE, trends.findViewById(R.id.empty_text_view).getVisibility());
    }

    @Test
    public void winnerWithNoResultYetIsTold() throws Exception {
        // The previous address is saved first, so finally can restore it even when an assertion
        // fails.
        String services = System.getProperty("eci.services");
        HttpServer empty = emptyListServer();
        try {
            System.setProperty("eci.services", "http://127.0.0.1:" + empty.getAddress().getPort());
            // The screen loads from a server that answers every call with an empty list, so the
            // winner dialog must report that counting has not started.
            Activity ac = open(AcPcCurrentCanditateTrendActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AcPcCurrentCanditateTrendActivity.class)
                            .putExtra("acNumber", "172").putExtra("stateId", "S24").putExtra("contType", "ac"));
            click(ac, R.id.current_trend_winner_detail_text_view);
            assertTrue(dialogTexts().contains("Counting not started or data is not available right now."));
        } finally {
            empty.stop(0);
            System.setProperty("eci.services", services);
        }
    }

    @Test
    public void failedCallsShowTheErrorOrRetryTheRequest() throws Exception {
        String services = System.getProperty("eci.services");
        // A server whose replies are not the expected list: the call fails without a network error.
        HttpServer wrong = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        wrong.createContext("/", exchange -> {
            // The declared length of 2 matches the two bytes written; the body parses but is not a
            // list, so the call fails without any network error.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        wrong.start();
        try {
            System.setProperty("eci.services", "http://127.0.0.1:" + wrong.getAddress().getPort());
            // Loading from that server shows the generic error text in a dialog.
            open(TrendResultActivity.class);
            assertTrue(dialogTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.some_error)));
            // With the server stopped, the next screen's call cannot connect, which shows the "No
            // connection" retry dialog instead.
            wrong.stop(0);
            TrendResultActivity trends = open(TrendResultActivity.class);
            AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No connection", shadowOf(retry).getTitle());
            // The real address is restored before Retry is pressed, so the retried call succeeds
            // and the state list fills, letting Goa be chosen.
            System.setProperty("eci.services", services);
            retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitForCalls();
            click(trends, R.id.state_drop_down);
            choose("Goa");
            assertEquals("Goa", ((TextView) trends.findViewById(R.id.state_drop_down)).getText().toString());
        } finally {
            wrong.stop(0);
            System.setProperty("eci.services", services);
        }
    }

    @Test
    public void bottomBarOpensTheWhatsNewImages() throws Exception {
        open(DashboardActivity.class);
        Activity past = from(NewCitizenActivity.class, R.id.download_open_button_2);
        // The past-election screen reached from the citizen screen has the same bottom bar and
        // three-page drawer as the other screens.
        click(past, R.id.bottom_layout);
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer.isShowing());
        assertEquals(3, ((ViewPager) drawer.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void currentRejectedListWaitsForAnAssemblyOfTheChosenState() throws Exception {
        Activity current = from(NewMediaActivity.class, R.id.download_open_button_5);
        click(current, R.id.reject_candidate_list);
        // With no assembly chosen, the reject list only shows a "Select Assembly" toast.
        assertEquals("Select Assembly", ShadowToast.getTextOfLatestToast());
        click(current, R.id.state_drop_down);
        choose("Uttar Pradesh");
        click(current, R.id.assembly_drop_down);
        choose("Lucknow West");
        // Changing the state after an assembly was chosen clears the candidate list and the chosen
        // assembly, so the reject button again only shows the toast and starts nothing.
        click(current, R.id.state_drop_down);
        choose("Goa");
        assertTrue(texts(list(current, R.id.current_election_list_view)).isEmpty());
        // Clearing the toast record means the next check sees only a toast from the following
        // click.
        ShadowToast.reset();
        click(current, R.id.reject_candidate_list);
        assertEquals("Select Assembly", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(current).getNextStartedActivity());
        click(current, R.id.assembly_drop_down);
        // Once an assembly of the new state is chosen, here Panaji, the reject list opens with S05
        // and AC 11.
        choose("Panaji");
        click(current, R.id.reject_candidate_list);
        Intent rejected = shadowOf(current).getNextStartedActivity();
        assertEquals("S05", rejected.getStringExtra("stateCode"));
        assertEquals(11, rejected.getIntExtra("acNumber", 0));
    }

    @Test
    public void emptyAffidavitAndWinnerRepliesAreToldMissing() throws Exception {
        Activity current = from(NewMediaActivity.class, R.id.download_open_button_5);
        click(current, R.id.state_drop_down);
        choose("Uttar Pradesh");
        click(current, R.id.assembly_drop_down);
        choose("Lucknow West");
        // Both screens load with normal data first; only the taps after the address switch get
        // empty replies.
        PastElectionCandidateListActivity past = pastCandidates("AC", "AE2012", "5");
        String services = System.getProperty("eci.services");
        HttpServer empty = emptyListServer();
        try {
            System.setProperty("eci.services", "http://127.0.0.1:" + empty.getAddress().getPort());
            // Empty affidavit replies show "No affidavit found." on both screens, and an empty
            // winner reply shows "No result found."; no screen or viewer is started.
            tapRow(list(current, R.id.current_election_list_view), "Alok Srivastava");
            assertEquals("No affidavit found.", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            tapRow(list(past, R.id.candidate_list_view), "Sanjay Naik");
            assertEquals("No affidavit found.", ShadowToast.getTextOfLatestToast());
            click(past, R.id.winner_detail_text_view);
            assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(current).getNextStartedActivity());
            assertNull(shadowOf(past).getNextStartedActivity());
        } finally {
            empty.stop(0);
            System.setProperty("eci.services", services);
        }
    }

    @Test
    public void pastElectionsOfTheOldStateGoWhenTheNewStatesCallFails() throws Exception {
        String services = System.getProperty("eci.services");
        Activity past = from(NewElectorActivity.class, R.id.download_open_button_4);
        click(past, R.id.state_drop_down);
        choose("Punjab");
        ListView years = list(past, R.id.election_list_view);
        assertEquals(asList("2012", "Open"), texts(years));
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // calls to it fail to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        try {
            System.setProperty("eci.services", "http://127.0.0.1:" + closed.getLocalPort());
            click(past, R.id.state_drop_down);
            choose("Goa");
            // When the new state's call fails, the previous state's years are cleared rather than
            // left showing.
            assertEquals(asList(), texts(years));
            AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No connection", shadowOf(retry).getTitle());
            System.setProperty("eci.services", services);
            retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitForCalls();
            // After the address is restored, Retry reloads the failed state's years: Goa has 2012
            // and 2007.
            assertEquals(asList("2012", "Open", "2007", "Open"), texts(years));
        } finally {
            System.setProperty("eci.services", services);
        }
    }

    /** A server whose every reply is an empty list, as before counting starts. */
    private static HttpServer emptyListServer() throws Exception {
        // Port 0 lets the system pick a free port. Every path replies with status 200 and "[]",
        // and the declared length of 2 matches those two bytes.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        empty.start();
        return empty;
    }
}
