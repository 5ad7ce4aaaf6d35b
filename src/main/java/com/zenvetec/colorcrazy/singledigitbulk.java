/*
 * Lets the user stake an amount on single digits 0 to 9 and submit the bets for an open or close
 * session. onCreate reads the game, times and mode from the launching intent, starts two
 * countdowns to opentime and closetime, and wires each digit tile to add the typed amount to that
 * digit's running total. runs reads those totals back from the tiles' text views, builds
 * comma-separated digit and amount lists, checks the clock again and posts them through Retrofit.
 * The session buttons, the countdown finish handler and the starline flag all write chosenSession,
 * which decides both the visible timer and which request field receives the digits.
 */
package com.zenvetec.colorcrazy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.GameResultResponse;
import com.zenvetec.colorcrazy.model.GameResultSendData;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import java.util.ArrayList;
import java.util.List;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class singledigitbulk extends AppCompatActivity {
    /**
     * Both countdowns started in onCreate are kept here so onDestroy can cancel them, which stops
     * onFinish from touching views after the screen is gone.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    RelativeLayout digitButton0,digitButton1,digitButton2,digitButton3,digitButton4,digitButton5,digitButton6,digitButton7,digitButton8,digitButton9;
    private TextView add1TextView,add2TextView,add3TextView,add4TextView,add5TextView,add6TextView,add7TextView,add8TextView,add9TextView,add0TextView;
    private TextView bid,points;

    /**
     * countedSlots marks the slots already counted in the bid counter, and bids holds the next number to
     * display.
     */
    private boolean[] countedSlots = new boolean[10];
    private int bids = 1;
    private EditText amountEditText;
    /**
     * chosenSession is only ever "open" or "close"; starlineMode stays empty unless the intent's
     * starlines extra is "yes", in which case it is "starline" and is sent with the request.
     */
    String chosenSession = "open",starlineMode = "";
    AppCompatButton buttonopen,buttonclose;
    TextToSpeech textToSpeech = null; Spinner typeSpinner;
    /**
     * Copied from intent extras in onCreate; opentime and closetime must be "HH:mm" strings
     * because both onCreate and runs parse them with that pattern.
     */
    String gameName,opentime,closetime,game;
    RelativeLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singledigitbulk);

        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);

        countdownTextView1.setVisibility(View.VISIBLE);
        countdownTextView2.setVisibility(View.GONE);

        buttonopen = findViewById(R.id.open_button);

        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A short haptic tap confirms the session switch; the same happens in the close
                // handler.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);

                buttonclose.setBackgroundResource(R.drawable.backgroundgrey);
                buttonclose.setTextColor(getResources().getColor(R.color.black));

                buttonopen.setBackgroundResource(R.drawable.backgroundgreen);
                buttonopen.setTextColor(getResources().getColor(R.color.white));
                chosenSession = "open";

                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);

            }
        });

        buttonclose = findViewById(R.id.close_button);
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                buttonopen.setBackgroundResource(R.drawable.whitebackground);
                buttonopen.setTextColor(getResources().getColor(R.color.black));
                chosenSession = "close";

                buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
                buttonclose.setTextColor(getResources().getColor(R.color.white));
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);

            }
        });

        // Speech is used only for the success announcement in runs; the UK locale is set once the
        // engine reports a non-error init status.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {

                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        game = getIntent().getStringExtra("game");

        String[] oo;
        // The intent must carry a disable extra. When it equals "disable" only the close session
        // is offered, so close is preselected and styled as active before the timers start.
        if (getIntent().getStringExtra("disable").equals("disable")) {

            oo = new String[]{"Close"};
            chosenSession = "close";
            buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
            buttonclose.setTextColor(getResources().getColor(R.color.white));
            buttonopen.setBackgroundResource(R.drawable.whitebackground);
            buttonopen.setTextColor(getResources().getColor(R.color.black));
        } else {
            oo = new String[]{"Open", "Close"};
        }

        gameName = getIntent().getStringExtra("gamename");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            // Starline mode forces the open session even if disable preselected close, yet the
            // close timer is the one shown further down.
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                starlineMode = "starline";
                chosenSession = "open";
            }
        }

        progress = findViewById(R.id.progress);
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        Calendar calendar = Calendar.getInstance();
        String Hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String Mm = String.valueOf(calendar.get(Calendar.MINUTE));

        // Both sides of each subtraction are parsed from "HH:mm" onto the same base day, so the
        // difference is a pure time-of-day gap. Example: now 14:00 and opentime 14:30 give
        // 1,800,000 ms, a countdown of 00:30:00.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

        try {
            Date userDate = parser.parse(Hr + ":" + Mm);

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date closeTimes = sdf.parse(opentime);
            long closeTimeMillis = closeTimes.getTime();
            long userTimeMillis = userDate.getTime();
            long durationMillis = closeTimeMillis - userTimeMillis;

            // If opentime has already passed, the duration is zero or negative and the timer
            // finishes at once, so onFinish immediately hides the open button and switches to
            // close.
            CountDownTimer countDownTimer = new CountDownTimer(durationMillis, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Example: 3,725,000 ms left gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 =
                    // 5 seconds, shown as 01:02:05.
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView1.setText("लास्ट टाइम : " + countdownText);
                }

                // When open time is reached, the open session can no longer be chosen. The click
                // switches chosenSession to "close" and shows the close timer.
                public void onFinish() {
                    countdownTextView1.setText("00:00:00 ! ");

                    buttonopen.setVisibility(View.GONE);
                    buttonclose.performClick();
                    countdownTextView1.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            // An opentime or closetime that does not parse as "HH:mm" ends onCreate with this
            // exception instead of showing the screen.
            throw new RuntimeException(e);
        }

        try {
            Date userDate = parser.parse(Hr + ":" + Mm);

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date closeTimes = sdf.parse(closetime);
            long closeTimeMillis = closeTimes.getTime();
            long userTimeMillis = userDate.getTime();
            long durationMillis = closeTimeMillis - userTimeMillis;

            // Unlike the open timer, reaching closetime only hides this timer; submission past
            // closetime is refused later, in runs.
            CountDownTimer countDownTimer = new CountDownTimer(durationMillis, 1000) {
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView2.setText("लास्ट टाइम : " + countdownText);
                }

                public void onFinish() {
                    countdownTextView2.setText("00:00:00 ! ");
                    countdownTextView2.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // oo holds one entry only on the disable path; this re-applies timer visibility to match
        // whichever session is selected at that point.
        if (oo.length == 1) {
            if (chosenSession.equals("open")) {
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);

            }
            if (chosenSession.equals("close")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        }

        // Starline always shows the close countdown, overriding the visibility chosen above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        }

        amountEditText = findViewById(R.id.amounttype);

        // Add
        add1TextView = findViewById(R.id.add1);
        add2TextView = findViewById(R.id.add2);
        add3TextView = findViewById(R.id.add3);
        add4TextView = findViewById(R.id.add4);
        add5TextView = findViewById(R.id.add5);
        add6TextView = findViewById(R.id.add6);
        add7TextView = findViewById(R.id.add7);
        add8TextView = findViewById(R.id.add8);
        add9TextView = findViewById(R.id.add9);
        add0TextView = findViewById(R.id.add0);

        //button
        digitButton1 = findViewById(R.id.button1);
        digitButton2 = findViewById(R.id.button2);
        digitButton3 = findViewById(R.id.button3);
        digitButton4 = findViewById(R.id.button4);
        digitButton5 = findViewById(R.id.button5);
        digitButton6 = findViewById(R.id.button6);
        digitButton7 = findViewById(R.id.button7);
        digitButton8 = findViewById(R.id.button8);
        digitButton9 = findViewById(R.id.button9);
        digitButton0 = findViewById(R.id.button0);

        //bid
        bid = findViewById(R.id.bid);
        points = findViewById(R.id.points);

        TextView nameText = findViewById(R.id.namee);
        String gameTitle = getIntent().getStringExtra("gamename");
        nameText.setText(gameTitle);

        // Tiles are ordered 1 through 9 and then 0, so index 9 is digit 0; totalAmounts,
        // countedSlots and the add text views all use this same order.
        RelativeLayout[] buttons = {digitButton1,digitButton2,digitButton3,digitButton4,digitButton5,digitButton6,digitButton7,digitButton8,digitButton9,digitButton0};

        // Running stake per digit slot, captured by every tile listener and kept for the life of
        // the activity; amounts are never reset or removed, only added.
        int[] totalAmounts = new int[10];
        for (int i = 0; i <= 9; i++) {
            final int y = i;
            buttons[i].setOnClickListener(view -> {

                String amountStr = amountEditText.getText().toString();

                // An empty field or exactly "0" is rejected before any number parsing.
                if (amountStr.length()==0||amountStr.equals("0")){
                    Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                }else {

                    // The stored value under key MB is parsed as the minimum allowed stake; the
                    // typed amount must be at least this to be added.
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", this));
                    if (Integer.parseInt(amountEditText.getText().toString()) < s) {
                        Toast.makeText(this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                    }else {
                        TextView[] addTextViews = {add1TextView, add2TextView, add3TextView, add4TextView, add5TextView, add6TextView, add7TextView, add8TextView, add9TextView, add0TextView};


                        if (!amountStr.isEmpty()) {
                            int amount = Integer.parseInt(amountStr);
                            // Repeated taps accumulate: typing 50 and tapping digit 3 twice makes
                            // slot index 2 hold 100, and its add view shows 100.
                            totalAmounts[y] += amount;
                            addTextViews[y].setVisibility(View.VISIBLE);
                            addTextViews[y].setText(String.valueOf(totalAmounts[y]));

                            // The bid counter counts distinct digits, not taps: the first new
                            // digit shows 1, the next new digit shows 2, and further taps on
                            // either leave it unchanged.
                            if (!countedSlots[y]) {
                                bid.setText(String.valueOf(bids));
                                bids++;
                                countedSlots[y] = true;
                            }

                            // The points total is recomputed from all ten slots on every accepted
                            // tap rather than adjusted incrementally.
                            int totalPoints = 0;
                            for (int j = 0; j < totalAmounts.length; j++) {
                                totalPoints += totalAmounts[j];
                            }
                            points.setText(String.valueOf(totalPoints));

                        }

                    }

                }

            });
        }

    }

    /**
     * Click handler for the submit control. It reads state only from the views, so the amount sent
     * for a digit is whatever text its add view currently shows.
     */
    public void runs(View view) {

        StringBuilder opendigitBuilder = new StringBuilder();
        StringBuilder opendigitBuilder2 = new StringBuilder();

        RelativeLayout[] buttontextt = {digitButton1,digitButton2,digitButton3,digitButton4,digitButton5,digitButton6,digitButton7,digitButton8,digitButton9,digitButton0};
        TextView[] buttontexttt = {add1TextView, add2TextView, add3TextView, add4TextView, add5TextView, add6TextView, add7TextView, add8TextView, add9TextView, add0TextView};

        int ic = 0;
        for (RelativeLayout buttontext : buttontextt) {
            // Each tile's first child is taken as its digit label; the label is appended only when
            // that slot's add view has text, keeping both lists aligned. Example: slots 3 and 0
            // holding 100 and 20 yield opendigit "3,0" and amountValues "100,20" if those labels
            // read 3 and 0.
            TextView textView = (TextView) buttontext.getChildAt(0);
            String text = textView.getText().toString();

            TextView textView2 = (TextView) buttontexttt[ic];
            String text2 = textView2.getText().toString();

            if (!TextUtils.isEmpty(text2)) {
                opendigitBuilder.append(text);
                opendigitBuilder.append(",");

            }

            if (!TextUtils.isEmpty(text2)) {
                opendigitBuilder2.append(text2);
                opendigitBuilder2.append(",");

            }

            ic++;
        }

        // The trailing comma left by the loop is trimmed; with no slots filled both strings stay
        // empty and are still sent.
        String opendigit = opendigitBuilder.toString();
        if (opendigit.endsWith(",")) {
            opendigit = opendigit.substring(0, opendigit.length() - 1);
        }

        String amountValues = opendigitBuilder2.toString();
        if (amountValues.endsWith(",")) {
            amountValues = amountValues.substring(0, amountValues.length() - 1);
        }

        api api = RetrofitClient.getRetrofit().create(com.zenvetec.colorcrazy.api.api.class);

        String token = ShareprefManager.getValue("TOKEN", this);
        String username = ShareprefManager.getValue("USERNAME", this);

        Call<GameResultResponse> call;
        // The digit list goes into the ninth constructor argument for the open session and the
        // tenth for close; the other digit slot and the two preceding fields are sent empty.
        if (chosenSession.equals("open")) {
            String timtype = "open";
            call = api.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName,
                    timtype, "", "", opendigit, "", starlineMode));
        } else {
            String timtype = "close";
            call = api.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName,
                    timtype, "", "", "", opendigit, starlineMode));

        }

        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            // The call is built first but only enqueued after these time checks pass, so returning
            // early here sends nothing.
            Date ten = parser.parse(opentime);
            Date eighteen = parser.parse(closetime);
            Calendar calendar = Calendar.getInstance();
            String Hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(calendar.get(Calendar.MINUTE));

            Date userDate = parser.parse(Hr + ":" + Mm);

            // Submitting is blocked for the open session once opentime has passed (except on
            // starline), and for both once the current time is no longer before closetime. If either
            // time fails to parse, the error is only logged and the request is still sent.
            if (!userDate.before(ten) && chosenSession.equals("open") && !starlineMode.equals("starline")) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }

            // The empty branch means "still before closetime, continue"; reaching closetime, or
            // any later minute, shows the time-up toast.
            if (userDate.before(eighteen)) {
            }else {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The progress overlay is shown before the request and hidden in both callbacks, including
        // the failure path that a null body is routed through.
        progress.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                // A response with no body is turned into an HttpException and handled as a
                // failure, so the user sees that error message.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().isStatus()) {

                    // The announcement plays when the sounds preference is unset or equals "1";
                    // any other stored value silences it.
                    if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", getApplicationContext()))) {
                        if (ShareprefManager.getValue("sounds", getApplicationContext()).equals("1")) {
                            textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);

                        }
                    } else {
                        textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    View customView = LayoutInflater.from(singledigitbulk.this).inflate(R.layout.successfulpopup, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(singledigitbulk.this);
                    builder.setView(customView);

                    AlertDialog dialog = builder.create();
                    dialog.show();

                    TextView textOk = customView.findViewById(R.id.textok);
                    textOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Confirming the popup restarts this screen with the same intent,
                            // which clears the entered amounts, counters and timers and starts
                            // fresh countdowns.
                            finish();
                            Intent intent = new Intent(getIntent());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });

                } else {
                    // A well-formed response with a false status is a rejection by the server; its
                    // message is shown and the entered bets stay on screen.
                    Toast.makeText(singledigitbulk.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(singledigitbulk.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling here prevents a pending onFinish from calling performClick or changing views
        // on a destroyed activity.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // Releases the speech engine created in onCreate; textToSpeech is assigned there before
        // anything else can reach onDestroy.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
