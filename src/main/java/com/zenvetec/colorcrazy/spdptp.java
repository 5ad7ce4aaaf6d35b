/*
 * Turns one entered digit and a point amount into a list of three-digit bets, lets the user review
 * them, and submits them in one request. Add looks the digit up in up to three static tables
 * chosen by checkboxes, then calls createLayout once for each distinct combination. createLayout
 * builds an editable row and a matching summary row, and keeps the comma-joined values string, the
 * two running totals and the shown remaining wallet in step. Row delete cells, checkbox unchecks
 * and delete-all undo that shared state. button(View) checks the total against stored limits and
 * time cutoffs, then posts values with the chosen session. onCreate must run first, since it binds
 * the views and reads the intent extras the other methods use; onDestroy cancels the timers and
 * stops text-to-speech.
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
 * State lives in fields that are read and written by listeners created in onCreate and
 * createLayout. Those listeners and the Retrofit callbacks all run on the main thread, so no
 * locking is involved.
 */
public class spdptp extends AppCompatActivity {
    /**
     * Both countdowns started in onCreate are kept here so onDestroy can cancel them, since they
     * are not tied to the activity lifecycle.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
   TextView bidText, totalBidText, point, walletText, totalPointText;
    AppCompatButton button, runsButton;
    EditText text1, text2;
    LinearLayout parentLayout, layoutt, newLayouts,parentLayout1;
    /**
     * Empty unless the starlines extra is "yes", when it becomes "starline". That lifts the
     * open-time cutoff in createLayout and button(View), and the value is sent as the request's
     * last field.
     */
    String starlineMode="";

    Button buttonopen,buttonclose;
    Spinner typeSpinner;
    List<String> sortedList= new ArrayList<>();
    CheckBox checkBox1;
    CheckBox checkBox2 ;
    CheckBox checkBox3 ;

    RelativeLayout deleteall;

    /**
     * Point text from the latest Add, shown on each summary row; it matches the points argument
     * createLayout receives in the same loop.
     */
    String pointsnewnew;

    String game, opentime,closetime,gameName;
    /**
     * Comma-terminated list of shown combinations in creation order, e.g. "127,136,". createLayout
     * appends to it, a row's delete cell trims it, and button(View) sends it unchanged and uses
     * its split length as the divisor for the per-row amount.
     */
    String values = "";

    TextToSpeech textToSpeech = null;
    RelativeLayout relativeLayout, progress;
    String chosenSession="open";
    /**
     * Sum of the points of all shown rows: createLayout adds each row's points and the delete
     * handlers subtract them.
     */
    int totalPoints = 0;

    /**
     * Number of shown rows, kept equal to parentLayout's child count by createLayout and the
     * delete handlers.
     */
    int totalCombinationsCount = 0;

    // Combinations offered for each entered digit (row index = digit)
    static String[][] combinationTable1 = {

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
     * Also indexed by digit, with nine entries per row. Together with the first table's twelve and
     * the third table's one, a single Add yields at most 22 rows.
     */
    static String[][] combinationTable2 = {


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
     * One entry per digit, indexed like the other tables; removeLayoutsForTable has a
     * one-dimensional overload for it.
     */
    static String[] combinationTable3 = {
            "000","777", "444", "111", "888", "555", "222", "999", "666", "333"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spdptp);
        newLayouts =findViewById(R.id.newlayouts);
        deleteall=findViewById(R.id.deleteall);
        // The stored wallet is shown unchanged here. createLayout and the delete handlers later
        // overwrite this view with the stored value minus the selected total.
        String wallet= ShareprefManager.getValue("wallet",this);
        walletText =findViewById(R.id.walletpresent);
        walletText .setText(wallet);

        buttonopen=findViewById(R.id.open_button);
        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);

                buttonclose.setBackgroundResource(R.drawable.backgroundgrey);
                buttonclose.setTextColor(getResources().getColor(R.color.black));
                buttonopen.setBackgroundResource(R.drawable.backgroundgreen);
                buttonopen.setTextColor(getResources().getColor(R.color.white));
                // chosenSession is "open" or "close". It is shown as the bid type, drives the open-time
                // cutoff and chooses the request field.
                chosenSession="open";
            }
        });
        buttonclose=findViewById(R.id.close_button);
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);

                buttonopen.setBackgroundResource(R.drawable.whitebackground);
                buttonopen.setTextColor(getResources().getColor(R.color.black));
                chosenSession="close";
                buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
                buttonclose.setTextColor(getResources().getColor(R.color.white));
            }
        });

        progress=findViewById(R.id.progress);
        // The language is set only once the engine reports a non-error status. The success path in
        // button(View) speaks through this instance, and onDestroy shuts it down.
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
        parentLayout1=findViewById(R.id.parent_layout1);
        checkBox3 = findViewById(R.id.check3);
        totalBidText =findViewById(R.id.totalbid);
         totalPointText=findViewById(R.id.totalpoint);

        game = getIntent().getStringExtra("game");


        String[] options;

        // The "disable" extra must be present, since equals is called on it directly. The value
        // "disable" preselects the close session and styles the close button as chosen.
        if (getIntent().getStringExtra("disable").equals("disable")){
             options = new String[]{"Close"};
             chosenSession = "close";
             buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
             buttonclose.setTextColor(getResources().getColor(R.color.white));
             buttonopen.setBackgroundResource(R.drawable.whitebackground);
             buttonopen.setTextColor(getResources().getColor(R.color.black));

        }else{


             options = new String[]{"Open", "Close"};


        }
         gameName = getIntent().getStringExtra("gamename");
        // When starline is set it overrides the "disable" choice with Open only and hides
        // newLayouts. starlineMode is later sent with the request and lifts the open-time cutoff.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))){
            if(getIntent().getStringExtra("starlines").equals("yes")){
                 starlineMode="starline";
                options = new String[]{"Open"};
                 chosenSession = "open";
                newLayouts.setVisibility(View.GONE);
            }
        }
        // Both times are expected as "HH:mm". They feed the countdowns below and the cutoff checks
        // in createLayout and button(View).
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
        relativeLayout = findViewById(R.id.visible1);


        // The current hour and minute are rebuilt as text and parsed with the same pattern, so
        // both sides fall on the same date and only the time of day is compared. "9:5" still
        // parses as 09:05, because single digits are accepted for numeric fields.
        Calendar rightNow = Calendar.getInstance();
        String  Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String  Mm = String.valueOf(rightNow.get(Calendar.MINUTE));

        SimpleDateFormat codeopentimess = new SimpleDateFormat("HH:mm");
        Date currentTime = null;
        try {
            currentTime = codeopentimess.parse(Hr + ":" + Mm);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date mDate = sdf.parse(opentime);
            long senderTime = mDate.getTime();
            long senderr = currentTime.getTime();
            long difff = senderTime - senderr;
            // Runs for the milliseconds left until opentime, ticking each second. At 10:15 with
            // opentime 11:30 it starts at 4,500,000 ms. A time already past gives a negative
            // duration, and the timer finishes at once without ticking.
            CountDownTimer countDownTimer = new CountDownTimer(difff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Hours are removed first, then minutes, so each later unit holds only the
                    // remainder. 4,500,000 ms gives 1 h, leaving 900,000 ms, which is 15 min and 0
                    // s, formatted as 01:15:00.
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                    String timerText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);


                }

                @Override
                public void onFinish() {

                }
            };

            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            // An opentime that doesn't match "HH:mm" ends onCreate with an unchecked exception
            // rather than continuing without the countdown.
            throw new RuntimeException(e);
        }

        SimpleDateFormat codeoclosetimess = new SimpleDateFormat("HH:mm");
        try {
            currentTime = codeoclosetimess.parse(Hr + ":" + Mm);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date mDate = sdf.parse(closetime);
            long senderTime = mDate.getTime();
            long senderr = currentTime.getTime();
            long difff = senderTime - senderr;
            // Same countdown measured against closetime, also added to timers so onDestroy can
            // cancel it.
            CountDownTimer countDownTimer = new CountDownTimer(difff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);


                    String timerText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);


                }

                @Override
                public void onFinish() {

                }
            };

            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            // A closetime that doesn't parse stops onCreate the same way.
            throw new RuntimeException(e);
        }

        if (options.length == 1){
            if (chosenSession.equals("open")){

            }else{


            }

        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))){
            if (getIntent().getStringExtra("starlines").equals("yes")){


            }else{


            }
        }






        text1=findViewById(R.id.edittext1);
        text2=findViewById(R.id.edittext2);
        parentLayout=findViewById(R.id.parent_layout);
        button=findViewById(R.id.addbutton);
        bidText=findViewById(R.id.bid);
        layoutt=findViewById(R.id.kunal);
        point=findViewById(R.id.points);
        checkBox1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));



        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep only digits, each at most once
                String enteredText = s.toString();
                // The set remembers the digits already kept, so typing "1a12" leaves "12": the
                // letter and the second "1" are dropped.
                Set<Character> uniqueChars = new HashSet<>();
                StringBuilder filteredText = new StringBuilder();

                for (char c : enteredText.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        filteredText.append(c);
                    }
                }

                // The text is replaced only when filtering changed it. setText fires this watcher
                // again, and on that second pass the text already matches, which ends the
                // recursion. setSelection then puts the cursor after the kept digits.
                if (!filteredText.toString().equals(enteredText)) {
                    text1.setText(filteredText.toString());
                    text1.setSelection(filteredText.length());
                }
            }
        });

        TextView namee=findViewById(R.id.gnaam);
        // This local hides the game field, which still holds the "game" extra sent with the
        // request; here the gamename extra is shown.
        String game = getIntent().getStringExtra("gamename") ;
        namee.setText(game);


        TextView namm=findViewById(R.id.namee);
        String gameTitle = getIntent().getStringExtra("gamename") ;
        namm.setText(gameTitle);


        RelativeLayout imageView = findViewById(R.id.clear);


        // Hides the panel that runs(View) makes visible.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                relativeLayout.setVisibility(View.GONE);
            }
        });


        // Add replaces the whole selection. It validates input, clears both row lists and the
        // totals, then creates one row for each combination that the checked tables give for the
        // digit.
        button.setOnClickListener(v -> {
            String digit = text1.getText().toString();
            String points = text2.getText().toString();

            // The watcher limits text1 to distinct digits, so a length of exactly one means a
            // single digit from 0 to 9; "12" or empty is refused.
            if (digit.length() != 1) {
                Toast.makeText(getApplicationContext(), "Fill Digit", Toast.LENGTH_SHORT).show();
                return;
            }
            // Empty points and "0" both end with the "Fill Amount" message.
            if (points.length() != 0) {
                if(!points.equals("0")){
                    // Limits are read from storage as text on every Add and apply to each row's
                    // points. button(View) applies them to the total instead.
                    Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB",this));
                    Integer maxBid = Integer.parseInt(ShareprefManager.getValue("MAB",this));
                    if (Integer.parseInt(points) < minBid){
                        Toast.makeText(this, "Minimum Point Bid is "+ minBid +" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Integer.parseInt(points) > maxBid){
                        Toast.makeText(this, "Maximum Point Bid is "+ maxBid +" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int digitValue = Integer.parseInt(digit);
                    // Clearing both containers and the counters first keeps the totals equal to
                    // the rows about to be built; values is reset below for the same reason.
                    parentLayout1.removeAllViews();
                    parentLayout.removeAllViews();
                    totalPoints=0;
                    totalCombinationsCount=0;
                    List<String> combinedList = new ArrayList<>();
                    // Each checked box adds that table's entries for the digit. With no box
                    // checked the list stays empty and no rows are made.
                    if (checkBox1.isChecked() && digitValue >= 0 && digitValue <= 9) {
                        combinedList.addAll(Arrays.asList(combinationTable1[digitValue]));
                    }
                    if (checkBox2.isChecked() && digitValue >= 0 && digitValue <= 9) {
                        combinedList.addAll(Arrays.asList(combinationTable2[digitValue]));
                    }
                    if (checkBox3.isChecked() && digitValue >= 0 && digitValue <= 9) {
                        combinedList.add(combinationTable3[digitValue]);
                    }
                    // distinct drops repeats and sorted orders the strings lexicographically, so
                    // rows and values come out ascending, e.g. "120" before "139".
                    sortedList = combinedList.stream().distinct().sorted().collect(Collectors.toList());
                   pointsnewnew = points;
                    values="";
                    for (String combination : sortedList) {
                        // After a cutoff, createLayout refuses every row and shows its message
                        // once per combination, leaving both totals at zero.
                        createLayout (combination, points);
                    }
                    bidText.setText(String.valueOf(totalCombinationsCount));
                    point.setText(String.valueOf(totalPoints));
                }else {
                    Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
            }
        });


        // Unchecking a box removes the shown rows whose combination is in that table, through
        // their own delete cells. Checking it again adds nothing until Add is pressed.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked){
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
     * Tries every entry in all ten rows, not just the current digit's row, so it matches whichever
     * digit produced the shown rows.
     */
    private void removeLayoutsForTable(String[][] table) {
        for (String[] row : table) {
            for (String combination : row) {
                removeLayout(combination);
            }
        }
    }
    /**
     * Overload for the single-row third table.
     */
    private void removeLayoutsForTable(String[] table) {
        for (String combination : table) {
            removeLayout(combination);
        }
    }
    /**
     * Finds rows in parentLayout by the combination in their second cell and clicks their delete
     * cell. The row, its summary row, values and the totals are then undone by the same code as a
     * manual delete.
     */
    private void removeLayout(String combination) {

        for (int i = 0; i < parentLayout.getChildCount(); i++){

            View childView = parentLayout.getChildAt(i);
            if (childView instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) childView;
                // Index 1 is the combination cell, because createLayout adds the type,
                // combination, points and delete cells in that order.
                TextView combinationTextView = (TextView) layout.getChildAt(1);
                if (combinationTextView != null && combination.equals(combinationTextView.getText().toString())) {
                    // The row's delete cell takes it off both lists, values and the totals
                    layout.getChildAt(3).performClick();
                    // The delete cell detaches the row, which shifts later children down one
                    // index. Stepping back keeps the next row from being skipped.
                    if (childView.getParent() == null) i--;


                }
            }
        }
    }



    /**
     * Builds one bid row in parentLayout and its summary row in parentLayout1, and adds the row's
     * points to the totals, unless a cutoff has passed. The delete listener it attaches captures
     * both rows, the combination and this row's points.
     */
    private void createLayout(String combination, String points) {

        // Both limits and the current time are parsed with one pattern so they compare on the same
        // date. A parse failure is only logged, and the row is still built.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            Date ten = df.parse(opentime);
            Date eighteen = df.parse(closetime);

            Calendar rightNow = Calendar.getInstance();
            String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
            Date userDate = df.parse(Hr + ":" + Mm);

            // The open session closes at opentime unless in starline mode. With opentime 11:30, a
            // bid at 11:30 or later is refused and one at 11:29 passes.
            if (!userDate.before(ten) && chosenSession.equals("open") && !starlineMode.equals("starline")) {
                Toast.makeText(this, "Time Up!", Toast.LENGTH_SHORT).show();
                text1.setText("");
                text2.setText("");
                return;
            }

            // The closetime cutoff holds for both sessions and for starline. The inputs are
            // cleared and the method returns before values or the totals change.
            if (!userDate.before(eighteen)) {
                Toast.makeText(this, "Time Up!", Toast.LENGTH_SHORT).show();
                text1.setText("");
                text2.setText("");
                return;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Row height is a fixed 100 px; four equal-weight cells fill the weight sum of 4.
        LinearLayout linearLayout = new LinearLayout(this);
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



        TextView panaTextView = new TextView(this);
        LinearLayout.LayoutParams panaParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1
        );

        // Each accepted call appends exactly one entry here, so values stays one-to-one with the
        // rows in parentLayout.
        values = values  + combination +",";
        panaTextView.setLayoutParams(panaParams);
        panaParams.setMargins(20,0,20,0);
        panaTextView.setBackgroundResource(R.drawable.roundbordergrey);
        panaTextView.setText(combination);
        panaTextView.setTextColor(getResources().getColor(R.color.black));
        panaTextView.setTextSize(15);
        panaTextView.setTypeface(null, Typeface.BOLD);
        panaTextView.setGravity(Gravity.CENTER);


        TextView pointTextView = new TextView(this);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1
        );
        pointTextView.setLayoutParams(pointParams);

        pointTextView.setText(points);
        pointTextView.setTextColor(getResources().getColor(R.color.black));


          pointParams.setMargins(20,0,20,0);
        pointTextView.setBackgroundResource(R.drawable.roundbordergrey);
        pointTextView.setTextSize(15);
        pointTextView.setTypeface(null, Typeface.BOLD);
        pointTextView.setGravity(Gravity.CENTER);


      // Parsed from the text Add validated. The delete listener below captures pointsValue, so
      // each row subtracts exactly what it added.
      int pointsValue = Integer.parseInt(points);
      totalPoints += pointsValue;





        // The remaining wallet is recomputed from the stored value each time rather than
        // decremented. With stored 1000, the third row of 10 makes it show 970. The stored value
        // itself changes only after a successful submit.
        String wallet= ShareprefManager.getValue("wallet",this);

        TextView wallets =findViewById(R.id.wallett);
        wallets.setText(wallet);
        try {
            int walletAmount = Integer.parseInt(wallet);


            int remainingWalletAmount = walletAmount - totalPoints;

            TextView afterWallet =findViewById(R.id.after);

            afterWallet .setText(String.valueOf( remainingWalletAmount));
            walletText .setText(String.valueOf( remainingWalletAmount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }







        // Shows the session chosen when the row was made; switching session later doesn't change
        // existing rows.
        TextView typeTextView = new TextView(this);
        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1
        );
        typeTextView.setLayoutParams(typeParams);

        String selectedItem = chosenSession;
        typeTextView.setText(selectedItem);

        typeParams.setMargins(20, 0, 20, 0);
        typeTextView.setBackgroundResource(R.drawable.roundbordergrey);
        typeTextView.setTextColor(getResources().getColor(R.color.black));
        typeTextView.setTextSize(15);
        typeTextView.setTypeface(null, Typeface.BOLD);
        typeTextView.setGravity(Gravity.CENTER);


        // The delete cell is the fourth child, and removeLayout relies on that index when it
        // clicks it. This local hides the panel field of the same name.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );

        relativeLayout.setLayoutParams(relativeParams);
         relativeParams.setMargins(20,0,20,0);
        relativeLayout.setBackgroundResource(R.drawable.roundbordergrey );


        ImageView deleteImageView = new ImageView(this);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(40, 40);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteImageView.setLayoutParams(imageParams);
        deleteImageView.setBackgroundResource(R.drawable.delete);

        relativeLayout.addView(deleteImageView);

        linearLayout.addView(typeTextView);
        linearLayout.addView(panaTextView);
        linearLayout.addView(pointTextView);
        linearLayout.addView(relativeLayout);
       // The counters and labels are refreshed per row, so they show running totals while Add's
       // loop is still creating rows.
       totalCombinationsCount++;
        bidText.setText(String.valueOf(totalCombinationsCount));
        point.setText(String.valueOf(totalPoints));
        parentLayout.addView(linearLayout);


        // Summary row shown in the confirmation panel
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
        linearLayout2.setBackground( getResources().getDrawable(R.drawable.backgroundradious));
        linearLayout2.setPadding(10, 10, 10, 10);


        TextView panaTextView2 = new TextView(this);
        LinearLayout.LayoutParams panaParams2 = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1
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
                LinearLayout.LayoutParams.MATCH_PARENT, 1
        );
        pointTextView2.setLayoutParams(pointParams2);
        pointTextView2.setText(pointsnewnew);
        pointTextView2.setTextColor(getResources().getColor(R.color.black));
        pointTextView2.setTextSize(15);
        pointTextView2.setTypeface(null, Typeface.BOLD);
        pointTextView2.setGravity(Gravity.CENTER);
        TextView typeTextView2 = new TextView(this);
        LinearLayout.LayoutParams typeParams2 = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1
        );
        typeTextView2.setLayoutParams(typeParams2);
        typeTextView2.setText(selectedItem);
        typeTextView2.setTextColor(getResources().getColor(R.color.black));
        typeTextView2.setTextSize(15);
        typeTextView2.setTypeface(null, Typeface.BOLD);
        typeTextView2.setGravity(Gravity.CENTER);
        linearLayout2.addView(typeTextView2);
        linearLayout2.addView(panaTextView2);
        linearLayout2.addView(pointTextView2);
        parentLayout1.addView(linearLayout2);

        // Uses the captured pointsValue, combination and both row views, so each delete cell
        // undoes only its own row.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wallet= ShareprefManager.getValue("wallet",spdptp.this);

                try {
                    int walletAmount = Integer.parseInt(wallet);
                    // Computed before totalPoints is reduced, so it equals the stored wallet minus
                    // the new total. Stored 1000, total 30 and this row 10 give 980.
                    int updatedWalletAmount = walletAmount - totalPoints + pointsValue;
                    TextView afterWallet = findViewById(R.id.after);
                    afterWallet.setText(String.valueOf(updatedWalletAmount));
                    walletText.setText(String.valueOf(updatedWalletAmount));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(spdptp.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Rebuilds values without the first entry equal to this combination; dropped makes
                // a repeated combination lose only one entry. split(",") ignores the trailing
                // empty piece, so "127,136," gives two parts.
                if (!TextUtils.isEmpty(values)) {

                    String vv = "";
                    String narr[] = values.split(",");
                    boolean dropped = false;
                    for(int i =0; i<narr.length;i++){
                        if(dropped || !narr[i].equals(combination)){
                            vv=vv+narr[i]+",";
                        } else {
                            dropped = true;
                        }
                    }
                    values=vv;


                }

                // Removing by reference works at whatever index the rows have moved to.
                parentLayout.removeView(linearLayout);
                parentLayout1.removeView(linearLayout2);
                totalCombinationsCount--;
                totalPoints -= pointsValue;
                bidText.setText(String.valueOf(totalCombinationsCount));
                point.setText(String.valueOf(totalPoints));
                totalBidText.setText(String.valueOf(totalCombinationsCount));
                totalPointText.setText(String.valueOf(totalPoints));


            }
        });

        // Each createLayout call installs this listener again, replacing the previous one. Its
        // body refers to no row, so whichever was set last acts on all rows.
        deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read from the container, so it must be taken before the views are
                // removed.
                int removedCount = parentLayout.getChildCount();

                int removedPoints = 0;

                // Every child is treated as a row from createLayout, whose index 2 holds its
                // points text.
                for (int i = 0; i < parentLayout.getChildCount(); i++) {
                    LinearLayout childLayout = (LinearLayout) parentLayout.getChildAt(i);
                    TextView pointTextView = (TextView) childLayout.getChildAt(2);
                    removedPoints += Integer.parseInt(pointTextView.getText().toString());
                }

                // After every row is removed, both totals normally return to zero.
                totalPoints -= removedPoints;

                totalCombinationsCount -= removedCount;


                parentLayout.removeAllViews();
                parentLayout1.removeAllViews();


                // The shown wallet goes back to the stored value minus the remaining total; the
                // stored value itself isn't changed.
                String wallet = ShareprefManager.getValue("wallet", spdptp.this);
                int walletAmount = Integer.parseInt(wallet);
                int updatedWalletAmount = walletAmount - totalPoints;
                walletText.setText(String.valueOf(updatedWalletAmount));


                bidText.setText(String.valueOf(totalCombinationsCount));
                point.setText(String.valueOf(totalPoints));
                totalBidText.setText(String.valueOf(totalCombinationsCount));
                totalPointText.setText(String.valueOf(totalPoints));

            }
        });
        // Updates the total-bid and total-points labels, which Add's own handler doesn't set.
        totalBidText.setText(String.valueOf(totalCombinationsCount));
        totalPointText.setText(String.valueOf(totalPoints));
    }

    /**
     * Has the View signature of a layout click handler. It shows the panel that the clear button
     * hides.
     */
    public void runs(View view) {

        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Submits the current selection in one request. It checks the total, divides it into a per-row
     * amount, builds the call, rechecks the cutoffs, and only then enqueues it.
     */
    public void button(View view) {
        // The point label holds the running total, so "0" or empty means no rows are shown.
        if (point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())  ) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
        }else {
            // Here the limits apply to the total of all rows. With limits 10 and 1000, ten rows of
            // 150 each pass Add, but their total of 1500 is refused.
            Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB",this));
            Integer maxBid = Integer.parseInt(ShareprefManager.getValue("MAB",this));
            if (Integer.parseInt(point.getText().toString()) < minBid){
                Toast.makeText(this, "Minimum Point Bid is "+ minBid +" Rs", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Integer.parseInt(point.getText().toString()) > maxBid){
                Toast.makeText(this, "Maximum Point Bid is "+ maxBid +" Rs", Toast.LENGTH_SHORT).show();
                return;
            }
            // The call is built before the cutoff checks; when a check fails it is never enqueued.
            api api=  RetrofitClient.getRetrofit().create(com.zenvetec.colorcrazy.api.api.class);
            String token = ShareprefManager.getValue("TOKEN" , this);
            String username = ShareprefManager.getValue("USERNAME" , this);
            Call<GameResultResponse> call;
            // Every Add clears earlier rows, so all rows share one point value and the total
            // divides evenly: 30 over "127,136,145," gives 10. An empty values still splits into
            // one piece, so the divisor is never zero.
            String narr[] = values.split(",");
            // Total points are split evenly across the selected combinations
            int amounts= Integer.parseInt(point.getText().toString()) /narr.length;
            // The session decides which field carries values, and the other field gets an empty
            // string. Open uses the field right after the session type, close the one after that;
            // starlineMode is passed in both.
            if (chosenSession.equals("open")) {
                String timtype ="open";
                call =  api.GAMES(new  GameResultSendData(token, username,String.valueOf(amounts),game,gameName,timtype,values,"","","",starlineMode));
            }else {
                String timtype ="close";
                call =  api.GAMES(new  GameResultSendData(token, username,String.valueOf(amounts),game,gameName,timtype,"",values,"","",starlineMode));
            }
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            try {
                Date ten = df.parse(opentime);
                Date eighteen = df.parse(closetime);
                Calendar rightNow = Calendar.getInstance();
                String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
                Date userDate = df.parse(Hr + ":" + Mm);
                // Same cutoffs as createLayout, checked again because time may have passed since
                // the rows were made; here the inputs aren't cleared.
                if (!userDate.before(ten) && chosenSession.equals("open") && !starlineMode.equals("starline")) {
                    Toast.makeText(this, "Time Up!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!userDate.before(eighteen)) {
                    Toast.makeText(this, "Time Up!", Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The progress overlay stays up until one of the callbacks hides it.
            progress.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<GameResultResponse>() {
                @Override
                public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                    // A response without a body, such as an HTTP error, is handed to onFailure, so
                    // the overlay is hidden and a message shown.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // The confirmation is spoken when the sounds setting is "1" or has never been
                    // set; any other stored value keeps it silent.
                    if (response.body().isStatus()) {
                        if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", getApplicationContext()))) {
                            if (ShareprefManager.getValue("sounds", getApplicationContext()).equals("1")) {
                                textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                            }
                        } else {
                            textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                        }
                        View customView = LayoutInflater.from(spdptp.this).inflate(R.layout.successfulpopup, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(spdptp.this);
                        builder.setView(customView);
                        AlertDialog dialog = builder.create();

                        dialog.show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);
                            // 300 dp converted to pixels, so the dialog has the same physical
                            // width at any screen density.
                            int dialogWidth = (int) (300 * getResources().getDisplayMetrics().density);
                            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setGravity(Gravity.CENTER);


                        }
                        TextView textOk = customView.findViewById(R.id.textok);
                        textOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The shown wallet already equals the stored value minus the
                                // submitted total, so saving this text stores the deduction
                                // locally.
                                String updatedWalletAmount = walletText.getText().toString();
                                ShareprefManager.setValue("wallet", updatedWalletAmount, spdptp.this);
                                finish();
                                // Restarts with the original extras, giving an empty selection for
                                // the same game.
                                Intent intent = new Intent(getIntent());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(spdptp.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Reached both after success and after a refused bid; the success dialog stays
                    // open after the overlay is hidden.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<GameResultResponse> call, Throwable t) {
                    // Also reached from onResponse when the response has no body.
                    progress.setVisibility(View.GONE);
                    Toast.makeText(spdptp.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });



        }

    }

    /**
     * The timers and the speech engine are not tied to the activity lifecycle, so they are stopped
     * here before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
