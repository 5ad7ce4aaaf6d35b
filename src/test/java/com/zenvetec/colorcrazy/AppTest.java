package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;



import com.zenvetec.colorcrazy.storage.ShareprefManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.Backend;

/** Runs the app under Robolectric against the stand-in backend, on a clock set to 14:00. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        clockAt(14, 0);
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static HttpServer failing;

    /** From now until the test ends, the server answers every request with HTTP 500 and no body. */
    static void serverFails() throws IOException {
        Backend.stop();
        URI uri = URI.create(System.getProperty("colorcrazy.api", "http://127.0.0.1:8089/"));
        failing = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
    }

    @After
    public void serverBack() {
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
    }

    /** Sets the time zone so that the local time of day is hh:mm now. */
    static void clockAt(int hours, int minutes) {
        clockAt(hours, minutes, 0);
    }

    static void clockAt(int hours, int minutes, int seconds) {
        long day = 24 * 3600_000L;
        long offset = (((hours * 60L + minutes) * 60 + seconds) * 1000 - System.currentTimeMillis() % day) % day;
        if (offset >= day / 2) offset -= day;
        if (offset < -day / 2) offset += day;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
    }

    /** Runs the main looper until the condition holds, while the backend answers. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    static String pref(String key) {
        return ShareprefManager.getValue(key, RuntimeEnvironment.getApplication());
    }

    /** Signs in as the seed's user, as the sign-in screen does. */
    static void signedIn() {
        Logins logins = Robolectric.buildActivity(Logins.class).setup().get();
        type(logins, R.id.mobile, "9876543210");
        type(logins, R.id.password, "pass1234");
        click(logins, R.id.login);
        await(() -> !pref("TOKEN").isEmpty());
    }

    /** The main screen of a signed-in user, with its dashboard loaded. */
    static ZENVETECMain_Screen home() {
        signedIn();
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        await(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE);
        return main;
    }

    /** The next screen that the activity started, which must be of the given class. */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the started intent into its screen. */
    static <T extends Activity> T open(Activity activity, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(activity, screen)).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper through the given seconds of the app's clock. */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The image's flip loop turns it the other way once in two seconds, not twice or never. */
    static void flipsOnceInTwoSeconds(View image) throws ReflectiveOperationException {
        Field from = RotateAnimation.class.getDeclaredField("mFromDegrees");
        from.setAccessible(true);
        float first = from.getFloat(image.getAnimation());
        idle(2);
        assertEquals("one flip in two seconds", 180f - first, from.getFloat(image.getAnimation()), 0f);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stage of the running market MILAN DAY, from the main screen. */
    static ZENVETECGameStage stage() {
        ZENVETECMain_Screen main = home();
        RecyclerView markets = main.findViewById(R.id.recycler_view);
        markets.getChildAt(1).findViewById(R.id.playLayout).performClick();
        return open(main, ZENVETECGameStage.class);
    }

    /** The bet screen that a tile of the stage opens. */
    static <T extends Activity> T bet(Activity stage, int tile, Class<T> screen) {
        click(stage, tile);
        T bet = open(stage, screen);
        headingsShow(bet, R.id.parent_layout);
        return bet;
    }

    /** Each column heading in the row above the listed rows (where the screen lists them) takes a share of the width. */
    static void headingsShow(Activity screen, int rows) {
        View list = screen.findViewById(rows);
        if (list == null) return;
        ViewGroup parent = (ViewGroup) list.getParent();
        ViewGroup headings = (ViewGroup) parent.getChildAt(parent.indexOfChild(list) - 1);
        for (int i = 0; i < headings.getChildCount(); i++) {
            assertTrue(((TextView) headings.getChildAt(i)).getText() + " hidden", headings.getChildAt(i).getWidth() > 0);
        }
    }

    /** "number=points" of each listed row, sorted. */
    static List<String> slip(Activity screen) {
        ViewGroup rows = screen.findViewById(R.id.parent_layout);
        List<String> slip = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            int n = row.getChildCount();
            slip.add(((TextView) row.getChildAt(n - 3)).getText() + "=" + ((TextView) row.getChildAt(n - 2)).getText());
        }
        Collections.sort(slip);
        return slip;
    }

    /** Taps the delete cell of a listed row. */
    static void deleteRow(Activity screen, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.parent_layout)).getChildAt(index);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).hasOnClickListeners()) {
                row.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no delete cell");
    }

    /** Submits the slip (confirming it where the screen asks) and waits for the success popup. */
    static AlertDialog submit(Activity screen) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.submit);
        View confirm = screen.findViewById(R.id.confirm);
        if (confirm != null && screen.findViewById(R.id.visible1).getVisibility() == View.VISIBLE) {
            headingsShow(screen, R.id.parent_layout1);
            click(screen, R.id.confirm);
        }
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** "number=points" of the newest records of a kind at the stand-in, sorted. */
    static List<String> placed(String kind, int count) {
        List<String> placed = new ArrayList<>();
        for (JsonObject record : Backend.records(kind).subList(0, count)) {
            placed.add(record.get("digit").getAsString() + "=" + record.get("amount").getAsString());
        }
        Collections.sort(placed);
        return placed;
    }

    /** The text of a list row's view. */
    static String row(Activity screen, int index, int id) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    static <T extends Activity> T loaded(T screen) {
        await(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        return screen;
    }

    static String wallet() {
        return Backend.user().get("wallet").getAsString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
