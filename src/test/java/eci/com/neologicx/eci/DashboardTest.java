/*
 * Tests the home screen: which screen each tile starts and the categoryId it sends, the sveep
 * button, the bottom-bar drawer, and switching the language to Hindi. open() builds the home
 * screen and waits for its startup calls before a test clicks anything. The default locale is set
 * back to English after every test, because the Hindi test changes the language the app runs in.
 */
package eci.com.neologicx.eci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import eci.com.neologicx.eci.mychunav.BaseActivity;
import eci.com.neologicx.eci.mychunav.DashboardActivity;
import eci.com.neologicx.eci.mychunav.NewCandidateActivity;
import eci.com.neologicx.eci.mychunav.NewCitizenActivity;
import eci.com.neologicx.eci.mychunav.NewElectionOfficalActivity;
import eci.com.neologicx.eci.mychunav.NewElectorActivity;
import eci.com.neologicx.eci.mychunav.NewMediaActivity;
import eci.com.neologicx.eci.mychunav.NewPolticalPartyActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {

    /**
     * Waiting after setup lets the home screen finish loading before tiles and dialogs are used.
     */
    private DashboardActivity open() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitForCalls();
        return home;
    }

    @After
    public void english() {
        // The default Locale is JVM-wide; resetting it keeps a language picked in one test from
        // carrying into the next.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void eachTileStartsItsScreen() {
        DashboardActivity home = open();
        // Each row is tile id, expected screen and expected categoryId. The -1 is also the default
        // given to getIntExtra, so the voter row passes whether its intent has no categoryId or
        // carries -1.
        Object[][] tiles = {
                {R.id.voter_layout, NewCitizenActivity.class, -1},
                // An elector is an existing voter: the catalogue's category 1, Voter.
                {R.id.elector_layout, NewElectorActivity.class, 1},
                {R.id.official_layout, NewElectionOfficalActivity.class, 4},
                {R.id.poltical_party_layout, NewPolticalPartyActivity.class, 2},
                {R.id.media_layout, NewMediaActivity.class, 5},
                {R.id.candidate_layout, NewCandidateActivity.class, 3},
        };
        for (Object[] tile : tiles) {
            // All tiles are clicked on one home screen; getNextStartedActivity pops each intent in
            // turn.
            home.findViewById((Integer) tile[0]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            assertEquals(tile[2], started.getIntExtra("categoryId", -1));
        }
        home.findViewById(R.id.sveep).performClick();
        Intent sveep = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), sveep.getComponent().getClassName());
        // The default of 0 makes a missing extra fail; sveep must send fragmentType 8.
        assertEquals(8, sveep.getIntExtra("fragmentType", 0));
    }

    @Test
    public void bottomBarOpensTheWhatsNewImages() {
        DashboardActivity home = open();
        home.findViewById(R.id.bottom_layout).performClick();
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer.isShowing());
        // The stand-in's first entry of app category 1 has three images.
        assertEquals(3, ((ViewPager) drawer.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void pickingHindiReloadsTheHomeScreenInHindi() {
        DashboardActivity home = open();
        home.findViewById(R.id.language_text_view).performClick();
        ListView languages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.filterListView);
        // Row 1 of the language list must be Hindi, drawn in black.
        TextView hindiRow = (TextView) languages.getAdapter().getView(1, null, languages);
        assertEquals("Hindi", hindiRow.getText().toString());
        assertEquals(Color.BLACK, hindiRow.getCurrentTextColor());
        shadowOf(languages).performItemClick(1);
        // Picking a language starts DashboardActivity again instead of changing the open screen.
        Intent reload = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), reload.getComponent().getClassName());
        // A home screen built from the reload intent must show Hindi text, and the static
        // selectedLangId must now be 2.
        DashboardActivity hindi = Robolectric.buildActivity(DashboardActivity.class, reload).setup().get();
        assertTrue(texts(hindi.getWindow().getDecorView()).contains("मतदाता"));
        assertEquals(2, DashboardActivity.selectedLangId);
    }
}
