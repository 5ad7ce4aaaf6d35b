/*
 * Exercises each bet screen reached from the MILAN DAY stage. A test opens the stage with stage(),
 * taps a tile to reach a screen through bet(), enters numbers and points to list rows in the slip,
 * deletes some and submits. placesSlip then checks three things: Backend's newest bid records
 * match the listed rows, the wallet fell from 5000 by the slip's total, and OK on the popup copies
 * the wallet into preferences. Each test starts at 14:00. Moving the clock to 15:30 or 17:30 with
 * clockAt makes screens refuse late bets, and serverFails makes every request fail with HTTP 500.
 */
package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import java.util.Arrays;
import java.util.List;

public class BetScreensTest extends AppTest {

    /** Submits the listed slip and checks that the stand-in took exactly it and the popup's OK stores the wallet. */
    private static void placesSlip(Activity screen, String... expected) {
        // slip() returns its rows sorted, so callers must pass the expected rows in sorted order
        // too.
        List<String> slip = slip(screen);
        assertEquals(Arrays.asList(expected), slip);
        int total = 0;
        // The total is the sum of the parts after '='; for a single row "3=50" it is 50, so the
        // wallet must read 4950.
        for (String row : slip) {
            total += Integer.parseInt(row.split("=")[1]);
        }
        AlertDialog popup = submit(screen);
        // placed() takes only the newest slip.size() bid records, so records from earlier submits
        // in the same test are left out. Both lists are sorted, so the order in which rows were
        // sent does not matter.
        assertEquals(slip, placed("bid", slip.size()));
        // The wallet is compared with 5000 less this slip alone, so each test calls placesSlip at
        // most once and before any other submit.
        assertEquals(String.valueOf(5000 - total), wallet());
        popup.findViewById(R.id.textok).performClick();
        // The preference is checked right after performClick with no looper idle, so the OK
        // handler must store it synchronously.
        assertEquals(wallet(), pref("wallet"));
    }

    /** Every summary row shows the points. */
    private static void assertSummaryPoints(Activity screen, String points) {
        // A row passes if any cell equals the points, so the points column may sit anywhere. Every
        // cell of a summary row must be a TextView, or the cast throws.
        ViewGroup summary = screen.findViewById(R.id.parent_layout1);
        for (int i = 0; i < summary.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) summary.getChildAt(i);
            boolean shown = false;
            for (int j = 0; j < row.getChildCount(); j++) {
                shown |= points.equals(((TextView) row.getChildAt(j)).getText().toString());
            }
            assertTrue("summary row without points", shown);
        }
    }

    @Test
    public void betsOutsideTheLimitsOrTimesAndEmptySlipsAreRefused() {
        ZENVETECGameStage stage = stage();
        singledigit screen = bet(stage, R.id.single, singledigit.class);
        // An empty slip is refused on submit before any points check.
        click(screen, R.id.submit);
        assertEquals("No Input", toast());
        // Both refused values sit just outside the limits the messages name: 5 is below 10 and
        // 10001 is above 10000.
        type(screen, R.id.edit3, "5");
        click(screen, R.id.addbutton);
        assertEquals("Minimum Point Bid is 10 Rs", toast());
        type(screen, R.id.edit3, "10001");
        click(screen, R.id.addbutton);
        assertEquals("Maximum Point Bid is 10000 Rs", toast());
        // At 15:30 the screen's default session refuses the add, and nothing is listed. After
        // close_button switches the session, the same 50 points are accepted, so only the first
        // session has ended.
        clockAt(15, 30);
        type(screen, R.id.edit3, "50");
        click(screen, R.id.addbutton);
        assertEquals("Time Up!", toast());
        assertEquals(0, slip(screen).size());
        click(screen, R.id.close_button);
        type(screen, R.id.edit3, "50");
        click(screen, R.id.addbutton);
        assertEquals(Arrays.asList("3=50"), slip(screen));
        // A screen opened after the first session has ended accepts the add without close_button
        // being tapped.
        singledigit late = bet(stage, R.id.single, singledigit.class);
        type(late, R.id.edit3, "50");
        click(late, R.id.addbutton);
        assertEquals(Arrays.asList("3=50"), slip(late));

        // The bulk screen lists its row at 14:00, then the clock passes the session's end before
        // submit. The refusal must leave the wallet at 5000; this toast has a space before '!',
        // unlike the single screen's.
        clockAt(14, 0);
        singledigitbulk bulk = bet(stage, R.id.img8, singledigitbulk.class);
        type(bulk, R.id.amounttype, "20");
        click(bulk, R.id.button3);
        clockAt(15, 30);
        click(bulk, R.id.submit);
        assertEquals("Time Up !", toast());
        assertEquals("5000", wallet());
    }

    @Test
    public void stageShowsTheMarketAndRefusesTilesAfterClose() {
        ZENVETECGameStage stage = stage();
        assertEquals("MILAN DAY", text(stage, R.id.namee));
        // At 14:00 the stage's countdown reads under an hour. At 17:30 the img4 tile answers with
        // the late toast instead of starting its screen.
        assertTrue(text(stage, R.id.timer1).contains("00:59:"));
        clockAt(17, 30);
        click(stage, R.id.img4);
        assertEquals("Time Up !", toast());
    }

    @Test
    public void singleDigit() {
        ZENVETECGameStage stage = stage();
        click(stage, R.id.single);
        // The controller is kept so the test can later drive the same screen through pause, stop
        // and destroy.
        ActivityController<singledigit> opened = Robolectric.buildActivity(singledigit.class, started(stage, singledigit.class)).setup();
        singledigit screen = opened.get();
        type(screen, R.id.edit3, "50");
        // The two adds list three rows between them, because deleting two leaves one. Indexes
        // given to deleteRow follow the screen's own row order, not slip()'s sorted order.
        type(screen, R.id.edit7, "20");
        click(screen, R.id.addbutton);
        type(screen, R.id.edit3, "50");
        type(screen, R.id.edit7, "");
        click(screen, R.id.addbutton);
        deleteRow(screen, 1);
        deleteRow(screen, 0);
        placesSlip(screen, "3=50");
        // Running the looper for three seconds after destroy must leave the timer text unchanged,
        // so the countdown callbacks end with the screen.
        opened.pause().stop().destroy();
        String shown = text(screen, R.id.timer1);
        idle(3);
        assertEquals("countdown stopped with the screen", shown, text(screen, R.id.timer1));
    }

    @Test
    public void singleDigitBulk() {
        singledigitbulk screen = bet(stage(), R.id.img8, singledigitbulk.class);
        type(screen, R.id.amounttype, "20");
        // Each tap on a digit adds the typed amount to that digit, so two taps on 3 and one on 7
        // at 20 give 40 and 20, and points shows 60.
        click(screen, R.id.button3);
        click(screen, R.id.button3);
        click(screen, R.id.button7);
        assertEquals("60", text(screen, R.id.points));
        // The amount is cleared before submit, so the submitted rows keep the points they were
        // given when listed: 5000 less 60 leaves 4940.
        type(screen, R.id.amounttype, "");
        submit(screen);
        assertEquals(Arrays.asList("3=40", "7=20"), placed("bid", 2));
        assertEquals("4940", wallet());
    }

    @Test
    public void jodiDigitAndJodiBulk() {
        ZENVETECGameStage stage = stage();
        // The img12 tile opens jodibulk as well; that instance is used only for its headings check
        // and is then left behind.
        bet(stage, R.id.img12, jodibulk.class);
        jodibulk screen = bet(stage, R.id.img7, jodibulk.class);
        // edittext1 holds the points, and each two-digit entry in edittext2 lists a row, giving
        // 12, 45, 99 and 12. Deleting index 2 and then index 0 leaves 45 and the second 12, so a
        // repeated number is listed again and not refused.
        type(screen, R.id.edittext1, "10");
        type(screen, R.id.edittext2, "12");
        type(screen, R.id.edittext2, "");
        type(screen, R.id.edittext2, "45");
        type(screen, R.id.edittext2, "");
        type(screen, R.id.edittext2, "99");
        type(screen, R.id.edittext2, "");
        type(screen, R.id.edittext2, "12");
        deleteRow(screen, 2);
        deleteRow(screen, 0);
        placesSlip(screen, "12=10", "45=10");
    }

    @Test
    public void jodiFamily() {
        // Jodi 12 lists eight rows at 10 points each. The expected seven lack 12, so 12 was the
        // screen's first row.
        spdptp3 screen = bet(stage(), R.id.img13, spdptp3.class);
        type(screen, R.id.edittext1, "12");
        type(screen, R.id.edittext2, "10");
        click(screen, R.id.addbutton);
        assertEquals(8, slip(screen).size());
        assertSummaryPoints(screen, "10");
        deleteRow(screen, 0);
        placesSlip(screen, "17=10", "21=10", "26=10", "62=10", "67=10", "71=10", "76=10");
    }

    @Test
    public void spDpTp() {
        spdptp screen = bet(stage(), R.id.img11, spdptp.class);
        type(screen, R.id.edittext1, "1");
        type(screen, R.id.edittext2, "10");
        // With check1 and check3 set, digit 1 lists 13 rows, including 777. Clearing check3 drops
        // the list to 12 rows and points to 12 × 10 = 120 without another add.
        click(screen, R.id.check1);
        click(screen, R.id.check3);
        click(screen, R.id.addbutton);
        List<String> listed = slip(screen);
        assertEquals(13, listed.size());
        assertTrue(listed.contains("777=10"));
        click(screen, R.id.check3);
        assertEquals("120", text(screen, R.id.points));
        listed = slip(screen);
        assertEquals(12, listed.size());
        deleteRow(screen, 0);
        // listed is sorted, so dropping its first entry matches deleting the screen's row 0 only
        // when that row is also the smallest in sort order.
        placesSlip(screen, listed.subList(1, 12).toArray(new String[0]));
    }

    @Test
    public void panelFamily() {
        spdptp2 screen = bet(stage(), R.id.img14, spdptp2.class);
        type(screen, R.id.edittext1, "123");
        type(screen, R.id.edittext2, "10");
        click(screen, R.id.addbutton);
        List<String> family = slip(screen);
        assertTrue(family.contains("123=10"));
        assertSummaryPoints(screen, "10");
        // Deleting one row shrinks the slip by one. Toggling check1 off and on clears every row
        // and sets points to 0; it does not bring them back.
        deleteRow(screen, 0);
        assertEquals(family.size() - 1, slip(screen).size());
        click(screen, R.id.check1);
        click(screen, R.id.check1);
        assertEquals(0, slip(screen).size());
        assertEquals("0", text(screen, R.id.points));
        // Neither the add straight after the toggle nor an add of 321 lists anything, while a
        // later add of 123 does. That final slip is submitted as it stands.
        click(screen, R.id.addbutton);
        type(screen, R.id.edittext1, "321");
        click(screen, R.id.addbutton);
        assertEquals(0, slip(screen).size());
        assertEquals("0", text(screen, R.id.points));
        type(screen, R.id.edittext1, "123");
        click(screen, R.id.addbutton);
        placesSlip(screen, slip(screen).toArray(new String[0]));
    }

    @Test
    public void spMotor() {
        spmotor screen = bet(stage(), R.id.img9, spmotor.class);
        type(screen, R.id.edittext1, "1234");
        type(screen, R.id.edittext2, "10");
        click(screen, R.id.addbutton);
        // A second add of 1234 leaves four summary rows, not eight. Deleting index 3 leaves 123,
        // 124 and 134, so 234 was listed fourth.
        click(screen, R.id.addbutton);
        assertEquals(4, ((ViewGroup) screen.findViewById(R.id.parent_layout1)).getChildCount());
        deleteRow(screen, 3);
        placesSlip(screen, "123=10", "124=10", "134=10");
    }

    @Test
    public void singlePannaBulk() {
        singlepanabulk screen = bet(stage(), R.id.img15, singlepanabulk.class);
        type(screen, R.id.edittext2, "10");
        // btn1 lists twelve rows at the typed 10 points. The check1 toggle clears them and zeroes
        // points, and btn2 then lists twelve rows afresh.
        click(screen, R.id.btn1);
        assertEquals(12, slip(screen).size());
        click(screen, R.id.check1);
        assertEquals(0, slip(screen).size());
        assertEquals("0", text(screen, R.id.points));
        click(screen, R.id.check1);
        click(screen, R.id.btn2);
        assertEquals(12, slip(screen).size());
        deleteRow(screen, 0);
        assertEquals(11, slip(screen).size());
        placesSlip(screen, slip(screen).toArray(new String[0]));
    }

    @Test
    public void doublePannaBulk() {
        doublepanabulk screen = bet(stage(), R.id.img16, doublepanabulk.class);
        type(screen, R.id.edittext2, "10");
        // Same flow as the single panna bulk screen, with nine rows per button and check2 as the
        // clearing toggle.
        click(screen, R.id.btn1);
        assertEquals(9, slip(screen).size());
        click(screen, R.id.check2);
        assertEquals(0, slip(screen).size());
        assertEquals("0", text(screen, R.id.points));
        click(screen, R.id.check2);
        click(screen, R.id.btn2);
        deleteRow(screen, 0);
        placesSlip(screen, slip(screen).toArray(new String[0]));
    }

    @Test
    public void triplePanna() {
        triplepanna screen = bet(stage(), R.id.img4, triplepanna.class);
        type(screen, R.id.edit1, "10");
        type(screen, R.id.edit5, "30");
        // Each add lists two rows here: the second add makes four, and two deletions at index 0
        // leave the same two that listed holds.
        click(screen, R.id.addbutton);
        List<String> listed = slip(screen);
        type(screen, R.id.edit1, "10");
        type(screen, R.id.edit5, "30");
        click(screen, R.id.addbutton);
        deleteRow(screen, 0);
        deleteRow(screen, 0);
        placesSlip(screen, listed.toArray(new String[0]));
    }

    /** Types an input of a BetSlip screen with its points and adds it. */
    private static void add(BetSlip screen, String first, String second, String points) {
        // edittext3 carries the second number for screens that pair two numbers and is left blank
        // otherwise. All three fields are set before the one add click.
        type(screen, R.id.edittext1, first);
        type(screen, R.id.edittext3, second);
        type(screen, R.id.edittext2, points);
        click(screen, R.id.addbutton);
    }

    @Test
    public void singleAndDoublePanna() {
        ZENVETECGameStage stage = stage();
        singlepanna single = bet(stage, R.id.img2, singlepanna.class);
        add(single, "128", "", "20");
        add(single, "137", "", "30");
        deleteRow(single, 0);
        // Only the first screen goes through placesSlip, because its wallet check assumes a single
        // bid. The doublepanna bet is checked through the newest record instead.
        placesSlip(single, "137=30");
        doublepanna pannas = bet(stage, R.id.img3, doublepanna.class);
        click(pannas, R.id.close_button);
        add(pannas, "550", "", "40");
        submit(pannas);
        assertEquals(Arrays.asList("550=40"), placed("bid", 1));
        // get(0) is the newest record, the same order placed() relies on; its session reads close
        // because close_button was tapped first.
        assertEquals("close", Backend.records("bid").get(0).get("session").getAsString());
    }

    @Test
    public void dpMotor() {
        dpmotor screen = bet(stage(), R.id.img10, dpmotor.class);
        add(screen, "120", "", "10");
        // Input 120 lists six pannas, and 100 sorts first. Deleting row 0 removes exactly it, so
        // the screen lists them in that same order.
        assertEquals(Arrays.asList("100=10", "110=10", "112=10", "122=10", "200=10", "220=10"), slip(screen));
        deleteRow(screen, 0);
        placesSlip(screen, "110=10", "112=10", "122=10", "200=10", "220=10");
    }

    @Test
    public void halfAndFullSangam() {
        ZENVETECGameStage stage = stage();
        ZENVETECGameFinal half = bet(stage, R.id.img5, ZENVETECGameFinal.class);
        assertEquals(View.GONE, half.findViewById(R.id.newlayouts).getVisibility());
        add(half, "4", "123", "50");
        // A half sangam row is recorded as digit-panna. A full sangam row joins two pannas, and
        // its record names the mode.
        placesSlip(half, "4-123=50");
        ZENVETECGameFinal full = bet(stage, R.id.img6, ZENVETECGameFinal.class);
        add(full, "123", "550", "20");
        submit(full);
        assertEquals(Arrays.asList("123-550=20"), placed("bid", 1));
        assertEquals("Full Sangam", Backend.records("bid").get(0).get("modes").getAsString());
    }

    @Test
    public void newBetScreensRefuseWrongNumbersLimitsAndLateBets() {
        ZENVETECGameStage stage = stage();
        singlepanna single = bet(stage, R.id.img2, singlepanna.class);
        add(single, "112", "", "20");
        assertEquals("Invalid Panna", toast());
        add(single, "128", "", "5");
        assertEquals("Minimum Point Bid is 10 Rs", toast());
        add(single, "128", "", "10001");
        assertEquals("Maximum Point Bid is 10000 Rs", toast());
        click(single, R.id.submit);
        assertEquals("No Input", toast());
        doublepanna pannas = bet(stage, R.id.img3, doublepanna.class);
        add(pannas, "123", "", "20");
        assertEquals("Invalid Panna", toast());
        dpmotor motor = bet(stage, R.id.img10, dpmotor.class);
        add(motor, "1", "", "20");
        assertEquals("Fill Digit atleast 2 length", toast());
        ZENVETECGameFinal half = bet(stage, R.id.img5, ZENVETECGameFinal.class);
        // A two-digit entry is refused where one digit is expected, and 132 is refused as a panna
        // while 123 is accepted.
        add(half, "12", "123", "20");
        assertEquals("Invalid Digit", toast());
        add(half, "1", "132", "20");
        assertEquals("Invalid Panna", toast());
        add(half, "1", "123", "20");
        // The 1-123 row is listed at 14:00. Once the clock reads 15:30, both adding and confirming
        // are refused, so the row stays listed, nothing reaches Backend and the wallet keeps 5000.
        clockAt(15, 30);
        add(half, "2", "123", "20");
        assertEquals("Time Up !", toast());
        click(half, R.id.submit);
        click(half, R.id.confirm);
        assertEquals("Time Up !", toast());
        assertEquals(0, placed("bid", 0).size());
        assertEquals(Arrays.asList("1-123=20"), slip(half));
        assertEquals("5000", wallet());
    }

    @Test
    public void betScreensShowServerErrors() throws Exception {
        ZENVETECGameStage stage = stage();
        // Every screen gets a valid non-empty slip while the normal backend runs, so submit gets
        // past validation and reaches the network.
        singledigit single = bet(stage, R.id.single, singledigit.class);
        type(single, R.id.edit3, "50");
        click(single, R.id.addbutton);
        singledigitbulk bulk = bet(stage, R.id.img8, singledigitbulk.class);
        type(bulk, R.id.amounttype, "20");
        click(bulk, R.id.button3);
        jodibulk jodi = bet(stage, R.id.img7, jodibulk.class);
        type(jodi, R.id.edittext1, "10");
        type(jodi, R.id.edittext2, "12");
        spdptp3 family = bet(stage, R.id.img13, spdptp3.class);
        type(family, R.id.edittext1, "12");
        type(family, R.id.edittext2, "10");
        click(family, R.id.addbutton);
        spdptp spDpTp = bet(stage, R.id.img11, spdptp.class);
        type(spDpTp, R.id.edittext1, "1");
        type(spDpTp, R.id.edittext2, "10");
        click(spDpTp, R.id.check1);
        click(spDpTp, R.id.addbutton);
        spdptp2 panel = bet(stage, R.id.img14, spdptp2.class);
        type(panel, R.id.edittext1, "123");
        type(panel, R.id.edittext2, "10");
        click(panel, R.id.addbutton);
        spmotor motor = bet(stage, R.id.img9, spmotor.class);
        type(motor, R.id.edittext1, "1234");
        type(motor, R.id.edittext2, "10");
        click(motor, R.id.addbutton);
        singlepanabulk singleBulk = bet(stage, R.id.img15, singlepanabulk.class);
        type(singleBulk, R.id.edittext2, "10");
        click(singleBulk, R.id.btn1);
        doublepanabulk doubleBulk = bet(stage, R.id.img16, doublepanabulk.class);
        type(doubleBulk, R.id.edittext2, "10");
        click(doubleBulk, R.id.btn1);
        triplepanna triple = bet(stage, R.id.img4, triplepanna.class);
        type(triple, R.id.edit1, "10");
        click(triple, R.id.addbutton);
        singlepanna pannas = bet(stage, R.id.img2, singlepanna.class);
        add(pannas, "128", "", "20");
        // From here on, every request gets HTTP 500 with no body until the @After method stops
        // that server.
        serverFails();
        for (Activity screen : Arrays.asList(single, bulk, jodi, family, spDpTp, panel, motor, singleBulk, doubleBulk, triple, pannas)) {
            // Toasts are reset first, so a message left by the previous screen cannot satisfy this
            // screen's wait.
            ShadowToast.reset();
            click(screen, R.id.submit);
            if (screen.findViewById(R.id.confirm) != null && screen.findViewById(R.id.visible1).getVisibility() == View.VISIBLE) {
                click(screen, R.id.confirm);
            }
            await(() -> "HTTP 500 Internal Server Error".equals(toast()));
            // Each failed submit must hide its progress view, and the final wallet check shows
            // that no bid was taken.
            assertEquals(screen.getLocalClassName(), View.GONE, screen.findViewById(R.id.progress).getVisibility());
        }
        assertEquals("5000", wallet());
    }
}
