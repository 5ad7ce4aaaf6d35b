/*
 * Exercises the two game hubs: their market lists, wallet points, rate labels, notification switch
 * and the screens their buttons start. Most tests enter through the hub helper; bet tests then go
 * from a market row to its stage and from a tile to a bet screen, and read what Backend stored
 * through placed. Switch changes reach the server asynchronously, so tests poll with await. Other
 * tests move the clock, let time pass with idle, or drive a hub through its lifecycle to check
 * timers and animations.
 */
package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;

import java.util.Arrays;

import standin.Backend;

public class HubsTest extends AppTest {

    /**
     * The hub is reached through home() and a tap, as a user reaches it. The caller picks the
     * button because a hub button and a play button lead to the same hub class.
     */
    private static <T extends android.app.Activity> T hub(int button, Class<T> screen) {
        ZENVETECMain_Screen main = home();
        click(main, button);
        return loaded(open(main, screen));
    }

    @Test
    public void starlineHubShowsMarketsRatesSwitchAndHistories() {
        ZENVETECStarline hub = hub(R.id.starline, ZENVETECStarline.class);
        RecyclerView markets = hub.findViewById(R.id.recycler_view);
        // Two markets are expected, and child indices stand for market positions.
        assertEquals(2, markets.getChildCount());
        assertEquals("STARLINE 12:00 PM", ((TextView) markets.getChildAt(0).findViewById(R.id.gamename1)).getText().toString());
        assertEquals("Market Close", ((TextView) markets.getChildAt(0).findViewById(R.id.availble)).getText().toString());
        assertEquals("10/95", text(hub, R.id.put9));
        assertEquals("5000", text(hub, R.id.points));

        SwitchMaterial notification = hub.findViewById(R.id.abcccc3);
        assertTrue(notification.isChecked());
        notification.setChecked(false);
        // Turning the switch off is sent to the server, so the test polls until Backend stores 0
        // under result3 rather than checking at once.
        await(() -> "0".equals(Backend.user().get("result3").getAsString()));

        click(hub, R.id.winhistory);
        assertEquals("swinning", started(hub, ZENVETECHistorywallet.class).getStringExtra("types"));
        click(hub, R.id.biddhistory);
        assertEquals("sbid", started(hub, ZENVETECBidHistory.class).getStringExtra("types"));
        // Widths above zero show that both buttons are really laid out. performClick alone would
        // fire even on a view of zero size.
        assertTrue(hub.findViewById(R.id.win).getWidth() > 0 && hub.findViewById(R.id.rates).getWidth() > 0);
        click(hub, R.id.rates);
        // The rates button must open the wallet history with the sbid kind, the same kind the bid
        // history carries.
        assertEquals("sbid", started(hub, ZENVETECHistorywallet.class).getStringExtra("types"));
        click(hub, R.id.starlinegame);
        started(hub, ZENVETECGameRates.class);
    }

    @Test
    public void starlineMarketOpensItsStageWhoseBetsAreStarline() {
        ZENVETECStarline hub = hub(R.id.playbuttonstar, ZENVETECStarline.class);
        RecyclerView markets = hub.findViewById(R.id.recycler_view);
        // Row 1 is the 03:00 PM market, so the stage title must name it.
        markets.getChildAt(1).findViewById(R.id.playLayout).performClick();
        ZENVETECGameStagestarline stage = open(hub, ZENVETECGameStagestarline.class);
        assertEquals("STARLINE 03:00 PM", text(stage, R.id.namee));
        singledigit screen = bet(stage, R.id.single, singledigit.class);
        assertEquals(View.GONE, screen.findViewById(R.id.newlayouts).getVisibility());
        type(screen, R.id.edit4, "25");
        click(screen, R.id.addbutton);
        submit(screen);
        // A digit of 4 with 25 points is the one starline bid, written as digit=points.
        assertEquals(Arrays.asList("4=25"), placed("sbid", 1));
        singlepanna pannas = bet(stage, R.id.img2, singlepanna.class);
        assertEquals(View.GONE, pannas.findViewById(R.id.newlayouts).getVisibility());
    }

    @Test
    public void galiHubShowsMarketsWalletSwitchAndRates() {
        // The wallet is set before the hub opens, so the points view must show 4800 and not the
        // 5000 seen elsewhere.
        Backend.user().addProperty("wallet", "4800");
        ZENVETECGaliDesawar hub = hub(R.id.galidesawar, ZENVETECGaliDesawar.class);
        RecyclerView markets = hub.findViewById(R.id.recycler_view);
        assertEquals(2, markets.getChildCount());
        assertEquals("Market Closed", ((TextView) markets.getChildAt(1).findViewById(R.id.availble)).getText().toString());
        assertEquals("4800", text(hub, R.id.points));
        assertEquals("10/950", text(hub, R.id.put3));

        SwitchMaterial notification = hub.findViewById(R.id.abcccc3);
        // This hub's switch starts off and the starline switch starts on. Turning it on must store
        // 1 under result2.
        assertFalse(notification.isChecked());
        notification.setChecked(true);
        await(() -> "1".equals(Backend.user().get("result2").getAsString()));
        click(hub, R.id.galigamerates);
        started(hub, ZENVETECGameRates.class);
    }

    @Test
    public void galiMarketTilesTakeDigitsAndJodis() {
        ZENVETECGaliDesawar hub = hub(R.id.playbutton, ZENVETECGaliDesawar.class);
        RecyclerView markets = hub.findViewById(R.id.recycler_view);
        markets.getChildAt(0).findViewById(R.id.card).performClick();
        MMAPPSGGameStage stage = open(hub, MMAPPSGGameStage.class);
        assertEquals("GALI", text(stage, R.id.namee));
        // tiles, numbers and the game extra line up by index. Tile i opens the bet screen with
        // game 8+i, so single, img2 and img7 give 8, 9 and 10. Games 8 and 9 take one digit and
        // game 10 takes two.
        int[] tiles = {R.id.single, R.id.img2, R.id.img7};
        String[] numbers = {"3", "8", "27"};
        for (int i = 0; i < 3; i++) {
            MMAPPSGGameFinal screen = bet(stage, tiles[i], MMAPPSGGameFinal.class);
            assertEquals(String.valueOf(8 + i), screen.getIntent().getStringExtra("game"));
            type(screen, R.id.edittext1, numbers[i]);
            type(screen, R.id.edittext2, "10");
            click(screen, R.id.addbutton);
            submit(screen);
            assertEquals(Arrays.asList(numbers[i] + "=10"), placed("gbid", 1));
        }
        // Three bets of 10 points each take 5000 down to 4970.
        assertEquals("4970", wallet());
        // With the clock at 23:30, the tile must refuse with a toast instead of opening a bet
        // screen.
        clockAt(23, 30);
        click(stage, R.id.single);
        assertEquals("Time Up !", toast());
    }

    @Test
    public void galiBetScreenRefusesWrongNumbersAndPoints() {
        ZENVETECMain_Screen main = home();
        // Builds the bet screen directly with the extras a tile sends, so refusals can be checked
        // without a market.
        Intent intent = new Intent().putExtra("game", "10").putExtra("disable", "enable").putExtra("gamename", "GALI");
        MMAPPSGGameFinal jodi = org.robolectric.Robolectric.buildActivity(MMAPPSGGameFinal.class, intent.setClass(main, MMAPPSGGameFinal.class)).setup().get();
        // Each row is number, points and expected toast: a one-digit number for game 10, points
        // under 10, and points over 10000.
        String[][] refused = {{"7", "10", "Invalid Jodi"}, {"27", "5", "Minimum Point Bid is 10 Rs"}, {"27", "10001", "Maximum Point Bid is 10000 Rs"}};
        for (String[] bet : refused) {
            type(jodi, R.id.edittext1, bet[0]);
            type(jodi, R.id.edittext2, bet[1]);
            click(jodi, R.id.addbutton);
            assertEquals(bet[2], toast());
        }
        // The same intent is reused with game 8, where a two-digit number is refused as a digit.
        MMAPPSGGameFinal digit = org.robolectric.Robolectric.buildActivity(MMAPPSGGameFinal.class, intent.putExtra("game", "8")).setup().get();
        type(digit, R.id.edittext1, "27");
        type(digit, R.id.edittext2, "10");
        click(digit, R.id.addbutton);
        assertEquals("Invalid Digit", toast());
        // After all the refusals, neither screen may have added anything to its slip.
        assertEquals(0, slip(jodi).size() + slip(digit).size());
    }

    @Test
    public void starlineCloseCountdownStartsFromTheTimeTheOpenOneEnds() throws Exception {
        home();
        // The clock starts one second before the 13:00 open time, so the open countdown ends
        // almost at once.
        clockAt(12, 59, 59);
        Intent intent = new Intent().putExtra("gamename", "STARLINE 03:00 PM").putExtra("opentime", "13:00")
                .putExtra("closetime", "15:00").putExtra("para", "1");
        ZENVETECGameStagestarline stage = org.robolectric.Robolectric.buildActivity(ZENVETECGameStagestarline.class,
                intent.setClassName("com.zenvetec.colorcrazy", ZENVETECGameStagestarline.class.getName())).setup().get();
        Thread.sleep(1500);
        idle(60);
        // The close countdown must start at 13:00, when the open one ended. With close at 15:00 it
        // reads 02:00:00 or just under it. Counting from the moment the screen opened would give
        // 02:00:01, which the pattern rejects. The text is the failure message.
        assertTrue(text(stage, R.id.timer2), text(stage, R.id.timer2).matches(".*(01:59:..|02:00:00)"));
    }

    @Test
    public void hubWalletImagesFlipBackAndForthUntilTheHubCloses() throws Exception {
        ZENVETECMain_Screen main = home();
        for (Class<? extends android.app.Activity> screen : Arrays.asList(ZENVETECGaliDesawar.class, ZENVETECStarline.class)) {
            click(main, screen == ZENVETECStarline.class ? R.id.starline : R.id.galidesawar);
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> hub =
                    org.robolectric.Robolectric.buildActivity(screen, started(main, screen)).setup();
            View image = loaded(hub.get()).findViewById(R.id.addimg);
            flipsOnceInTwoSeconds(image);
            hub.pause().stop().destroy();
            idle(2);
            android.view.animation.Animation last = image.getAnimation();
            idle(4);
            // The animation read two idled seconds after destroy must still be the same object
            // four seconds later. That shows no new flips are being scheduled; the class name
            // labels a failure.
            assertSame(screen.getSimpleName(), last, image.getAnimation());
        }
    }

    @Test
    public void hubsShowServerErrors() throws Exception {
        ZENVETECMain_Screen main = home();
        serverFails();
        for (Class<? extends android.app.Activity> screen : Arrays.asList(ZENVETECGaliDesawar.class, ZENVETECStarline.class)) {
            click(main, screen == ZENVETECStarline.class ? R.id.starline : R.id.galidesawar);
            android.app.Activity hub = loaded(open(main, screen));
            ((SwitchMaterial) hub.findViewById(R.id.abcccc3)).toggle();
            // Toggling the switch against a failing server must show the HTTP status line as a
            // toast on each hub.
            await(() -> "HTTP 500 Internal Server Error".equals(toast()));
        }
    }
}
