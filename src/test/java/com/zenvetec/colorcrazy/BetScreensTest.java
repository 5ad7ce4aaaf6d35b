package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import standin.Backend;

import java.util.Arrays;
import java.util.List;

public class BetScreensTest extends AppTest {

    /** Submits the listed slip and checks that the stand-in took exactly it and the popup's OK stores the wallet. */
    private static void placesSlip(Activity screen, String... expected) {
        List<String> slip = slip(screen);
        assertEquals(Arrays.asList(expected), slip);
        int total = 0;
        for (String row : slip) {
            total += Integer.parseInt(row.split("=")[1]);
        }
        AlertDialog popup = submit(screen);
        assertEquals(slip, placed("bid", slip.size()));
        assertEquals(String.valueOf(5000 - total), wallet());
        popup.findViewById(R.id.textok).performClick();
        assertEquals(wallet(), pref("wallet"));
    }

    /** Every summary row shows the points. */
    private static void assertSummaryPoints(Activity screen, String points) {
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
        click(screen, R.id.submit);
        assertEquals("No Input", toast());
        type(screen, R.id.edit3, "5");
        click(screen, R.id.addbutton);
        assertEquals("Minimum Point Bid is 10 Rs", toast());
        type(screen, R.id.edit3, "10001");
        click(screen, R.id.addbutton);
        assertEquals("Maximum Point Bid is 10000 Rs", toast());
        clockAt(15, 30);
        type(screen, R.id.edit3, "50");
        click(screen, R.id.addbutton);
        assertEquals("Time Up!", toast());
        assertEquals(0, slip(screen).size());
        click(screen, R.id.close_button);
        type(screen, R.id.edit3, "50");
        click(screen, R.id.addbutton);
        assertEquals(Arrays.asList("3=50"), slip(screen));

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
        assertTrue(text(stage, R.id.timer1).contains("00:59:"));
        clockAt(17, 30);
        click(stage, R.id.img4);
        assertEquals("Time Up !", toast());
    }

    @Test
    public void singleDigit() {
        singledigit screen = bet(stage(), R.id.single, singledigit.class);
        type(screen, R.id.edit3, "50");
        type(screen, R.id.edit7, "20");
        click(screen, R.id.addbutton);
        deleteRow(screen, 1);
        placesSlip(screen, "3=50");
    }

    @Test
    public void singleDigitBulk() {
        singledigitbulk screen = bet(stage(), R.id.img8, singledigitbulk.class);
        type(screen, R.id.amounttype, "20");
        click(screen, R.id.button3);
        click(screen, R.id.button3);
        click(screen, R.id.button7);
        assertEquals("60", text(screen, R.id.points));
        type(screen, R.id.amounttype, "");
        submit(screen);
        assertEquals(Arrays.asList("3=40", "7=20"), placed("bid", 2));
        assertEquals("4940", wallet());
    }

    @Test
    public void jodiDigitAndJodiBulk() {
        ZENVETECGameStage stage = stage();
        bet(stage, R.id.img12, jodibulk.class);
        jodibulk screen = bet(stage, R.id.img7, jodibulk.class);
        type(screen, R.id.edittext1, "10");
        type(screen, R.id.edittext2, "12");
        type(screen, R.id.edittext2, "");
        type(screen, R.id.edittext2, "45");
        type(screen, R.id.edittext2, "");
        type(screen, R.id.edittext2, "99");
        deleteRow(screen, 2);
        placesSlip(screen, "12=10", "45=10");
    }

    @Test
    public void jodiFamily() {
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
        click(screen, R.id.check1);
        click(screen, R.id.check3);
        click(screen, R.id.addbutton);
        List<String> listed = slip(screen);
        assertEquals(13, listed.size());
        assertTrue(listed.contains("777=10"));
        deleteRow(screen, 0);
        placesSlip(screen, listed.subList(1, 13).toArray(new String[0]));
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
        deleteRow(screen, 0);
        assertEquals(family.size() - 1, slip(screen).size());
        placesSlip(screen, slip(screen).toArray(new String[0]));
    }

    @Test
    public void spMotor() {
        spmotor screen = bet(stage(), R.id.img9, spmotor.class);
        type(screen, R.id.edittext1, "1234");
        type(screen, R.id.edittext2, "10");
        click(screen, R.id.addbutton);
        click(screen, R.id.addbutton);
        deleteRow(screen, 3);
        placesSlip(screen, "123=10", "124=10", "134=10");
    }

    @Test
    public void singlePannaBulk() {
        singlepanabulk screen = bet(stage(), R.id.img15, singlepanabulk.class);
        type(screen, R.id.edittext2, "10");
        click(screen, R.id.btn1);
        assertEquals(12, slip(screen).size());
        deleteRow(screen, 0);
        assertEquals(11, slip(screen).size());
        placesSlip(screen, slip(screen).toArray(new String[0]));
    }

    @Test
    public void doublePannaBulk() {
        doublepanabulk screen = bet(stage(), R.id.img16, doublepanabulk.class);
        type(screen, R.id.edittext2, "10");
        click(screen, R.id.btn1);
        assertEquals(9, slip(screen).size());
        deleteRow(screen, 0);
        placesSlip(screen, slip(screen).toArray(new String[0]));
    }

    @Test
    public void triplePanna() {
        triplepanna screen = bet(stage(), R.id.img4, triplepanna.class);
        type(screen, R.id.edit1, "10");
        type(screen, R.id.edit5, "30");
        click(screen, R.id.addbutton);
        deleteRow(screen, 0);
        placesSlip(screen, "888=30");
    }

    /** Types an input of a BetSlip screen with its points and adds it. */
    private static void add(BetSlip screen, String first, String second, String points) {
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
        placesSlip(single, "137=30");
        doublepanna pannas = bet(stage, R.id.img3, doublepanna.class);
        click(pannas, R.id.close_button);
        add(pannas, "550", "", "40");
        submit(pannas);
        assertEquals(Arrays.asList("550=40"), placed("bid", 1));
        assertEquals("close", Backend.records("bid").get(0).get("session").getAsString());
    }

    @Test
    public void dpMotor() {
        dpmotor screen = bet(stage(), R.id.img10, dpmotor.class);
        add(screen, "120", "", "10");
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
        add(half, "12", "123", "20");
        assertEquals("Invalid Digit", toast());
        add(half, "1", "132", "20");
        assertEquals("Invalid Panna", toast());
        add(half, "1", "123", "20");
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
}
