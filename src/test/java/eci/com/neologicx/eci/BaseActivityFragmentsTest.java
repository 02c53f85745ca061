/*
 * Robolectric tests that start BaseActivity with a fragmentType extra, sometimes with a type or
 * codes, and check what each hosted screen shows. The screens covered are officers, EPIC search
 * with its map marker, the voter slip and its PDF, web pages, coming soon, star campaigners,
 * SVEEP, rejected candidates, turnout, schedules and the what's-new drawer. Each screen is opened
 * through open, which waits until no progress dialog remains, so content from network replies is
 * in place before any assertion. pick pairs a click on a drop-down field with AppTest.choose, and
 * the expected texts come from the services started before the class.
 */
package eci.com.neologicx.eci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import eci.com.neologicx.eci.mychunav.BaseActivity;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.ScheduleDetail;

/** The fragments BaseActivity hosts, opened with the extras the category screens send. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityFragmentsTest extends AppTest {

    /**
     * Reassigned by every open call, so the helpers below always act on the most recently started
     * activity.
     */
    private BaseActivity activity;

    private View open(Intent intent) {
        // setup drives create, start and resume, so the fragment is attached and its first
        // requests are sent before waitForCalls runs.
        activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        waitForCalls();
        // The decor view covers the whole window, including the fragment's container, for callers
        // that search it.
        return activity.getWindow().getDecorView();
    }

    private View open(int fragmentType, String type) {
        // This is the intent the category screens send: fragmentType selects the fragment and type
        // selects its variant; a null type is still put as an extra.
        return open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("fragmentType", fragmentType).putExtra("type", type));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as showing a drop-down,
        // before the next step looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drop-down and picks the item with this text, then waits for the calls it makes. */
    private void pick(int id, String item) {
        click(id);
        choose(item);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void officersOfStateDistrictAndConstituencyShowInOneList() {
        // fragmentType 1 is the officers screen; each of the three picks loads the next level's
        // choices and officers.
        open(1, null);
        pick(R.id.search_state_drop_down, "Goa");
        pick(R.id.serach_city_drop_down, "North Goa");
        pick(R.id.search_constituency_dropdown, "Mapusa");
        final ListView list = activity.findViewById(R.id.officers_list_view);
        // The adapter fills only after the replies to the picks arrive; the six rows are the
        // state's chief officer plus five more.
        waitUntil(() -> list.getAdapter().getCount() == 6);
        // A ListView creates row views only when it is laid out, so this tall layout makes every
        // row exist for texts to read.
        list.layout(0, 0, 1000, 5000);
        List<String> texts = texts(list);
        // The first row's label and value pairs come out in order because texts walks the children
        // in layout order and skips empty TextViews.
        assertEquals(Arrays.asList("Chief Electoral Officer, Goa", "Anjali Kamat", "Phone: ", "0832-2410101",
                "Email: ", "ceo.goa@example.org", "Fax: ", "0832-2410109"), texts.subList(0, 8));
        for (String name : new String[]{"Mahesh Gaude", "Vivek Naik", "Rohan Desai", "Prakash Gaonkar", "Leena Parab"}) {
            assertTrue(name, texts.contains(name));
        }
        // The chosen assembly's parts load into the part field; another assembly replaces them.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_part_drop_down).getVisibility());
        pick(R.id.search_part_drop_down, "Karaswada");
        assertEquals("Karaswada", text(R.id.search_part_drop_down));
        // Picking another assembly must reload the parts, so the part drop-down then offers only
        // that assembly's single part.
        pick(R.id.search_constituency_dropdown, "Panaji");
        click(R.id.search_part_drop_down);
        ListAdapter parts = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals(1, parts.getCount());
        assertEquals("Altinho", parts.getItem(0).toString());
    }

    @Test
    public void epicSearchPutsTheStationOnTheMapAndAnEmptyFieldToasts() {
        // fragmentType 2 is the EPIC search with a map.
        open(2, null);
        click(R.id.search_epic_button);
        // An empty field is rejected with a toast before any request is made.
        assertEquals("Valid EPIC number required.", ShadowToast.getTextOfLatestToast());
        // The padded input must still find the record.
        type(R.id.voter_slip_epic_edit_text, " GAX0412345 ");
        click(R.id.search_epic_button);
        waitForCalls();
        // The map is a child fragment of the content fragment, and its view is a TextView whose
        // text lists the camera position and the markers placed.
        Fragment map = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().findFragmentById(R.id.map);
        assertEquals("Camera: 15.5937,73.8142 zoom 12.0\nMarker: Government Primary School, Mapusa Market, Room 1"
                + " at 15.5937,73.8142 (info shown)", ((TextView) map.getView()).getText().toString());
    }

    @Test
    public void epicWithoutRecordOrStationCoordinatesToastsAndMarksNothing() {
        open(2, null);
        // One EPIC has no record and the other has a record without station coordinates; each
        // search must toast, and neither may place a marker.
        for (String epic : new String[]{"GAX0400000", "GAX0498762"}) {
            type(R.id.voter_slip_epic_edit_text, epic);
            click(R.id.search_epic_button);
            waitForCalls();
        }
        // There is one toast per search, and the last one is the no-data message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No data found.", ShadowToast.getTextOfLatestToast());
        Fragment map = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().findFragmentById(R.id.map);
        assertEquals("", ((TextView) map.getView()).getText().toString());
    }

    @Test
    public void voterSlipOfTheSearchedEpicIsSavedAsPdfAfterThePermissionResult() throws Exception {
        // fragmentType 4 with an EPIC as type loads that voter's slip directly.
        open(4, "GAX0412345");
        int[] ids = {R.id.state_text_view, R.id.assembly_text_view, R.id.name_text_view, R.id.gender_text_view,
                R.id.epic_number_text_view, R.id.fater_name_text_view, R.id.part_no_text_view,
                R.id.part_name_text_view, R.id.serial_no_text_view, R.id.polling_station_text_view,
                R.id.polling_date_text_view, R.id.print_date};
        String[] values = {"Goa", "Mapusa", "Savita Naik", "F", "GAX0412345", "Prashant Naik", "1", "Mapusa Market",
                "245", "Government Primary School, Mapusa Market, Room 1", "", "15-01-2017"};
        // ids and values are paired by position, so both arrays must keep the same order and
        // length.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(ids[i]));
        }
        click(R.id.save_pdf_button);
        // Saving first asks for storage write permission; Robolectric records that request as a
        // started activity with the request-permissions action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(permissions[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Granting the permission by calling the result callback directly resumes the save, which
        // then starts a PDF view intent for the written file.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File pdf = new File(view.getData().getPath());
        assertEquals("voterslip.pdf", pdf.getName());
        // The first page's text is extracted with the PDF library's parser to check that the
        // labelled fields were written.
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Name : Savita Naik") && text.contains("Printed On : 15-01-2017"));
    }

    @Test
    public void voterSearchGoesOverHttpsAndLogsNoPassKey() {
        // Clearing eci.services makes RestClient build its default client, whose voter search URL
        // must be HTTPS; finally restores the property so the later steps and tests reach the test
        // services again.
        String services = System.clearProperty("eci.services");
        try {
            // Only the built request is inspected; no call is executed.
            assertTrue(RestClient.getVoterSlipClient().getVoterSlip("GAX0412345", "epic", "S05", "key")
                    .request().url().isHttps());
        } finally {
            System.setProperty("eci.services", services);
        }
        open(4, "GAX0412345");
        assertEquals("Savita Naik", text(R.id.name_text_view));
        // No log line may carry the pass_key parameter or the voter's name from the reply.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("pass_key") || item.msg.contains("Savita"));
        }
    }

    @Test
    public void voterTypeShowsTheEmptyFormAndAnEmptySearchOnlyToasts() {
        // The type "voter" opens the empty search form instead of loading a slip.
        open(4, "voter");
        assertEquals("", text(R.id.name_text_view));
        click(R.id.search_epic_button);
        assertEquals("Valid EPIC number required.", ShadowToast.getTextOfLatestToast());
        // No dialog at all has shown, so the empty search never started a request or its progress
        // dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void epicWithoutRecordOnlyToasts() {
        open(4, "GAX0400000");
        assertEquals("No data found.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.name_text_view));
    }

    @Test
    public void eachWebPageTypeLoadsItsUrl() {
        // Each type string maps to a fixed page, and the names are case-sensitive as listed; in
        // the assertion the first argument is only the failure message.
        String[][] pages = {
                {"nomination", "http://eci.nic.in/eci_main1/nomination_forms.aspx"},
                {"english", "http://docs.google.com/viewer?url=http%3A%2F%2Feci.nic.in%2Feci_main%2FMCC-ENGLISH_28022014.pdf"},
                {"hindi", "http://docs.google.com/viewer?url=http%3A%2F%2Feci.nic.in%2Feci_main%2FMCC-HINDI_28022014.pdf"},
                {"press", "http://eci.nic.in/m/Press_Release2016.html"},
                {"punjab_photo", "http://ceopunjab.nic.in/English/displayimage.aspx"},
                {"punjab_video", "http://ceopunjab.nic.in/English/frmVideo.aspx"},
                {"up_photo", "http://ceouttarpradesh.nic.in/photoGallery.aspx"},
                {"up_video", "http://ceouttarpradesh.nic.in/video_new.aspx"},
                {"goa", "http://www.ceogoa.nic.in/appln/UIL/SveepPlans.aspx"},
                {"Manipur", "http://www.ceomanipur.nic.in/Sveep/index.html"},
                {"Uttarakhand", "http://ceo.uk.gov.in/pages/view/252-sveep"},
        };
        for (String[] page : pages) {
            // A new activity is built for each page, so the WebView's last loaded URL belongs to
            // that type alone.
            open(5, page[0]);
            assertEquals(page[0], page[1], shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void comingSoonShowsWithTheBottomBarHidden() {
        // fragmentType 6 is the coming-soon screen, which must also hide the bottom bar.
        open(6, null);
        assertEquals(Arrays.asList("Coming soon"), texts(activity.findViewById(R.id.content_frame)));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void starCampaignersOfAPartyOpenItsPdf() {
        // fragmentType 7 lists star campaigners by state and then by party.
        open(7, null);
        pick(R.id.state_drop_down, "Goa");
        // Goa has no parties, so a toast shows and the party field stays hidden.
        assertEquals("No Poltical Party found.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.party_drop_down).getVisibility());
        pick(R.id.state_drop_down, "Punjab");
        pick(R.id.party_drop_down, "Bhartiya Janata Party");
        // Picking a Punjab party starts a view intent for that party's campaigner PDF rather than
        // opening it in the app.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://eci.nic.in/eci_main1/AE2017/StarCampaigner/BJP_PB.pdf", view.getDataString());
    }

    @Test
    public void anotherStateHidesThePartyDropDown() {
        open(7, null);
        // Switching from a state with parties to one without must hide the party field again.
        pick(R.id.state_drop_down, "Punjab");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.party_drop_down).getVisibility());
        pick(R.id.state_drop_down, "Goa");
        assertEquals(View.GONE, activity.findViewById(R.id.party_drop_down).getVisibility());
    }

    @Test
    public void sveepStateAndPhotoOpenTheStatesWebPage() {
        // fragmentType 8 is SVEEP: a state plus the photo or video choice selects a page.
        open(8, null);
        pick(R.id.state_drop_down, "Punjab");
        ((android.widget.RadioButton) activity.findViewById(R.id.photo_button)).setChecked(true);
        click(R.id.submit);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Submit starts BaseActivity again as a web page (fragmentType 5); opening that intent
        // shows which URL it loads.
        assertEquals(5, page.getIntExtra("fragmentType", 0));
        open(page);
        assertEquals("http://ceopunjab.nic.in/English/displayimage.aspx",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private Intent rejected(int acNumber) {
        // Intent for the rejected-candidate screen (fragmentType 9) of state S05 and the given
        // assembly number.
        return new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("fragmentType", 9)
                .putExtra("stateCode", "S05").putExtra("acNumber", acNumber);
    }

    @Test
    public void rejectedCandidatesListOrItsEmptyText() {
        ListView list = open(rejected(5)).findViewById(R.id.rejected_candidate_list_view);
        // The list is laid out so that its rows exist; each row gives a name and then a party.
        list.layout(0, 0, 1000, 2000);
        assertEquals(Arrays.asList("Prakash Volvoikar", "Independent", "Sameer Khan", "Samta Kranti Party"), texts(list));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_text_view).getVisibility());
        // Assembly 11 has no rejected candidates, so the list is empty and the empty text shows in
        // its place.
        list = open(rejected(11)).findViewById(R.id.rejected_candidate_list_view);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
    }

    @Test
    public void turnoutOfStateAndAssemblyFillsTheScreen() {
        // fragmentType 10 is turnout; the scroll view holding the figures becomes visible only
        // once both picks are made.
        open(10, null);
        pick(R.id.state_drop_down, "Goa");
        pick(R.id.assembly_drop_down, "Mapusa");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll_view).getVisibility());
        int[] ids = {R.id.phase_text_view, R.id.total_electors_text_view, R.id.total_ps_text_view, R.id.turnout_9am,
                R.id.turnout_11am, R.id.turnout_1pm, R.id.turnout_3pm, R.id.turnout_5pm, R.id.turn_out_current,
                R.id.current_time_slot, R.id.male_end_pole, R.id.female_end_pole, R.id.turnout_end_of_poll,
                R.id.update_text_view};
        // Values are paired by position with ids, from the phase and totals through the time-slot
        // turnouts to the last update time.
        String[] values = {"1", "29871", "34", "12.4", "31.0", "52.6", "68.3", "79.1", "81.9", "End of poll", "80.2",
                "83.5", "81.9", "04-02-2017 19:30"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(ids[i]));
        }
    }

    @Test
    public void scheduleOfStateAndAssemblyShowsPhaseAndDates() {
        // fragmentType 11 is the schedule; the expected texts run from the state and assembly
        // through the phase title to each label with its date.
        open(11, null);
        pick(R.id.candidate_state_drop_down, "Uttar Pradesh");
        pick(R.id.candidate_assembly_drop_down, "Lucknow West");
        assertEquals(Arrays.asList("Uttar Pradesh", "Lucknow West", "Phase-3 (69 ACs)",
                "Date of notification: ", "24.01.2017 (TUE)", "Last date of nominations: ", "31.01.2017 (TUE)",
                "Scrutiny of nominations: ", "01.02.2017 (WED)", "Withdrawal of candidature: ", "03.02.2017 (FRI)",
                "Date of poll: ", "19.02.2017 (SUN)", "Date of counting: ", "11.03.2017 (SAT)",
                "Completion of election: ", "15.03.2017 (WED)"), texts(activity.findViewById(R.id.content_frame)));
    }

    @Test
    public void eachUpPhaseHoldsAsManyAcsAsItsTitleSays() {
        Map<String, Integer> counts = new TreeMap<>();
        // Counts how many of the 403 assemblies of S24 fall under each phase title.
        for (int ac = 1; ac <= 403; ac++) {
            String title = ScheduleDetail.getScheduleDetail("S24", String.valueOf(ac)).getPhaseTitle();
            counts.put(title, counts.containsKey(title) ? counts.get(title) + 1 : 1);
        }
        for (Map.Entry<String, Integer> phase : counts.entrySet()) {
            // The regex keeps only the digits inside "(N ACs)", e.g. "Phase-5 (52 ACs)" becomes
            // 52, which must equal that title's count; the first argument is the failure message.
            assertEquals(phase.getKey(), phase.getKey().replaceAll(".*\\((\\d+) ACs\\)", "$1"),
                    String.valueOf(phase.getValue()));
        }
        assertEquals(7, counts.size());
        assertEquals("Phase-5 (52 ACs)", ScheduleDetail.getScheduleDetail("S24", "178").getPhaseTitle());
    }

    @Test
    public void bottomBarOpensTheWhatsNewDrawer() {
        // Starts from the dashboard so that BaseActivity is opened by the SVEEP tile's real
        // intent.
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitForCalls();
        home.findViewById(R.id.sveep).performClick();
        open(shadowOf(home).getNextStartedActivity());
        // Tapping the bottom bar shows a dialog whose ViewPager holds the three what's-new images.
        click(R.id.bottom_layout);
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer.isShowing());
        final ViewPager pager = drawer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Passes once the first page's ImageView has any drawable, whether the placeholder set
        // when loading starts or the loaded bitmap.
        waitUntil(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }
}
