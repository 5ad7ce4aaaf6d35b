/*
 * Checks, in a Robolectric run, that each history list reached from the main screen or a game hub
 * shows the records the Backend holds for its kind. Each test taps a view, takes the activity that
 * tap started and, once it has loaded, reads its RecyclerView through the items and row helpers.
 * The "types" extra carried by the started intent ties a screen to its kind, so counts and first
 * rows are compared with Backend.records of that kind. The last test also walks the notification
 * list, the market chart, the game rates and the how-to-play screen.
 */
package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import standin.Backend;

public class HistoriesTest extends AppTest {

    /**
     * The count comes from the adapter, not from the child views, so rows that are not laid out
     * still count. It throws NullPointerException if the screen has no recycler_view or no adapter
     * set.
     */
    private static int items(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void bidHistoriesListTheBidsWithSessionGameAndNumber() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.section8);
        ZENVETECBidHistory bids = loaded(open(main, ZENVETECBidHistory.class));
        assertEquals("open", row(bids, 0, R.id.spinner));
        assertEquals("Single Digit", row(bids, 0, R.id.mode));
        assertEquals("5", row(bids, 0, R.id.digit));

        // hubs, buttons and screens line up by index, so all three must keep the same order and
        // length 2. Hub i's bid history must carry hubs[i][0] as its kind and show hubs[i][1] as
        // the digit of its single bid.
        String[][] hubs = {{"sbid", "140"}, {"gbid", "27"}};
        int[] buttons = {R.id.starline, R.id.galidesawar};
        Class<?>[] screens = {ZENVETECStarline.class, ZENVETECGaliDesawar.class};
        for (int i = 0; i < 2; i++) {
            click(main, buttons[i]);
            // asSubclass narrows Class<?> so open can return an Activity. It throws
            // ClassCastException if a non-activity class is put in screens.
            Activity hub = open(main, screens[i].asSubclass(Activity.class));
            click(hub, R.id.biddhistory);
            ZENVETECBidHistory list = loaded(open(hub, ZENVETECBidHistory.class));
            assertEquals(hubs[i][0], list.getIntent().getStringExtra("types"));
            // Each hub's list must hold exactly one bid, so row 0 is the only row checked.
            assertEquals(1, items(list));
            assertEquals(hubs[i][1], row(list, 0, R.id.digit));
        }
    }

    @Test
    public void historyCardsAndDrawerItemsListTheirKind() {
        ZENVETECMain_Screen main = home();
        // views and kinds are parallel arrays of ten entries: view i must open the wallet history
        // with kind i. Two drawer items reuse the kinds of cards (section7 gives winning like
        // winhistory, and sectionwidhraw gives withdraw like withdrawhistory), so both entry
        // points must reach the same list.
        int[] views = {R.id.addhistory, R.id.withdrawhistory, R.id.adminaddhistory, R.id.adminwithdrawhistory, R.id.winhistory,
                R.id.winhistory2, R.id.winhistory3, R.id.transactionhistory, R.id.section7, R.id.sectionwidhraw};
        String[] kinds = {"deposit", "withdraw", "adminadd", "adminwithdraw", "winning", "swinning", "gwinning", "addwithdraw", "winning", "withdraw"};
        for (int i = 0; i < views.length; i++) {
            click(main, views[i]);
            ZENVETECHistorywallet history = loaded(open(main, ZENVETECHistorywallet.class));
            assertEquals(kinds[i], history.getIntent().getStringExtra("types"));
            // The kind is the assertion message, so a wrong count names the list. The get(0) on
            // the next line needs at least one record of each kind, or it throws
            // IndexOutOfBoundsException.
            assertEquals(kinds[i], Backend.records(kinds[i]).size(), items(history));
            assertEquals(Backend.records(kinds[i]).get(0).get("remark").getAsString(), row(history, 0, R.id.remark));
        }
    }

    @Test
    public void passbookShowsBalancesBeforeAndAfter() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.b2);
        activitypassbook passbook = loaded(open(main, activitypassbook.class));
        assertEquals(Backend.records("").size(), items(passbook));
        // The first row shows the balance before, the signed change and the balance after: 8300 -
        // 3300 = 5000.
        assertEquals("8300", row(passbook, 0, R.id.previousamt));
        assertEquals("- 3300", row(passbook, 0, R.id.transactionamt));
        assertEquals("5000", row(passbook, 0, R.id.currentamt));
    }

    @Test
    public void notificationsChartRatesAndHowToPlay() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.yogesh);
        ZENVETECTransferPoint notifications = open(main, ZENVETECTransferPoint.class);
        assertEquals(2, items(notifications));
        assertEquals("Withdrawals are paid within 24 hours", row(notifications, 0, R.id.remark));

        RecyclerView markets = main.findViewById(R.id.recycler_view);
        // The chart button on the first market row opens the chart for that market, so the chart
        // title must be that market's name.
        markets.getChildAt(0).findViewById(R.id.chart).performClick();
        webactivity chart = open(main, webactivity.class);
        assertEquals("SRIDEVI", text(chart, R.id.name));
        assertEquals(4, items(chart));
        // Child 2 holds a value expected in the highlight colour and child 1 does not. Child index
        // equals adapter position here because all four rows are laid out from the top.
        TextView red = ((RecyclerView) chart.findViewById(R.id.recycler_view)).getChildAt(2).findViewById(R.id.two);
        assertEquals("11", red.getText().toString());
        assertEquals(Color.parseColor("#D81010"), red.getCurrentTextColor());
        TextView plain = ((RecyclerView) chart.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.two);
        assertNotEquals(Color.parseColor("#D81010"), plain.getCurrentTextColor());
        RecyclerView.Adapter<RecyclerView.ViewHolder> chartRows = ((RecyclerView) chart.findViewById(R.id.recycler_view)).getAdapter();
        // One holder is bound to position 2 and then to position 1 to mimic recycling. Binding a
        // plain row onto a holder that last showed a highlighted one must reset the colour, not
        // keep it.
        RecyclerView.ViewHolder reused = chartRows.createViewHolder(chart.findViewById(R.id.recycler_view), 0);
        chartRows.bindViewHolder(reused, 2);
        chartRows.bindViewHolder(reused, 1);
        assertNotEquals(Color.parseColor("#D81010"), ((TextView) reused.itemView.findViewById(R.id.two)).getCurrentTextColor());
        // Position 3 binds empty text into both cells, so text left by the earlier bind must be
        // cleared as well.
        chartRows.bindViewHolder(reused, 3);
        assertEquals("", ((TextView) reused.itemView.findViewById(R.id.one)).getText().toString());
        assertEquals("", ((TextView) reused.itemView.findViewById(R.id.two)).getText().toString());
        click(main, R.id.section9);
        // section9 opens the same chart screen, but with no rows.
        assertEquals(0, items(open(main, webactivity.class)));

        click(main, R.id.section12);
        ZENVETECGameRates rates = open(main, ZENVETECGameRates.class);
        assertEquals("10-95", text(rates, R.id.put1));
        assertEquals("10-100000", text(rates, R.id.put7));
        assertEquals("10-950", text(rates, R.id.put33));

        click(main, R.id.section10);
        ZENVETECHowPlay howPlay = open(main, ZENVETECHowPlay.class);
        // Only submit2 is visible, which is why it is the button tapped.
        assertEquals(View.VISIBLE, howPlay.findViewById(R.id.submit2).getVisibility());
        assertEquals(View.GONE, howPlay.findViewById(R.id.submit3).getVisibility());
        click(howPlay, R.id.submit2);
        assertEquals("https://video.example/starline", org.robolectric.Shadows.shadowOf(howPlay).getNextStartedActivity().getDataString());
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. The screen must then show the toast checked below instead of
        // crashing.
        org.robolectric.Shadows.shadowOf(howPlay.getApplication()).checkActivities(true);
        click(howPlay, R.id.submit2);
        assertEquals("No app can open this video", toast());
    }
}
