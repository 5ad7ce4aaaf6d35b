package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;



import com.zenvetec.colorcrazy.storage.ShareprefManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    /** Sets the time zone so that the local time of day is hh:mm now. */
    static void clockAt(int hours, int minutes) {
        long day = 24 * 3600_000L;
        long offset = ((hours * 60L + minutes) * 60_000L - System.currentTimeMillis() % day) % day;
        if (offset >= day / 2) offset -= day;
        if (offset < -day / 2) offset += day;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
    }

    /** Runs the main looper until the condition holds, while the backend answers. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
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
        return ShareprefManager.getExamData(key, RuntimeEnvironment.getApplication());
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
