/*
 * Builds a screen for placing a batch of three-digit bids for an open or close session. Tapping a
 * digit key looks up a fixed row of combinations, and each combination becomes a bid row carrying
 * the amount typed in text2. rocks rebuilds both row lists, while createLayout checks the session
 * deadline, appends an editable row to parentLayout and a matching summary row to parentLayout1,
 * and updates the shared running totals and the balance shown. The comma-joined values string,
 * totalPoints and totalCombinationsCount are kept in step by createLayout, the per-row delete
 * cell, the delete-all control and the checkbox handlers. button sends the batch through Retrofit
 * with a per-entry amount; on success it saves the displayed balance as the new wallet and reopens
 * the screen.
 */
package com.zenvetec.colorcrazy;

import android.content.Context;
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
import android.view.ViewGroup;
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

public class doublepanabulk extends AppCompatActivity {
    /**
     * Holds both countdown timers started in onCreate so that onDestroy can cancel them.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    TextView walletText;
    EditText text1,text2;
    Button buttonopen,buttonclose;
    AppCompatButton button;
    TextView bidText,point,totalBidText,totalPointText;
    String opentime, closetime;
    /**
     * Either "open" or "close". It decides which time limit createLayout and button enforce, which
     * text goes in each row's session cell, and which list field the bids are sent in.
     */
    String chosenSession = "open";
    Spinner typeSpinner;
    CheckBox checkBox1,checkBox2,checkBox3;
    RelativeLayout deleteall;
    AppCompatButton runsButton;
    String gameName;
    String game;
    RelativeLayout progress;
    /**
     * Empty, or "starline" when the starlines extra is "yes". In that mode only the close time is
     * checked, never the open time, and the value goes to the server with each submission.
     */
    String starlineMode = "";
    /**
     * Combinations from the last digit tap, with duplicates removed and in string order, as rocks
     * builds them.
     */
    List<String> sortedList = new ArrayList<>();
    /**
     * Every combination now on screen, each followed by a comma, for example "100,119,".
     * createLayout appends to it, a row's delete cell removes one match, and button splits it to
     * count entries and sends it as the bid list.
     */
    String values = "";
    LinearLayout parentLayout,layoutt,parentLayout1,newLayouts;
    TextToSpeech textToSpeech = null;

    /**
     * Sum of the points of the rows in parentLayout. Each balance update shows the stored wallet
     * minus this sum.
     */
    int totalPoints = 0; // Initialize total points
    /**
     * Number of rows in parentLayout, kept in step by createLayout, the row delete cell and
     * delete-all.
     */
    int totalCombinationsCount = 0;

    RelativeLayout relativeLayout;

    /**
     * Amount text captured by rocks before it builds rows. It fills the amount cell of each
     * summary row in parentLayout1.
     */
    String pointsnewnew;

    /**
     * Ten rows of twelve entries, each entry with three different digits. The row index equals the
     * last digit of the digits' sum: row 0 holds 127 (1+2+7=10) and row 1 holds 128 (11). Only
     * checkBox1's uncheck handler uses this table, to remove matching rows.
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
            {"126", "135", "180", "234", "270", "289", "360", "379", "450", "469", "478", "568"},
    };

    /**
     * Ten rows of nine entries, each with exactly two equal digits, indexed the same way. Row 3
     * holds 166 (sum 13) and 300 (sum 3). rocks reads the row that matches the tapped digit.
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
     * All ten triples, ordered so that the index again matches the last digit of the sum: 777 sits
     * at 1 (21) and 444 at 2 (12). Only checkBox3's uncheck handler uses this array.
     */
    String[] combinationTable3 = {"000", "777", "444", "111", "888", "555", "222", "999", "666", "333"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doublepannabulk);

        newLayouts = findViewById(R.id.newlayouts);


        deleteall = findViewById(R.id.deleteall);

        // The stored balance is shown unchanged until rows are added; after that createLayout
        // overwrites it with the remaining amount.
        String wallet = ShareprefManager.getValue("wallet",doublepanabulk.this);

        walletText = findViewById(R.id.walletpresent);
        walletText.setText(wallet);

        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 =findViewById(R.id.timer2);

        // The open countdown is visible first, matching the default session "open".
        countdownTextView1.setVisibility(View.VISIBLE);
        countdownTextView2.setVisibility(View.GONE);

        buttonopen =findViewById(R.id.open_button);

        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100); // Vibrate for 100 milliseconds

                buttonclose.setBackgroundResource(R.drawable.backgroundgrey);
                buttonclose.setTextColor(getResources().getColor(R.color.black));

                buttonopen.setBackgroundResource(R.drawable.backgroundgreen);
                buttonopen.setTextColor(getResources().getColor(R.color.white));

                // Rows added before this tap keep the session text they were built with. Only
                // later rows and the next submission use the new value.
                chosenSession = "open";

                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }
        });

        buttonclose =findViewById(R.id.close_button);

        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100); // Vibrate for 100 milliseconds

                buttonopen.setBackgroundResource(R.drawable.whitebackground);
                buttonopen.setTextColor(getResources().getColor(R.color.black));

                chosenSession = "close";

                buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
                buttonclose.setTextColor(getResources().getColor(R.color.white));

                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        });

        progress =findViewById(R.id.progress);

        // Once the engine is ready it is set to UK English. It speaks the success message in
        // button's response handler and is shut down in onDestroy.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status != TextToSpeech.ERROR) {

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


        game = getIntent().getStringExtra("game");

        String[] oo;

        // The "disable" extra must be present, because equals is called on it directly. When it is
        // "disable", only Close is offered, so the close session is chosen and highlighted from
        // the start.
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

        // Runs after the disable check, so a "yes" here sets the session back to open even when
        // Close alone was offered, and it hides the newlayouts container.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                // starlines available.
                starlineMode = "starline";
                chosenSession = "open";
                oo = new String[]{"Open"};

                LinearLayout txtlogin = findViewById(R.id.newlayouts);
                txtlogin.setVisibility(View.GONE);

            }
        }

        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        relativeLayout = findViewById(R.id.visible1);

        // Get the current date as a Date object
        Calendar rightNow = Calendar.getInstance();

        // Hours and minutes are taken without seconds, and both strings are parsed with the same
        // HH:mm pattern. The two Dates therefore share the same base day, and their difference is
        // purely the time of day, counted from the start of the current minute.
        String Hr24 = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Min = String.valueOf(rightNow.get(Calendar.MINUTE));

        // Create a SimpleDateFormat object for parsing the input timings
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

        // Example: at 10:15 with opentime "12:00", the span is 105 minutes, or 6,300,000 ms, and
        // the first tick shows 01:45:00. A time already past gives a zero or negative span, which
        // CountDownTimer finishes at once, hiding the open countdown.
        try {
            // Parse the current time
            Date currentTime = parser.parse(Hr24 + ":" + Min);

            // Create a SimpleDateFormat object for parsing the input timings
            SimpleDateFormat stringToTime = new SimpleDateFormat("HH:mm");

            // Parse the open timing to a Date object
            Date closeTimeOnly = stringToTime.parse(opentime);

            // Get the time in milliseconds for comparison
            long closeTimeMillis = closeTimeOnly.getTime();

            // Calculate the time remaining until the open timing
            long remainingTimeForClose = closeTimeMillis - currentTime.getTime();

            // Open timer setup
            CountDownTimer closeCountDownTimer = new CountDownTimer(remainingTimeForClose, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    // Hours are not wrapped, while minutes and seconds are reduced modulo 60, so
                    // 6,300,000 ms reads 01:45:00.
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    // Format the time as HH:MM:SS
                    String countdown = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

                    // Update TextView with the countdown timer
                    countdownTextView1.setText(" लास्ट टाइम : " + countdown);

                }

                @Override
                public void onFinish() {
                    countdownTextView1.setText(" लास्ट टाइम 00:00:00 ! ");

                    // Hide the countdownTextView
                    countdownTextView1.setVisibility(View.GONE);
                }
            };

            // Start the open countdown timer
            closeCountDownTimer.start();
            // Registered so that onDestroy cancels it together with the close timer.
            timers.add(closeCountDownTimer);

        } catch (ParseException e) {
            // A malformed open time ends onCreate with an unchecked exception instead of showing
            // the screen without a timer.
            throw new RuntimeException(e);
        }

        // Repeats the open-timer steps, counting down to closetime into countdownTextView2. It
        // uses the same Calendar reading taken before the first timer.
        String Hr241 = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Min1 = String.valueOf(rightNow.get(Calendar.MINUTE));

        try {
            // Parse the current time
            Date currentTime1 = parser.parse(Hr241 + ":" + Min1);

            // Create a SimpleDateFormat object for parsing the input timings
            SimpleDateFormat stringToTime1 = new SimpleDateFormat("HH:mm");

            // Parse the close timing to a Date object
            Date closeTimeOnly1 = stringToTime1.parse(closetime);

            // Get the time in milliseconds for comparison
            long closeTimeMillis1 = closeTimeOnly1.getTime();

            // Calculate the time remaining for the close timer
            long remainingTimeForClose1 = closeTimeMillis1 - currentTime1.getTime();

            // Close timer setup
            CountDownTimer closeCountDownTimer1 = new CountDownTimer(remainingTimeForClose1, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    // Format the time as HH:MM:SS
                    String countdown1 = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

                    // Update TextView with the countdown timer
                    countdownTextView2.setText(" लास्ट टाइम : " + countdown1);

                }

                @Override
                public void onFinish() {
                    countdownTextView2.setText(" लास्ट टाइम 00:00:00 ! ");

                    // Hide the countdownTextView
                    countdownTextView2.setVisibility(View.GONE);
                }
            };

            // Start the close countdown timer
            closeCountDownTimer1.start();
            timers.add(closeCountDownTimer1);

        } catch (ParseException e) {
            // A malformed close time likewise ends onCreate with an unchecked exception.
            throw new RuntimeException(e);
        }


        // chosenSession is "close" at this point when only Close is offered, so the close timer is the
        // one shown.
        if (oo.length == 1) {
            if (chosenSession.equals("open")) {
//                open is selected.

                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);

            }

            if (chosenSession.equals("close")) {
//                close is selected.

                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);


            }
        }

        // In starline mode the close countdown is shown even though chosenSession is "open",
        // because createLayout and button check only the close time there.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {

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
        point = findViewById(R.id.points);


        checkBox1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));

        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only the first occurrence of each digit and drops every other character,
                // so "1123a4" becomes "1234". setText fires this watcher again, but the second
                // pass finds nothing to drop and changes nothing, so it does not loop.
                String enteredText = s.toString();
                Set<Character> uniqueChars = new HashSet<>();
                StringBuilder filteredText = new StringBuilder();

                for (char c : enteredText.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        filteredText.append(c);
                    }
                }

                // Only update the text if the filtered text is different
                if (!filteredText.toString().equals(enteredText)) {
                    text1.setText(filteredText.toString());
                    text1.setSelection(filteredText.length()); // Move the cursor to the end
                }
            }
        });

        TextView namee = findViewById(R.id.gnaam);
        // This local shadows the game field only inside onCreate. The field keeps the "game" extra
        // that button sends, while this local holds the gamename extra.
        String game = getIntent().getStringExtra("gamename");
        namee.setText(game);

        TextView namm = findViewById(R.id.namee);
        String gameTitle = getIntent().getStringExtra("gamename");
        namm.setText(gameTitle);


        RelativeLayout imageView = findViewById(R.id.clear);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel that runs shows.
                relativeLayout.setVisibility(View.GONE);
            }
        });

        CardView btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit card passes its own digit to rocks, which rebuilds the bid list from
                // that digit's table row.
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

        // Unchecking removes on-screen rows whose combination appears anywhere in the matching
        // table. Checking a box does nothing here; it only matters on the next digit tap.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                // Remove layouts for combinationTable1
                removeLayoutsForTable(combinationTable1);
            }
        });

        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                // Remove layouts for combinationTable2
                removeLayoutsForTable(combinationTable2);
            }
        });

        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                // Remove layouts for combinationTable3
                removeLayoutsForTable(combinationTable3);
            }
        });

    }



    /**
     * Validates the per-combination amount in text2 against the stored minimum "MB" and maximum
     * "MAB". It then replaces both row lists with one row per entry of combinationTable2[i],
     * provided checkBox2 is checked. Totals are zeroed first because createLayout adds to them.
     * Example: digit 3 with amount 10 gives nine rows, 166 through 788, with a total of 90. With
     * checkBox2 unchecked the lists are simply cleared and both totals show 0.
     */
    private void rocks(int i) {

        String points = text2.getText().toString();

        // An empty amount or exactly "0" is refused before any parsing, with no change to the
        // rows.
        if (points.length() == 0 || points.equals("0")) {
        Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
        return;

        } else {

            // Both limits are read from stored strings and must parse as ints. An amount below s
            // or above ss is refused with a toast, and the rows on screen stay as they were.
            Integer s = Integer.parseInt(ShareprefManager.getValue("MB", doublepanabulk.this));
            Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", doublepanabulk.this));

            if (Integer.parseInt(text2.getText().toString()) < s) {
                Toast.makeText(doublepanabulk.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                return;
            } else

            if (Integer.parseInt(text2.getText().toString()) > ss) {
                Toast.makeText(doublepanabulk.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            int digitValue = i;

            // Clearing both lists here makes a tap replace the earlier rows instead of adding to
            // them.
            parentLayout1.removeAllViews();
            parentLayout.removeAllViews();

            totalPoints = 0; // Reset total points
            totalCombinationsCount = 0;

            List<String> combinedList = new ArrayList<>();
            // The 0 to 9 range check guards the array index. Only table 2 is consulted when
            // building rows.
            if (checkBox2.isChecked() && (digitValue >= 0 && digitValue <= 9)) {

               combinedList.addAll(Arrays.asList(combinationTable2[digitValue]));

            }

            // distinct removes repeats, and sorted orders by string. For these three-character
            // digit strings that matches numeric order.
            sortedList = combinedList.stream()
                    .distinct()
                    .sorted()
                    .collect(Collectors.toList());

            // Saved before the loop so that every summary row shows the same amount.
            pointsnewnew = points;

            // Reset because createLayout appends each accepted combination to it.
            values = "";

            for (String combination : sortedList) {

                createLayout(combination, points);
            }

            // Set again after the loop so that the totals read 0 when no row was created.
            bidText.setText(String.valueOf(totalCombinationsCount));
            point.setText(String.valueOf(totalPoints));

        }

    }

    /**
     * There are two overloads because table 3 is one-dimensional. Both remove every row that
     * matches any entry of the table.
     */
    private void removeLayoutsForTable(String[][] table) {
        for (String[] row : table) {
            for (String combination : row) {
                removeLayout(combination);
            }
        }
    }

    private void removeLayoutsForTable(String[] table) {
        for (String combination : table) {
            removeLayout(combination);
        }
    }

    /**
     * Matches rows by their combination cell at index 1 and clicks their delete cell at index 3.
     * The row cells are session, combination, amount, delete. The removal shifts the next row into
     * slot i, so stepping i back keeps that row from being skipped. The getParent check steps back
     * only when the row actually left the list.
     */
    private void removeLayout(String combination) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View childView = parentLayout.getChildAt(i);
            if (childView instanceof LinearLayout) {
                TextView combinationTextView = (TextView) ((LinearLayout) childView).getChildAt(1);
                if (combinationTextView != null && combination.equals(combinationTextView.getText().toString())) {
                    // The row's delete cell takes it off both lists, values and the totals
                    ((LinearLayout) childView).getChildAt(3).performClick();
                    if (childView.getParent() == null) i--; // Adjust index after removal
                }
            }
        }
    }

    /**
     * Appends one bid row for a combination after checking the session deadline, and returns
     * without adding anything when time is up. Each accepted call adds the amount to totalPoints,
     * counts the row and recomputes the displayed balance. It also attaches a delete handler that
     * undoes exactly this row's share. The delete-all handler is re-attached on each call, so the
     * handler from the last call is the one in effect.
     */
    private void createLayout(String combination, String points) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        try {
            Date openTime = timeFormat.parse(opentime);
            Date closeTime = timeFormat.parse(closetime);

            // Get the current time
            Calendar rightNow = Calendar.getInstance();
            String Hr24 = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String Min = String.valueOf(rightNow.get(Calendar.MINUTE));
            Date currentTime = timeFormat.parse(Hr24 + ":" + Min);

            // A bid is accepted when the current time is before the close time and, for the open
            // session outside starline mode, also before the open time. Example with open 12:00
            // and close 14:00: at 13:00 an open bid is refused and a close bid accepted. At 14:00
            // both are refused, since before is strict.
            if (currentTime.before(openTime) || !chosenSession.equals("open") || starlineMode.equals("starline")) {

                if (currentTime.before(closeTime)) {

                } else {

                    Toast.makeText(doublepanabulk.this, "Time Up!", Toast.LENGTH_SHORT).show();
                    // Both inputs are cleared on refusal. rocks still calls this method for its
                    // remaining combinations, and each of those calls shows the toast again.
                    text1.setText("");
                    text2.setText("");

                    return;
                }

            } else {

                Toast.makeText(doublepanabulk.this, "Time Up!", Toast.LENGTH_SHORT).show();
                text1.setText("");
                text2.setText("");

                return;
            }

        } catch (ParseException e) {
            // A parse failure is only logged, so the deadline check is skipped and the row is
            // still created.
            e.printStackTrace();
        }

        LinearLayout linearLayout = new LinearLayout(doublepanabulk.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                100
        );
        layoutParams.setMargins(10, 10, 20, 5);
        linearLayout.setLayoutParams(layoutParams);

        // Each of the four cells takes weight 1 of the weight sum 4, so they share the row width
        // equally.
        linearLayout.setWeightSum(4);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setElevation(5f);
        linearLayout.setPadding(10, 10, 10, 10);

        TextView textView = new TextView(doublepanabulk.this);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        // Appended only after the deadline check passed, which keeps values in step with the rows
        // on screen.
        values += combination + ",";

        textView.setLayoutParams(textViewParams);
        textView.setText(combination);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(15);
        textViewParams.setMargins(20, 0, 20, 0);
        textView.setBackgroundResource(R.drawable.roundbordergrey);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);

        TextView copyTextView = new TextView(doublepanabulk.this);
        LinearLayout.LayoutParams pointLayoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        copyTextView.setLayoutParams(pointLayoutParams);
        copyTextView.setText(points);
        copyTextView.setTextColor(getResources().getColor(R.color.black));
        copyTextView.setTextSize(15);
        pointLayoutParams.setMargins(20, 0, 20, 0); // Set left and right margins
        copyTextView.setBackgroundResource(R.drawable.roundbordergrey);
        copyTextView.setTypeface(null, Typeface.BOLD);
        copyTextView.setGravity(Gravity.CENTER);

        // Update total points
        int pointsValue = Integer.parseInt(points);
        // points already passed validation in rocks, and the same number is captured here as this
        // row's share for its delete handler.
        totalPoints += pointsValue;

        String wallet = ShareprefManager.getValue("wallet", doublepanabulk.this);

        TextView wallets = findViewById(R.id.wallett);
        wallets.setText(wallet);

        try {
            int walletAmount = Integer.parseInt(wallet);
            // The balance is recomputed from the stored wallet minus the running total on every
            // row, not decremented. A wallet of 500 after nine rows of 10 shows 410.
            int remainingWalletAmount = walletAmount - totalPoints;
            TextView afterWallet = findViewById(R.id.after);
            afterWallet.setText(String.valueOf(remainingWalletAmount));

            walletText.setText(String.valueOf(remainingWalletAmount));

        } catch (NumberFormatException e) {
            // Handle the case where the wallet amount is not a valid integer
            e.printStackTrace();
            // A non-numeric stored wallet leaves the balance text unchanged, but the row is still
            // added.
            Toast.makeText(doublepanabulk.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }

        TextView copyTextView1 = new TextView(doublepanabulk.this);

        LinearLayout.LayoutParams pointLayoutParams1 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        copyTextView1.setLayoutParams(pointLayoutParams1);
        // The session cell records chosenSession as it was when this row was built.
        String selectedItem = chosenSession;
        pointLayoutParams1.setMargins(20, 0, 20, 0); // Set left and right margins
        copyTextView1.setBackgroundResource(R.drawable.roundbordergrey);
        copyTextView1.setText(selectedItem);
        copyTextView1.setTextColor(getResources().getColor(R.color.black));
        copyTextView1.setTextSize(15);
        copyTextView1.setTypeface(null, Typeface.BOLD);
        copyTextView1.setGravity(Gravity.CENTER);

        RelativeLayout relativeLayout = new RelativeLayout(doublepanabulk.this);

        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayoutParams.setMargins(20, 0, 20, 0); // Set left and right margins
        relativeLayout.setBackgroundResource(R.drawable.roundbordergrey);

        // Create the ImageView
        ImageView imageView = new ImageView(doublepanabulk.this);
        RelativeLayout.LayoutParams imageViewLayout = new RelativeLayout.LayoutParams(
                40,
                40
        );

        // The 40 by 40 pixel delete icon sits centred in its cell, and the whole cell takes the
        // click.
        imageViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageView.setLayoutParams(imageViewLayout);
        imageView.setBackgroundResource(R.drawable.delete);

        relativeLayout.addView(imageView);

        // The cell order matters. removeLayout reads index 1 for the combination and index 3 for
        // the delete cell, and delete-all reads index 2 for the amount.
        linearLayout.addView(copyTextView1); // Add other TextView
        linearLayout.addView(textView);
        linearLayout.addView(copyTextView);
        linearLayout.addView(relativeLayout); // Add RelativeLayout to LinearLayout

        totalCombinationsCount++;

        bidText.setText(String.valueOf(totalCombinationsCount));
        point.setText(String.valueOf(totalPoints));

        parentLayout.addView(linearLayout);

        // A read-only copy of the row goes into parentLayout1, with session, combination and
        // amount but no delete cell, hence the weight sum of 3. This row's delete handler removes
        // the copy as well.
        LinearLayout linearLayout11 = new LinearLayout(doublepanabulk.this);
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                100
        );
        layoutParams11.setMargins(10, 10, 20, 5);
        linearLayout11.setLayoutParams(layoutParams);

        linearLayout11.setWeightSum(3);

        linearLayout11.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout11.setVisibility(View.VISIBLE);
        linearLayout11.setElevation(5f);
        linearLayout11.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
        linearLayout11.setPadding(10, 10, 10, 10);

        TextView textView11 = new TextView(doublepanabulk.this);
        LinearLayout.LayoutParams textViewParams11 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        textView11.setLayoutParams(textViewParams11);
        textView11.setText(combination);
        textView11.setTextColor(getResources().getColor(R.color.black));
        textView11.setTextSize(15);
        textView11.setTypeface(null, Typeface.BOLD);
        textView11.setGravity(Gravity.CENTER);

        TextView copyTextView11 = new TextView(doublepanabulk.this);
        LinearLayout.LayoutParams pointLayoutParams11 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        copyTextView11.setLayoutParams(pointLayoutParams11);
        copyTextView11.setText(pointsnewnew);
        copyTextView11.setTextColor(getResources().getColor(R.color.black));
        copyTextView11.setTextSize(15);
        copyTextView11.setTypeface(null, Typeface.BOLD);
        copyTextView11.setGravity(Gravity.CENTER);

        TextView copyTextView111 = new TextView(doublepanabulk.this);
        LinearLayout.LayoutParams pointLayoutParams111 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        copyTextView111.setLayoutParams(pointLayoutParams111);
        copyTextView111.setText(selectedItem);
        copyTextView111.setTextColor(getResources().getColor(R.color.black));
        copyTextView111.setTextSize(15);
        copyTextView111.setTypeface(null, Typeface.BOLD);
        copyTextView111.setGravity(Gravity.CENTER);

        linearLayout11.addView(copyTextView111);
        linearLayout11.addView(textView11);
        linearLayout11.addView(copyTextView11);

        parentLayout1.addView(linearLayout11);

        // The handler captures this row's pointsValue and both of its layouts. The balance is
        // computed before totalPoints is reduced, so adding pointsValue back gives the balance
        // after removal: wallet 500, total 90 and a row of 10 give 420. A non-numeric wallet stops
        // the delete, and the row stays.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String wallet = ShareprefManager.getValue("wallet", doublepanabulk.this);

                try {
                    int walletAmount = Integer.parseInt(wallet);
                    int remainingWalletAmount = walletAmount - totalPoints + pointsValue;
                    TextView afterWallet = findViewById(R.id.after);
                    afterWallet.setText(String.valueOf(remainingWalletAmount));

                    walletText.setText(String.valueOf(remainingWalletAmount));

                } catch (NumberFormatException e) {
                    // Handle the case where the wallet amount is not a valid integer
                    e.printStackTrace();
                    Toast.makeText(doublepanabulk.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Remove the combination from the string
                if (!TextUtils.isEmpty(values)) {
                    String vv = "";
                    String narr[] = values.split(",");
                    boolean dropped = false;
                    for (int i = 0; i < narr.length; i++) {
                        if (dropped || !narr[i].equals(combination)) {
                            vv += narr[i] + ",";
                        } else {
                            dropped = true;
                        }
                    }
                    values = vv;
                }

                parentLayout.removeView(linearLayout); // Remove the view from parent layout
                parentLayout1.removeView(linearLayout11);
                totalCombinationsCount--; // Decrement count
                totalPoints -= pointsValue; // Decrement total points
                bidText.setText(String.valueOf(totalCombinationsCount)); // Update count
                point.setText(String.valueOf(totalPoints)); // Update points display
                // The summary totals are refreshed as well, so both displays agree after a delete.
                totalBidText.setText(String.valueOf(totalCombinationsCount));
                totalPointText.setText(String.valueOf(totalPoints));
            }
        });

        // Sums the amount cell at index 2 of every row and subtracts that sum and the row count
        // from the totals, then clears both lists. With consistent totals both end at 0, and the
        // balance shows the full stored wallet.
        deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int removedCount = parentLayout.getChildCount();
                int removedPoints = 0;

                for (int i = 0; i < parentLayout.getChildCount(); i++) {

                    LinearLayout childLayout = (LinearLayout) parentLayout.getChildAt(i);

                    TextView pointTextView = (TextView) childLayout.getChildAt(2);
                    int pointsValue = Integer.parseInt(pointTextView.getText().toString());
                    removedPoints += pointsValue;

                }

                totalPoints -= removedPoints;
                totalCombinationsCount -= removedCount;

                parentLayout.removeAllViews();
                parentLayout1.removeAllViews();


                String wallet = ShareprefManager.getValue("wallet", doublepanabulk.this);

                // yaha wallet me se amount hatana he..
                int walletAmount = Integer.parseInt(wallet);
                int remainingWalletAmount = walletAmount - totalPoints;

                walletText.setText(String.valueOf(remainingWalletAmount));
                ((TextView) findViewById(R.id.after)).setText(String.valueOf(remainingWalletAmount));

                bidText.setText(String.valueOf(totalCombinationsCount));
                point.setText(String.valueOf(totalPoints));
                totalBidText.setText(String.valueOf(totalCombinationsCount));
                totalPointText.setText(String.valueOf(totalPoints));
            }
        });


        // The summary totals follow the latest row added.
        totalBidText.setText(String.valueOf(totalCombinationsCount));
        totalPointText.setText(String.valueOf(totalPoints));


    }


    /**
     * Shows the visible1 panel that the clear control hides.
     */
    public void runs(View view) {
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Submits the whole batch. It checks the running total against the stored limits, splits it
     * evenly across the entries in values, re-checks the deadline, and only then enqueues the
     * request.
     */
    public void button(View view) {


        // This reads the displayed total, so here the MB and MAB limits apply to the sum of all
        // rows, whereas rocks applied them to the per-row amount.
        if (point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())) {

            Toast.makeText(doublepanabulk.this, "No Input", Toast.LENGTH_SHORT).show();
            return;

        } else {

            Integer s = Integer.parseInt(ShareprefManager.getValue("MB", doublepanabulk.this));
            Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", doublepanabulk.this));

            if (Integer.parseInt(point.getText().toString()) < s) {
                Toast.makeText(doublepanabulk.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                return;
            } else

            if (Integer.parseInt(point.getText().toString()) > ss) {
                Toast.makeText(doublepanabulk.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            api api1 = RetrofitClient.getRetrofit().create(api.class);
            Call<GameResultResponse> call;

            String token = ShareprefManager.getValue("TOKEN", doublepanabulk.this);
            String username = ShareprefManager.getValue("USERNAME", doublepanabulk.this);

            // bid split krana he
            String narr[] = values.split(",");

            // split drops the trailing empty string, so "100,119," counts 2 entries. Integer
            // division means a total of 25 over 2 entries sends 12, and 90 over 9 entries sends
            // 10.
            int amounts = Integer.parseInt(point.getText().toString()) / narr.length;

            // values goes in a different constructor position for each session, and the other
            // position is left empty.
            if (chosenSession.equals("open")) {

                String timtype = "open";
                call = api1.GAMES(new GameResultSendData(token, username, String.valueOf(amounts), game, gameName, timtype, values, "", "", "", starlineMode));
            } else {
                String timtype = "close";
                call = api1.GAMES(new GameResultSendData(token, username, String.valueOf(amounts), game, gameName, timtype, "", values, "", "", starlineMode));
            }

            // The call object is built before this check but is sent only if the check passes. The
            // rule is the same as in createLayout.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            try {
                Date openTime = timeFormat.parse(opentime);
                Date closeTime = timeFormat.parse(closetime);

                // Get the current time
                Calendar rightNow = Calendar.getInstance();
                String Hr24 = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Min = String.valueOf(rightNow.get(Calendar.MINUTE));
                Date currentTime = timeFormat.parse(Hr24 + ":" + Min);

                if (currentTime.before(openTime) || !chosenSession.equals("open") || starlineMode.equals("starline")) {

                    if (currentTime.before(closeTime)) {

                    } else {

                        Toast.makeText(doublepanabulk.this, "Time Up!", Toast.LENGTH_SHORT).show();

                        return;
                    }

                } else {

                    Toast.makeText(doublepanabulk.this, "Time Up!", Toast.LENGTH_SHORT).show();

                    return;
                }

            } catch (ParseException e) {
                // A parse failure is only logged, and the submission goes ahead.
                e.printStackTrace();
            }


            // Shows the progress overlay. Every path through the callbacks below hides it again.
            progress.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<GameResultResponse>() {
                @Override
                public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                    // A missing body is routed to onFailure. HttpException's message carries the
                    // HTTP status, which the toast then shows.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().isStatus()) {

                        // Speech is on when the sounds setting is unset or "1". Any other stored
                        // value keeps it silent.
                        if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", getApplicationContext()))) {

                            if (ShareprefManager.getValue("sounds", getApplicationContext()).equals("1")) {
                                textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);

                            }
                        } else {

                            textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                        }

                        LayoutInflater inflater = LayoutInflater.from(doublepanabulk.this);
                        View customView = inflater.inflate(R.layout.successfulpopup, null);

                        AlertDialog.Builder builder = new AlertDialog.Builder(doublepanabulk.this);
                        builder.setView(customView);

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);

                            // Set the width of the dialog
                            int dialogWidth = (int) (300 * getResources().getDisplayMetrics().density); // Width in pixels
                            dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setGravity(Gravity.CENTER); // Set the gravity to center

                        }

                        TextView textOk = customView.findViewById(R.id.textok);

                        textOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The balance on screen is already the stored wallet minus the
                                // total just submitted, so writing it back is what deducts the bid
                                // from the stored wallet. Anything that changes walletText before
                                // this tap changes what gets saved.
                                String updatedWalletAmount = walletText.getText().toString();

                                // Update the SharedPreferences with the new amount
                                ShareprefManager.setValue("wallet", updatedWalletAmount, doublepanabulk.this);

                                // The screen is finished and reopened with its original intent.
                                // The new instance starts with no rows and zero totals, and it
                                // reads the just-saved wallet.
                                finish();
                                Intent intent = new Intent(getIntent());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                dialog.dismiss();

                            }
                        });

                    } else {

                        // A false status leaves every row and total in place, so the same batch
                        // can be sent again.
                        Toast.makeText(doublepanabulk.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<GameResultResponse> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(doublepanabulk.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });


        }

    }

    @Override
    protected void onDestroy() {
        // Cancels both countdowns and then releases the speech engine before the activity is
        // destroyed.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
