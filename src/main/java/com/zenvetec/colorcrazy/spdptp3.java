/*
 * Runs a family-jodi bid screen. The user enters a two-digit number and a point amount, and the
 * screen expands it into every number in the same family row of pannaFamilyChart. Each number is
 * listed with the amount and the chosen session, and the running total is subtracted from the
 * displayed wallet. The shared fields totalPoints, totalCombinationsCount and the comma-joined
 * values string are rebuilt on each add and kept in step by the single-row delete, delete-all and
 * checkbox handlers. button() checks the total against stored limits and the open time, sends one
 * request with the numbers and a per-number amount, and on success stores the reduced wallet and
 * restarts the screen. A countdown to the open time and a speech engine are created in onCreate
 * and released in onDestroy.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.GameResultResponse;
import com.zenvetec.colorcrazy.model.GameResultSendData;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class spdptp3 extends AppCompatActivity {
    /**
     * Every countdown started here is kept so onDestroy can cancel it; otherwise onTick would keep
     * writing to views of a destroyed screen.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    LinearLayout parentLayout, parentLayout1;

    EditText text1;
    AppCompatButton button, runsButton;
    TextView bidText, point;
    LinearLayout layout1;
    CheckBox checkBox1, checkBox2, checkBox3;
    /**
     * Stays empty unless the launching intent carries starlines=yes; it is passed unchanged as the
     * last field of the submitted request.
     */
    String starlineMode = "";

    Spinner typeSpinner;


    /**
     * Both are expected as HH:mm strings; opentime drives the countdown and the cut-off in
     * button(), while closetime is only parsed there.
     */
    String opentime, closetime;
    RelativeLayout relativeLayout;
    TextToSpeech textToSpeech;
    TextView totalBidText;
    TextView totalPointText;
    RelativeLayout progress, deleteall;
    TextView walletText;

    EditText text2;

    String pointsnewnew;
    String gameName;
    String game;

    List<String> sortedList = new ArrayList<>();


    /**
     * Comma-joined numbers of the current bid, each followed by a comma, e.g. "12,17,21,"; rebuilt
     * on every add, trimmed by the single-row delete and split in button() to count the numbers.
     */
    String values = "";


    /**
     * Running sums over the listed rows; the add, delete and checkbox handlers all change them and
     * copy them into the bid and point labels, which button() reads back instead of the fields.
     */
    int totalPoints = 0;
    int totalCombinationsCount = 0;


    /**
     * Three-digit groups consulted only when checkBox1 is unchecked, to find and drop matching
     * rows through removeLayoutsForTable.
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
     * Groups consulted only when checkBox2 is unchecked, walked by the two-dimensional
     * removeLayoutsForTable overload.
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
     * Flat list consulted only when checkBox3 is unchecked, which is why the one-dimensional
     * removeLayoutsForTable overload exists.
     */
    String[] combinationTable3 = {"000", "777", "444", "111", "888", "555", "222", "999", "666", "333"};


    /**
     * Each inner array is one family; the add button finds the row holding the typed two-digit
     * string and lists every entry of that row. Rows hold 8 entries except the last two, which
     * hold 10, so one add creates 8 or 10 bids.
     */
    String[][] pannaFamilyChart = {
            {"12", "17", "21", "26", "62", "67", "71", "76"},  // Family 1 - 12,17,21,26,62,67,71,76
            {"13", "18", "31", "36", "63", "68", "81", "86"},  // Family 2 - 13,18,31,36,63,68,81,86
            {"14", "19", "41", "46", "64", "69", "91", "96"},  // Family 3 - 14,19,41,46,64,69,91,96
            {"01", "06", "10", "15", "51", "56", "60", "65"},  // Family 4 - 01,06,10,15,51,56,60,65
            {"23", "28", "32", "37", "73", "78", "82", "87"},  // Family 5 - 23,28,32,37,73,78,82,87
            {"24", "29", "42", "47", "74", "79", "92", "97"},  // Family 6 - 24,29,42,47,74,79,92,97
            {"02", "07", "20", "25", "52", "57", "70", "75"},  // Family 7 - 02,07,20,25,52,57,70,75
            {"34", "39", "43", "48", "84", "89", "93", "98"},  // Family 8 - 34,39,43,48,84,89,93,98
            {"03", "08", "30", "35", "53", "58", "80", "85"},  // Family 9 - 03,08,30,35,53,58,80,85
            {"04", "09", "40", "45", "54", "59", "90", "95"},  // Family 10 - 04,09,40,45,54,59,90,95
            {"05", "16", "27", "38", "49", "50", "61", "72", "83", "94"}, // Family 11 - 05,16,27,38,49,50,61,72,83,94
            {"00", "11", "22", "33", "44", "55", "66", "77", "88", "99"}  // Family 12 - 00,11,22,33,44,55,66,77,88,99
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familyjodi);
        deleteall = findViewById(R.id.deleteall);

        // Wallet balance as stored text; it is parsed as an int whenever the remaining balance is
        // worked out, and a non-numeric value leads to the "Invalid wallet amount" toast in the
        // add and row-delete handlers.
        String wallet = ShareprefManager.getValue("wallet", spdptp3.this);
        walletText = findViewById(R.id.walletpresent);

        walletText.setText(wallet);

        // The listener runs once the engine is ready; the UK locale is set only if initialisation
        // did not report ERROR. The engine is used later to announce a successful submission.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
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


        game = getIntent().getStringExtra("game");

        String[] ar1;

        // The launching intent must carry a "disable" extra, since equals is called on it
        // directly; the value "disable" leaves Close as the only session choice.
        if (getIntent().getStringExtra("disable").equals("disable")) {
            ar1 = new String[]{"Close"};
        } else {
            ar1 = new String[]{"Open", "Close"};

        }

        LinearLayout extra = findViewById(R.id.extra);

        gameName = getIntent().getStringExtra("gamename");


        // isEmpty guards the null case before equals; only the exact value "yes" switches to
        // starline mode and hides the extra section.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                starlineMode = "starline";
                extra.setVisibility(View.GONE);
            }
        }


        progress = findViewById(R.id.progress);


        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        typeSpinner = findViewById(R.id.spinner1);
        relativeLayout = findViewById(R.id.visible1);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_deisgn, ar1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // Default spinner dropdown layout
        typeSpinner.setAdapter(adapter);


        final TextView countdownTextView1 = findViewById(R.id.timer1);


        Calendar rightNow;
        rightNow = Calendar.getInstance();

        // The current hour and minute are reparsed through the same HH:mm format as opentime, so
        // both Dates fall on the same epoch day and their difference is just the gap in time of
        // day.
        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        // Parse the current time

        try {

            Date userDate = dateFormat.parse(Hr + ":" + Mm);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            /** Creating date from string */
            Date closeTimes = sdf.parse(opentime);
            /** Getting time in milli seconds */
            long closeTimeMillis = closeTimes.getTime();
            // Example: now 14:05 and opentime 15:30 give 85 minutes, 5,100,000 ms. If opentime has
            // already passed, the value is zero or negative and CountDownTimer calls onFinish at
            // once, hiding the label.
            long durationMillis = closeTimeMillis - userDate.getTime();

            // Ticks every 1000 ms until the open time, rewriting the label each second.
            CountDownTimer countDownTimer = new CountDownTimer(durationMillis, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Calculate hours, minutes, and seconds
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    // Hours are not wrapped, while minutes and seconds are taken modulo 60;
                    // 5,100,000 ms shows as 01:25:00.
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    // Format the time as HH:MM:SS
                    String countdownText = String.format(Locale.getDefault(),
                            "%02d:%02d:%02d",
                            hours,
                            minutes,
                            seconds);

                    // Update the TextView
                    countdownTextView1.setText(" लास्ट टाइम : " + countdownText);
                    countdownTextView1.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    // Handle the completion of the timer (i.e., target time is reached)
                    countdownTextView1.setText(" लास्ट टाइम 00:00:00 ! ");
                    // Once the open time is reached the countdown label is hidden altogether.
                    countdownTextView1.setVisibility(View.GONE);
                }
            };

            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            // A malformed opentime stops onCreate here with a RuntimeException, so callers must
            // pass an HH:mm string.
            throw new RuntimeException(e);
        }


        EditText text = findViewById(R.id.date);
        Calendar cal = Calendar.getInstance();
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);

        // Calendar months are zero-based, hence the +1; no zero padding is added, so day 5 of
        // March shows as 5-3- followed by the year.
        String currentDate = mDay + "-" + (mMonth + 1) + "-" + mYear;
        text.setText(currentDate);


        text.setOnClickListener(null);


        text1 = findViewById(R.id.edittext1);
        text2 = findViewById(R.id.edittext2);
        parentLayout = findViewById(R.id.parent_layout);
        button = findViewById(R.id.addbutton);
        bidText = findViewById(R.id.bid);
        layout1 = findViewById(R.id.layoutt);
        point = findViewById(R.id.points);


        checkBox1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));


        TextView namee = findViewById(R.id.gnaam);
        // This local shadows the game field, which keeps the "game" extra for the request; both
        // title labels show the "gamename" extra.
        String game = this.getIntent().getStringExtra("gamename");
        namee.setText(game);

        TextView namm = findViewById(R.id.namee);
        String gameTitle = this.getIntent().getStringExtra("gamename");
        namm.setText(gameTitle);


        RelativeLayout imageView = findViewById(R.id.clear);
        // The clear control only hides the visible1 section; listed rows and totals are left as
        // they are.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayout.setVisibility(View.GONE);

            }
        });



        // Each tap replaces the whole current bid: inputs are checked, both lists and the totals
        // are reset, and the family of the typed number is expanded into rows.
        button.setOnClickListener(v -> {


            String digit = text1.getText().toString();

            String points = text2.getText().toString();

            // Exactly two characters are required, matching the two-character entries of
            // pannaFamilyChart; inputs such as "7" or "123" are rejected.
            if (digit.length() != 2) {
                Toast.makeText(getApplicationContext(), "Fill Atleast One Jodi", Toast.LENGTH_SHORT).show();
                return;
            }


            // A blank amount or the single string "0" is rejected before anything on screen is
            // cleared.
            if (points.length() == 0 || points.equals("0")) {
                Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                return;
            }
            // MB is parsed from stored text, so it must hold an integer. This check applies to the
            // per-number amount, while button() later applies MB and MAB to the total.
            Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB", spdptp3.this));
            if (Integer.parseInt(text2.getText().toString()) < minBid) {
                Toast.makeText(spdptp3.this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            // Clearing before the scan makes a new add replace, not extend, the previous bid;
            // values is emptied too so button() only sends the new family.
            parentLayout1.removeAllViews();
            parentLayout.removeAllViews();
            totalPoints = 0;
            totalCombinationsCount = 0;
            values = "";


            // Check which family contains the digit


            for (int i = 0; i < pannaFamilyChart.length; i++) {
                for (int j = 0; j < pannaFamilyChart[i].length; j++) {
                    if (pannaFamilyChart[i][j].equals(digit)) {
                        // This family contains the digit


                        for (String number : pannaFamilyChart[i]) {

                            // JOdi


                            LinearLayout linearLayout = new LinearLayout(this);
                            // Jodi row: fixed 100 px height with four equal-weight cells in the
                            // order type, number, points, delete; the delete-all handler relies on
                            // the points cell being child index 2.
                            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    100
                            );
                            linearLayoutParams.setMargins(10, 10, 20, 5);
                            linearLayout.setLayoutParams(linearLayoutParams);
                            linearLayout.setWeightSum(4);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setVisibility(View.VISIBLE);
                            linearLayout.setElevation(5);
                            linearLayout.setPadding(10, 10, 10, 10);


                            TextView panaTextView = new TextView(this);
                            LinearLayout.LayoutParams panaTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            // The number is appended with a trailing comma on every pass, so after
                            // an 8-member family values holds 8 entries, each followed by a comma.
                            values += (number + ",");
                            panaTextView.setLayoutParams(panaTextViewParams);
                            panaTextView.setText(number);
                            panaTextViewParams.setMargins(20, 0, 20, 0);
                            panaTextView.setBackgroundResource(R.drawable.roundbordergrey);
                            panaTextView.setTextColor(getResources().getColor(R.color.black));
                            panaTextView.setTextSize(15);
                            panaTextView.setTypeface(null, Typeface.BOLD);
                            panaTextView.setGravity(Gravity.CENTER);


                            TextView pointTextView = new TextView(this);
                            LinearLayout.LayoutParams pointTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            pointTextView.setLayoutParams(pointTextViewParams);
                            pointTextView.setText(points);
                            pointTextViewParams.setMargins(20, 0, 20, 0);
                            pointTextView.setBackgroundResource(R.drawable.roundbordergrey);
                            pointTextView.setTextColor(getResources().getColor(R.color.black));
                            pointTextView.setTextSize(15);
                            pointTextView.setTypeface(null, Typeface.BOLD);
                            pointTextView.setGravity(Gravity.CENTER);


                            // Update total points and remaining wallet amount
                            int pointsValue = Integer.parseInt(points); // Convert the point string to an integer
                            // Every member carries the full typed amount, so 10 points on an
                            // 8-member family totals 80.
                            totalPoints += pointsValue;


                            // wallett shows the unchanged stored balance, while after and the
                            // header wallet show the balance minus the running total; with 500
                            // stored and a total of 80, both read 420.
                            TextView wallets = findViewById(R.id.wallett);
                            wallets.setText(wallet);

                            try {
                                int walletAmount = Integer.parseInt(wallet);
                                int remainingWalletAmount = walletAmount - totalPoints;

                                TextView afterWallet = findViewById(R.id.after);
                                afterWallet.setText(String.valueOf(remainingWalletAmount));
                                walletText.setText(String.valueOf(remainingWalletAmount));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                // Handle the case where wallet amount cannot be parsed to an integer
                                Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                            }


                            TextView typeTextView = new TextView(this);
                            LinearLayout.LayoutParams typeTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            typeTextView.setLayoutParams(typeTextViewParams);
                            // The spinner's current choice is read once per member and shown in
                            // both rows; it is display only, as button() sends a fixed session.
                            String selectedItem = typeSpinner.getSelectedItem().toString();
                            typeTextView.setText(selectedItem);
                            typeTextViewParams.setMargins(20, 0, 20, 0);
                            typeTextView.setBackgroundResource(R.drawable.roundbordergrey);
                            typeTextView.setTextColor(getResources().getColor(R.color.black));
                            typeTextView.setTextSize(15);
                            typeTextView.setTypeface(null, Typeface.BOLD);
                            typeTextView.setGravity(Gravity.CENTER);

                            // The delete cell is a RelativeLayout so the 40 px icon can be
                            // centred; the click listener is attached to this cell, not to the
                            // icon.
                            RelativeLayout relativeLayout = new RelativeLayout(this);
                            LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            relativeLayout.setLayoutParams(relativeLayoutParams);

                            // Create and set up the new ImageView for deletion
                            ImageView deleteImageView = new ImageView(this);
                            RelativeLayout.LayoutParams deleteImageParams = new RelativeLayout.LayoutParams(
                                    40,
                                    40);

                            deleteImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            deleteImageView.setLayoutParams(deleteImageParams);
                            deleteImageView.setBackgroundResource(R.drawable.delete);
                            relativeLayout.addView(deleteImageView);

                            relativeLayoutParams.setMargins(20, 0, 20, 0);
                            relativeLayout.setBackgroundResource(R.drawable.roundbordergrey);
                            linearLayout.addView(typeTextView);
                            linearLayout.addView(panaTextView);
                            linearLayout.addView(pointTextView);
                            linearLayout.addView(relativeLayout);
                            // Counters and labels are updated inside the loop, so once the loop
                            // ends they reflect the full family.
                            totalCombinationsCount++;

                            bidText.setText(String.valueOf(totalCombinationsCount));
                            point.setText(String.valueOf(totalPoints));


                            parentLayout.addView(linearLayout);

                            // Family

                            LinearLayout jodiLinearLayout = linearLayout;

                            // Family row: three equal cells in the order number, points, type, on
                            // the rounded background and without a delete cell.
                            linearLayout = new LinearLayout(this);
                            linearLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    100
                            );
                            linearLayoutParams.setMargins(10, 10, 20, 5);
                            linearLayout.setLayoutParams(linearLayoutParams);
                            linearLayout.setWeightSum(3);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setVisibility(View.VISIBLE);
                            linearLayout.setElevation(5);
                            linearLayout.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
                            linearLayout.setPadding(10, 10, 10, 10);

                            panaTextView = new TextView(this);
                            panaTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            panaTextView.setLayoutParams(panaTextViewParams);
                            panaTextView.setText(number);
                            panaTextView.setTextColor(getResources().getColor(R.color.black));
                            panaTextView.setTextSize(15);
                            panaTextView.setTypeface(null, Typeface.BOLD);
                            panaTextView.setGravity(Gravity.CENTER);

                            pointTextView = new TextView(this);
                            pointTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            pointTextView.setLayoutParams(pointTextViewParams);
                            pointTextView.setText(points);
                            pointTextView.setTextColor(getResources().getColor(R.color.black));
                            pointTextView.setTextSize(15);
                            pointTextView.setTypeface(null, Typeface.BOLD);
                            pointTextView.setGravity(Gravity.CENTER);

                            typeTextView = new TextView(this);
                            typeTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            typeTextView.setLayoutParams(typeTextViewParams);
                            typeTextView.setText(selectedItem);
                            typeTextView.setTextColor(getResources().getColor(R.color.black));
                            typeTextView.setTextSize(15);
                            typeTextView.setTypeface(null, Typeface.BOLD);
                            typeTextView.setGravity(Gravity.CENTER);
                            linearLayout.addView(panaTextView);
                            linearLayout.addView(pointTextView);
                            linearLayout.addView(typeTextView);
                            parentLayout1.addView(linearLayout);

                            // Copy of the family row in a variable the anonymous listener can
                            // capture.
                            LinearLayout finalLinearLayout = linearLayout;
                            // Removes one member. The shown wallet is recomputed from the stored
                            // balance before totalPoints is reduced, hence the + pointsValue; with
                            // 500 stored, a total of 80 and 10 per row the label reads 430, which
                            // is 500 minus the new total of 70.
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String wallet = ShareprefManager.getValue("wallet", spdptp3.this);
                                    try {
                                        int walletAmount = Integer.parseInt(wallet);
                                        int updatedWalletAmount = walletAmount - totalPoints + pointsValue;

                                        TextView afterWallet = findViewById(R.id.after);
                                        afterWallet.setText(String.valueOf(updatedWalletAmount));
                                        walletText.setText(String.valueOf(updatedWalletAmount));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        // Handle the case where wallet amount cannot be parsed to an integer
                                        Toast.makeText(spdptp3.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                                        return;
                                    }


                                    // values is split and rebuilt without the entries equal to
                                    // this number, keeping the trailing comma; with "12,17,21,"
                                    // deleting 17 leaves "12,21,".
                                    if (!TextUtils.isEmpty(values)) {
                                        String vv = "";
                                        String[] narr = values.split(",");
                                        for (int i = 0; i < narr.length; i++) {
                                            if (!narr[i].equals(number)) {
                                                vv += narr[i] + ",";
                                            }
                                        }
                                        values = vv;
                                    }


                                    // Remove the jodi row and its family row
                                    parentLayout.removeView(jodiLinearLayout);

                                    parentLayout1.removeView(finalLinearLayout);

                                    totalCombinationsCount--;
                                    totalPoints -= pointsValue;

                                    bidText.setText(String.valueOf(totalCombinationsCount));
                                    point.setText(String.valueOf(totalPoints));
                                    totalBidText.setText(String.valueOf(totalCombinationsCount));
                                    totalPointText.setText(String.valueOf(totalPoints));
                                }
                            });


                            // Set again for every member, so the listener from the last pass is
                            // the one in effect; all copies behave the same because they read only
                            // shared fields and the two lists.
                            deleteall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sums the points cell (child index 2) of every jodi row
                                    // before clearing, then takes that sum and the row count off
                                    // the totals; for 8 rows of 10 this removes 80 and 8, leaving
                                    // both at zero.
                                    int lastindex = parentLayout.getChildCount();
                                    int lastPoint = 0;
                                    for (int i = 0; i < parentLayout.getChildCount(); i++) {
                                        LinearLayout linearLayyout = (LinearLayout) parentLayout.getChildAt(i);
                                        TextView pointtextview = (TextView) linearLayyout.getChildAt(2);
                                        lastPoint += Integer.parseInt(pointtextview.getText().toString());
                                    }
                                    // Reduce totalPoints based on lastPoint
                                    totalPoints -= lastPoint;
                                    totalCombinationsCount -= lastindex;

                                    // Remove all views from the parent layouts
                                    parentLayout.removeAllViews();
                                    parentLayout1.removeAllViews();

                                    //wallet amount

                                    String wallet = ShareprefManager.getValue("wallet", spdptp3.this);
                                    int walletAmount = Integer.parseInt(wallet);
                                    int updatedWalletAmount = walletAmount - totalPoints;

                                    walletText.setText(String.valueOf(updatedWalletAmount));

                                    bidText.setText(String.valueOf(totalCombinationsCount));
                                    point.setText(String.valueOf(totalPoints));
                                    totalBidText.setText(String.valueOf(totalCombinationsCount));
                                    totalPointText.setText(String.valueOf(totalPoints));

                                }
                            });
                            // Summary labels are set to the same counts as the working labels
                            // after every member.
                            totalBidText.setText(String.valueOf(totalCombinationsCount));
                            totalPointText.setText(String.valueOf(totalPoints));
                            bidText.setText(String.valueOf(totalCombinationsCount));
                            point.setText(String.valueOf(totalPoints));
                        }
                        break;

                    }
                }
            }
        });

        // Only unchecking acts: rows whose text matches any group of combinationTable1 are
        // removed, and checking the box again does nothing.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Handle the checked change event

            if (!isChecked) {
                removeLayoutsForTable(combinationTable1);
            }
        });

        // Same as checkBox1, applied to the groups of combinationTable2.
        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Handle the checked change event

            if (!isChecked) {
                removeLayoutsForTable(combinationTable2);
            }

        });

        // Same as the other boxes, but the flat combinationTable3 goes through the one-dimensional
        // overload.
        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Handle the checked change event

            if (!isChecked) {
                removeLayoutsForTable(combinationTable3);
            }
        });
    }


    /**
     * Walks every group in every row of the table and removes matching rows one combination at a
     * time.
     */
    private void removeLayoutsForTable(String[][] table) {
        for (String[] row : table) {
            for (String combination : row) {
                removeLayout(combination);
            }
        }
    }

    /**
     * Same walk for a flat table such as combinationTable3.
     */
    private void removeLayoutsForTable(String[] table) {
        for (String combination : table) {
            removeLayout(combination);
        }
    }


    /**
     * Scans parentLayout for RelativeLayout children whose view with id parent_layout has text
     * equal to the combination, removing each match and lowering both counters by one per removal.
     */
    private void removeLayout(String combination) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View childView = parentLayout.getChildAt(i);

            // Check if the child view is a RelativeLayout

            if (childView instanceof RelativeLayout) {
                // Get the text from the TextView inside it

                TextView combinationTextView = ((RelativeLayout) childView).findViewById(R.id.parent_layout);

                if (combinationTextView != null && combination.equals(combinationTextView.getText().toString())) {
                    // Remove the child view if the text matches

                    parentLayout.removeViewAt(i);
                    // Stepping back keeps the child that slid into index i from being skipped; two
                    // adjacent matches at 3 and 4 are both removed.
                    i--; // Adjust the index after removal
                    totalPoints--;
                    totalCombinationsCount--;

                    bidText.setText(String.valueOf(totalCombinationsCount));
                    point.setText(String.valueOf(totalPoints));
                }
            }
        }
    }


    public void runs(View view) {
    }


/**
 * Submits the current bid. It checks the listed total against the stored limits, splits it evenly
 * over the numbers in values, checks that the open time has not passed and sends one request; the
 * progress view stays up until a response or a failure arrives.
 */
public void button(View view) {


    // The total is read from the point label, which the add and delete handlers keep equal to
    // totalPoints; "0" or an empty label means nothing is listed.
    if (point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())) {
        Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
        return;
    }

    // MB and MAB must be stored integers; here they bound the total of the bid, not the per-number
    // amount.
    Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB", spdptp3.this));
    Integer maxBid = Integer.parseInt(ShareprefManager.getValue("MAB", spdptp3.this));

    if (Integer.parseInt(point.getText().toString()) < minBid) {
        Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
        return;
    }
    if (Integer.parseInt(point.getText().toString()) > maxBid) {
        Toast.makeText(this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
        return;
    }

        api api = RetrofitClient.getRetrofit().create(api.class);
    String token = ShareprefManager.getValue("TOKEN", this);
    String username = ShareprefManager.getValue("USERNAME", this);

    String values = this.values;

    // split drops trailing empty strings, so "12,17,21," yields 3 entries; an empty values yields
    // one empty entry, so the divisor below is never zero.
    String[] narr = values.split(",");

    // Integer division gives the amount per number: 80 over 8 numbers sends 10, while 25 over 2
    // sends 12.
    int amounts = Integer.parseInt(point.getText().toString()) / narr.length;


        // The session sent is always "open"; the spinner selection is not read in this method.
        String timtype = "open";

    // Creating the Call sends nothing; the request only goes out at enqueue, after the time check
    // below.
    Call<GameResultResponse> call = api.GAMESJODI(new GameResultSendData(token, username,
            String.valueOf(amounts), game, gameName, timtype, "", "", values, "", starlineMode));

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

    Date ten = null;
    try {
        ten = simpleDateFormat.parse(opentime);

        // The result is discarded; this parse only checks that closetime is in HH:mm form.
        simpleDateFormat.parse(closetime);
        Calendar rightNow = Calendar.getInstance();

        // Get the current time of day
        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        // Parse the current time

        Date currentTime = dateFormat.parse(Hr + ":" + Mm);

        // Bids are accepted only strictly before opentime: with opentime 15:30, a submission at
        // 15:29 passes, while one at 15:30 shows "Time Up !" and returns without sending.
        if (!currentTime.before(ten)) {
            Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
            return;

        }
    } catch (ParseException e) {
        e.printStackTrace();
    }


    progress.setVisibility(View.VISIBLE);
    // enqueue runs the request off the main thread and Retrofit delivers onResponse and onFailure
    // back on it, so both callbacks can touch views directly.
    call.enqueue(new Callback<GameResultResponse>() {
        @Override
        public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
            // A response without a body is passed to onFailure wrapped in HttpException, so every
            // failure path hides the progress view and shows a toast.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            if (response.body().isStatus()) {

                // The confirmation is spoken when the sounds setting is unset or "1"; any other
                // stored value keeps it silent.
                if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", getApplicationContext()))) {
                    if (ShareprefManager.getValue("sounds", getApplicationContext()).equals("1")) {
                        textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);

                }


                LayoutInflater inflater = LayoutInflater.from(spdptp3.this);
                View customView = inflater.inflate(R.layout.successfulpopup, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(spdptp3.this);
                builder.setView(customView);

                AlertDialog dialog = builder.create();
                dialog.show();

// Adjust dialog width programmatically
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);  // Custom background
                    // 300 dp is converted to pixels with the screen density, e.g. 900 px at
                    // density 3.
                    int dialogWidth = (int) (300 * getResources().getDisplayMetrics().density);  // Set width to 300dp
                    dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                }
                TextView textOk = customView.findViewById(R.id.textok);

                textOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header wallet already shows the stored balance minus the total, so
                        // saving its text makes that the new stored balance.
                        String updatedWalletAmount = walletText.getText().toString();
                        ShareprefManager.setValue("wallet", updatedWalletAmount, spdptp3.this);
                        finish();
                        // The activity relaunches from a copy of its own intent, so it reopens
                        // with the same extras and rebuilds the screen from the newly stored
                        // wallet.
                        Intent intent = new Intent(getIntent());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

            } else {
                // The server's message is shown and the listed rows are kept, so the user can
                // adjust the bid and send again.
                Toast.makeText(spdptp3.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

            }
            progress.setVisibility(View.GONE);


        }

        @Override
        public void onFailure(Call<GameResultResponse> call, Throwable t) {
            progress.setVisibility(View.GONE);

            Toast.makeText(spdptp3.this, t.getMessage(), Toast.LENGTH_SHORT).show();

        }
    });


}

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from reaching views of the destroyed activity; shutdown
        // then releases the speech engine, which cannot be used after this point.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
