/*
 * Builds a list of three-digit panna bids for one game and session, then submits them in a single
 * request. Tapping the add button checks the panna and points, clears both on-screen lists and the
 * totals, then finds the pannaFamilyChart row holding that panna and lists every panna in that row
 * at the same points. The totals, the comma-joined values string and the wallet display move
 * together on each add and each delete, and the wallet display is always the stored wallet minus
 * totalPoints. Two countdown labels show the time left until the open and close times passed in
 * the intent, and both adding and submitting refuse bids after those times. button() splits the
 * total points evenly across the listed pannas and posts them through Retrofit. On success it
 * saves the displayed balance as the new stored wallet and restarts the screen.
 */
package com.zenvetec.colorcrazy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class spdptp2 extends AppCompatActivity {
    /**
     * Holds both countdown timers started in onCreate so that onDestroy can cancel them. Without
     * that, their ticks would keep updating the labels after the activity is gone.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    EditText text1, text2;
    LinearLayout parentLayout1, parentLayout, newLayouts;
    CheckBox checkBox1, checkBox2, checkBox3;
    RelativeLayout relativeLayout, progress;
    TextToSpeech textToSpeech;
    RelativeLayout deleteall;
    TextView walletText;
    TextView bidText ,totalBidText;
    TextView point , totalPointText;
    LinearLayout layout1;
    Spinner typeSpinner;
    String game, closetime;
    String opentime;
    String gameName;
    String pointsnewnew;
    /**
     * Either "open" or "close". It is set by the two session buttons, set to "close" by the
     * "disable" extra and forced to "open" for starline games. Each new row shows the value it had
     * when the row was added, and button() uses it to decide which request field carries values.
     */
    String chosenSession = "open";
    /**
     * Stays empty for normal games and becomes "starline" when the "starlines" extra is "yes".
     * Starline bids skip the open-time check, and the value is sent as the last field of the
     * request.
     */
    String starlineMode = "";
    AppCompatButton button;
    Button buttonclose, buttonopen;
    List<String> sortedList = new ArrayList<>();
    /**
     * Every listed panna followed by a comma, for example "123,128,137,". It is reset to empty on
     * every add, has one entry removed by each row's delete cell, and is split in button() to
     * count the bids.
     */
    String values = "";
    /**
     * Sum of the points on all listed rows, since each row adds its own points once. Both wallet
     * labels are computed as the stored wallet minus this sum.
     */
    int totalPoints = 0;
    /**
     * Number of rows currently in parentLayout. bidText and totalBidText show it, and it goes down
     * by one for each deleted row.
     */
    int totalCombinationsCount = 0;
    /**
     * Pannas with three different digits, ten rows of twelve. Row 0 holds 127, 136 and 145, each
     * with a digit sum of 10. The table is read only when checkBox1 is unchecked, to remove listed
     * rows whose panna appears here.
     */
    String[][] combinationTable1 = {
            {"127", "136", "145", "190", "235", "280", "370", "389", "460", "479", "569", "578"},
            {"128", "137", "146", "236", "245", "290", "380", "470", "489", "560", "579" , "678" },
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
     * Pannas with a repeated digit, such as 118 and 226, in ten rows of nine. The table is read
     * only when checkBox2 is unchecked.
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
     * Pannas of three equal digits. This one-dimensional table goes to the String[] overload of
     * removeLayoutsForTable when checkBox3 is unchecked.
     */
    String[] combinationTable3 = {
            "000", "777", "444", "111", "888", "555", "222", "999", "666", "333"
    };

    /**
     * Groups that the add button expands. Entering any member lists its whole row, so 123 lists
     * the eight pannas of its row and 111 lists four. A panna found in a row is listed once for
     * that row.
     */
    String[][] pannaFamilyChart = {
            {"111", "116", "166", "666"},
            {"112", "117", "126", "167", "266", "667"},
            {"113", "118", "136", "168", "366", "668"},
            {"114", "119", "146", "169", "466", "669"},
            {"110", "115", "156", "160", "566", "660"},
            {"122", "127", "177", "226", "267", "677"},
            {"123", "128", "137", "178", "236", "268", "367", "678"},
            {"124", "129", "147", "179", "246", "269", "467", "679"},
            {"120", "125", "157", "170", "256", "260", "567", "670"},
            {"133", "138", "188", "336", "368", "688"},
            {"134", "139", "148", "189", "346", "369", "468", "689"},
            {"130", "135", "158", "180", "356", "360", "568", "680"},
            {"144", "149", "199", "446", "469", "699"},
            {"140", "145", "159", "190", "456", "460", "569", "690"},
            {"100", "150", "155", "556", "560", "600"},
            {"222", "227", "277", "777"},
            {"223", "228", "237", "278", "377", "778"},
            {"224", "229", "247", "279", "477", "779"},
            {"220", "225", "257", "270", "577", "770"},
            {"233", "238", "288", "337", "378", "788"},
            {"234", "239", "248", "289", "347", "379", "478", "789"},
            {"230", "235", "258", "280", "357", "370", "578", "780"},
            {"244", "249", "299", "447", "479", "799"},
            {"240", "245", "259", "290", "457", "470", "579", "790"},
            {"200", "250", "255", "557", "570", "700"},
            {"333", "338", "388", "888"},
            {"334", "339", "348", "389", "488", "889"},
            {"330", "335", "358", "380", "588", "880"},
            {"344", "349", "399", "448", "489", "899"},
            {"340", "345", "359", "390", "458", "480", "589", "890"},
            {"300", "350", "355", "558", "580", "800"},
            {"444", "449", "499", "999"},
            {"440", "445", "459", "490", "599", "990"},
            {"400", "450", "455", "559", "590", "900"},
            {"000", "500", "550", "555"}
    };
    AppCompatButton runsButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spdptp2);

        newLayouts = findViewById(R.id.newlayouts);
        deleteall = findViewById(R.id.deleteall);
        // The stored wallet is read once here. The add handler keeps using this string for the
        // remaining balance, while the delete handlers read the stored value again each time.
        String wallet = ShareprefManager.getValue("wallet", this);
        walletText = findViewById(R.id.walletpresent);
        walletText.setText(wallet);

        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);
        // The open label starts visible and the close label hidden, which matches the default
        // chosenSession of "open".
        countdownTextView1.setVisibility(View.VISIBLE);
        countdownTextView2.setVisibility(View.GONE);
        buttonopen = findViewById(R.id.open_button);
        // The listener refers to buttonclose, which is assigned further down. This works because
        // the listener only runs on a click, after onCreate has finished.
        buttonopen.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ServiceCast")
            @Override
            public void onClick(View view) {
                // Gives a 100 ms vibration as click feedback, then swaps the highlight to the open
                // button.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                long duration = 100;
                vibrator.vibrate(duration);
                buttonclose.setBackgroundResource(R.drawable.backgroundgrey);
                buttonclose.setTextColor(getResources().getColor(R.color.black));
                buttonopen.setBackgroundResource(R.drawable.backgroundgreen);

                buttonopen.setTextColor(getResources().getColor(R.color.white));
                // Rows added from now on carry "open", and button() will send values in the open
                // field.
                chosenSession = "open";


                countdownTextView2.setVisibility(View.GONE);

                countdownTextView1.setVisibility(View.VISIBLE);
            }
        });
        buttonclose = findViewById(R.id.close_button);
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ServiceCast")
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                long duration = 100;
                vibrator.vibrate(duration);

                // Mirrors the open handler: highlights close, sets the session to "close" and
                // shows only the close countdown.
                buttonopen.setBackgroundResource(R.drawable.whitebackground);
                buttonopen.setTextColor(getResources().getColor(R.color.black));
                chosenSession = "close";

                buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
                buttonclose.setTextColor(getResources().getColor(R.color.white));

                countdownTextView1.setVisibility(View.GONE);

                countdownTextView2.setVisibility(View.VISIBLE);

            }
        });
        // The speech engine starts asynchronously. onInit sets UK English unless status is -1,
        // which is TextToSpeech.ERROR, so a failed engine keeps its default language.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != -1) {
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
        // The game identifier extra, sent as the game field of the request. The local variable
        // named game in onCreate shadows it, but this field keeps the "game" extra.
        game = getIntent().getStringExtra("game");




                // The intent must carry a "disable" extra. When its value is "disable", only the
                // close session is offered and it is preselected, with the highlight moved to the
                // close button.
                String checkstatus = getIntent().getStringExtra("disable");
                // Only the length of this array is read later, to tell the close-only case apart.
                String[] statuses;
                if (checkstatus.equals("disable")) {
                    statuses = new String[1];
                    statuses[0] = "Close";
                    chosenSession = "close";
                    buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
                    buttonclose.setTextColor(getResources().getColor(R.color.white));
                    buttonopen.setBackgroundResource(R.drawable.whitebackground);
                    buttonopen.setTextColor(getResources().getColor(R.color.black));
                } else {
                    statuses = new String[2];
                    statuses[0] = "Open";
                    statuses[1] = "Close";
                }
                // The game name extra is sent with the request and also shown in the two title
                // views.
                gameName = getIntent().getStringExtra("gamename");

                // Checking isEmpty first means a missing extra simply leaves starlineMode as "".
                // The open/close selector row is hidden for starline games.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
                    starlineMode = "starline";
                    chosenSession = "open";
                    newLayouts.setVisibility(View.GONE);
                }



                // progress is the overlay shown while the submit request is running.
                progress = findViewById(R.id.progress);
                opentime = getIntent().getStringExtra("opentime");
                closetime = getIntent().getStringExtra("closetime");
                relativeLayout = findViewById(R.id.visible1);
                // The current time is kept as hour and minute only, for example "9:5" at 09:05,
                // and parsed with the HH:mm pattern, so seconds are dropped. The add handler keeps
                // reusing Hr and Mm, so its time checks use the moment the screen was created.
                Calendar calendar = Calendar.getInstance();
                String Hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                String Mm = String.valueOf(calendar.get(Calendar.MINUTE));
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

// Parse the current time and the open time
                try {
                    // Both values parse as times on the same base day in the same zone, so their
                    // difference is just the gap between times of day. For example, opening at
                    // 14:30 when it is 13:05 gives 85 minutes, or 5,100,000 ms.
                    Date userInputTime = sdf2.parse(Hr + ":" + Mm);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                    Date openTimes = dateFormat.parse(opentime);

// Create a CountDownTimer that will handle the countdown logic
                    long openTimeInMillis = openTimes.getTime();
                    long timeUntilOpenInMillis = openTimeInMillis - userInputTime.getTime();
                    // Ticks once a second and counts down from the gap computed above.
                    CountDownTimer countDownTimer1 = new CountDownTimer(timeUntilOpenInMillis, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Calculate the time components (hours, minutes, seconds)
                            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                            // Format the time as a string
                            String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

                            // Update the timer TextView with the countdown text
                            countdownTextView1.setText(" लास्ट टाइम : " + countdownText);
                        }

                        // Once the open time is reached, the label is set to zeros and hidden.
                        public void onFinish() {
                            // When the countdown is finished, show 00:00:00 and hide the timer
                            countdownTextView1.setText(" लास्ट टाइम 00:00:00 ! ");
                            countdownTextView1.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer1.start();
                    // Registered so that onDestroy cancels it.
                    timers.add(countDownTimer1);
                } catch (ParseException e) {
                    // An opentime missing the HH:mm form stops onCreate with a RuntimeException.
                    throw new RuntimeException(e);
                }
                // Same countdown as above but toward closetime, driving the second label.
                try {
                    Date userInputTime = sdf2.parse(Hr + ":" + Mm);

                    // Parse the close time string
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                    Date openTimes = dateFormat.parse(closetime);

                    // Create a CountDownTimer that will handle the countdown logic
                    long openTimeInMillis = openTimes.getTime();
                    long timeUntilOpenInMillis = openTimeInMillis - userInputTime.getTime();
                    CountDownTimer countDownTimer1 = new CountDownTimer(timeUntilOpenInMillis, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Calculate the time components (hours, minutes, seconds)
                            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                            // Format the time as a string
                            String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

                            // Update the timer TextView with the countdown text
                            countdownTextView2.setText(" लास्ट टाइम : " + countdownText);
                        }

                        public void onFinish() {
                            // When the countdown is finished, show 00:00:00 and hide the timer
                            countdownTextView2.setText(" लास्ट टाइम 00:00:00 ! ");
                            countdownTextView2.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer1.start();
                    timers.add(countDownTimer1);
                } catch (ParseException e) {
                    // An unparseable closetime also stops onCreate.
                    throw new RuntimeException(e);
                }



                    // With only the close session offered, the initial label is chosen from
                    // chosenSession, which is then "close".
                    if(statuses.length==1){
                        if(chosenSession.equals("open")){
                            countdownTextView2.setVisibility(View.GONE);
                            countdownTextView1.setVisibility(View.VISIBLE);
                        }
                        if(chosenSession.equals("Close")){
                            countdownTextView1.setVisibility(View.GONE);
                            countdownTextView2.setVisibility(View.VISIBLE);
                        }

                    }

                    // Starline games hide the session selector row, and they show the close
                    // countdown instead of the open one.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")) {
                        countdownTextView1.setVisibility(View.GONE);
                        countdownTextView2.setVisibility(View.VISIBLE);
                    }








                text1 = findViewById(R.id.edittext1);
                text2 = findViewById(R.id.edittext2);
                parentLayout = findViewById(R.id.parent_layout);
                button = findViewById(R.id.addbutton);
                bidText = findViewById(R.id.bid);


                layout1 = findViewById(R.id.layoutt);
                point = findViewById(R.id.points);

                // Tints the three checkbox marks black.
                checkBox1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                checkBox2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                checkBox3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                TextView namee = findViewById(R.id.gnaam);
                // This local variable shadows the game field only inside onCreate. The field still
                // holds the "game" extra.
                String game = getIntent().getStringExtra("gamename");
                namee.setText(game);
                TextView namm = findViewById(R.id.namee);
                String gameTitle = getIntent().getStringExtra("gamename");
                namm.setText(gameTitle);
                // Tapping this view hides the panel that runs() makes visible.
                RelativeLayout imageView = findViewById(R.id.clear);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                });

                // Add handler. It validates the input, throws away the previous list, then lists
                // every member of the entered panna's family at the same points. Only one family
                // is on screen after each add.
                button.setOnClickListener(view -> {
                    String digit = text1.getText().toString();
                    String points = text2.getText().toString();

                    // Check that the panna has 3 digits
                    if (digit.length() != 3) {
                        Toast.makeText(getApplicationContext(), "Fill Atleast One Panna", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Empty points and the single text "0" are both rejected before any parsing.
                    if (points.length() == 0 || points.equals("0")) {
                        Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Get the minimum bid from SharedPreferences
                    Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB", this));

                    // Check if the entered point bid is less than the minimum bid
                    if (Integer.parseInt(text2.getText().toString()) < minBid) {
                        Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                        return; // Don't add the bid if it doesn't meet the minimum requirement
                    }



                    // Clearing both lists and resetting values and both totals here means each add
                    // replaces, rather than extends, the earlier selection.
                    parentLayout1.removeAllViews();
                    parentLayout.removeAllViews();

totalPoints = 0;
totalCombinationsCount = 0;
   values ="";
                    bidText.setText(String.valueOf(totalCombinationsCount));
                    point.setText(String.valueOf(totalPoints));
                    totalBidText.setText(String.valueOf(totalCombinationsCount));
                    totalPointText.setText(String.valueOf(totalPoints));
                        // Scans each chart row for the entered panna. On a match, the row's
                        // members are listed and the break below ends the scan of that row.
                        for (int i = 0; i < pannaFamilyChart.length; i++) {
                            for (int j = 0; j < pannaFamilyChart[i].length; j++) {
                                if (pannaFamilyChart[i][j].equals(digit)) {
                                    // Iterate through combinations in the same row
                                   for (String number : pannaFamilyChart[i]) {

                                // Parse the open and close times and the time read when the screen was opened
                                try {
                                    // Each member repeats the time check. If it fails, the handler
                                    // returns at once, after the reset above, leaving the lists
                                    // empty.
                                    Date openTime = sdf2.parse(opentime);
                                    Date closeTime = sdf2.parse(closetime);
                                    Date userInputTime = sdf2.parse(Hr + ":" + Mm);

                                    // Applies to open bids on non-starline games only: the open
                                    // time counts as passed once it is reached. With an open time
                                    // of 14:30 and 14:30 read at screen creation, the bid is
                                    // refused.
                                    if (!userInputTime.before(openTime)) {
                                        if (chosenSession.equals("open") && !starlineMode.equals("starline")) {
                                            Toast.makeText(this, "Time Up!", Toast.LENGTH_SHORT).show();
                                            text1.setText("");
                                            text2.setText("");
                                            return; // Don't add an open bid once the open time has passed
                                        }
                                    }

                                    // Any session, starline included, is refused from the close
                                    // time onward.
                                    if (!userInputTime.before(closeTime)) {
                                        Toast.makeText(this, "Time Up!", Toast.LENGTH_SHORT).show();
                                        text1.setText("");
                                        text2.setText("");
                                        return; // Don't add the bid if the time is after or equal to the close time
                                    }


                                } catch (ParseException e) {
                                    // A parse failure is only logged, and the row is still added
                                    // without a time check.
                                    e.printStackTrace();
                                }



                                // A bid row 100 px high with a weight sum of 4, so its four
                                // weight-1 cells share the width equally.
                                LinearLayout linearLayout = new LinearLayout(this);
                                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        100);

                                linearLayoutParams.setMargins(10, 10, 20, 5);
                                linearLayout.setLayoutParams(linearLayoutParams);
                                linearLayout.setWeightSum(4);
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                linearLayout.setVisibility(View.VISIBLE);
                                linearLayout.setElevation(5f);
                                linearLayout.setPadding(10,10,10,10);



                                TextView panaTextView = new TextView(this);
                                LinearLayout.LayoutParams panaTextViewParams = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1);


                                // Keeps values in step with the rows, one entry per row, in the
                                // order they were added.
                                values = values + number + ",";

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
                                        1);

                                pointTextView.setLayoutParams(pointTextViewParams);
                                pointTextView.setText(points);
                                pointTextViewParams.setMargins(20, 0, 20, 0);
                                pointTextView.setBackgroundResource(R.drawable.roundbordergrey);
                                pointTextView.setTextColor(getResources().getColor(R.color.black));
                                pointTextView.setTextSize(15);
                                pointTextView.setTypeface(null, Typeface.BOLD);
                                pointTextView.setGravity(Gravity.CENTER);
                                // Parse the current point value as an integer

                                    int pointsValue = Integer.parseInt(points);

                                    // Add the current point value to the total
                                    totalPoints += pointsValue;
                                    // The wallett view shows the stored wallet unchanged, next to
                                    // the remaining balance.
                                    String wallett = ShareprefManager.getValue("wallet", this);

                                    TextView wallets = findViewById(R.id.wallett);
                                    wallets.setText(wallett);

                                    // Calculate the remaining wallet amount after adding all currently selected points
                                    try {
                                        // Remaining balance = the wallet read at creation minus
                                        // the running total. With a wallet of 500 and a six-member
                                        // family at 10 each, the value falls to 440 after the last
                                        // row.
                                        int walletAmount = Integer.parseInt(wallet);
                                        int remainingWalletAmount = walletAmount - totalPoints;

                                        // Set the remaining wallet amount to TextView
                                        TextView afterWallet = findViewById(R.id.after);
                                        afterWallet.setText(String.valueOf(remainingWalletAmount));

                                        walletText.setText(String.valueOf(remainingWalletAmount));
                                    } catch (NumberFormatException e) {
                                        // Handle the case where "wallet" is not a valid number
                                        e.printStackTrace(); // Print the error to the log for debugging
                                        Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                                    }
                                // TextView for type
                                TextView typeTextView = new TextView(this);
                                LinearLayout.LayoutParams typeTextViewParams = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1);

                                typeTextView.setLayoutParams(typeTextViewParams);
                                // Takes the session at the moment of adding, so later session
                                // changes do not relabel existing rows.
                                String selectedItem = chosenSession;
                                typeTextView.setText(selectedItem);
                                typeTextViewParams.setMargins(20, 0, 20, 0);
                                typeTextView.setBackgroundResource(R.drawable.roundbordergrey);
                                typeTextView.setTextColor(getResources().getColor(R.color.black));
                                typeTextView.setTextSize(15);
                                typeTextView.setTypeface(null, Typeface.BOLD);
                                typeTextView.setGravity(Gravity.CENTER);

                                // Delete cell, a 40 px icon centred in its own cell. removeLayout
                                // clicks it by index.
                                RelativeLayout relativebox = new RelativeLayout(this);
                                LinearLayout.LayoutParams deletelayout  = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1);
                                relativebox.setLayoutParams(deletelayout);

                                ImageView seprate = new ImageView(this);

                                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                                        40, 40);
                                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                seprate.setLayoutParams(relativeLayoutParams);
                                seprate.setBackgroundResource(R.drawable.delete);
                                relativebox.addView(seprate);
                                deletelayout.setMargins(20, 0, 20, 0);
                                relativebox.setBackgroundResource(R.drawable.roundbordergrey);
                                // Add the TextView to the linear layout
                                linearLayout.addView(typeTextView);
                                linearLayout.addView(panaTextView);
                                linearLayout.addView(pointTextView);
                                linearLayout.addView(relativebox);

                                totalCombinationsCount++;
                                bidText.setText(String.valueOf(totalCombinationsCount));
                                point.setText(String.valueOf(totalPoints));

                                // Add the linear layout to the main parent layout
                                parentLayout.addView(linearLayout);
                                // Summary row in parentLayout1 with three cells: panna, points and
                                // session. It has no delete cell of its own and is removed
                                // together with its partner row.
                                LinearLayout linearLayout2 = new LinearLayout(this);
                                LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        100);

                                linearLayoutParams2.setMargins(10, 10, 20, 5);
                                linearLayout2.setLayoutParams(linearLayoutParams);
                                linearLayout2.setWeightSum(3);
                                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                                linearLayout2.setVisibility(View.VISIBLE);
                                linearLayout2.setElevation(5f);
                                linearLayout2.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
                                linearLayout2.setPadding(10, 10, 10, 10);

                                TextView panaTextView2 = new TextView(this);
                                LinearLayout.LayoutParams panaTextViewParams2 = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1);

                                panaTextView2.setLayoutParams(panaTextViewParams2);
                                panaTextView2.setText(number);
                                panaTextView2.setTextColor(getResources().getColor(R.color.black));
                                panaTextView2.setTextSize(15);
                                panaTextView2.setTypeface(null, Typeface.BOLD);
                                panaTextView2.setGravity(Gravity.CENTER);

                                TextView pointTextView2 = new TextView(this);
                                LinearLayout.LayoutParams pointTextViewParams2 = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1);

                                pointTextView2.setLayoutParams(pointTextViewParams2);
                                pointTextView2.setText(points);
                                pointTextView2.setTextColor(getResources().getColor(R.color.black));
                                pointTextView2.setTextSize(15);
                                pointTextView2.setTypeface(null, Typeface.BOLD);
                                pointTextView2.setGravity(Gravity.CENTER);

                                TextView typeTextView2 = new TextView(this);
                                LinearLayout.LayoutParams typeTextViewParams2 = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1);

                                typeTextView2.setLayoutParams(typeTextViewParams2);
                                typeTextView2.setText(selectedItem);
                                typeTextView2.setTextColor(getResources().getColor(R.color.black));
                                typeTextView2.setTextSize(15);
                                typeTextView2.setTypeface(null, Typeface.BOLD);
                                typeTextView2.setGravity(Gravity.CENTER);

                                // Add the TextViews to the new linear layout
                                linearLayout2.addView(panaTextView2);
                                linearLayout2.addView(pointTextView2);
                                linearLayout2.addView(typeTextView2);

                                // Add the new linear layout to the main parent layout

                                parentLayout1.addView(linearLayout2);




                                // Deleting a row first recomputes the balance against the
                                // unchanged total: stored wallet − totalPoints + this row's
                                // points. With 500, a total of 60 and a row of 10, that gives 450,
                                // which equals 500 minus the new total of 50.
                                View.OnClickListener removeLayoutsListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        String wallet = ShareprefManager.getValue("wallet", spdptp2.this);
                                        // The points captured for this row when it was created.
                                        int pointsValue2 = pointsValue;

                                        // Calculate the remaining wallet amount after removing this bid
                                        try {
                                            int walletAmount = Integer.parseInt(wallet);
                                            int updatedWalletAmount = walletAmount - totalPoints + pointsValue2;

                                            // Update the remaining wallet amount in the UI
                                            TextView afterWallet = findViewById(R.id.after);
                                            afterWallet.setText(String.valueOf(updatedWalletAmount));
                                            walletText.setText(String.valueOf(updatedWalletAmount));
                                        } catch (NumberFormatException e) {
                                            // Handle the case where "wallet" is not a valid number
                                            e.printStackTrace();
                                            Toast.makeText(spdptp2.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                                            return; // Don't proceed with the calculation if "wallet" is not a valid number
                                        }

                                        // The empty check also skips the split when values has
                                        // already been emptied by a later add.
                                        if (!TextUtils.isEmpty(values)) {
                                            // The first entry equal to this panna is dropped. The
                                            // trailing comma is kept, e.g. "123,128," becomes
                                            // "128,".
                                            String[] narr = values.split(",");
                                            String ines = "";
                                            boolean dropped = false;
                                            for (int i = 0; i < narr.length; i++) {
                                                if (!dropped && narr[i].equals(number)) {
                                                    dropped = true;
                                                    // Skip this element, don't add it to ines
                                                } else {
                                                    // Add the element to ines
                                                    ines = ines + narr[i] + ",";
                                                }
                                            }
                                            values = ines;

                                        }

                                        // Removing both rows together keeps the two lists the same
                                        // length and in the same order.
                                        parentLayout.removeView(linearLayout);
                                        parentLayout1.removeView(linearLayout2);


                                        // Subtract the currently selected point value from the total
                                        totalCombinationsCount--;
                                        totalPoints -= pointsValue2;

                                        bidText.setText(String.valueOf(totalCombinationsCount));
                                        point.setText(String.valueOf(totalPoints));
                                        totalBidText.setText(String.valueOf(totalCombinationsCount));
                                        totalPointText.setText(String.valueOf(totalPoints));

                                    }
                                };
                                relativebox.setOnClickListener(removeLayoutsListener);

                                // Set again for every row added, so the last listener wins. Each
                                // one reads all current rows from parentLayout, so any of them
                                // gives the same result.
                                deleteall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The count is taken before any removal, while every row
                                        // is still present.
                                        int removedCount = parentLayout.getChildCount();
                                        int removedPoints = 0;

                                        // Get the sum of points associated with the removed elements from parentLayout
                                        for (int i = 0; i < parentLayout.getChildCount(); i++) {
                                            LinearLayout linearLayout = (LinearLayout) parentLayout.getChildAt(i);
                                            // Index 2 is the points cell, given the cell order set
                                            // when the row was built. Its text is what the user
                                            // entered, already checked as a number.
                                            TextView pointTextView = (TextView) linearLayout.getChildAt(2); // Assuming the third TextView represents the point value
                                            removedPoints += Integer.parseInt(pointTextView.getText().toString());
                                        }

                                        // Update the total values by subtracting the removed points and count from parentLayout
                                        totalPoints -= removedPoints;
                                        totalCombinationsCount -= removedCount;

                                        // Remove all views from both parentLayout and parentLayout1
                                        parentLayout.removeAllViews();
                                        parentLayout1.removeAllViews();

                                        String wallet = ShareprefManager.getValue("wallet", spdptp2.this);
                                        // The balance is recomputed from the freshly read stored
                                        // wallet and the remaining total.
                                        int walletAmount = Integer.parseInt(wallet);
                                        int updatedWalletAmount = walletAmount - totalPoints;
                                        walletText.setText(String.valueOf(updatedWalletAmount));

                                        // Update the text of the TextViews (bidText and point) to reflect the updated totals
                                        bidText.setText(String.valueOf(totalCombinationsCount));
                                        point.setText(String.valueOf(totalPoints));
                                        totalBidText.setText(String.valueOf(totalCombinationsCount));
                                        totalPointText.setText(String.valueOf(totalPoints));
                                    }
                                });
                                // After each row is added, all four counters are refreshed so the
                                // labels match the lists.
                                totalBidText.setText(String.valueOf(totalCombinationsCount));
                                totalPointText.setText(String.valueOf(totalPoints));

                                bidText.setText(String.valueOf(totalCombinationsCount));
                                point.setText(String.valueOf(totalPoints));
                                            }
                                            // Ends this row's inner scan after its members are
                                            // listed. The outer loop still goes on to the later
                                            // chart rows.
                                            break; // Stop the inner loop after processing the combinations in the same row
                                        }
                                    }
                                }
                            });



                    // Only unchecking does anything: it removes listed rows whose panna appears in
                    // combinationTable1. Checking the box again does not add rows back.
                    checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (!isChecked) {
                            // Remove the layouts of the combinations for checkBox1
                            removeLayoutsForTable(combinationTable1);
                        }
                    });

                    checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (!isChecked) {
                            // Remove the layouts of the combinations for checkBox2
                            removeLayoutsForTable(combinationTable2);
                        }
                    });

                    checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (!isChecked) {
                            // Remove the layouts of the combinations for checkBox3
                            removeLayoutsForTable(combinationTable3);

                        }
                    });

    }


// Method to remove layouts for a given table when a checkbox is unchecked
    private void removeLayoutsForTable(String[][] table) {
        // Visits every combination in every row and removes each matching listed row through its
        // delete cell.
        for (String[] row : table) {
            for (String combination : row) {
                removeLayout(combination);
            }
        }
    }

    /**
     * Same as above for the one-dimensional triple-digit table.
     */
    private void removeLayoutsForTable(String[] table) {
        for (String combination : table) {
            removeLayout(combination);
        }
    }
    /**
     * Finds rows in parentLayout whose panna cell equals combination and deletes them by clicking
     * their delete cell. The click path keeps both lists, values and the totals in step.
     */
    private void removeLayout(String combination) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View currentView = parentLayout.getChildAt(i);
            // Each row is type, panna, points and the delete cell.
            if (currentView instanceof LinearLayout) {
                LinearLayout childLayout = (LinearLayout) currentView;
                // Index 1 is the panna cell.
                TextView combinationTextView = (TextView) childLayout.getChildAt(1);
                if (combinationTextView != null && combination.equals(combinationTextView.getText().toString())) {
                    // The row's delete cell takes it off both lists, values and the totals.
                    // Removing it shifts the next child into index i. Stepping back makes sure
                    // that child is examined rather than skipped.
                    childLayout.getChildAt(3).performClick();
                    if (currentView.getParent() == null) i--;
                }
            }
        }
    }
    /**
     * Shows the panel that the clear view hides again. It is presumably wired from the layout.
     */
    public void runs(View view) {
        relativeLayout.setVisibility(View.VISIBLE);
            }



    /**
     * Submit handler. point shows totalPoints, so the minimum and maximum checks apply to the sum
     * over all listed rows.
     */
    public void button(View view) {
        // An empty list leaves point at "0", which is reported as no input.
        if (point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())){
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
        }else{





            // Get the minimum bid from SharedPreferences
            Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB", this));
            // "MAB" is the stored maximum for the total.
            Integer maxBid = Integer.parseInt(ShareprefManager.getValue("MAB", this));

            if (Integer.parseInt(point.getText().toString()) < minBid) {
                Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                return; // Don't add the bid if it doesn't meet the minimum requirement
            }

            if (Integer.parseInt(point.getText().toString()) > maxBid) {
                Toast.makeText(this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                return; // Don't add the bid if it doesn't meet the maxmimum requirement
            }
            // token and username come from stored preferences and identify the user in the
            // request.
            api api = RetrofitClient.getRetrofit().create(com.zenvetec.colorcrazy.api.api.class);
           String token = ShareprefManager.getValue("TOKEN", this);


            String username = ShareprefManager.getValue("USERNAME", this);

        Call<GameResultResponse> call;
        // split drops the trailing empty entry, so "123,128,137," gives 3. With a total of 30,
        // each bid is sent as 10. Integer division drops any remainder, so 31 also gives 10.
        String[] narr = values.split(",");
             int amounts = Integer.parseInt(point.getText().toString()) / narr.length;

        // An open session sends values in the open field and an empty close field. A close session
        // does the reverse.
        if (chosenSession.equals("open")) {
            String timtype = "open";
            call = api.GAMES(new GameResultSendData(token, username, String.valueOf(amounts), game, gameName, timtype, values, "", "", "", starlineMode));
        } else {
            String timtype = "close";
            call = api.GAMES(new GameResultSendData(token, username, String.valueOf(amounts), game, gameName, timtype, "", values, "", "", starlineMode));
        }
        // Unlike the add handler, this check reads the clock again, so a list built before a
        // cutoff is still refused once the cutoff passes.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    // Parse the open and close times
                    try {
                        Date openTime = parser.parse(opentime);
                        Date closeTime = parser.parse(closetime);

                        // Get the current time and format it using the same SimpleDateFormat
                        Calendar calendar = Calendar.getInstance();
                        String Hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                        String Mm = String.valueOf(calendar.get(Calendar.MINUTE));
                        Date userInputTime = parser.parse(Hr + ":" + Mm);
                        // The same rules as when adding: open bids are refused from the open time
                        // on, except for starline games.
                        if (!userInputTime.before(openTime) && chosenSession.equals("open") && !starlineMode.equals("starline")) {
                            Toast.makeText(this, "Time Up!", Toast.LENGTH_SHORT).show();
                            return; // Don't submit an open bid once the open time has passed
                        }

                        if (!userInputTime.before(closeTime)) {
                            Toast.makeText(this, "Time Up!", Toast.LENGTH_SHORT).show();
                            return; // Don't add the bid if the time is after or equal to the close time
                        }
                    } catch (ParseException e) {
                        // If the times cannot be parsed, the request is still sent.
                        e.printStackTrace(); // Handle the ParseException if needed
                    }


            // The overlay is shown before the call is enqueued and hidden in both callbacks.
            progress.setVisibility(View.VISIBLE);

            // Retrofit delivers these callbacks on the main thread, so they can update views
            // directly.
            call.enqueue(new Callback<GameResultResponse>() {
                @Override
                public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                    // A missing body, as with an error response, is handed to onFailure with an
                    // HttpException. Its message appears in the toast.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().isStatus()) {
                        // If the "sounds" setting is missing or empty, or is "1", the confirmation
                        // is spoken. Any other value keeps it silent.
                        if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", getApplicationContext()))) {
                            if (ShareprefManager.getValue("sounds", getApplicationContext()).equals("1")) {
                                textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                            }
                        } else {
                            textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                        }
                        // Shows a success popup with a transparent-edged background, 300 dp wide
                        // and centred.
                        LayoutInflater inflater = LayoutInflater.from(spdptp2.this);
            @SuppressLint({"MissingInflatedId", "LocalSuppress"}) View customView = inflater.inflate(R.layout.successfulpopup, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(spdptp2.this);
            builder.setView(customView);
            AlertDialog dialog = builder.create();
            dialog.show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);
                            int width = (int) (300 * getResources().getDisplayMetrics().density); // Convert 300dp to pixels
                            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setGravity(Gravity.CENTER); // Center the dialog on the screen
                        }
            TextView textOk = customView.findViewById(R.id.textok);
            textOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // walletText holds the stored wallet minus the submitted total, and that
                    // figure becomes the new stored wallet.
                    String updatedWalletAmount = walletText.getText().toString();
                    ShareprefManager.setValue("wallet", updatedWalletAmount, spdptp2.this);
                    // Finishes this screen and starts it again from the same intent, so it reopens
                    // empty with the updated wallet and fresh countdowns.
                    finish();
                    Intent intent = new Intent(getIntent());
// Add the FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK flags
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Restart the activity by starting it with the intent
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else {
            // If status is false, the server's message is shown and the list stays in place for
            // another try.
            Toast.makeText(spdptp2.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Hides the overlay in both the success and the refused case.
        progress.setVisibility(View.GONE);
    }
                @Override
                public void onFailure(Call<GameResultResponse> call, Throwable t) {
                    // Network or parsing failures, and responses without a body, end here: the
                    // overlay is hidden and the error message is shown.
                    progress.setVisibility(View.GONE);
                    Toast.makeText(spdptp2.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both countdowns so that they stop touching this screen's labels.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // Frees the speech engine created in onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
