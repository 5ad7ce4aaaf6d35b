/*
 * Runs a screen for placing single-digit bets, where each of ten inputs, one per digit 0 to 9,
 * takes a points amount. The add button checks every filled amount against the stored minimum and
 * maximum bids, then calls addvalue for each one to build a row on the slip. The slip's digits and
 * amounts are kept as two parallel comma-terminated strings, values and amountValues, along with
 * running totals that feed a preview of the wallet after the bets. The session (open or close),
 * starline mode and two countdowns come from the launching intent's extras and times, and addvalue
 * and button both refuse bets once the relevant cutoff is reached. button sends the slip in a
 * Retrofit call, and on success the OK dialog saves the previewed wallet and restarts the screen
 * with an empty slip.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Screen state lives in fields shared by onCreate's listeners, addvalue, the per-row delete
 * handlers, deleteall and button. The slip strings and the two counters must always be changed
 * together, because button submits the strings while the views show the counters.
 */
public class singledigit extends AppCompatActivity {
    /**
     * Holds the open and close countdowns started in onCreate so that onDestroy can cancel them.
     * Without this they would keep calling onTick on the views of a finished screen.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    /**
     * One points input per digit, from edit0 for 0 through edit9 for 9. addvalue and
     * clearEditTexts both map a digit string back to its field.
     */
    EditText edit0,edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8,edit9;
    AppCompatButton button,runsButton;
    AppCompatButton buttonopen,buttonclose;
    TextView textwall;
    /**
     * Set from the "game" extra and sent as the game field of each submission. The local variable
     * of the same name in onCreate holds the "gamename" extra and leaves this field unchanged.
     */
    String game;
    RelativeLayout relativeLayout;
    RelativeLayout deleteall;
    AutoCompleteTextView text1;
    TextView walletText;
    LinearLayout linearLayout;
    /**
     * Hidden in starline mode, where only the open session is offered.
     */
    LinearLayout newLayouts;
    /**
     * parentLayout holds the editable slip rows, each with session, digit, points and delete
     * cells. parentLayout1 holds a three-cell summary row for each of them. addvalue fills both
     * together, and the delete handlers empty both together.
     */
    LinearLayout parentLayout;
    LinearLayout parentLayout1;
    /**
     * totalBidText and totalPointText are refreshed at the end of addvalue and by both delete
     * handlers, and bidText and point get the same numbers. runs and button read point's text to
     * decide whether the slip is empty.
     */
    TextView totalBidText;
    TextView totalPointText;
    TextView bidText;
    TextView point;
    TextView afterText;

    // Declare a variable to hold the total points
    final int[] totalPoints = {0};
    /**
     * Count of rows on the slip, kept with totalPoints above. Both are raised in addvalue, lowered
     * by the delete handlers, and shown in bidText/point and totalBidText/totalPointText.
     */
    final int[] totalCombinationsCount = {0};
    /**
     * Empty for regular games and "starline" when the "starlines" extra is "yes". It is sent with
     * each submission and lets addvalue and button skip the open-time cutoff, though the
     * close-time cutoff still applies.
     */
    String starlineMode="";
    /**
     * Starts as "open". The Close button, the "disable" extra or starline mode can change it
     * before any bet is added.
     */
    String chosenSession ="open";
    /**
     * Cutoff times read from the intent in HH:mm form. onCreate parses both for the countdowns and
     * rethrows any parse failure, so both must be present and well formed.
     */
    String opentime,closetime;
    RelativeLayout progress;
    String gameName;
    /**
     * Digits of the current rows, comma-terminated, in step with amountValues. For example, 3 at 50
     * points then 7 at 20 points gives "3,7," and "50,20,". An empty string means no rows.
     */
    String values="";
    TextToSpeech textToSpeech=null;
    /**
     * Must stay in step with values: entry i here is the points for entry i there, and button
     * sends both strings as they are.
     */
    String amountValues="";
    /**
     * Empties the input for a digit from "0" to "9"; any other string leaves all ten inputs as
     * they are. addvalue calls it when a bet is refused for time, so the refused amount is not
     * kept in its field.
     */
    private void clearEditTexts(String digit) {
        // Clear the edit text of the given digit
        if(digit.equals("0")) {
            edit0.setText("");
        }
        if(digit.equals("1")) {
            edit1.setText("");
        }
        if(digit.equals("2")) {
            edit2.setText("");
        }
        if(digit.equals("3")) {
            edit3.setText("");
        }
        if(digit.equals("4")) {
            edit4.setText("");
        }
        if(digit.equals("5")) {
            edit5.setText("");
        }
        if(digit.equals("6")) {
            edit6.setText("");
        }
        if(digit.equals("7")) {
            edit7.setText("");
        }
        if(digit.equals("8")) {
            edit8.setText("");
        }
        if(digit.equals("9")) {
            edit9.setText("");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singledigit);

        newLayouts=findViewById(R.id.newlayouts);

        deleteall=findViewById(R.id.deleteall);

        // The stored wallet must hold a whole number. It is parsed here, and addvalue, the row
        // delete handler and deleteall parse it again to compute the preview.
        String wallet= ShareprefManager.getValue("wallet",singledigit.this);

        walletText=findViewById(R.id.walletpresent);

        // walletText starts with the stored balance; addvalue and the delete handlers later
        // overwrite it with the preview after bets.
        walletText.setText(wallet);


        int finalwallet=Integer.parseInt(wallet);

        TextView countdownTextView1= findViewById(R.id.timer1);

        TextView countdownTextView2= findViewById(R.id.timer2);

        // The open countdown shows by default, matching chosenSession's starting value of open.
        countdownTextView1.setVisibility(View.VISIBLE);
        countdownTextView2.setVisibility(View.GONE);


        buttonopen=findViewById(R.id.open_button);
        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100); // Vibrate for 100 milliseconds

                buttonclose.setBackgroundResource(R.drawable.backgroundgrey);
                buttonclose.setTextColor(getResources().getColor(R.color.black));
                buttonopen.setBackgroundResource(R.drawable.backgroundgreen);
                buttonopen.setTextColor(getResources().getColor(R.color.white));
                // chosenSession decides whether a bet and its submission count for the open or the
                // close session. It also decides which time limit applies in addvalue and button.
                chosenSession="open";

                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);

            }
        });


        buttonclose=findViewById(R.id.close_button);
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100); // Vibrate for 100 milliseconds

                buttonopen.setBackgroundResource(R.drawable.whitebackground);
                buttonopen.setTextColor(getResources().getColor(R.color.black));
                // Picking Close hides the open countdown and shows the close one. The open button
                // gets whitebackground here, while picking Open gives the close button
                // backgroundgrey.
                chosenSession="close";
                buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
                buttonclose.setTextColor(getResources().getColor(R.color.white));

                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);

            }
        });

        edit0=findViewById(R.id.edit0);
        edit1=findViewById(R.id.edit1);
        edit2=findViewById(R.id.edit2);
        edit3=findViewById(R.id.edit3);
        edit4=findViewById(R.id.edit4);
        edit5=findViewById(R.id.edit5);
        edit6=findViewById(R.id.edit6);
        edit7=findViewById(R.id.edit7);
        edit8=findViewById(R.id.edit8);
        edit9=findViewById(R.id.edit9);


        // The language is set to UK English only when initialisation did not report an error. The
        // success handler in button speaks through this engine, and onDestroy shuts it down.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if(i!=TextToSpeech.ERROR){
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        game=getIntent().getStringExtra("game");

        String[] options;

        // The intent is expected to carry a "disable" extra, since equals is called on it
        // directly. When the extra is "disable", only the close session is offered and the Close
        // button is shown as selected.
        if(getIntent().getStringExtra("disable").equals("disable")){
            options= new String[]{"Close"};
            chosenSession = "close";
            buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
            buttonclose.setTextColor(getResources().getColor(R.color.white));
            buttonopen.setBackgroundResource(R.drawable.whitebackground);
            buttonopen.setTextColor(getResources().getColor(R.color.black));
        }
        else {
            // Both sessions are offered. options only decides, further down, which countdown shows
            // when it holds a single entry.
            options = new String[]{"Open", "Close"};
        }


        gameName=getIntent().getStringExtra("gamename");

        // Starline mode offers only the open session and hides newLayouts. It is checked after the
        // disable branch, so its session of open wins when both extras apply.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                starlineMode = "starline";
                options= new String[]{"Open"};
                chosenSession = "open";


                newLayouts.setVisibility(View.GONE);

            }
        }



        progress=findViewById(R.id.progress);

        opentime=getIntent().getStringExtra("opentime");

        closetime=getIntent().getStringExtra("closetime");

// Get the current time
        Calendar calendar = Calendar.getInstance();

// Format the current time as a string in the "HH:mm" format
        String Hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        // Only hour and minute are kept, so every difference below is measured from the start of
        // the current minute. An unpadded value such as 9:5 still parses as 09:05.
        String Mm = String.valueOf(calendar.get(Calendar.MINUTE));

//date format

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        // The current time and opentime both parse onto the same base day, so their difference is
        // the time left today. For example, now 14:05 and open 15:30 give 85 minutes, 5,100,000
        // ms, shown as 01:25:00. If the open time has passed, the difference is zero or negative,
        // and CountDownTimer goes straight to onFinish, which hides the view.
        try {
            // Parse the current time string using the same format
            Date myDate = format.parse(Hr+":"+Mm);

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            // String of target time
            String targetTime = opentime;
            // Convert String to Date
            Date date = formatter.parse(targetTime);
            // Get milliseconds of target date
            long milliseconds = date.getTime();
            // Subtract current time from target date's time
            long milliDiff = milliseconds - myDate.getTime();
            // Start countdown timer

            CountDownTimer countDownTimer = new CountDownTimer(milliDiff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // hours is not reduced modulo 24, but both times lie within one day, so the
                    // value stays below 24.
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView1.setText("लास्ट टाइम : "+countdownText);
                }

                @Override
                public void onFinish() {
                    countdownTextView1.setText(" लास्ट टाइम 00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);
                }
            };

            // Kept in timers so that onDestroy can cancel it.
            countDownTimer.start();
            timers.add(countDownTimer);

        } catch (ParseException e) {
            // Handle parsing exception
            throw new RuntimeException(e);
        }

        // Same computation against closetime, driving the second countdown that shows for the
        // close session.
        try {
            // Parse the current time string using the same format
            Date myDate = format.parse(Hr+":"+Mm);

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            // String of target time
            String targetTime = closetime;
            // Convert String to Date
            Date date = formatter.parse(targetTime);
            // Get milliseconds of target date
            long milliseconds = date.getTime();
            // Subtract current time from target date's time
            long milliDiff = milliseconds - myDate.getTime();
            // Start countdown timer

            CountDownTimer countDownTimer = new CountDownTimer(milliDiff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView2.setText("लास्ट टाइम : "+countdownText);
                }

                @Override
                public void onFinish() {
                    countdownTextView2.setText(" लास्ट टाइम 00:00:00 ! ");
                    countdownTextView2.setVisibility(View.GONE);
                }
            };

            // Start the countdown timer
            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            // Handle parsing exception
            throw new RuntimeException(e);
        }


        // With a single option, the visible timer follows chosenSession, which is "close" when only
        // Close is offered.
        if(options.length==1){
            if (chosenSession.equals("open")){
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }

            if (chosenSession.equals("close")){
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }

        }

        // In starline mode this overrides the single-option branch above: the close countdown is
        // shown and the open one hidden, even though chosenSession is open.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);

            }
        }


        EditText editText = findViewById(R.id.date);

        final Calendar cal=Calendar.getInstance();

        final int date=cal.get(Calendar.DATE);

        final int year=cal.get(Calendar.YEAR);

        final int month=cal.get(Calendar.MONTH);

        // Calendar.MONTH counts from zero, hence month+1. Day and month are not padded, so day 5
        // of month index 2 shows as 5-3 followed by the year.
        String formattedDate = date + "-" + (month+1) + "-" + year;
        editText.setText(formattedDate);



        // Clears any click listener on the date field, so tapping it triggers nothing from this
        // code.
        editText.setOnClickListener(null);

        parentLayout=findViewById(R.id.parent_layout);

        relativeLayout=findViewById(R.id.visible1);

        button=findViewById(R.id.addbutton);

        totalBidText=findViewById(R.id.totalbid);

        totalPointText=findViewById(R.id.totalpoint);

        bidText=findViewById(R.id.bid);

        parentLayout1=findViewById(R.id.parent_layout1);

        point=findViewById(R.id.points);

        RelativeLayout imageView=findViewById(R.id.clear);

        // Hides only the visible1 panel; the slip, the totals and the wallet preview stay as they
        // are.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                relativeLayout.setVisibility(View.GONE);

            }
        });



        TextView namee=findViewById(R.id.gnaam);

        // This local shadows the game field, so the title shows the "gamename" extra while button
        // still sends the "game" extra.
        String game=getIntent().getStringExtra("gamename");

        namee.setText(game);

        TextView nameText=findViewById(R.id.namee);

        String gameTitle=getIntent().getStringExtra("gamename");

        nameText.setText(gameTitle);



// Set an OnClickListener for the button
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //for validations
                String points = edit0.getText().toString();
                // Every filled input is checked against the stored MB and MAB bounds before any
                // row is added, so one bad amount blocks the whole click. With MB 10 and MAB 1000,
                // edit1 at 50 and edit3 at 5 give the minimum toast and add nothing. Each filled
                // input must hold a whole number, since parseInt is called on it.
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                //for validations
                 points = edit1.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                //for validations
                 points = edit2.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                //for validations
                 points = edit3.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                //for validations
                 points = edit4.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                //for validations
                 points = edit5.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                //for validations
                 points = edit6.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                //for validations
                 points = edit7.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                //for validations
                 points = edit8.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                //for validations
                 points = edit9.getText().toString();
                if (points.length() != 0) {
                    Integer mb = Integer.parseInt(ShareprefManager.getValue("MB", singledigit.this));
                    Integer mab = Integer.parseInt(ShareprefManager.getValue("MAB", singledigit.this));

                    // Check for minimum to maximum bid
                    if (Integer.parseInt(points) < mb) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > mab) {
                        Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                // Rows are added in digit order from 0 to 9. Each addvalue call may still refuse
                // its digit for time and clear that input without stopping the later digits.
                if (!TextUtils.isEmpty(edit0.getText().toString())) {
                    addvalue("0", edit0.getText().toString());
                }

                if (!TextUtils.isEmpty(edit1.getText().toString())) {
                    addvalue("1", edit1.getText().toString());
                }

                if (!TextUtils.isEmpty(edit2.getText().toString())) {
                    addvalue("2", edit2.getText().toString());
                }

                if (!TextUtils.isEmpty(edit3.getText().toString())) {
                    addvalue("3", edit3.getText().toString());
                }

                if (!TextUtils.isEmpty(edit4.getText().toString())) {
                    addvalue("4", edit4.getText().toString());
                }

                if (!TextUtils.isEmpty(edit5.getText().toString())) {
                    addvalue("5", edit5.getText().toString());
                }

                if (!TextUtils.isEmpty(edit6.getText().toString())) {
                    addvalue("6", edit6.getText().toString());
                }

                if (!TextUtils.isEmpty(edit7.getText().toString())) {
                    addvalue("7", edit7.getText().toString());
                }

                if (!TextUtils.isEmpty(edit8.getText().toString())) {
                    addvalue("8", edit8.getText().toString());
                }

                if (!TextUtils.isEmpty(edit9.getText().toString())) {
                    addvalue("9", edit9.getText().toString());
                }


            }
        });



    }



    /**
     * Adds one bet row for a digit and its points, after checking the session time limits. It
     * appends to values/amountValues, updates the totals and the preview wallet, and adds a matching
     * summary row to parentLayout1. It also re-binds deleteall. amount must parse as a whole
     * number.
     */
    public void addvalue(String digit, String amount) {

        // Parse the opentime and closetime strings into Date objects
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

        // These checks mirror those in button. For the open session a bet is refused once the
        // current minute reaches opentime, unless in starline mode, and for either session once it
        // reaches closetime. With open 11:00 and close 12:00 at 11:30, open bets are refused and
        // close bets accepted. If a time fails to parse, the exception is only printed and the row
        // is added without these checks.
        try {
            Date openTime = formatter.parse(opentime);
            Date closeTime = formatter.parse(closetime);

            // Get the current time
            Calendar calendar = Calendar.getInstance();

            String Hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(calendar.get(Calendar.MINUTE));


            Date currentTime = formatter.parse(Hr+":"+Mm);

            // Check conditions based on currentTime, openTime, closeTime, and spinner selection
            if (!currentTime.before(openTime) && chosenSession.equals("open")) {
                if(!starlineMode.equals("starline")) {
                    Toast.makeText(singledigit.this, "Time Up!", Toast.LENGTH_SHORT).show();

                    clearEditTexts(digit);

                    return;
                }
            }

            if (!currentTime.before(closeTime)) {
                Toast.makeText(singledigit.this, "Time Up!", Toast.LENGTH_SHORT).show();

                clearEditTexts(digit);

                return;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }



        // A slip row with four equal-weight cells in the order session, digit, points and delete.
        // deleteall reads the points from child index 2, so this order must be kept.
        LinearLayout linearLayout = new LinearLayout(com.zenvetec.colorcrazy.singledigit.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
        layoutParams.setMargins(10, 10, 10, 5);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setWeightSum(4f);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setElevation(5);
        linearLayout.setPadding(10, 10, 10, 10);


        TextView senao = new TextView(com.zenvetec.colorcrazy.singledigit.this);
        LinearLayout.LayoutParams senaoParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);

        // values and amountValues are only appended in this one place, so entries in both lists stay
        // at the same positions.
        values=values+""+digit+",";
        amountValues=amountValues+""+amount+",";


        senao.setLayoutParams(senaoParams);
        senao.setText(""+digit);
        senaoParams.setMargins(20,0,20,0);
        senao.setBackgroundResource(R.drawable.roundbordergrey);
        senao.setTextColor(getResources().getColor(R.color.black));
        senao.setTextSize(15);
        senao.setTypeface(null, Typeface.BOLD);
        senao.setGravity(Gravity.CENTER);

        TextView point = new TextView(com.zenvetec.colorcrazy.singledigit.this);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
        point.setLayoutParams(pointParams);
        point.setText(amount);
        point.setBackgroundResource(R.drawable.roundbordergrey);
        point.setTextColor(getResources().getColor(R.color.black));
        point.setTextSize(15);
        pointParams.setMargins(20,0,20,0);
        point.setTypeface(null, Typeface.BOLD);
        point.setGravity(Gravity.CENTER); // Center the text

        // This value is also captured by the row's delete handler, which subtracts exactly this
        // amount from the total when the row is removed.
        int points = Integer.parseInt(amount);
        // Add request point to the total
        totalPoints[0] += points;

        // Get the stored wallet value and show it
        String wallet = ShareprefManager.getValue("wallet",singledigit.this);
        // The wallet view shows the stored balance and the after view shows the preview. The after
        // view is set only here, while the delete handlers update walletText instead.
        TextView wallets=findViewById(R.id.wallet);
        wallets.setText(wallet);

        // Calculate the after wallet amount by subtracting the total points from the wallet
        try {
            // The preview is the stored wallet minus the total of all rows, recomputed in full
            // each time rather than reduced step by step. With a stored wallet of 500 and rows of
            // 50 and 20, it shows 430.
            int walletAmount = Integer.parseInt(wallet);
            int afterWalletAmount = walletAmount - totalPoints[0];
            // Display the after wallet amount
            TextView afterWallet = findViewById(R.id.after);
            afterWallet.setText(String.valueOf(afterWalletAmount));

            // walletText shows the preview. The success dialog later saves this shown text as the
            // new wallet.
            walletText.setText(String.valueOf(afterWalletAmount));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(singledigit.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }


        TextView over = new TextView(com.zenvetec.colorcrazy.singledigit.this);
        LinearLayout.LayoutParams overParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
        over.setLayoutParams(overParams);
        // The session cell records chosenSession as it was when the row was added, and this label
        // is not updated afterwards.
        String opens=chosenSession;
        over.setText(opens);
        overParams.setMargins(20,0,20,0);
        over.setBackgroundResource(R.drawable.roundbordergrey);
        over.setTextColor(getResources().getColor(R.color.black));
        over.setTextSize(15);
        over.setTypeface(null, Typeface.BOLD);
        over.setGravity(Gravity.CENTER); // Center the text

        // Create a RelativeLayout to hold the delete ImageView
        RelativeLayout relativeLayout = new RelativeLayout(com.zenvetec.colorcrazy.singledigit.this);
        // The delete cell is a weighted RelativeLayout, so the 40 by 40 pixel icon can be centred
        // inside it. The click listener is set on the whole cell, not on the icon alone.
        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
        relativeLayout.setLayoutParams(relativeLayoutParams);

// Create a new ImageView for delete icon
        ImageView deleteImageView = new ImageView(com.zenvetec.colorcrazy.singledigit.this);
        RelativeLayout.LayoutParams deleteImageParams = new RelativeLayout.LayoutParams(40, 40);
        deleteImageParams.addRule(RelativeLayout.CENTER_IN_PARENT); // Center the ImageView within the RelativeLayout
        deleteImageView.setLayoutParams(deleteImageParams);
        deleteImageView.setBackgroundResource(R.drawable.delete); // Set the delete icon resource


// Set margins for the RelativeLayout
        relativeLayoutParams.setMargins(20, 0, 20, 0);

// Add the ImageView to the RelativeLayout
        relativeLayout.setBackgroundResource(R.drawable.roundbordergrey);
        relativeLayout.addView(deleteImageView);

// Add the TextViews and RelativeLayout to the LinearLayout
        linearLayout.addView(over);
        linearLayout.addView(senao);
        linearLayout.addView(point);
        linearLayout.addView(relativeLayout);

// Increment the total combinations count for each row created
        totalCombinationsCount[0]++;

        // bidText and point are updated right after the row is added; totalBidText and
        // totalPointText are updated only after the listeners below are bound.
        parentLayout.addView(linearLayout);




        bidText.setText(String.valueOf(totalCombinationsCount[0]));
        singledigit.this.point.setText(String.valueOf(totalPoints[0]));

        // A summary copy of the row without a delete cell, in the order session, digit and points.
        // It is removed together with its slip row.
        LinearLayout summaryRow = new LinearLayout(com.zenvetec.colorcrazy.singledigit.this);
        LinearLayout.LayoutParams layoutParamss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        layoutParams.setMargins(10,10,10,5);
        summaryRow.setLayoutParams(layoutParams);
        summaryRow.setWeightSum(3);
        summaryRow.setOrientation(LinearLayout.HORIZONTAL);
        summaryRow.setVisibility(View.VISIBLE);
        summaryRow.setElevation(5f);
        summaryRow.setPadding(10, 10, 10, 10);



        TextView digitText = new TextView(com.zenvetec.colorcrazy.singledigit.this);
        LinearLayout.LayoutParams digitTextParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
        digitText.setLayoutParams(digitTextParams);
        digitText.setText(""+digit);
        senao.setBackgroundResource(R.drawable.roundbordergrey);
        digitText.setTextColor(getResources().getColor(R.color.black));
        digitText.setTextSize(15);
        digitText.setTypeface(null, Typeface.BOLD);
        digitText.setGravity(Gravity.CENTER); // Center the text


        TextView poins = new TextView(com.zenvetec.colorcrazy.singledigit.this);
        LinearLayout.LayoutParams poinsParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
        poins.setLayoutParams(poinsParams);
        poins.setText(amount);
        poins.setTextColor(getResources().getColor(R.color.black));
        poins.setTextSize(15);
        poins.setTypeface(null, Typeface.BOLD);
        poins.setGravity(Gravity.CENTER); // Center the text

        TextView povar = new TextView(com.zenvetec.colorcrazy.singledigit.this);
        LinearLayout.LayoutParams povarParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
        povar.setLayoutParams(povarParams);
        povar.setText(opens);
        povar.setTextColor(getResources().getColor(R.color.black));
        povar.setTextSize(15);
        povar.setTypeface(null, Typeface.BOLD);
        povar.setGravity(Gravity.CENTER); // Center the text


        summaryRow.addView(povar);
       summaryRow.addView(digitText);
        summaryRow.addView(poins);


        parentLayout1.addView(summaryRow);

        // Deletes this bet. List entries are matched by digit and points, not by position, and
        // only the first match leaves values/amountValues. Only this row's points are subtracted.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Remove this digit from the value and amount lists
                if (!TextUtils.isEmpty(values)) {
                    String l = "";
                    String m = "";

                    // split drops trailing empty strings, so "3,7," gives 3 and 7. The rebuild
                    // keeps every other entry: with values "3,7,3," and amounts "50,20,50,",
                    // deleting a 3 at 50 leaves "7,3," and "20,50,".
                    String n[] = values.split(",");
                    String o[] = amountValues.split(",");

                    boolean dropped = false;
                    for (int j = 0; j < n.length; j++) {
                        if (dropped || !n[j].equals(senao.getText().toString()) || !o[j].equals(amount)) {
                            l = l + n[j] + ",";
                            m = m + o[j] + ",";
                        } else {
                            dropped = true;
                        }
                    }

                    // Subtract the value of point from totalPoints
                    totalPoints[0] -= points;

                    // Calculate after wallet and display it again
                    String wallet = ShareprefManager.getValue("wallet", singledigit.this);
                    // The preview is recomputed from the stored wallet against the reduced total,
                    // the same way addvalue computes it.
                    int walletAmount = Integer.parseInt(wallet);
                    int afterWalletAmount = walletAmount - totalPoints[0];

                    // Display the updated after wallet amount
                    walletText.setText(String.valueOf(afterWalletAmount));

                    // Update the value and amount lists
                    values = l;
                    amountValues = m;
                }

                // The row views and the count are removed even when values is empty, because these
                // steps sit outside that check.
                parentLayout.removeView(linearLayout);
                parentLayout1.removeView(summaryRow);

                totalCombinationsCount[0]--;

                bidText.setText(String.valueOf(totalCombinationsCount[0]));
                singledigit.this.point.setText(String.valueOf(totalPoints[0]));

                totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
                totalPointText.setText(String.valueOf(totalPoints[0]));


            }
        });




        // Rebound on every addvalue call, each new listener replacing the last. It reads
        // parentLayout and the shared fields only when clicked, so the latest binding clears every
        // row. Before the first row is added, deleteall has no listener from this code.
        deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int bid = parentLayout.getChildCount(); // Count of successfully removed views
                int points = 0;

                // Subtract points from totalPoints for each row being deleted
                for (int j = 0; j < parentLayout.getChildCount(); j++) {
                    // Each child is cast to LinearLayout and its third child read as points. This
                    // holds only because addvalue builds every slip row in that order.
                    LinearLayout linearLayout = (LinearLayout) parentLayout.getChildAt(j);
                    TextView point = (TextView) linearLayout.getChildAt(2); // The points TextView is the third child of a row
                    points += Integer.parseInt(point.getText().toString());

                }

                totalPoints[0] -= points;

                totalCombinationsCount[0] -= bid;

                parentLayout.removeAllViews();
                parentLayout1.removeAllViews();

                // The removed rows must not be submitted anymore
                values = "";
                amountValues = "";

                // Calculate after wallet and display it again after deletion
                String wallet = ShareprefManager.getValue("wallet", singledigit.this);
                int walletAmount = Integer.parseInt(wallet);
                int afterWalletAmount = walletAmount  - totalPoints[0];

                // Display the updated after wallet amount
                walletText.setText(String.valueOf(afterWalletAmount));


                // Update bid and totalPoints TextViews
                bidText.setText(String.valueOf(totalCombinationsCount[0]));
                singledigit.this.point.setText(String.valueOf(totalPoints[0]));

                totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
                totalPointText.setText(String.valueOf(totalPoints[0]));

            }
        });


        // The bottom totals are refreshed only when a row is actually added; a bet refused for
        // time returns before reaching here.
        totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
        totalPointText.setText(String.valueOf(totalPoints[0]));


        // Clear the EditText of the requested digit after adding its value
        if (digit.equals("0")) {
            edit0.setText("");
        }
        if (digit.equals("1")) {
            edit1.setText("");
        }
        if (digit.equals("2")) {
            edit2.setText("");
        }
        if (digit.equals("3")) {
            edit3.setText("");
        }
        if (digit.equals("4")) {
            edit4.setText("");
        }
        if (digit.equals("5")) {
            edit5.setText("");
        }
        if (digit.equals("6")) {
            edit6.setText("");
        }
        if (digit.equals("7")) {
            edit7.setText("");
        }
        if (digit.equals("8")) {
            edit8.setText("");
        }
        if (digit.equals("9")) {
            edit9.setText("");
        }



    }




    /**
     * Only warns when the slip total is empty or zero; otherwise it takes no action.
     */
    public void runs(View view) {

        // point is the slip's running points total, which addvalue and the delete handlers keep up
        // to date.
        String edit = point.getText().toString();

// Check if edit text is empty or "0"
        if (edit.equals("0") || TextUtils.isEmpty(edit)) {

            Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "No Input", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Submits the slip. It refuses an empty total, builds the request from values and
     * amountValues, repeats addvalue's time checks, then sends the call with the progress overlay
     * shown. The call is enqueued only after the checks pass, so a refusal sends nothing.
     */
    public void button(View view) {

        //for validation
        String edit = point.getText().toString();

// Check if edit text is empty or "0"
        if (edit.equals("0") || TextUtils.isEmpty(edit)) {
            Toast.makeText(com.zenvetec.colorcrazy.singledigit.this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }

        // TOKEN and USERNAME are read from shared preferences and passed with every submission.
        api api= RetrofitClient.getRetrofit().create(com.zenvetec.colorcrazy.api.api.class);

        String token= ShareprefManager.getValue("TOKEN",singledigit.this);
        String usern= ShareprefManager.getValue("USERNAME", singledigit.this);


        Call<GameResultResponse> call;

        // Open-session bets travel in ODD and close-session bets in CTO, with the other left
        // empty. amountValues is sent in both cases. IO and IC are always empty here.
        if(chosenSession.equals("open")) {
            String timtype = "open";
            String IO = "";
            String IC = "";
            String ODD = values;
            String CTO = "";

            // GameResultSendData takes its fields by position: token, user name, amounts, game,
            // game name, session, IO, IC, ODD, CTO and starline mode.
            call = api.GAMESS(new GameResultSendData(token, usern, amountValues, game, gameName, timtype, IO, IC, ODD, CTO,starlineMode ));
        }
        else {

            String timtype = "close";
            String IO = "";
            String IC = "";
            String ODD = "";
            String CTO = values;

            call = api.GAMESS(new GameResultSendData(token, usern, amountValues, game, gameName, timtype, IO, IC, ODD, CTO,starlineMode));
        }

        // Parse the opentime and closetime strings into Date objects
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

        // The same cutoffs as in addvalue are checked again at send time, since bets may be added
        // before a cutoff and submitted after it. A parse failure is only printed, and the call is
        // then sent.
        try {
            Date openTime = formatter.parse(opentime);
            Date closeTime = formatter.parse(closetime);

            // Get the current time
            Calendar calendar = Calendar.getInstance();

            String Hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(calendar.get(Calendar.MINUTE));

            Date currentTime = formatter.parse(Hr+":"+Mm);

            // Check conditions based on currentTime, openTime, closeTime, and spinner selection
            if (!currentTime.before(openTime) && chosenSession.equals("open")) {
                if(!starlineMode.equals("starline")) {
                    Toast.makeText(singledigit.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (!currentTime.before(closeTime)) {
                Toast.makeText(singledigit.this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The progress overlay stays visible until the response or failure handler hides it.
        progress.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses, so these go to
                // onFailure with an HttpException, which hides the overlay and shows a toast.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                if(response.body().isStatus())
                {

                    // Speech plays when the "sounds" preference is empty or "1"; any other value
                    // keeps it silent.
                    if(!TextUtils.isEmpty(ShareprefManager.getValue("sounds",getApplicationContext()))) {
                        if (ShareprefManager.getValue("sounds", getApplicationContext()).equals("1")) {
                            textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                    else {
                        textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    LayoutInflater inflater = LayoutInflater.from(singledigit.this);
                    View customView = inflater.inflate(R.layout.successfulpopup, null);

                    // Create an AlertDialog builder and set the custom view
                    AlertDialog.Builder builder = new AlertDialog.Builder(com.zenvetec.colorcrazy.singledigit.this);
                    builder.setView(customView);

                    // Create and show the AlertDialog
                    AlertDialog dialog = builder.create();

                    dialog.show();

                    // Set background drawable for the dialog window
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);
                        // Set dialog width and gravity
                        int width = (int) (300 * getResources().getDisplayMetrics().density); // Convert 300dp to pixels
                        // With a display density of 2.0, the width comes to 600 pixels.
                        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                    }



                    TextView textOk = customView.findViewById(R.id.textok);


                    textOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // walletText holds the previewed balance after this slip, so saving it
                            // records the deduction without reading a balance from the response.
                            // The screen is then finished and restarted from its own intent, which
                            // opens with an empty slip and fresh countdowns.
                            String wallet = walletText.getText().toString();
                            ShareprefManager.setValue("wallet", wallet, singledigit.this);

                            finish();

                            Intent intent = new Intent(getIntent());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            dialog.dismiss();
                        }
                    });

                }

                else {

                    // A false status leaves the slip, the totals and the preview untouched, and
                    // only the server's message is shown.
                    Toast.makeText(singledigit.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();

                }


                // Reached after either status branch, so the overlay is hidden even while the
                // success dialog is open.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {

                progress.setVisibility(View.GONE);

                // Network errors and null-body responses both end here, with their message shown
                // as a toast; the slip is kept.
                Toast.makeText(singledigit.this,t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops both countdowns and releases the speech engine before the activity is destroyed.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
