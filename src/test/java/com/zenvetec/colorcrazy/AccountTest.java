/*
 * Drives the account screens of a signed-in user. Most tests begin with home(), which signs in
 * with the seeded mobile number and pass1234 and waits for the dashboard. A test then taps a
 * main-screen section and follows the intent that tap started into the new screen with open(). It
 * checks the screen's text, toasts and started intents, and the user record held by Backend. The
 * push test skips the screens: it builds the messaging service directly and hands it a message.
 */
package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Backend;

public class AccountTest extends AppTest {

    @Test
    public void profileChangesAreSavedAndShownAgain() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.section2);
        ZENVETECProfile profile = open(main, ZENVETECProfile.class);
        assertEquals("Ravi Kumar", text(profile, R.id.field1));
        assertEquals("Mobile Number : 9876543210", text(profile, R.id.info));
        type(profile, R.id.field1, "Ravi K");
        type(profile, R.id.field2, "ravi.k@example.com");
        click(profile, R.id.submit);
        // The save goes over the network, so the test waits on isFinishing and does not assert
        // right after the click.
        await(profile::isFinishing);
        assertEquals("Ravi K", Backend.user().get("name").getAsString());
        assertEquals("ravi.k@example.com", Backend.user().get("useremail").getAsString());
        // A fresh profile screen is built here, so field2 shows stored data, not text typed into
        // the earlier instance.
        click(main, R.id.section2);
        assertEquals("ravi.k@example.com", text(open(main, ZENVETECProfile.class), R.id.field2));
    }

    @Test
    public void passwordChangeIsCheckedSavedAndSignsInAfterwards() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.section16);
        ZENVETECPassword password = open(main, ZENVETECPassword.class);
        type(password, R.id.field1, "newpass1");
        click(password, R.id.submit);
        assertEquals("Fill Confirm Password", toast());
        type(password, R.id.field2, "newpass2");
        click(password, R.id.submit);
        assertEquals("Password Not Matched", toast());
        type(password, R.id.field2, "newpass1");
        click(password, R.id.submit);
        await(password::isFinishing);

        click(main, R.id.section15);
        Logins logins = open(main, Logins.class);
        type(logins, R.id.mobile, "9876543210");
        type(logins, R.id.password, "pass1234");
        click(logins, R.id.login);
        // The refusal arrives after a network round trip, so the toast is polled with await and
        // not read right after the click.
        await(() -> "Invalid Mobile Number or Password".equals(toast()));
        type(logins, R.id.password, "newpass1");
        click(logins, R.id.login);
        // A non-empty TOKEN preference marks a successful sign-in, the same condition signedIn()
        // waits for.
        await(() -> !pref("TOKEN").isEmpty());
    }

    @Test
    public void contactUsStartsEachActionAndTheSupportChat() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.section11);
        ZENVETECContactus contact = open(main, ZENVETECContactus.class);
        // Each pair of action and data belongs to the view at the same index in views, so the two
        // arrays must keep the same order and length.
        String[][] actions = {{Intent.ACTION_DIAL, "tel:919876500001"}, {Intent.ACTION_DIAL, "tel:919876500002"},
                {Intent.ACTION_VIEW, "https://api.whatsapp.com/send?phone=919876500000"}, {Intent.ACTION_SENDTO, "mailto:support@colorcrazy.example"}};
        int[] views = {R.id.call, R.id.call2, R.id.whatsapp, R.id.email};
        for (int i = 0; i < views.length; i++) {
            click(contact, views[i]);
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // before the next click.
            Intent intent = shadowOf(contact).getNextStartedActivity();
            assertEquals(actions[i][0], intent.getAction());
            assertEquals(actions[i][1], intent.getDataString());
        }
        click(contact, R.id.support);
        started(contact, ZENVETECSupport.class);
    }

    @Test
    public void supportChatAnswersTheChosenQuestion() {
        // home() is called only to sign in; the support screen is then built directly instead of
        // through the contact screen.
        home();
        ZENVETECSupport support = Robolectric.buildActivity(ZENVETECSupport.class).setup().get();
        Spinner questions = support.findViewById(R.id.idEdtMessage);
        assertEquals(4, questions.getCount());
        // The question is searched for by text from position 1 onward, so the test does not depend
        // on the order of the four entries. It assumes the question is present somewhere past
        // position 0.
        int pick = 1;
        while (!questions.getItemAtPosition(pick).equals("When is a withdrawal paid?")) pick++;
        // Counting Volley NetworkDispatcher threads before and after the selection shows whether
        // answering started a new request queue. An equal count means the screen reused the queue
        // it already had.
        long dispatchers = dispatchers();
        questions.setSelection(pick);
        RecyclerView chat = support.findViewById(R.id.idRVChats);
        // The first wait is for the adapter to hold the question and the answer. The second is for
        // the RecyclerView to lay out both rows, so getChildAt can read them.
        await(() -> chat.getAdapter().getItemCount() == 2);
        await(() -> chat.getChildCount() == 2);
        assertEquals("When is a withdrawal paid?", text(chat.getChildAt(0), R.id.message));
        assertEquals("Withdrawals are paid within 24 hours during the withdraw window.", text(chat.getChildAt(1), R.id.message));
        assertEquals("one request queue for the screen", dispatchers, dispatchers());
    }

    /**
     * Counts every live NetworkDispatcher thread in the JVM, so any queue started earlier in the
     * process is part of both counts.
     */
    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    /**
     * Reads a TextView inside a given view, such as a RecyclerView row, where AppTest.text reads
     * one from an activity.
     */
    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheMainScreen() {
        // The bundle is built the way RemoteMessage reads a notification, with the title and body
        // under the gcm.notification keys.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", "Result declared");
        data.putString("gcm.notification.body", "MILAN DAY 123-61-245");
        ZENVETECMessagingService service = Robolectric.buildService(ZENVETECMessagingService.class).create().get();
        // The permission is granted before the message arrives so that the service is allowed to
        // post its notification.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Result declared", shadowOf(notification).getContentTitle().toString());
        assertEquals("MILAN DAY 123-61-245", shadowOf(notification).getContentText().toString());
        // The channel id must match the channel the service posts to. The saved intent of the
        // content PendingIntent shows that tapping the notification opens the main screen.
        assertEquals("EDUHUB", notification.getChannelId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ZENVETECMain_Screen.class.getName(), opens.getComponent().getClassName());
    }
}
