/*
 * Covers signing in and the main screen: the local checks made before the server is called, what a
 * successful sign-in stores and shows, panel switching and back handling, notification switches,
 * sharing, the update banner, and signing out. Most tests start from home() and read views, or
 * read shared preferences through pref. Server state is read and changed through Backend.user()
 * and Backend.state(). Results from the network arrive later, so those checks poll with await.
 */
package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import standin.Backend;

public class MainScreenTest extends AppTest {

    @Test
    public void signInRefusesEmptyFieldsAndWrongPassword() {
        // Fields are checked in order: an empty mobile number first, then an empty password, and
        // only then the server.
        Logins logins = Robolectric.buildActivity(Logins.class).setup().get();
        click(logins, R.id.login);
        assertEquals("Enter Mobile Number", toast());
        type(logins, R.id.mobile, "9876543210");
        click(logins, R.id.login);
        assertEquals("Enter Password", toast());
        type(logins, R.id.password, "wrong");
        click(logins, R.id.login);
        await(() -> "Invalid Mobile Number or Password".equals(toast()));
        // A refused sign-in must leave no token saved and start no activity.
        assertEquals("", pref("TOKEN"));
        assertTrue(shadowOf(logins).peekNextStartedActivity() == null);
    }

    @Test
    public void signInOpensMainScreenWithMarketsWalletSliderAndWhatsApp() throws Exception {
        Logins logins = Robolectric.buildActivity(Logins.class).setup().get();
        type(logins, R.id.mobile, "9876543210");
        type(logins, R.id.password, "pass1234");
        click(logins, R.id.login);
        await(() -> shadowOf(logins).peekNextStartedActivity() != null);
        assertEquals("Active", pref("ACCOUNTSTATUS"));
        // The null default makes size() throw if sign-in stored no set under questions.
        assertEquals(3, logins.getSharedPreferences("ZENVETECLogin", 0).getStringSet("questions", null).size());
        ZENVETECMain_Screen main = open(logins, ZENVETECMain_Screen.class);
        // The progress view hides when the first load ends, which the row checks below depend on.
        await(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE);

        RecyclerView markets = main.findViewById(R.id.recycler_view);
        assertEquals(3, markets.getChildCount());
        // The three rows cover the closed, running and holiday states, each with its own status
        // line.
        assertRow(markets.getChildAt(0), "SRIDEVI", "Market Closed", "Betting is Closed Now");
        assertRow(markets.getChildAt(1), "MILAN DAY", "Market Running", "Betting is Running Now");
        assertRow(markets.getChildAt(2), "MAIN BAZAR", "Today is Holiday", "Today is Holiday");
        assertEquals("5000", text(main, R.id.points));
        assertEquals("919876500000", text(main, R.id.Whatsapptext));
        assertEquals("9876543210", text(main, R.id.numbers));

        ViewGroup slider = main.findViewById(R.id.slider);
        assertEquals("Play the main markets", ((TextView) slider.getChildAt(0)).getText().toString());
        // After three idled units the slider must show its next item.
        idle(3);
        assertEquals("Starline every hour", ((TextView) slider.getChildAt(0)).getText().toString());

        // The wallet is changed on the server first, so 4321 can only appear if the refresh
        // fetches again.
        Backend.user().addProperty("wallet", "4321");
        SwipeRefreshLayout refresh = main.findViewById(R.id.pullToRefresh);
        // The refresh listener is a private field of SwipeRefreshLayout, so reflection fetches it
        // and calls onRefresh as a pull would. This depends on the field being named mListener.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> text(main, R.id.points).equals("4321"));
        assertFalse(refresh.isRefreshing());
        flipsOnceInTwoSeconds(main.findViewById(R.id.img1));
    }

    private static void assertRow(View row, String name, String available, String status) {
        assertEquals(name, ((TextView) row.findViewById(R.id.gamename1)).getText().toString());
        assertEquals(available, ((TextView) row.findViewById(R.id.availble)).getText().toString());
        assertEquals(status, ((TextView) row.findViewById(R.id.statuss)).getText().toString());
    }

    @Test
    public void tabsAndDrawerSwitchPanelsAndBackClosesThemThenAsksToExit() {
        ZENVETECMain_Screen main = home();
        // b1 swaps the market list for the bids panel, and b3 then swaps bids for funds.
        click(main, R.id.b1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bids).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recycler_view).getVisibility());
        click(main, R.id.b3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.funds).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bids).getVisibility());
        // Back first closes an open panel and shows locos again, rather than leaving the screen.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.funds).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.locos).getVisibility());

        click(main, R.id.section14);
        assertEquals(View.VISIBLE, main.findViewById(R.id.setting).getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.setting).getVisibility());

        click(main, R.id.b2);
        started(main, activitypassbook.class);
        // homes returns to the home panel, so the next back press asks to exit instead of closing
        // a panel.
        click(main, R.id.homes);
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationSwitchesAreKeptByTheServerAndSoundLocally() {
        ZENVETECMain_Screen main = home();
        SwitchMaterial gali = main.findViewById(R.id.abcccc2);
        assertFalse(gali.isChecked());
        gali.setChecked(true);
        await(() -> "1".equals(Backend.user().get("result2").getAsString()));
        assertEquals("1", pref("galinotification"));

        // Once the token has expired, the switch change must fail with a Token Expire toast and
        // leave the server's result at 1.
        Backend.user().addProperty("token", "expired");
        SwitchMaterial main1 = main.findViewById(R.id.abcccc1);
        main1.setChecked(false);
        await(() -> "Token Expire".equals(toast()));
        assertEquals("1", Backend.user().get("result").getAsString());

        SwitchMaterial sound = main.findViewById(R.id.abcccc5);
        assertTrue(sound.isChecked());
        // The sound switch only writes a preference, with no server call, so it is checked right
        // away.
        sound.setChecked(false);
        assertEquals("0", pref("sounds"));
    }

    @Test
    public void shareSendsAppNameAndWebsite() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.section13);
        // Sharing goes through a chooser, so the real share intent is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Color Crazy"));
        assertTrue(text.contains("https://colorcrazy.example"));
    }

    @Test
    public void newVersionShowsTheBannerThatOpensTheLinkOrDownloads() {
        // versions is set to 2.0 before home(), so the main screen sees a newer version and shows
        // the banner.
        Backend.state().getAsJsonObject("settings").addProperty("versions", "2.0");
        Backend.state().getAsJsonObject("settings").addProperty("link", "https://colorcrazy.example/app");
        ZENVETECMain_Screen main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.updatediv).getVisibility());
        assertEquals("New Version is : 2.0", text(main, R.id.updatetext2));
        click(main, R.id.updatebutton);
        assertEquals("https://colorcrazy.example/app", shadowOf(main).getNextStartedActivity().getDataString());

        // With the link cleared, the update button of a new main screen must queue exactly one
        // download instead of opening a page.
        Backend.state().getAsJsonObject("settings").addProperty("link", "");
        ZENVETECMain_Screen again = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        await(() -> again.findViewById(R.id.progress).getVisibility() == View.GONE);
        // The install permission is granted first, so the download path is taken.
        shadowOf(again.getPackageManager()).setCanRequestPackageInstalls(true);
        click(again, R.id.updatebutton);
        android.app.DownloadManager downloads = (android.app.DownloadManager) again.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void signOutAndExpiredTokenGoBackToSignIn() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.section15);
        started(main, Logins.class);
        // Signing out clears the token, the user name and the account status.
        assertEquals("", pref("TOKEN"));
        assertEquals("", pref("USERNAME"));
        assertEquals("", pref("ACCOUNTSTATUS"));

        // home() signs in again. The server token is then marked expired, and a freshly built main
        // screen must clear the saved token while loading.
        ZENVETECMain_Screen other = home();
        Backend.user().addProperty("token", "expired");
        Robolectric.buildActivity(ZENVETECMain_Screen.class).setup();
        await(() -> pref("TOKEN").isEmpty());
        assertEquals("", pref("ACCOUNTSTATUS"));
    }
}
