/*
 * Builds a bulk bet on one Android screen from a fixed table of three-digit entries. Tapping a
 * digit card fills one row of combinationTable1 at the amount typed in text2, draws a removable
 * row per entry in two lists, and keeps running totals and a projected wallet balance on screen.
 * The session (open or close), starline mode and the open and close cutoff times come from the
 * launching intent; two countdown timers show the time left to each cutoff and are cancelled in
 * onDestroy. The fields values, totalPoints and totalCombinationsCount are shared state:
 * createLayout adds to them, each row's delete cell and the delete-all view take from them, and
 * button() sends values with a per-entry amount through Retrofit. The stored wallet preference is
 * rewritten only after the server accepts the bet and the user taps OK on the success popup, which
 * restarts the screen.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.GameResultResponse;
import com.zenvetec.colorcrazy.model.GameResultSendData;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Holds one bet draft at a time; rocks() wipes the rows, totals and values before rebuilding, so
 * pressing a second digit replaces the first digit's entries rather than adding to them.
 */
public class singlepanabulk extends AppCompatActivity {
    /**
     * Both countdown timers started in onCreate are kept here so onDestroy can cancel them before
     * their callbacks touch views of a finished activity.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    EditText text1, text2;

    AppCompatButton runsButton;

    Button buttonopen, buttonclose;

    LinearLayout newLayouts;

    RelativeLayout progress;

    AppCompatButton button;

    RelativeLayout deleteall, relativeLayout;

    /**
     * Cutoff times from the intent, parsed with the pattern HH:mm (for example "14:30") in
     * onCreate, createLayout and button(). They are compared with the current hour and minute
     * parsed the same way, so seconds and dates play no part.
     */
    String closetime;
    String opentime;

    TextView bidText,point, totalBidText, totalPointText,walletText;

    LinearLayout layoutt;

    TextToSpeech textToSpeech = null;

    LinearLayout parentLayout, parentLayout1;
    CheckBox checkBox1, checkBox2, checkBox3;

    String game;
    String pointsnewnew;

    Spinner  typeSpinner;
    /**
     * Comma-terminated list of the entries currently drawn, e.g. "124,160,179,". createLayout
     * appends to it, a row's delete handler drops one match, and button() sends it and splits it
     * to count entries.
     */
    String values = "";

    /**
     * Either empty or "starline". When it is "starline", createLayout and button() skip the
     * open-time cutoff, and the value is also sent in the request.
     */
    String starlineMode = "";

    /**
     * Either "open" or "close". It is set by the two session buttons and the intent, copied into
     * each new row's type cell, and used at submit time to pick which request field carries
     * values.
     */
    String chosenSession = "open";

    String  gameName;

    /**
     * Entries for the last pressed digit, de-duplicated and sorted as strings; every rocks() call
     * rebuilds it.
     */
    List<String> sortedList = new ArrayList<>();

    /**
     * Running sum of row amounts and count of rows drawn. rocks() resets them, createLayout raises
     * them, and row deletes and the delete-all view lower them; they are shown in four text views.
     */
    int totalPoints = 0;
    int totalCombinationsCount = 0;

    /**
     * Ten rows of twelve three-digit strings. rocks() uses the pressed digit as the row index, so
     * digit 7 selects the row that begins "124".
     */
    String[][] combinationTable1 = {
            {"127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578"},
            {"128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579", "678"},
            {"129", "138", "147", "156", "237", "246", "345", "390", "480", "570", "589", "679"},
            {"120", "139", "148", "157", "238", "247", "256", "346", "490", "580", "670", "689"},
            {"130", "149", "158", "167", "239", "248", "257", "347", "356", "590", "680", "789"},
            {"140", "159", "168", "230", "249", "258", "267", "348", "357", "456", "690", "780"},
            {"123", "150", "169", "178", "240", "259", "268", "349", "358", "367", "457", "790"},
            {"124", "160", "278", "179", "250", "269", "340", "359", "368", "458", "467", "890"},
            {"125", "134", "170", "189", "260", "279", "350", "369", "468", "378", "459", "567"},
            {"126", "135", "180", "234", "270", "289", "360", "379", "450", "469", "478", "568"}
    };

    /**
     * Ten rows of nine entries. This table is read only when checkBox2 is unchecked, to remove any
     * drawn rows that match.
     */
    String[][] combinationTable2 = {
            {"118", "226", "244", "299", "334", "488", "550", "668", "677"},
            {"100", "119", "155", "227", "335", "344", "399", "588", "669"},
            {"110", "200", "228", "255", "336", "499", "660", "688", "778"},
            {"166", "229", "300", "337", "355", "445", "599", "779", "788"},
            {"112", "220", "266", "338", "400", "446", "455", "699", "770"},
            {"113", "122", "177", "339", "366", "447", "500", "799", "889"},
            {"600", "114", "277", "330", "448", "466", "556", "880", "899"},
            {"115", "133", "188", "223", "377", "449", "557", "566", "700"},
            {"116", "224", "233", "288", "440", "477", "558", "800", "990"},
            {"117", "144", "199", "225", "388", "559", "577", "667", "900"}
    };
    /**
     * Ten entries. This table is read only when checkBox3 is unchecked, to remove any drawn rows
     * that match.
     */
    String[] combinationTable3 = {"000", "777", "444", "111", "888", "555", "222", "999", "666", "333"};


    /**
     * Wires the views and listeners and reads the intent extras gamename, game, disable,
     * starlines, opentime and closetime. Both session buttons are found before the disable branch
     * restyles them, so that order must stay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlepannabulk);

        newLayouts = findViewById(R.id.newlayouts);
        deleteall = findViewById(R.id.deleteall);

        // Shows the stored balance at start. createLayout and the delete handlers later overwrite
        // this view with the projected balance, and that text is what gets saved after a
        // successful bet.
        String wallet = ShareprefManager.getValue("wallet", this);
        walletText = findViewById(R.id.walletpresent);
        walletText.setText(wallet);

        TextView countdownTextView1 = findViewById(R.id.timer1);

        TextView countdownTextView2 = findViewById(R.id.timer2);

        countdownTextView1.setVisibility(View.VISIBLE);
        countdownTextView2.setVisibility(View.GONE);
        buttonopen = findViewById(R.id.open_button);
        // Selecting a session changes only styling, chosenSession and which countdown is visible.
        // Rows already drawn keep the session text they were created with, while button() reads
        // chosenSession at submit time.
        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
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
        // Sets chosenSession to "close", so rows drawn afterwards and the request use the close
        // field, and shows the close countdown instead of the open one.
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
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

        progress = findViewById(R.id.progress);

        // TTS Initialization
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // Sets the UK English voice only when initialisation did not report ERROR; the
                // speak calls in button() use this engine.
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        checkBox1 = findViewById(R.id.check1);
        checkBox2 = findViewById(R.id.check2);
        parentLayout1 = findViewById(R.id.parent_layout1);
        checkBox3 = findViewById(R.id.check3);

        totalBidText = findViewById(R.id.totalbid);
        totalPointText = findViewById(R.id.totalpoint);


        // Sent as the game field of the request. The local game declared further down only feeds
        // the title views.
        game = getIntent().getStringExtra("game");

        String [] options;
        // The getStringExtra result is dereferenced directly, so the launching intent must carry a
        // "disable" extra. The value "disable" locks the screen to the close session and styles
        // the buttons to match.
        if (getIntent().getStringExtra("disable").equals("disable")){
            options = new String[]{"Close"};
            chosenSession = "close";
            buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
            buttonclose.setTextColor(getResources().getColor(R.color.white));
            buttonopen.setBackgroundResource(R.drawable.whitebackground);
            buttonopen.setTextColor(getResources().getColor(R.color.black));
        }else {
            options = new String[]{"Open", "Close"};
        }
        gameName = getIntent().getStringExtra("gamename");

        // A starline game offers only "Open", hides newLayouts, and sets starlineMode. The time
        // gates in createLayout and button() then skip the open-time cutoff.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))){
            if (getIntent().getStringExtra("starlines").equals("yes")){
                starlineMode = "starline";
                options = new String[]{"Open"};
                chosenSession = "open";
                newLayouts.setVisibility(View.GONE);
            }
        }

        // Both extras are parsed with HH:mm here and again in createLayout and button(). A value
        // that fails to parse here throws out of onCreate through the RuntimeException below.
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        relativeLayout = findViewById(R.id.visible1);

        // Becomes "yes" once the open time parses. If parsing fails, the RuntimeException ends
        // onCreate, so this value is always "yes" by the starline check further down.
        String startlinesYes = "no";
        String time1 = opentime;
        String time2 = closetime;
        // The current hour and minute become an "H:m" string parsed with HH:mm, so both sides of
        // each comparison are times on the same reference day; e.g. 9:05 parses the same as 09:05.
        Calendar rightNow = Calendar.getInstance();
        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
        // Parse the input strings into Date objects
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            Date userDate = parser.parse(Hr+":"+Mm);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date closeTimes = sdf.parse(time1);
            long closeTimeMillis = closeTimes.getTime();
            // Milliseconds until the open cutoff, at minute resolution: opentime 14:30 and a
            // current time of 13:05 give 85 minutes, so the label starts at 01:25:00. Once the
            // cutoff has passed, the value is zero or negative and CountDownTimer calls onFinish
            // at once, which hides the label.
            long durationMillis = closeTimeMillis - userDate.getTime();
            startlinesYes = "yes";
            // Start the countdown timer
            CountDownTimer countDownTimer = new CountDownTimer(durationMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // hours is not reduced modulo 24, but a same-day difference always stays below
                    // 24 hours. Minutes and seconds are taken modulo 60 to build the hh:mm:ss
                    // text.
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    // Format the time difference as hh:mm:ss
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView1.setText(" लास्ट टाइम : " + countdownText);
                }

                @Override
                public void onFinish() {
                    // At zero the open countdown disappears. The open-time gates in createLayout
                    // and button() read the clock directly and do not depend on this view.
                    countdownTextView1.setText(" लास्ट टाइम 00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);
                }
            };

            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            // A malformed opentime ends the activity's creation here instead of leaving a screen
            // without a cutoff.
            throw new RuntimeException(e);
        }
        // Same countdown for the close cutoff, written to the second label. That label starts
        // hidden unless the close session or starline mode shows it.
        try {
            Date userDate = parser.parse(Hr+":"+Mm);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date closeTimes = sdf.parse(time2);
            long closeTimeMillis = closeTimes.getTime();
            long durationMillis = closeTimeMillis - userDate.getTime();
            // Start the countdown timer
            CountDownTimer countDownTimer = new CountDownTimer(durationMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    // Format the time difference as hh:mm:ss
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView2.setText(" लास्ट टाइम : " + countdownText);
                }

                @Override
                public void onFinish() {
                    countdownTextView2.setText(" लास्ट टाइम 00:00:00 ! ");
                    countdownTextView2.setVisibility(View.GONE);
                }
            };

            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // options is read only for its length. chosenSession is "close" here when only Close is
        // offered.
        if (options.length == 1){
            // With a single option, the disable branch has already forced the session to "close"
            // or the starline branch has forced it to "open", so the countdown that matches is
            // shown.
            if (chosenSession.equals("open")) {
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }
            if (chosenSession.equals("close")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        }
        // Starline screens end up showing the close countdown, overriding the open label shown
        // just above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))){
            if (getIntent().getStringExtra("starlines").equals(startlinesYes)){
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        }


        text1 = findViewById(R.id.edittext1);
        text2 = findViewById(R.id.edittext2);
        parentLayout = findViewById(R.id.parent_layout);
        button = findViewById(R.id.addbutton);
        bidText = findViewById(R.id.bid);
        layoutt = findViewById(R.id.kunal);
        point=findViewById(R.id.points);

        checkBox1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));

        // Keep only distinct digits in the first input
        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps each digit only the first time it appears and drops every other character,
                // e.g. "1a223" becomes "123".
                String enteredText = s.toString();

                Set<Character> uniqueChars = new HashSet<>();
                StringBuilder filteredText = new StringBuilder();
                for (char c : enteredText.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        filteredText.append(c);
                    }
                }
                // The text is written back only when it changed. The setText call re-enters this
                // watcher, which then finds nothing to remove, so the recursion stops after one
                // pass.
                if (!filteredText.toString().equals(enteredText)) {
                    text1.setText(filteredText.toString());
                    text1.setSelection(filteredText.length());
                }
            }
        });


        // Both title views show the gamename extra; this local game shadows the field read
        // earlier.
        TextView namee = findViewById(R.id.gnaam);
        String game = getIntent().getStringExtra("gamename");
        namee.setText(game);


        TextView namm = findViewById(R.id.namee);
        String gameTitle = getIntent().getStringExtra("gamename");
        namm.setText(gameTitle);

        // Hides the panel that runs() shows.
        RelativeLayout imageView = findViewById(R.id.clear);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayout.setVisibility(View.GONE);
            }
        });

        // Find all the views in your layout and set click listeners
        CardView btn1 = findViewById(R.id.btn1);
        // Each digit card calls rocks with its own digit from 0 to 9, which always falls inside
        // the range rocks() checks.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(1);
            }
        });

        CardView btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(2);
            }
        });

        CardView btn3 = findViewById(R.id.btn3);
        CardView btn4 = findViewById(R.id.btn4);
        CardView btn5 = findViewById(R.id.btn5);
        CardView btn6 = findViewById(R.id.btn6);
        CardView btn7 = findViewById(R.id.btn7);
        CardView btn8 = findViewById(R.id.btn8);
        CardView btn9 = findViewById(R.id.btn9);
        CardView btn0 = findViewById(R.id.btn0);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(3);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(4);
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(5);
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(6);
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(7);
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(8);
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(9);
            }
        });

        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rocks(0);
            }
        });

        // Unchecking a box removes drawn rows whose entry appears in that box's table. Checking a
        // box adds nothing until the next digit press, and only checkBox1 affects what rocks()
        // draws.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable1);
            }
        });

        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable2);
            }
        });

        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable3);
            }
        });
    }


    /**
     * Rebuilds the draft for one digit. It checks the amount in text2 against the stored minimum
     * and maximum, clears both row lists, the totals and values, then creates one row for each
     * sorted entry in that digit's row of combinationTable1.
     */
    private void rocks(int digit) {

        String points = text2.getText().toString();

        // Only the literal "0" is refused here; "00" passes this check and is then compared with
        // the minimum as 0.
        if (points.length() == 0 || points.equals("0")) {
            Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
            return;
        }

        // The limits come from the preferences "MB" and "MAB" and go through Integer.parseInt,
        // which throws if either is missing or not a number. For example, with MB at 10, an amount
        // of 5 is refused.
        Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB", singlepanabulk.this));
        Integer maxBid = Integer.parseInt(ShareprefManager.getValue("MAB", singlepanabulk.this));

        if (Integer.parseInt(text2.getText().toString()) < minBid) {
            Toast.makeText(singlepanabulk.this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Integer.parseInt(text2.getText().toString()) > maxBid) {
            Toast.makeText(singlepanabulk.this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }

        int digitValue = digit;

        // Clear existing views
        parentLayout1.removeAllViews();
        // Clearing both lists and zeroing the totals here, with values emptied below, keeps the
        // rows on screen, the counters and values in step before the new rows are added.
        parentLayout.removeAllViews();
        totalPoints = 0; // Reset the total points counter
        totalCombinationsCount = 0; // Reset the total combinations counter

        List<String> combinedList = new ArrayList<>();

        // Nothing is added when checkBox1 is clear, so the list stays empty, no rows are drawn and
        // both totals show 0.
        if (checkBox1.isChecked() && digitValue >= 0 && digitValue <= 9) {
            combinedList.addAll(Arrays.asList(combinationTable1[digitValue]));
        }

        // Convert stream to list and sort it
        sortedList = combinedList.stream()
                .distinct()
                .sorted()
                .collect(Collectors.toList());
        // The sort compares strings, so digit 7's row, listed as 124, 160, 278, 179, ..., is drawn
        // as 124, 160, 179, 250, 269, 278, .... pointsnewnew keeps the amount for the summary
        // rows.
        pointsnewnew = points;
        // values is emptied so that createLayout rebuilds it to hold only this digit's entries.
        values = "";
        // Create layouts for each combination
        for (String combination : sortedList) {
            createLayout(combination, points);
        }
        // Update total bids and total points
        bidText.setText(String.valueOf(totalCombinationsCount));
        // createLayout already updates these for each row. Writing them again covers the case
        // where it returned early on a time-up and left both at 0. With 12 entries at 10 each,
        // this shows 12 and 120.
        point.setText(String.valueOf(totalPoints));
    }


    /**
     * Matches rows by their text, so entries of the table that are not drawn are simply skipped.
     */
    private void removeLayoutsForTable(String[][] table) {
        // Remove layouts for each combination in the table
        for (String[] row : table) {
            for (String combination : row) {
                removeLayout(combination);
            }
        }
    }

    private void removeLayoutsForTable(String[] table) {
        // Remove layouts for each combination in the table
        for (String combination : table) {
            removeLayout(combination);
        }
    }

    /**
     * Finds rows by the text of child 1, the entry cell, and deletes a match by clicking child 3,
     * the delete cell, so that cell's listener does all the bookkeeping. These indexes depend on
     * the order in which createLayout adds the cells.
     */
    private void removeLayout(String combination) {
        // Iterate through the parentLayout to find and remove the layout with the given combination
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View childView = parentLayout.getChildAt(i);
            if (childView instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) childView;
                TextView panaTextView = (TextView) row.getChildAt(1);
                if (panaTextView != null) {
                    String existingCombination = panaTextView.getText().toString();
                    if (combination.equals(existingCombination)) {
                        // The row's delete cell takes it off both lists, values and the totals
                        row.getChildAt(3).performClick();
                        // The click detaches the row and shifts later rows down one place, so the
                        // index is stepped back to revisit the current position.
                        if (childView.getParent() == null) i--; // Adjust the index after removing the view
                    }
                }
            }
        }
    }


    /**
     * Draws one entry twice: as a four-cell deletable row in parentLayout and as a three-cell
     * summary row in parentLayout1. It checks the cutoffs first, then adds the entry to values and
     * its amount to the totals, and updates the projected wallet.
     */
    private void createLayout(String combination, String points) {

        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

        try {
            // Time-up gate, run for each entry. After the open cutoff, the open session is refused
            // unless starline mode is on; after the close cutoff, every session is refused.
            Date ten = parser.parse(opentime);
            Date eighteen = parser.parse(closetime);

            Calendar rightNow = Calendar.getInstance();
            String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
            Date userDate = parser.parse(Hr+":"+Mm);

            // At exactly the cutoff minute, e.g. 14:30 against an opentime of 14:30, the current
            // time is not before the cutoff, so the entry is refused.
            if (!userDate.before(ten) && chosenSession.equals("open")) {
                if (!starlineMode.equals("starline")) {
                    Toast.makeText(singlepanabulk.this, "Time Up!", Toast.LENGTH_SHORT).show();
                    text1.setText("");
                    text2.setText("");
                    return;
                }
            }
            // A refusal clears both inputs and returns without drawing. rocks() calls this method
            // once per entry with the amount it already read, so every entry is refused and shows
            // its own Time Up toast.
            if (!userDate.before(eighteen)) {
                Toast.makeText(singlepanabulk.this, "Time Up!", Toast.LENGTH_SHORT).show();
                text1.setText("");
                text2.setText("");
                return;
            }

        } catch (ParseException e) {
            // A parse failure is only logged, and the entry is then drawn without any time check.
            e.printStackTrace();
        }


        // Create the main layout for each combination
        LinearLayout linearLayout = new LinearLayout(this);
        // The row height is a fixed 100 pixels, and four cells of weight 1 share the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                100
        );
        params.setMargins(10, 10, 20, 5);
        linearLayout.setLayoutParams(params);
        linearLayout.setWeightSum(4);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setElevation(5);

        linearLayout.setPadding(10, 10, 10, 10);

        // Create and add views for each combination
        TextView panaTextView = new TextView(this);
        LinearLayout.LayoutParams panaParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        // The entry is appended before the amount is parsed or the wallet is checked, so values
        // gains it whenever the time gate passes.
        values = values + combination + ",";
        panaTextView.setLayoutParams(panaParams);
        panaTextView.setText(combination);
        panaTextView.setTextColor(getResources().getColor(R.color.black));
        panaTextView.setTextSize(15);
        panaParams.setMargins(20, 0, 20, 0);
        panaTextView.setBackgroundResource(R.drawable.roundbordergrey);
        panaTextView.setTypeface(null, Typeface.BOLD);
        panaTextView.setGravity(Gravity.CENTER);

        TextView pointTextView = new TextView(this);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        pointTextView.setLayoutParams(pointParams);
        pointTextView.setText(points);
        pointTextView.setTextColor(getResources().getColor(R.color.black));
        pointTextView.setTextSize(15);
        pointParams.setMargins(20, 0, 20, 0);
        pointTextView.setBackgroundResource(R.drawable.roundbordergrey);
        pointTextView.setTypeface(null, Typeface.BOLD);
        pointTextView.setGravity(Gravity.CENTER);


        // Accumulate the points for each combination
        int pointsValue = Integer.parseInt(points);

        // points is the text2 value that rocks() has already parsed, so this parse succeeds. This
        // row's delete handler captures pointsValue.
        totalPoints += pointsValue;

        // The projected balance is the stored wallet minus the running total; e.g. three entries
        // of 10 against a wallet of 500 give 470. The stored preference itself is not changed
        // here.
        String wallet = ShareprefManager.getValue("wallet",singlepanabulk.this);
        TextView wallets = findViewById(R.id.wallett);
        wallets.setText(wallet);

        // Convert wallet string to an integer and subtract totalPoints
        try {
            int walletAmount = Integer.parseInt(wallet);
            int remainingWalletAmount = walletAmount - totalPoints;

            TextView afterWallet = findViewById(R.id.after);
            afterWallet.setText(String.valueOf(remainingWalletAmount));
            walletText.setText(String.valueOf(remainingWalletAmount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Handle the case where the wallet amount is not a valid integer
            Toast.makeText(singlepanabulk.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }


        TextView typeTextView = new TextView(this);
        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        typeTextView.setLayoutParams(typeParams);
        // The session in force when the row is created is fixed in the row's type cell.
        String selectedItem = chosenSession;
        typeTextView.setText(selectedItem);
        typeParams.setMargins(20, 0, 20, 0);
        typeTextView.setBackgroundResource(R.drawable.roundbordergrey);
        typeTextView.setTextColor(getResources().getColor(R.color.black));
        typeTextView.setTextSize(15);
        typeTextView.setTypeface(null, Typeface.BOLD);
        typeTextView.setGravity(Gravity.CENTER);


        // This local delete cell shadows the relativeLayout field, which is the panel that runs()
        // shows.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        relativeLayout.setLayoutParams(relativeParams);
        relativeParams.setMargins(20, 0, 20, 0);
        relativeLayout.setBackgroundResource(R.drawable.roundbordergrey);


// Create ImageView and set its properties

        ImageView deleteImageView = new ImageView(this);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                40, 40); // 40 pixels width and height
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT); // Center the ImageView
        deleteImageView.setLayoutParams(imageParams);
        deleteImageView.setBackgroundResource(R.drawable.delete);

// Add ImageView to RelativeLayout
        relativeLayout.addView(deleteImageView);

        // Add all the views to the linearLayout
        linearLayout.addView(typeTextView);
        // The child order must stay type, entry, amount, delete: removeLayout reads index 1 and
        // clicks index 3, and the delete-all handler reads index 2.
        linearLayout.addView(panaTextView);
        linearLayout.addView(pointTextView);
        linearLayout.addView(relativeLayout);


        // Increment the total combinations count
        totalCombinationsCount++;

        // Update the bid and point views
        bidText.setText(String.valueOf(totalCombinationsCount));
        // The counters update after each row, so the display stays correct even if a later entry
        // hits the time gate.
        point.setText(String.valueOf(totalPoints));


        // Add the linearLayout to the parentLayout
        parentLayout.addView(linearLayout);


        // Create the summary layout for each combination
        LinearLayout linearLayout2 = new LinearLayout(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                100
        );
        params2.setMargins(10, 10, 20, 5);
        linearLayout2.setLayoutParams(params);
        linearLayout2.setWeightSum(3);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setVisibility(View.VISIBLE);
        linearLayout2.setElevation(5);
        linearLayout2.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
        linearLayout2.setPadding(10, 10, 10, 10);


        TextView panaTextView2 = new TextView(this);
        LinearLayout.LayoutParams panaParams2 = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        panaTextView2.setLayoutParams(panaParams2);
        panaTextView2.setText(combination);
        panaTextView2.setTextColor(getResources().getColor(R.color.black));
        panaTextView2.setTextSize(15);
        panaTextView2.setTypeface(null, Typeface.BOLD);
        panaTextView2.setGravity(Gravity.CENTER);

        TextView pointTextView2 = new TextView(this);
        LinearLayout.LayoutParams pointParams2 = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        pointTextView2.setLayoutParams(pointParams2);
        // Uses pointsnewnew, which rocks() set to the same amount that is passed in as points.
        pointTextView2.setText(pointsnewnew);
        pointTextView2.setTextColor(getResources().getColor(R.color.black));
        pointTextView2.setTextSize(15);

        pointTextView2.setTypeface(null, Typeface.BOLD);
        pointTextView2.setGravity(Gravity.CENTER);


        TextView typeTextView2 = new TextView(this);
        LinearLayout.LayoutParams typeParams2 = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        typeTextView2.setLayoutParams(typeParams2);
        typeTextView2.setText(selectedItem);
        typeTextView2.setTextColor(getResources().getColor(R.color.black));
        typeTextView2.setTextSize(15);
        typeTextView2.setTypeface(null, Typeface.BOLD);
        typeTextView2.setGravity(Gravity.CENTER);


        // Add all the views to the linearLayout2

        linearLayout2.addView(typeTextView2);
        linearLayout2.addView(panaTextView2);
        linearLayout2.addView(pointTextView2);


        // The summary row has no delete cell; it is removed only together with its partner row,
        // through the delete handler or the delete-all view.
        parentLayout1.addView(linearLayout2);


        // Delete handler for this entry. It returns the entry's amount to the projected balance,
        // drops one copy of the entry from values, removes both rows and lowers both counters;
        // removeLayout reuses it through performClick.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get the wallet amount from SharedPreferences
                String wallet = ShareprefManager.getValue("wallet",singlepanabulk.this);

                // Convert wallet string to an integer and give back this row's points
                try {
                    int walletAmount = Integer.parseInt(wallet);
                    // totalPoints still includes this row at this point, so adding pointsValue
                    // back gives the balance after removal: wallet 500, total 120 and row amount
                    // 10 give 390. A wallet that is not a number aborts the whole delete and
                    // leaves the row in place.
                    int updatedWalletAmount = (walletAmount  - totalPoints) + pointsValue ;
                    // Display the updated wallet amount
                    TextView afterWallet = findViewById(R.id.after);
                    afterWallet.setText(String.valueOf(updatedWalletAmount));
                    walletText.setText(String.valueOf(updatedWalletAmount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // Handle the case where the wallet amount is not a valid integer
                    Toast.makeText(singlepanabulk.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Drops the first entry equal to this pana and keeps the trailing comma, so the
                // format matches what createLayout builds.
                if (!TextUtils.isEmpty(values)) {
                    String vv = "";
                    // split drops the trailing empty piece, so "124,160," yields two items, and
                    // the rebuilt string keeps the same comma-terminated form; removing 124 leaves
                    // "160,".
                    String[] narr = values.split(",");
                    boolean dropped = false;
                    for (int i = 0; i < narr.length; i++) {
                        if(dropped || !narr[i].equals(combination)) {
                            vv = vv + narr[i] + ",";
                        } else {
                            dropped = true;
                        }

                    }
                    values = vv;
                }

                // Remove the views from their parent layouts when the relativeLayout is clicked
                parentLayout.removeView(linearLayout);
                // Both removeView calls use the captured row objects, so they still work after
                // other rows have been removed.
                parentLayout1.removeView(linearLayout2);

                // Decrement the total combinations count and update the bid and point display
                totalCombinationsCount--;
                // The counters fall by one row and its amount. The wallet figures in the other
                // handlers are computed from this totalPoints.
                totalPoints -= pointsValue;
                bidText.setText(String.valueOf(totalCombinationsCount));
                point.setText(String.valueOf(totalPoints));

                // Copies the counters into the total views as well as into bid and point.
                totalBidText.setText(String.valueOf(totalCombinationsCount));
                totalPointText.setText(String.valueOf(totalPoints));
            }
        });


        // Registered again on every createLayout call, with each registration replacing the last.
        // The handler reads the current rows and fields rather than anything captured from this
        // call.
        deleteall.setOnClickListener(new View.OnClickListener()
        { @Override
        public void onClick (View v){
             // Calculate the points to be deducted for all views in parentLayout
            int removedCount = parentLayout.getChildCount();
            int removedPoints = 0;
            // Sums the amount cell at child index 2 of every drawn row; three rows of 10 remove 30
            // points and a count of 3. The cast assumes that every child of parentLayout is such a
            // row.
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                View view = parentLayout.getChildAt(i);
                LinearLayout linearLayout = (LinearLayout) view;
                TextView pointTextView = (TextView) linearLayout.getChildAt(2);
                removedPoints += Integer.parseInt(pointTextView.getText().toString());
            }
        // Deduct the points from the totalPoints
            totalPoints -= removedPoints;
            // With every row gone, this subtraction returns both counters to the values they held
            // with no rows, normally 0.
            totalCombinationsCount -= removedCount; // Deduct the count of removed views
                parentLayout.removeAllViews();
                parentLayout1.removeAllViews();
                String wallet = ShareprefManager.getValue("wallet",singlepanabulk.this);
                // The stored wallet must parse as an integer here, because this parse is not
                // wrapped in a catch.
                int walletAmount = Integer.parseInt(wallet);
                int updatedWalletAmount = (walletAmount - totalPoints);
                walletText.setText(String.valueOf(updatedWalletAmount));
                bidText.setText(String.valueOf(totalCombinationsCount));
                point.setText(String.valueOf(totalPoints));
                totalBidText.setText(String.valueOf(totalCombinationsCount));
                totalPointText.setText(String.valueOf(totalPoints));

        }})   ;


        // Update total bids and total points
        totalBidText.setText(String.valueOf(totalCombinationsCount));
        // Keeps the total views in step after each added row.
        totalPointText.setText(String.valueOf(totalPoints));
    }


    /**
     * Public handler taking a View; it shows the panel that the clear view hides in onCreate.
     */
    public void runs(View view){
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Submits the draft. It checks the total against the minimum and maximum, divides the total
     * evenly over the entries in values, applies the same cutoff gate as createLayout, then posts
     * the request through Retrofit and handles the result in the callback.
     */
    public void button(View view) {
        // point shows totalPoints, so an empty draft reads "0" and is refused before any request
        // is built.
        if (point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();

        } else {

            // These limits apply to the total of all rows, the same limits that rocks() applied to
            // a single entry's amount. With MAB at 1000, 12 entries of 100 give 1200 and are
            // refused.
            Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB", singlepanabulk.this));
            Integer maxBid = Integer.parseInt(ShareprefManager.getValue("MAB", singlepanabulk.this));

            if (Integer.parseInt(point.getText().toString()) < minBid) {
                Toast.makeText(singlepanabulk.this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            if (Integer.parseInt(point.getText().toString()) > maxBid) {
                Toast.makeText(singlepanabulk.this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            api api = RetrofitClient.getRetrofit().create(api.class);

            String token = ShareprefManager.getValue("TOKEN", singlepanabulk.this);
            String username = ShareprefManager.getValue("USERNAME", singlepanabulk.this);
            // The entry count comes from values, whose trailing comma adds no extra item. bb is
            // the total divided by that count using integer division, so 120 over 12 entries gives
            // 10 per entry.
            String[] narr = values.split(",");
            int amounts = Integer.parseInt(point.getText().toString());
            int bb = amounts/narr.length;


            Call<GameResultResponse> call;
            // Open bets send values in the first list field and an empty string in the second;
            // close bets swap the two. starlineMode goes in the last field.
            if (chosenSession.equals("open")) {
                String timtype = "open";
                GameResultSendData requestBody=new GameResultSendData(token, username, String.valueOf(bb), game, gameName, timtype, values,"","","",starlineMode);
                call = api.GAMESNEW(requestBody);

            } else {
                String timtype="close";
                GameResultSendData requestBody=new GameResultSendData(token, username, String.valueOf(bb), game, gameName, timtype,"",values,"","",starlineMode);
                call = api.GAMESNEW(requestBody);

            }

            // The same cutoff rules as in createLayout, checked again at submit because time may
            // have passed since the rows were drawn. Returning here leaves the built call unsent.
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
            try {
                Date ten = parser.parse(opentime);
                Date eighteen = parser.parse(closetime);
                Calendar rightNow = Calendar.getInstance();
                String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
                Date userDate = parser.parse(Hr+":"+Mm);
                if (!userDate.before(ten) && chosenSession.equals("open")) {
                    if (!starlineMode.equals("starline")) {
                        Toast.makeText(singlepanabulk.this, "Time Up!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!userDate.before(eighteen)) {
                    Toast.makeText(singlepanabulk.this, "Time Up!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The progress view appears only after every check passes, and both callback paths
            // hide it.
            progress.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<GameResultResponse>() {
                @Override
                public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                    // An empty body is routed to onFailure with an HttpException built from the
                    // response, so the progress view is hidden and the error message shown.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().isStatus()) {
                        // The spoken confirmation plays when the "sounds" preference is unset or
                        // equals "1"; any other value stays silent.
                        if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", getApplicationContext()))) {
                            if (ShareprefManager.getValue("sounds", getApplicationContext()).equals("1")) {
                                textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                            }
                        } else {
                            textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                        }
                        // Success popup inflated without a parent. Its window is styled after
                        // show() and sized to a width of 300 dp.
                        View customView = LayoutInflater.from(singlepanabulk.this).inflate(R.layout.successfulpopup, null);

                        AlertDialog.Builder builder = new AlertDialog.Builder(singlepanabulk.this);
                        builder.setView(customView);

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);

                            // Set the dialog width
                            int dialogWidth = (int) (300 * getResources().getDisplayMetrics().density); // Convert DP to pixels
                            // 300 dp times the display density gives the width in pixels, e.g. 825
                            // px at a density of 2.75.
                            dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setGravity(Gravity.CENTER);
                        }


                        // Tapping the OK text is the only path that writes the projected balance
                        // back to the "wallet" preference.
                        TextView textOk = customView.findViewById(R.id.textok);
                        textOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // walletText holds the projected balance set by createLayout or
                                // the delete handlers, e.g. 380 after a 120 bet from 500, and that
                                // text is stored exactly as shown.
                                String updatedWalletAmount = walletText.getText().toString();

                                // Store the updated wallet value back into SharedPreferences
                                ShareprefManager.setValue("wallet", updatedWalletAmount, singlepanabulk.this);

                                // The screen restarts from a copy of its own intent, so the next
                                // draft starts empty and reads the newly stored wallet.
                                finish();
                                Intent intent = new Intent(getIntent());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                    }

                    else {
                        // A false status shows the server's message and keeps the draft on screen
                        // so it can be submitted again.
                        Toast.makeText(singlepanabulk.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<GameResultResponse> call, Throwable t) {
                    // Network errors and empty bodies both end here and show the throwable's
                    // message.
                    progress.setVisibility(View.GONE);
                    Toast.makeText(singlepanabulk.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running after the views are gone.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // Releases the speech engine created in onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
