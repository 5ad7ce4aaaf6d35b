/*
 * Lets the user enter a set of digits and a point amount, turns the digits into every
 * three-character arrangement found in a fixed list of allowed strings, and shows one row per
 * match in two lists. The add button's handler builds the rows and keeps shared running totals in
 * totalPoints, totalCombinationsCount and the comma-joined string values. The per-row delete and
 * delete-all listeners adjust those same totals. button() then reads the displayed point total and
 * values, splits the total evenly across the entries, and posts them through the Retrofit api; on
 * a successful response the stored wallet is overwritten with the text of walletText and the
 * activity restarts itself. onCreate starts two countdowns to the open and close times taken from
 * Intent extras, and onDestroy cancels them and shuts down text-to-speech.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Session choice ("open" or "close") comes from the two session buttons or is forced by the
 * "disable" and "starlines" extras, and the same open/close/starline time rule is checked both
 * when rows are added and again just before submitting.
 */
public class spmotor extends AppCompatActivity {
    /**
     * Each CountDownTimer started in onCreate is added here so that onDestroy can cancel every one
     * of them; otherwise they would keep ticking and writing to views after the activity is
     * destroyed.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    TextView walletText;
    String game;
    AppCompatButton button;

    Spinner typeSpinner;
    LinearLayout parentLayout1;
    LinearLayout parentLayout;
    TextView point;
    RelativeLayout deleteall;
    RelativeLayout progress;
    TextView totalBidText;
    RelativeLayout relativeLayout;
    EditText text2;
    EditText text1;
    TextView bidText;
    TextView totalPointText;
    String opentime;
    String closetime;
    Button buttonclose;
    Button buttonopen;
    LinearLayout newLayouts;
    String gameName;
    /**
     * Holds "open" or "close". It is stamped into every new row, relaxes the time check when it is
     * "close", and decides which field of GameResultSendData receives values in button().
     */
    String chosenSession="open";
    AppCompatButton runsButton;
    /**
     * One-element arrays so the anonymous listeners can change them in place. totalPoints is the
     * sum of the point amounts of the rows on screen, and totalCombinationsCount is the number of
     * those rows.
     */
    final int[] totalPoints = {0};
    final int[] totalCombinationsCount = {0};
    /**
     * Set to "starline" only when the "starlines" extra is "yes". In that mode the open-time bound
     * is skipped in both time checks, and the value is sent as the last field of the request.
     */
    String starlineMode = "";
    /**
     * Combinations currently listed, each followed by a comma, e.g. "123,128,138,". The add
     * handler rebuilds it, a row delete removes that row's entry, and button() splits it to count
     * entries and sends it as is.
     */
    String values="";
    /**
     * Created in onCreate, spoken through only after a successful submit, and shut down in
     * onDestroy.
     */
    TextToSpeech textToSpeech =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spmotor);
        
        newLayouts = findViewById(R.id.newlayouts);
        deleteall = findViewById(R.id.deleteall);
        
        // The stored wallet is only displayed here. It is written back only after a successful
        // submit, taken from the text of walletText.
        String wallet = ShareprefManager.getValue("wallet", spmotor.this);
        walletText=findViewById(R.id.walletpresent);
        walletText.setText(wallet);

        // timer1 counts down to opentime and timer2 to closetime. Only the one matching the chosen
        // session is shown, so the session buttons toggle their visibility.
        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);
        countdownTextView1.setVisibility(View.VISIBLE);
        countdownTextView2.setVisibility(View.GONE);

        buttonopen = findViewById(R.id.open_button);
        // Selecting Open vibrates for 100 ms, restyles both buttons, sets chosenSession and shows
        // the open countdown. Rows that were already added keep the session they were created
        // with.
        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                int duration = 100;
                vibrator.vibrate(duration);
                buttonclose.setBackgroundResource(R.drawable.backgroundgrey);
                buttonclose.setTextColor(getResources().getColor(R.color.black));
                buttonopen.setBackgroundResource(R.drawable.backgroundgreen);
                buttonopen.setTextColor(getResources().getColor(R.color.white));
                chosenSession="open";
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }
        });

        buttonclose = findViewById(R.id.close_button);
        // Mirror of the Open handler for the close session: shows timer2 instead of timer1.
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                int duration = 100;
                vibrator.vibrate(duration);
                buttonopen.setBackgroundResource(R.drawable.whitebackground);
                buttonopen.setTextColor(getResources().getColor(R.color.black));
                chosenSession="close";
                buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
                buttonclose.setTextColor(getResources().getColor(R.color.white));
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        });

        // The UK locale is applied only when initialisation did not report ERROR; on error the
        // engine is left as created, and later speak calls rely on it anyway.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if(i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);

                }
            }
        });
        
        game = getIntent().getStringExtra("game");

        String[] oo;

        // The "disable" extra must be present, because equals is called on it directly and a
        // missing extra would end onCreate with a NullPointerException.
        if (getIntent().getStringExtra("disable").equals("disable")) {

            // When disabled, only Close is offered: the session is forced to "close" and the
            // buttons are styled as if Close had been tapped.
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

        // TextUtils.isEmpty guards against a missing extra before equals is called, unlike the
        // "disable" check above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {

            if (getIntent().getStringExtra("starlines").equals("yes")) {



                // Starline mode forces the open session and hides the newlayouts container; this
                // runs after the disable branch, so it overrides a forced close.
                starlineMode = "starline";
                oo = new String[]{"Open"};
                chosenSession = "open";
                newLayouts.setVisibility(View.GONE);
            }

        }
        
        progress = findViewById(R.id.progress);

        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        // Current hour and minute are joined as text and parsed with the same "HH:mm" pattern as
        // the extras, so both Dates fall on the same base day and their difference is just the
        // time-of-day gap. Seconds are dropped, so the count starts from the beginning of the
        // current minute.
        Calendar rightNow = Calendar.getInstance();
        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));

        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

        try {
            Date userDate = parser.parse(Hr + ":" + Mm);

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date closeTimes = sdf.parse(opentime);


            long closeTimeMillis = closeTimes.getTime();


            // Example: now 14:05 and opentime "15:30" gives 85 minutes, i.e. 5,100,000 ms. If
            // opentime has already passed the value is negative, and CountDownTimer then calls
            // onFinish right away, which hides the view.
            long durationMillis = closeTimeMillis - userDate.getTime();


            CountDownTimer countDownTimer = new CountDownTimer(durationMillis, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Despite its name, seconds holds whole hours; minutes and secondsRemaining
                    // are taken modulo 60. For 5,100,000 ms this gives 1, 25 and 0, shown as
                    // 01:25:00 after the fixed label prefix.
                    long seconds = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    // Format the remaining time
                    String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds, minutes, secondsRemaining);

                    String desiredTimeFormat = " लास्ट टाइम : " + timeRemaining;
                    countdownTextView1.setText(desiredTimeFormat);

                }

                // Writes a zero label and then hides the view, so an expired open countdown
                // disappears even if Open is still selected.
                public void onFinish() {
                    countdownTextView1.setText(" लास्ट टाइम 00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);

                }
            };


            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // Same computation as above, for closetime, feeding timer2.
        try {
            Date userDate = parser.parse(Hr + ":" + Mm);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date closeTimes = sdf.parse(closetime);


            long closeTimeMillis = closeTimes.getTime();


            long durationMillis = closeTimeMillis - userDate.getTime();


            CountDownTimer countDownTimer = new CountDownTimer(durationMillis, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Convert the remaining time to hours, minutes, and seconds
                    long seconds = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;


                    String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds, minutes, secondsRemaining);


                    String desiredTimeFormat = " लास्ट टाइम : " + timeRemaining;
                    countdownTextView2.setText(desiredTimeFormat);

                }

                public void onFinish() {
                    countdownTextView2.setText(" लास्ट टाइम 00:00:00 ! ");
                    countdownTextView2.setVisibility(View.GONE);

                    // The countdown has finished
                }
            };


            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // oo is read only for its length. chosenSession is "close" here when only Close is offered.
        if (oo.length == 1) {

            // With a single session on offer, the visible countdown is set from the forced
            // session; when both are offered, the visibility set earlier stays as it is.
            if (chosenSession.equals("open")) {

                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }
            if (chosenSession.equals("close")) {

                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        }


        // In starline mode the close countdown is the one shown, even though chosenSession is
        // "open".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {

            if (getIntent().getStringExtra("starlines").equals("yes")) {

                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);

            }

        }


        text1 = findViewById(R.id.edittext1);
        text2 = findViewById(R.id.edittext2);

        parentLayout = findViewById(R.id.parent_layout);
        relativeLayout = findViewById(R.id.visible1);


        button = findViewById(R.id.addbutton);
        totalBidText = findViewById(R.id.totalbid);
        totalPointText = findViewById(R.id.totalpoint);
        bidText = findViewById(R.id.bid);

        parentLayout1 = findViewById(R.id.parent_layout1);
        point = findViewById(R.id.points);



        // Refetches the same EditText assigned just above and attaches a filter that keeps only
        // the first occurrence of each digit and drops everything else, e.g. "1a2213" becomes
        // "123".
        text1 = findViewById(R.id.edittext1);
        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not needed
            }

            @Override
            public void afterTextChanged(Editable s) {
                String enteredText = s.toString();
                Set<Character> uniqueChars = new HashSet<>();
                StringBuilder filteredText = new StringBuilder();

                for (char c : enteredText.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        filteredText.append(c);
                    }
                }

                // setText fires afterTextChanged again; on that pass the filtered text equals the
                // entered text, so this comparison is what stops the recursion.
                if (!filteredText.toString().equals(enteredText)) {
                    // Update the EditText with only unique digit characters
                    text1.setText(filteredText.toString());
                    // Move the cursor to the end of the text
                    text1.setSelection(filteredText.length());
                }
            }
        });



        // The clear control only hides the visible1 panel; the rows and totals are not touched.
        RelativeLayout imageView = findViewById(R.id.clear);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayout.setVisibility(View.GONE);
            }
        });

        TextView namee = findViewById(R.id.gnaam);
        // Local variable that only feeds the title view; the field game keeps the value read from
        // the "game" extra earlier.
        String game = getIntent().getStringExtra("gamename");
        namee.setText(game);

        TextView nameText = findViewById(R.id.namee);
        String gameTitle = getIntent().getStringExtra("gamename");
        nameText.setText(gameTitle);


        // Builds the list for one add click: it validates the inputs, expands the digits, checks
        // the time window, then creates the paired rows and recomputes the totals and the wallet
        // preview.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String digit = text1.getText().toString();
                String points = text2.getText().toString();
                // Rows from the previous click are removed first, so each click replaces the list
                // rather than adding to it, which is why the totals and values are reset below.
                parentLayout.removeAllViews();
                parentLayout1.removeAllViews();


                // Fixed set of allowed three-character strings; only arrangements of the entered
                // digits that appear here become rows.
                String[] ss = new String[]{"128",
                "137",
                "146",
                "236",
                "245",
                "290",
                "380",
                "470",
                "489",
                "560",
                "579",
                "678",
                "129",
                "138",
                "147",
                "156",
                "237",
                "246",
                "345",
                "390",
                "480",
                "570",
                        "589",
                        "679",
                "120",
                "139",
                "148",
                "157",
                "238",
                "247",
                "256",
                "346",
                "490",
                "580",
                "670",
                "689",
                "130",
                "149",
                "158",
                "167",
                "239",
                "248",
                "257",
                "347",
                "356",
                "590",
                "680",
                "789",
                "140",
                "159",
                "168",
                "230",
                "249",
                "258",
                "267",
                "348",
                "357",
                "456",
                "690",
                "780",
                "123",
                "150",
                "169",
                "178",
                "240",
                "259",
                "268",
                "349",
                "358",
                "367",
                "457",
                "790",
                "124",
                "160",
                "278",
                "179",
                "250",
                "269",
                "340",
                "359",
                "368",
                "458",
                "467",
                "890",
                "125",
                "134",
                "170",
                "189",
                "260",
                "279",
                "350",
                "369",
                "468",
                "378",
                "459",
                        "567",
                        "126",
                "135",
                "180",
                "234",
                "270",
                "289",
                "360",
                "379",
                "450",
                "469",
                "478",
                "568",
                "127",
                        "136",
                "145",
                "190",
                "235",
                "280",
                "370",
                "389",
                "460",
                "479",
                "569",
                 "578",
                "118",
                "226",
                "244",
                "299",
                "334",
                "488",
                "550",
                "668",
                "677",
                "100",
                "119",
                "155",
                "227",
                "335",
                "344",
                "399",
                        "588",
                        "669",
                "110",
                "200",
                "228",
                "255",
                "336",
                "499",
                        "660",
                        "688",
                        "778",
                "166",
                "229",
                "300",
                "337",
                "355",
                        "445",
                        "599",
                        "779",
                        "788",
                "112",
                "220",
                            "266",
                            "338",
                            "400",
                            "446",
                            "455",
                            "699",
                            "770",
                            "113",
                            "122",
                            "177",
                            "339",
                            "366",
                            "447",
                            "500",
                            "799",
                            "889",
                            "600",
                            "114",
                            "277",
                            "330",
                            "448",
                            "466",
                            "556",
                            "880",
                            "899",
                            "115",
                            "133",
                            "188",
                            "223",
                            "377",
                            "449",
                            "557",
                            "566",
                            "700",
                            "116",
                            "224",
                            "233",
                            "288",
                            "440",
                            "477",
                            "558",
                            "800",
                            "990",
                            "117",
                            "144",
                            "199",
                            "225",
                            "388",
                            "559",
                            "577",
                            "667",
                            "900",
                            "000",
                            "111",
                            "222",
                            "333",
                            "444",
                            "555",
                            "666",
                            "777",
                            "888",
                            "999"};

                // Copied into a HashSet so that each membership test in the triple loop is a hash
                // lookup instead of a scan of the array.
                List<String> strings = Arrays.asList(ss);

                // Convert the list to a set
                Set<String> validCombinations = new HashSet<>(strings);

                // Validate the input length >= 4
                if (digit.length() < 4 ) {

                    Toast.makeText(getApplicationContext(), "Fill Digit atleast 4 length", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Rejects an empty amount or exactly "0"; any other text, such as "00", goes on to
                // the bound checks.
                if ( points.length() == 0 || points.equals("0")) {

                    Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Preference values "MB" and "MAB" are parsed and used as the lower and upper
                // bound for the per-row amount in text2. A missing or non-numeric preference makes
                // parseInt throw a NumberFormatException.
                Integer s = Integer.parseInt(ShareprefManager.getValue("MB",spmotor.this));

                Integer ss1 = Integer.parseInt(ShareprefManager.getValue("MAB",spmotor.this));

                if(Integer.parseInt(text2.getText().toString()) < s){

                    Toast.makeText(spmotor.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Integer.parseInt(text2.getText().toString()) > ss1 ){


                    Toast.makeText(spmotor.this, "Maximum Point Bid is "+ss1+" Rs", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Sorting makes indices i < j < k visit each three-digit subset exactly once, and
                // all six orderings of each subset are tested. Example: "1238" gives four subsets
                // and 24 strings; of these, 123, 128, 138 and 238 are in the list, so four rows
                // result.
                char[] chars = digit.toCharArray();
                Arrays.sort(chars);

                // A set, so that an arrangement reached through more than one path is listed only
                // once.
                Set<String> combinations = new HashSet<>();

                for (int i = 0; i < chars.length - 2; i++) {
                    for (int j = i + 1; j < chars.length - 1; j++) {
                        for (int k = j + 1; k < chars.length; k++) {
                            String[] possibleCombinations = {
                                    "" + chars[i] + chars[j] + chars[k],
                                    "" + chars[i] + chars[k] + chars[j],
                                    "" + chars[j] + chars[i] + chars[k],
                                    "" + chars[j] + chars[k] + chars[i],
                                    "" + chars[k] + chars[i] + chars[j],
                                    "" + chars[k] + chars[j] + chars[i]
                            };

                            // Check if combination exists in the set
                            for (String combination : possibleCombinations) {
                                if (validCombinations.contains(combination)) {
                                    combinations.add(combination);
                                }
                            }
                        }
                    }
                }

                // Sorted so that rows appear in ascending string order.
                List<String> sortedCombinations = new ArrayList<>(combinations);
                Collections.sort(sortedCombinations);

                // A new list starts from zero, like the rows cleared above.
                values="";
                // Reset together with values so that the totals describe only the rows built in
                // this pass.
                totalPoints[0] = 0;
                totalCombinationsCount[0] = 0;


                for (String comb : sortedCombinations) {


                    // The time check does not depend on comb, so when it fails it normally does so
                    // on the first pass and no rows are added; the inputs are then cleared.
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    try {
                        Date ten = parser.parse(opentime);
                        Date eighteen = parser.parse(closetime);

                        Calendar rightNow = Calendar.getInstance();
                        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));


                        Date userDate = parser.parse(Hr + ":" + Mm);

                        // A row is allowed when now is before opentime, or the session is "close",
                        // or starline mode is on; in each of these cases now must also be before
                        // closetime. Example: open session at 16:00 with opentime 15:30 fails at
                        // once, whatever closetime is.
                        if (userDate.before(ten) || !chosenSession.equals("open")||starlineMode.equals("starline")) {


                            if (userDate.before(eighteen)) {


                            }else{
                                Toast.makeText(spmotor.this, "Time Up!", Toast.LENGTH_SHORT).show();
                                text1.setText("");
                                text2.setText("");
                                return;
                            }
                        }else{
                            Toast.makeText(spmotor.this, "Time Up!", Toast.LENGTH_SHORT).show();
                            text1.setText("");
                            text2.setText("");
                            return;
                        }


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                            // One row of four equal-weight cells (session, combination, points,
                            // delete); height, margins and padding are raw pixel values, not dp.
                            LinearLayout h = new LinearLayout(spmotor.this);
                            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    80
                            );
                            buttonParams.setMargins(25, 10, 25, 5);
                            h.setLayoutParams(buttonParams);
                            h.setWeightSum(4f);
                            h.setOrientation(LinearLayout.HORIZONTAL);
                            h.setVisibility(View.VISIBLE);
                            h.setElevation(5f);
                            int paddingPixels = 10;
                            h.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);


                            TextView type = new TextView(spmotor.this);
                            LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            // Each shown combination is appended with a trailing comma, and that
                            // comma-joined string is what button() splits and sends.
                            values+=comb+",";
                            type.setLayoutParams(typeParams);
                            type.setText(comb);
                            typeParams.setMargins(20, 0, 20, 0);
                            type.setBackgroundResource(R.drawable.roundbordergrey);
                            type.setTextColor(getResources().getColor(R.color.black));
                            type.setTextSize(15f);
                            type.setTypeface(null, Typeface.BOLD);
                            type.setGravity(Gravity.CENTER);


                            TextView point = new TextView(spmotor.this);
                            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            point.setLayoutParams(pointParams);
                            point.setText(points);
                            pointParams.setMargins(20, 0, 20, 0);
                            point.setBackgroundResource(R.drawable.roundbordergrey);
                            point.setTextColor(getResources().getColor(R.color.black));
                            point.setTextSize(15f);
                            point.setTypeface(null, Typeface.BOLD);
                            point.setGravity(Gravity.CENTER);

                            // The per-row amount is added to the running total, e.g. four rows at
                            // 10 make 40. pointsValue is captured by this row's delete listener.
                            int pointsValue = Integer.parseInt(points);
                            totalPoints[0] += pointsValue;

                            // The wallet view shows the stored amount, while after and walletText
                            // show the stored amount minus the running total, e.g. 500 - 40 = 460.
                            // The stored value itself is unchanged until a submit succeeds.
                            String wallet = ShareprefManager.getValue("wallet", spmotor.this);
                            TextView wallets = findViewById(R.id.wallet);
                            wallets.setText(wallet);


                            try {

                                int walletAmount = Integer.parseInt(wallet);
                                // Subtract total points from the wallet amount
                                int remainingWalletAmount = walletAmount - totalPoints[0];
                                TextView afterWallet = findViewById(R.id.after);
                                afterWallet.setText(String.valueOf(remainingWalletAmount));
                                walletText.setText(String.valueOf(remainingWalletAmount));

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(spmotor.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                            }


                            // Shows the session that was chosen at the moment this row was added.
                            TextView action = new TextView(spmotor.this);
                            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            action.setLayoutParams(actionParams);
                            String selectedItem = chosenSession;
                            action.setText(selectedItem);
                            actionParams.setMargins(20, 0, 20, 0);
                            action.setBackgroundResource(R.drawable.roundbordergrey);
                            action.setTextColor(getResources().getColor(R.color.black));
                            action.setTextSize(15f);
                            action.setTypeface(null, Typeface.BOLD);
                            action.setGravity(Gravity.CENTER);


                            // Delete cell: a 40x40 pixel image centred in a RelativeLayout, which
                            // receives the click listener below.
                            RelativeLayout delete = new RelativeLayout(spmotor.this);
                            LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1
                            );
                            delete.setLayoutParams(deleteParams);
                            deleteParams.setMargins(20, 0, 20, 0);
                            delete.setBackgroundResource(R.drawable.roundbordergrey);

                             // Add delete button with image
                             ImageView deleteImageView = new ImageView(spmotor.this);
                             RelativeLayout.LayoutParams imageParams1 = new RelativeLayout.LayoutParams(
                                     40,
                                     40
                             );
                             imageParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                             deleteImageView.setLayoutParams(imageParams1);
                             deleteImageView.setBackgroundResource(R.drawable.delete);

                             delete.addView(deleteImageView);

                            // Child order matters: the delete-all handler reads child index 2 as
                            // the points cell.
                            h.addView(action);
                            h.addView(type);
                            h.addView(point);
                            h.addView(delete);

                    // Increment total combination count
                    totalCombinationsCount[0]++;

                    // Add the view to the parent layout
                   parentLayout.addView(h);

                            // The count and total labels are refreshed for every row, so after the
                            // loop they show the final figures.
                            bidText.setText(String.valueOf(totalCombinationsCount[0]));
                            spmotor.this.point.setText(String.valueOf(totalPoints[0]));


                            // Second, three-cell row (combination, points, session) for
                            // parentLayout1. It uses buttonParams, the same params object as h,
                            // and is removed together with h by the row's delete listener.
                            LinearLayout buttonLayout = new LinearLayout(spmotor.this);


                            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    80
                            );

                            buttonLayoutParams.setMargins(25, 10, 40, 5);

                            buttonLayout.setLayoutParams(buttonParams);
                            buttonLayout.setWeightSum(3f);
                            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                            buttonLayout.setVisibility(View.VISIBLE);
                            buttonLayout.setElevation(5f);

                            buttonLayout.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
                            buttonLayout.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);

                            TextView type1 = new TextView(spmotor.this);
                            LinearLayout.LayoutParams typeLayoutParams1 = new LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1
                            );


                            type1.setLayoutParams(typeLayoutParams1);
                            type1.setText(comb);
                            type1.setTextColor(getResources().getColor(R.color.black));
                            type1.setTextSize(15f);
                            type1.setTypeface(null, Typeface.BOLD);

                            type1.setGravity(Gravity.CENTER);

                            TextView point1 = new TextView(spmotor.this);
                            LinearLayout.LayoutParams pointLayoutParams1 = new LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            point1.setLayoutParams(pointLayoutParams1);
                            point1.setText(points);

                            point1.setTextColor(getResources().getColor(R.color.black));
                            point1.setTextSize(15f);
                            point1.setTypeface(null, Typeface.BOLD);
                            point1.setGravity(Gravity.CENTER);


                            TextView action1 = new TextView(spmotor.this);
                            LinearLayout.LayoutParams typeLayoutParams11 = new LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1
                            );
                            action1.setLayoutParams(typeLayoutParams11);
                            action1.setText(selectedItem);
                            action1.setTextColor(getResources().getColor(R.color.black));
                            action1.setTextSize(15f);
                            action1.setTypeface(null, Typeface.BOLD);

                            action1.setGravity(Gravity.CENTER);
                            buttonLayout.addView(type1);
                            buttonLayout.addView(point1);
                            buttonLayout.addView(action1);

                            parentLayout1.addView(buttonLayout);

                            // Set the onClickListener to remove the combination and its associated views
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String wallet = ShareprefManager.getValue("wallet", spmotor.this);

                                    try {
                                        int walletAmount = Integer.parseInt(wallet);
                                        // Worked out before totalPoints is reduced, so it equals
                                        // the stored wallet minus the new total, e.g. 500 - 40 +
                                        // 10 = 470. If the wallet cannot be parsed, the method
                                        // returns before any row is removed.
                                        int remainingWalletAmount = walletAmount - totalPoints[0] + pointsValue;
                                        TextView afterWallet = findViewById(R.id.after);
                                        afterWallet.setText(String.valueOf(remainingWalletAmount));
                                        walletText.setText(String.valueOf(remainingWalletAmount));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        Toast.makeText(spmotor.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Rebuilds values without any entry equal to comb, e.g.
                                    // "123,128,138," minus 128 gives "123,138,". Combinations are
                                    // unique per list, so exactly one entry is dropped.
                                    if (!TextUtils.isEmpty(values)) {

                                        String vv = "";
                                        String narr[] = values.split(",");

                                        for (int i = 0; i < narr.length; i++) {
                                            if (!narr[i].equals(comb)) {
                                                vv = vv + narr[i] + ",";
                                            }
                                        }

                                        values = vv;

                                    }
                                    parentLayout.removeView(h);
                                    parentLayout1.removeView(buttonLayout); // Remove the associated button view
                                    totalCombinationsCount[0]--;
                                    totalPoints[0] -= pointsValue;

                                    // Update the UI to reflect the changes
                                    bidText.setText(String.valueOf(totalCombinationsCount[0]));
                                    spmotor.this.point.setText(String.valueOf(totalPoints[0]));
                                    totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
                                    totalPointText.setText(String.valueOf(totalPoints[0]));
                                }
                            });

                // Assigned again on every pass of the loop; each instance behaves the same, so the
                // last one is what stays attached.
                deleteall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Adds up the points cell of every current row, then subtracts that sum
                        // and the row count from the totals; when the totals match the rows, both
                        // end at zero.
                        int removedCount = parentLayout.getChildCount();
                        int removedPoints = 0;
                        for (int i = 0; i < parentLayout.getChildCount(); i++) {

                            LinearLayout childLayout = (LinearLayout) parentLayout.getChildAt(i);
                            // The points TextView is the third child of each row
                            TextView textView = (TextView) childLayout.getChildAt(2);
                            removedPoints += Integer.parseInt(textView.getText().toString());
                        }

                        totalPoints[0] -= removedPoints;
                        totalCombinationsCount[0] -= removedCount;

                        // Remove all views from the parent layouts
                        parentLayout.removeAllViews();
                        parentLayout1.removeAllViews();

                        String wallet = ShareprefManager.getValue("wallet", spmotor.this);


                        // This parse is not wrapped in a try, so a non-numeric stored wallet
                        // throws here after the rows are already gone.
                        int walletAmount = Integer.parseInt(wallet);
                        // Subtract total points from the wallet amount
                        int remainingWalletAmount = walletAmount - totalPoints[0];

                        walletText.setText(String.valueOf(remainingWalletAmount));

                        // Update UI to reflect the changes
                        bidText.setText(String.valueOf(totalCombinationsCount[0]));
                        spmotor.this.point.setText(String.valueOf(totalPoints[0]));
                        totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
                        totalPointText.setText(String.valueOf(totalPoints[0]));
                    }
                });

                // Also runs when no arrangement matched, in which case both labels show the zero
                // values from the reset above.
                totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
                totalPointText.setText(String.valueOf(totalPoints[0]));

                }


            }



        });




    }
    public void runs(View view) {

    }



    /**
     * Submit handler with a View parameter. It validates the total from the points label, splits
     * it evenly across the listed entries, checks the time window, and then posts the request
     * asynchronously.
     */
    public void button(View view) {

                // The points label holds the running total, so "0" or empty means no rows are
                // listed.
                if(point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())){
                    Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
                    return;
                }

                Integer s = Integer.parseInt(ShareprefManager.getValue("MB",spmotor.this));

                Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",spmotor.this));

                // Here the MB/MAB bounds are checked against the whole total, whereas the add
                // handler checks the per-row amount.
                if(Integer.parseInt(point.getText().toString()) < s){

                    Toast.makeText(spmotor.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Integer.parseInt(point.getText().toString()) > ss ){


                    Toast.makeText(spmotor.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                    return;
                }

                
                    // A fresh api instance is created from RetrofitClient for each submit, and the
                    // token and username come from stored preferences.
                    com.zenvetec.colorcrazy.api.api api1 = RetrofitClient.getRetrofit().create(api.class);
                    String token = ShareprefManager.getValue("TOKEN", spmotor.this);
                    String username = ShareprefManager.getValue("USERNAME", spmotor.this);
                    
                    Call<GameResultResponse> call;

                    // split drops the trailing empty entry, so "123,128,138,238," gives 4 entries;
                    // an empty values gives one empty entry.
                    String narr[] = values.split(",");

                    // Integer division: a total of 40 over 4 entries sends 10 each, and a total of
                    // 25 over 4 would send 6, dropping the remainder.
                    int ss1 = Integer.parseInt(point.getText().toString())/narr.length;

                    // For an open session, values goes in the seventh constructor argument and the
                    // eighth is empty; for close the two are swapped. The other fields are empty
                    // strings.
                    if(chosenSession.equals("open")) {

                        String timtype = "open";
                        call = api1.GAME(new GameResultSendData(token,username,String.valueOf(ss1), game, gameName,timtype,values,"","","",starlineMode));

                    }else{

                        String timtype = "close";
                        call = api1.GAME(new GameResultSendData(token,username,String.valueOf(ss1), game, gameName,timtype,"",values,"","",starlineMode));

                    }

                

                
                // The call is built above but only enqueued after this check passes, using the
                // same rule as when adding rows; a parse failure is printed and the request still
                // goes out.
                SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                try {
                    Date ten = parser.parse(opentime);
                    Date eighteen = parser.parse(closetime);

                    Calendar rightNow = Calendar.getInstance();
                    String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                    String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));


                    Date userDate = parser.parse(Hr + ":" + Mm);

                    if (userDate.before(ten)||!chosenSession.equals("open") || starlineMode.equals("starline")) {


                        if (userDate.before(eighteen)) {


                        }else{
                            Toast.makeText(spmotor.this, "Time Up!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else{
                        Toast.makeText(spmotor.this, "Time Up!", Toast.LENGTH_SHORT).show();
                        return;
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }


                
                // The spinner is hidden in onFailure and at the end of onResponse; a null body is
                // routed to onFailure, which hides it and shows the exception message.
                progress.setVisibility(View.VISIBLE);
                call.enqueue(new Callback<GameResultResponse>() {
                    @Override
                    public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        if (response.body().isStatus()){

                            // Success is spoken when the "sounds" preference is empty or "1"; any
                            // other stored value keeps it silent.
                            if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", getApplicationContext()))){

                                if (ShareprefManager.getValue("sounds", getApplicationContext()).equals("1")) {

                                    textToSpeech.speak("Game OK Successfully!",TextToSpeech.QUEUE_FLUSH ,null);
                                }
                            }else{

                                textToSpeech.speak("Game OK Successfully!",TextToSpeech.QUEUE_FLUSH ,null);
                            }

                            // A custom success dialog is shown; its width is 300 dp converted to
                            // pixels, e.g. 600 px at density 2.0.
                            View customView = LayoutInflater.from(spmotor.this).inflate(R.layout.successfulpopup, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(spmotor.this);
                            builder.setView(customView);
                            AlertDialog dialog = builder.create();
                            dialog.show();

                            // Ensure the dialog window is available
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);

                                int dialogWidth = (int) (300 * getResources().getDisplayMetrics().density);
                                dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setGravity(Gravity.CENTER);
                            }
                            TextView textOk = customView.findViewById(R.id.textok);
                            textOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // walletText holds the stored wallet minus the submitted
                                    // points, so saving its text records the deduction locally.
                                    String updatedWalletAmount = walletText.getText().toString();

                                    // The wallet is saved only when OK is tapped, so closing the
                                    // dialog another way leaves the stored wallet unchanged.
                                    ShareprefManager.setValue("wallet", updatedWalletAmount, spmotor.this);

                                    spmotor.this.finish();
                                    
                                    // Restarts this screen with a copy of the original Intent, so
                                    // it reopens with the same extras and an empty list.
                                    Intent intent = new Intent(spmotor.this.getIntent());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                    dialog.dismiss();

                                }
                            });
                           
                        }
                        else {

                            // When the server reports a false status, its message is shown and no
                            // wallet value is saved.
                            Toast.makeText(spmotor.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<GameResultResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(spmotor.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

    @Override
    protected void onDestroy() {
        // Cancels both countdowns so that they stop updating views of the destroyed activity;
        // textToSpeech is shut down before the superclass teardown.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
