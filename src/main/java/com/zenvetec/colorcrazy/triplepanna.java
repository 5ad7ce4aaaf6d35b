/*
 * Lets the user stake amounts on the ten triple panas and lists each bid in two on-screen lists.
 * As bids are listed or deleted, it keeps a count, a points total and the balance left after
 * taking those points from the stored wallet. Session buttons or intent extras choose open or
 * close, and two countdown timers show the time left until the open and close times. addvalue
 * lists bids and refuses them once the cutoff has passed. button(View) sends the comma-joined
 * panas and amounts through Retrofit; on success it speaks a confirmation, saves the shown balance
 * as the wallet and restarts the screen. onDestroy cancels the timers and shuts down speech.
 */
package com.zenvetec.colorcrazy;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public class triplepanna extends AppCompatActivity {
    /**
     * Holds both countdown timers started in onCreate so onDestroy can cancel them; otherwise they
     * would keep ticking and writing to views of a destroyed activity.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    AutoCompleteTextView text1;
    EditText text2;
    LinearLayout parentLayout;
    LinearLayout newLayouts;
    Button buttonclose, buttonopen;
    RelativeLayout progress;
    RelativeLayout deleteall;

    RelativeLayout relativeLayout;
    AppCompatButton button;
    TextView totalBidText;
    TextView walletText;
    TextView totalPointText;
    TextView bidText;
    AppCompatButton runsButton;
    LinearLayout parentLayout1;
    TextView point;
    /**
     * Running sum of the amounts of all listed bids, kept in a one-element array so the anonymous
     * listeners can change it. addvalue adds to it and the delete listeners subtract from it. It
     * is shown in point and totalPointText, and runs and button treat a point label of "0" as no
     * input.
     */
    final int[] totalPoints = {0};
    /**
     * Number of listed rows, raised by addvalue and lowered by the delete listeners; shown in
     * bidText and totalBidText.
     */
    final int[] totalCombinationsCount = {0};

    /**
     * Amount fields, each fixed to one pana: edit0 000, edit1 666, edit2 111, edit3 777, edit4
     * 222, edit5 888, edit6 333, edit7 999, edit8 444, edit9 555. The Add button, clearEditTexts
     * and the end of addvalue all use this same mapping, so changing one means changing all three.
     */
    EditText edit0;
    EditText edit1;
    EditText edit2;
    EditText edit3;
    EditText edit4;
    EditText edit5;
    EditText edit6;
    EditText edit7;
    EditText edit8;
    EditText edit9;
    /**
     * Game id from the "game" extra, sent with each submission; onCreate later declares a local of
     * the same name for the display title, which leaves this field unchanged.
     */
    String game;
    String gameName;
    Spinner typeSpinner;
    /**
     * "HH:mm" strings from the intent. onCreate parses them for the countdowns and rethrows a
     * parse failure as a RuntimeException; addvalue and button parse them again for the cutoffs
     * but only print a failure and go on without the check.
     */
    String opentime;
    String closetime;
    /**
     * Either "open" or "close". The session buttons and the "disable" and "starlines" extras set
     * it; it decides which cutoff applies, the label on each new row and which request slot
     * receives the pana list.
     */
    String chosenSession="open";
    /**
     * Empty, or "starline" when the starlines extra is "yes"; it lifts the open cutoff and is sent
     * as the last request field.
     */
    String starlineMode="";
    /**
     * values holds the listed panas and amountValues holds their amounts, both in the same order. See
     * addvalue.
     */
    String values="";

    /**
     * Created in onCreate, used only to speak the success message, and shut down in onDestroy.
     */
    TextToSpeech textToSpeech = null;
     String amountValues = "";
    /**
     * Called when addvalue rejects a bid as too late, so the rejected amount is not listed again
     * by the next Add tap. A pana string outside the ten listed here matches no branch and changes
     * nothing.
     */
    private void clearEditTexts(String user) {
        // Clear the edit text that belongs to the given pana
        if(user.equals("000")) {
            edit0.setText("");

        }
        if(user.equals("666")) {

            edit1.setText("");
        }
        if(user.equals("111")) {

            edit2.setText("");
        }
        if(user.equals("777")) {

            edit3.setText("");
        }
        if(user.equals("222")) {

            edit4.setText("");
        }
        if(user.equals("888")) {

            edit5.setText("");
        }
        if(user.equals("333")) {

            edit6.setText("");
        }
        if(user.equals("999")) {

            edit7.setText("");
        }
        if(user.equals("444")) {

            edit8.setText("");
        }
        if(user.equals("555")) {

            edit9.setText("");
        }

    }

    /**
     * Binds the views and wires the session buttons, sets up speech, and applies the intent extras
     * that limit the sessions. It then starts the two countdowns and wires the Add button.
     * buttonopen's listener refers to buttonclose before it is found, which works because the
     * listener only runs on a later tap.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triplepanna);
        newLayouts = findViewById(R.id.newlayouts);


        deleteall=findViewById(R.id.deleteall);
        // The stored wallet string is shown as is here; arithmetic on it happens later in addvalue
        // and the delete listeners.
        String wallet = ShareprefManager.getValue("wallet",this);

        walletText=findViewById(R.id.walletpresent);
        walletText.setText(wallet);

        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);
        countdownTextView1.setVisibility(View.VISIBLE);
        countdownTextView2.setVisibility(View.GONE);

        buttonopen = findViewById(R.id.open_button);
        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting open vibrates for 100 ms, turns open green and close grey, and shows
                // the open countdown in place of the close one.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                long duration = 100; // The duration of the vibration in milliseconds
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
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting close mirrors the open handler: close turns green, open goes back to
                // white, and the close countdown label replaces the open one.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                long duration = 100; // The duration of the vibration in milliseconds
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

        edit0 = findViewById(R.id.edit0);
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        edit4 = findViewById(R.id.edit4);
        edit5 = findViewById(R.id.edit5);
        edit6 = findViewById(R.id.edit6);
        edit7 = findViewById(R.id.edit7);
        edit8 = findViewById(R.id.edit8);
        edit9 = findViewById(R.id.edit9);




        // The listener fires later, once the engine is ready; -1 is TextToSpeech.ERROR, so UK
        // English is set only after a non-error start.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != -1) {
                    textToSpeech.setLanguage(Locale.UK);
                }

            }
        });
        game = getIntent().getStringExtra("game");
        String[] options;
        // A "disable" extra of "disable" offers only Close. The session is forced to close and the
        // buttons are styled to match before any tap. options is read afterwards only for its
        // length.
        if(getIntent().getStringExtra("disable").equals("disable")){
            options = new String[] {"Close" };
            chosenSession = "close";
            buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
            buttonclose.setTextColor(getResources().getColor(R.color.white));
            buttonopen.setBackgroundResource(R.drawable.whitebackground);
            buttonopen.setTextColor(getResources().getColor(R.color.black));
        }else {
            options = new String[] {"Open", "Close" };
        }

        gameName = getIntent().getStringExtra("gamename");
        // Starline offers only Open and hides newLayouts. It also sets starlineMode, which skips
        // the open-time cutoff in addvalue and button.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))&& getIntent().getStringExtra("starlines").equals("yes")) {
            starlineMode="starline";
            options = new String[] {"Open"};
            chosenSession = "open";
            newLayouts.setVisibility(View.GONE);
        }
        // Spinner shown while a submission is in flight; button shows it and both Retrofit
        // callbacks hide it.
        progress =findViewById(R.id.progress);

        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        // The current time is rebuilt from hour and minute and parsed with the same HH:mm pattern
        // as opentime, so both land on the same epoch day and their difference is just the
        // time-of-day gap. Example: at 14:05 the string "14:5" parses to 14:05.
        Calendar rightNow = Calendar.getInstance();

        String currentHour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String currentDay = String.valueOf(rightNow.get(Calendar.MINUTE));

        // Format of the current, open and close times
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");


        CountDownTimer countDownTimer;

        try {

            // The current time is parsed again before each countdown, so both timers measure from
            // the same minute; seconds are dropped, so the shown time can be up to a minute longer
            // than the real remainder.
            Date time1 = sdf.parse(currentHour + ":" + currentDay);


            SimpleDateFormat sdff = new SimpleDateFormat("HH:mm");


            Date time2 = sdff.parse(opentime);

            // Convert the times to milliseconds
            long time1InMillis = time2.getTime();
            long time2InMillis = time1.getTime();

            // Calculate the difference between the two times in milliseconds
            long timeDiffInMillis = time1InMillis - time2InMillis;

            // Ticks every 1000 ms. Each tick shows the remaining time and onFinish hides the
            // label.
            countDownTimer = new CountDownTimer(timeDiffInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours are not wrapped, while minutes and seconds are taken mod 60. Example:
                    // 5,100,000 ms gives 1 hour, 85 % 60 = 25 minutes and 5100 % 60 = 0 seconds,
                    // shown as "01:25:00".
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView1.setText(" लास्ट टाइम : " +  countdownText);
                }

                @Override
                public void onFinish() {
                    // Shows the zero text, then hides the label at once, so only the hiding is
                    // visible.
                    countdownTextView1.setText(" लास्ट टाइम 00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
            timers.add(countDownTimer);

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }



        // Same steps as the open countdown, measured to closetime and written to
        // countdownTextView2.
        try {
            Date time1 = sdf.parse(currentHour + ":" + currentDay);


            SimpleDateFormat sdff = new SimpleDateFormat("HH:mm");


            Date time2 = sdff.parse(closetime);

            // Convert the times to milliseconds
            long time1InMillis = time2.getTime();
            long time2InMillis = time1.getTime();

            // Calculate the difference between the two times in milliseconds
            long timeDiffInMillis = time1InMillis - time2InMillis;

            countDownTimer = new CountDownTimer(timeDiffInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView2.setText(" लास्ट टाइम : " +  countdownText);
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


        // chosenSession is "close" here when only Close is offered.
        if(options.length == 1){
            // With a single option, the label matching the forced session is shown. The disable
            // branch styled the buttons but did not switch the labels.
            if(chosenSession.equals("open")) {
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);

            }
            if(chosenSession.equals("close")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        }

        // For starline the close countdown is shown and the open one hidden, overriding the
        // single-option branch above, which had just shown the open label for the forced open
        // session.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))&& getIntent().getStringExtra("starlines").equals("yes")) {

            countdownTextView1.setVisibility(View.GONE);
            countdownTextView2.setVisibility(View.VISIBLE);
        }

        Calendar cal = Calendar.getInstance();
        int date =  cal.get(Calendar.DATE);
        int year =  cal.get(Calendar.YEAR);
        int month =  cal.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, hence the +1, so March reads as 3 in the day-month-year
        // string.
        String s = date+"-"+(month +1)+"-"+year ;

        text1 = findViewById(R.id.edittext1);
        text2 = findViewById(R.id.edittext2);
        parentLayout = findViewById(R.id.parent_layout);
        relativeLayout = findViewById(R.id.visible1);
        button = findViewById(R.id.addbutton);
        totalBidText=findViewById(R.id.totalbid);
        totalPointText=findViewById(R.id.totalpoint);
        bidText=findViewById(R.id.bid);
        parentLayout1 = findViewById(R.id.parent_layout1);
        point=findViewById(R.id.points);


        text1 = findViewById(R.id.edittext1);

        RelativeLayout imageView = findViewById(R.id.clear);

        // Tapping clear hides relativeLayout, the panel that runs() makes visible.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayout.setVisibility(View.GONE);



            }
        });
        // Both title views show the gamename extra; gameName also holds it for the request.
        TextView namee=findViewById(R.id.gnaam);
        String game =  getIntent().getStringExtra("gamename");
        namee.setText(game);

        TextView nameText=findViewById(R.id.namee);
        String gameTitle =  getIntent().getStringExtra("gamename");
        nameText.setText(gameTitle);



        int[] totalCombinationsCount = new int[1];
        totalCombinationsCount[0] = 0;
        int[] totalPoints = new int[1];
        totalPoints[0]= 0;




        // Set click listener for the button that adds values to the list



        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add runs in two passes. First, every field that is neither empty nor "0" is
                // checked against the MB minimum and MAB maximum read from preferences; the first
                // failure toasts and returns before anything is listed. Example with MB 10: an
                // entry of 5 shows "Minimum Point Bid is 10 Rs" and no field is listed. Only when
                // all fields pass does the second pass list them.
                String points = edit0.getText().toString();



                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    // The limits are re-read for every field. Integer.parseInt throws
                    // NumberFormatException if a preference or the entered text is not a whole
                    // number, and nothing here catches it.
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }                }

                 // The same limit check as for edit0, repeated in turn for each remaining field in
                 // the pana order of the fields.
                 points = edit1.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                 points = edit2.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                 points = edit3.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                 points = edit4.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                 points = edit5.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                 points = edit6.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                 points = edit7.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                 points = edit8.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                 points = edit9.getText().toString();

                if (points.length() == 0 || points.equals("0")) {
                    // Do nothing or show a message indicating that no action is taken
                } else {
                    // Perform the action

                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB",triplepanna.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB",triplepanna.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(triplepanna.this, "Minimum Point Bid is "+s+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Integer.parseInt(points) > ss) {
                        Toast.makeText(triplepanna.this, "Maximum Point Bid is "+ss+" Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Second pass: every non-empty field is listed through addvalue in the fixed order
                // 000, 666, 111, 777, 222, 888, 333, 999, 444, 555. A field holding "0" skipped
                // the limit check above but, being non-empty, is still listed here.
                if(!TextUtils.isEmpty(edit0.getText().toString())) {
                    addvalue("000", edit0.getText().toString());
                }
                if(!TextUtils.isEmpty(edit1.getText().toString())) {
                    addvalue("666", edit1.getText().toString());
                }
                if(!TextUtils.isEmpty(edit2.getText().toString())) {
                    addvalue("111", edit2.getText().toString());
                }
                if(!TextUtils.isEmpty(edit3.getText().toString())) {
                    addvalue("777", edit3.getText().toString());
                }
                if(!TextUtils.isEmpty(edit4.getText().toString())) {
                    addvalue("222", edit4.getText().toString());
                }
                if(!TextUtils.isEmpty(edit5.getText().toString())) {
                    addvalue("888", edit5.getText().toString());
                }
                if(!TextUtils.isEmpty(edit6.getText().toString())) {
                    addvalue("333", edit6.getText().toString());
                }
                if(!TextUtils.isEmpty(edit7.getText().toString())) {
                    addvalue("999", edit7.getText().toString());
                }
                if(!TextUtils.isEmpty(edit8.getText().toString())) {
                    addvalue("444", edit8.getText().toString());
                }
                if(!TextUtils.isEmpty(edit9.getText().toString())) {
                    addvalue("555", edit9.getText().toString());
                }





            }
        });




    }
    /**
     * Lists one bid. It checks the cutoffs, appends to values and amountValues, adds a row to both
     * on-screen lists, and updates the totals and shown balance. Then it clears the pana's field.
     * points must be an integer string.
     */
    public void addvalue(String user,String points) {
        // Two cutoffs apply. A non-starline open bid is refused once the current minute is not
        // before opentime, and any bid, starline included, is refused once it is not before
        // closetime. Example: with open 15:30 and close 17:30, at 15:30 an open bid is refused and
        // a close bid is accepted. A refusal toasts "Time Up!" and clears only that pana's field.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date time1 = sdf.parse(opentime); // Open time
            Date time2 = sdf.parse(closetime); // Close time
            Calendar rightNow = Calendar.getInstance();
            String currentHour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String currentDay = String.valueOf(rightNow.get(Calendar.MINUTE));
            Date time3 = sdf.parse(currentHour + ":" + currentDay);

            if (!time3.before(time1) && chosenSession.equals("open") && !starlineMode.equals("starline")) {
                Toast.makeText(triplepanna.this, "Time Up!", Toast.LENGTH_SHORT).show();
                clearEditTexts(user);
                return; // Exit the method if time condition is met
            }

            if (!time3.before(time2)) {
                Toast.makeText(triplepanna.this, "Time Up!", Toast.LENGTH_SHORT).show();
                clearEditTexts(user);
                return; // Exit the method if time condition is met
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }



        // Row for parentLayout: four equal cells against weightSum 4, 80 px high. The cells are
        // added later in the order session, pana, amount, delete, and delete-all reads the amount
        // from child 2, so that order must stay.
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 80);
// Set margins
        layoutParams.setMargins(10, 10, 10, 5); // left, top, right, bottom

        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setWeightSum(4);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setElevation(5);
        linearLayout.setPadding(10,10,10,10);
        
// Create TextView for pana

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);

        // values and amountValues are parallel comma-terminated lists. After bids of 10 on 000 and 20
        // on 666 they read "000,666," and "10,20,". Entry i of one always pairs with entry i of
        // the other, and the delete listener relies on that.
        values = values + user+ ",";
        amountValues=amountValues + points + ",";
        textView.setLayoutParams(textViewParams);
        textView.setText(user+"");
        textViewParams.setMargins(20, 0, 20, 0);
        textView.setBackgroundResource(R.drawable.roundbordergrey);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(15);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);

// Create TextView for point
        TextView textView1 = new TextView(this);
        LinearLayout.LayoutParams textView1Params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textView1.setLayoutParams(textView1Params);
        textView1.setText(points);
        textView1.setBackgroundResource(R.drawable.roundbordergrey);

        textView1.setTextColor(getResources().getColor(R.color.black));
        textView1.setTextSize(15);
        textView1Params.setMargins(20, 0, 20, 0);
        textView1.setTypeface(null, Typeface.BOLD);
        textView1.setGravity(Gravity.CENTER);

        
        
        // points must be an integer string here; a non-numeric value throws and stops the method
        // after values and amountValues were already extended but before the row is added.
        int points1 = Integer.parseInt(points);

        totalPoints[0] += points1;






        // The shown balance is always the stored wallet minus totalPoints, computed fresh rather
        // than reduced step by step. Example: wallet 1000 with bids of 10 and 20 shows 970. The
        // stored value itself only changes when the success dialog's OK is tapped.
        String wallet = ShareprefManager.getValue("wallet",this);

        // This view keeps the stored, undeducted wallet, while after and walletText show the
        // remaining amount.
        TextView wallets=findViewById(R.id.wallet);
        wallets.setText(wallet);


        try {


            int walletAmount = Integer.parseInt(wallet);


            // 'totalPoints[0]' holds the total points deducted
            int remainingWalletAmount = walletAmount - totalPoints[0];

            // Display the remaining wallet amount
            TextView afterWallet = findViewById(R.id.after);
            afterWallet.setText(String.valueOf(remainingWalletAmount));


            walletText.setText(String.valueOf(remainingWalletAmount));



        } catch (NumberFormatException e) {
            // Handle the case where the wallet amount is not a valid number
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }

        // Create TextView for option
        TextView TextViewoption = new TextView(this);
        LinearLayout.LayoutParams TextViewoptionParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        TextViewoption.setLayoutParams(TextViewoptionParams);
        // The row keeps the session chosen when it was listed. Switching session later does not
        // relabel rows, while button sends every listed pana under the session chosen at submit
        // time.
        String itemSelected = chosenSession;
        TextViewoption.setText(itemSelected);
        TextViewoptionParams.setMargins(20, 0, 20, 0);
        TextViewoption.setBackgroundResource(R.drawable.roundbordergrey);
        TextViewoption.setTextColor(getResources().getColor(R.color.black));
        TextViewoption.setTextSize(15);
        TextViewoption.setTypeface(null, Typeface.BOLD);
        TextViewoption.setGravity(Gravity.CENTER);

// Create the RelativeLayout
        RelativeLayout deleteLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams deleteLayoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
                deleteLayout.setLayoutParams(deleteLayoutParams);

// Create the ImageView


        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParamss = new RelativeLayout.LayoutParams(
                40, // Width in pixels
                40  // Height in pixels
        );

// Center the ImageView within the RelativeLayout
        layoutParamss.addRule(RelativeLayout.CENTER_IN_PARENT);

// Set the layout parameters
        imageView.setLayoutParams(layoutParamss);

// Set the background resource
        imageView.setBackgroundResource(R.drawable.delete);
        deleteLayoutParams.setMargins(20, 0, 20, 0);
        // Add the ImageView to the RelativeLayout
        deleteLayout.setBackgroundResource(R.drawable.roundbordergrey);
        deleteLayout.addView(imageView);
        linearLayout.addView(TextViewoption);
        linearLayout.addView(textView);
        linearLayout.addView(textView1);
        linearLayout.addView(deleteLayout);
        // The count is raised only once the row is in place, then both count and points labels are
        // refreshed.
        totalCombinationsCount[0]++;
        parentLayout.addView(linearLayout);
        bidText.setText(String.valueOf(totalCombinationsCount[0]));
        point.setText(String.valueOf(totalPoints[0]));

        // Matching row for parentLayout1 with three cells, session, pana and amount, and no delete
        // control. It is removed together with its parentLayout row by the delete listeners.
        LinearLayout linearLayout1 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 80);
        layoutParams.setMargins(10, 10, 10, 5);
        linearLayout1.setLayoutParams(layoutParams);
        linearLayout1.setWeightSum(3);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setVisibility(View.VISIBLE);
        linearLayout1.setElevation(5);
        linearLayout1.setPadding(10,10,10,10);


        TextView textView2 = new TextView(this);
        LinearLayout.LayoutParams textView2Params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textView2.setLayoutParams(textView2Params);
        textView2.setText(user + "");
        textView.setBackgroundResource(R.drawable.roundbordergrey);
        textView2.setTextColor(getResources().getColor(R.color.black));
        textView2.setTextSize(15);
        textView2.setTypeface(null, Typeface.BOLD);
        textView2.setGravity(Gravity.CENTER);
// Create TextView for point
        TextView textView3 = new TextView(this);
        LinearLayout.LayoutParams textView3Params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textView3.setLayoutParams(textView3Params);
        textView3.setText(points);
        textView3.setTextColor(getResources().getColor(R.color.black));
        textView3.setTextSize(15);
        textView3.setTypeface(null, Typeface.BOLD);
        textView3.setGravity(Gravity.CENTER);


        TextView textView1d = new TextView(this);
        LinearLayout.LayoutParams textView1dParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textView1d.setLayoutParams(textView1dParams);
        textView1d.setText(itemSelected);
        textView1d.setTextColor(getResources().getColor(R.color.black));
        textView1d.setTextSize(15);
        textView1d.setTypeface(null, Typeface.BOLD);
        textView1d.setGravity(Gravity.CENTER);
        linearLayout1.addView(textView1d);


        linearLayout1.addView(textView2);
        linearLayout1.addView(textView3);
        parentLayout1.addView(linearLayout1);



        // Deleting a row drops the first values entry whose pana and amount are this row's, along
        // with the amount at the same index. It then subtracts this row's points1 and recomputes the
        // shown balance.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remove the views when the delete button is clicked
                if (!TextUtils.isEmpty(values)) {
                    String updatedvalues = "";
                    String updatedAmounts = "";
                    String[] narr = values.split(",");
                    String[] narrr = amountValues.split(",");
                    boolean dropped = false;
                    for (int i = 0; i < narr.length; i++) {
                        if (dropped || !narr[i].equals(textView.getText().toString()) || !narrr[i].equals(points)) {
                            updatedvalues = updatedvalues + narr[i] + ",";
                            updatedAmounts= updatedAmounts +  narrr[i] + ",";
                        } else {
                            dropped = true;
                        }
                    }
                    // The balance is recomputed from the stored wallet; parseInt throws here if
                    // that wallet is not a whole number.
                    totalPoints[0] -= points1; // Decrease totalPoints by the amount of the deleted item
                    String wallet = ShareprefManager.getValue("wallet",triplepanna.this);
                    int walletAmount = Integer.parseInt(wallet);
                    int remainingWalletAmount = walletAmount - totalPoints[0];

                    walletText.setText(String.valueOf(remainingWalletAmount));
                    values = updatedvalues;
                    amountValues=updatedAmounts;
                }
                // Both rows are removed and all four total labels refreshed even when values was
                // already empty, so counts and lists stay in step.
                parentLayout.removeView(linearLayout);
                parentLayout1.removeView(linearLayout1);
                totalCombinationsCount[0]--;
                bidText.setText(String.valueOf(totalCombinationsCount[0]));
                point.setText(String.valueOf(totalPoints[0]));
                totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
                totalPointText.setText(String.valueOf(totalPoints[0]));

            }
        });
        // Re-registered on every addvalue; each call replaces the listener on the same view, and
        // the handler uses only fields. Until the first bid is listed the view has no click
        // listener.
        deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The loop sums the amount cell, child 2, of every parentLayout row. Example: rows
                // of 10 and 20 remove 30 points and 2 bids. Subtracting the summed rows instead of
                // zeroing keeps the totals tied to what was on screen.
                int data = parentLayout.getChildCount();

                int totalPointsToRemove = 0;
                for(int i=0 ;i<parentLayout.getChildCount();i++) {
                    LinearLayout nestedLayout = (LinearLayout) parentLayout.getChildAt(i);

                    // The third child of each row holds the points
                    TextView textView = (TextView) nestedLayout.getChildAt(2);
                    String textValue = textView.getText().toString();

                    totalPointsToRemove += Integer.parseInt(textValue) ;

                }
                totalPoints[0] -= totalPointsToRemove;
                totalCombinationsCount[0] -= data;


                // Both lists and both comma strings are emptied together, so no stale entry can be
                // sent by button.
                parentLayout.removeAllViews();
                parentLayout1.removeAllViews();
                values = "";
                amountValues = "";
                String wallet = ShareprefManager.getValue("wallet", triplepanna.this);
                int walletAmount = Integer.parseInt(wallet);
                int remainingWalletAmount = walletAmount - totalPoints[0];
                walletText.setText(String.valueOf(remainingWalletAmount));

                bidText.setText(String.valueOf(totalCombinationsCount[0]));
                point.setText(String.valueOf(totalPoints[0]));
                totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
                totalPointText.setText(String.valueOf(totalPoints[0]));
            }
        });
        // Keeps the second pair of total labels in step with bidText and point after each listing.
        totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
        totalPointText.setText(String.valueOf(totalPoints[0]));
        // Clears the listed pana's field, using the same mapping as clearEditTexts, so the next
        // Add does not list the same amount twice.
        if(user.equals("000")) {
            edit0.setText("");

        }
        if(user.equals("666")) {

            edit1.setText("");
        }
        if(user.equals("111")) {

            edit2.setText("");
        }
        if(user.equals("777")) {

            edit3.setText("");
        }
        if(user.equals("222")) {

            edit4.setText("");
        }
        if(user.equals("888")) {

            edit5.setText("");
        }
        if(user.equals("333")) {

            edit6.setText("");
        }
        if(user.equals("999")) {

            edit7.setText("");
        }
        if(user.equals("444")) {

            edit8.setText("");
        }
        if(user.equals("555")) {

            edit9.setText("");
        }


    }
    /**
     * Shows the confirmation panel only when the point label is neither "0" nor empty, that is,
     * once at least one bid with a total above zero is listed.
     */
    public void runs(View view){

        if (point.getText().toString().equals("0")|| TextUtils.isEmpty(point.getText().toString())){
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
        }
        else {
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Submits all listed bids in one request. With no input it only toasts. Otherwise it builds
     * the call, applies the same cutoffs as addvalue (a late check returns before anything is
     * sent), shows the spinner and enqueues.
     */
    public void button(View view){

        if (point.getText().toString().equals("0")|| TextUtils.isEmpty(point.getText().toString())){
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
        }
        else {
            api api1 = RetrofitClient.getRetrofit().create(api.class);
            String token =ShareprefManager.getValue("TOKEN",this);
            String username =ShareprefManager.getValue("USERNAME",this);
            Call<GameResultResponse> call;
            // For open, the pana list goes in the slot right after timtype. For close, it goes in
            // the slot after that. amountValues and starlineMode keep the same positions in both cases.
            if(chosenSession.equals("open")) {
                String timtype = "open";
                call = api1.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName, timtype, values, "", "","",starlineMode));
            }else{
                String timtype = "close";
                call = api1.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName, timtype,  "",values,"","",starlineMode));

            }
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            try {
                Date time1 = sdf.parse(opentime); // Open time
                Date time2 = sdf.parse(closetime); // Close time
                Calendar rightNow = Calendar.getInstance();
                String currentHour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String currentDay = String.valueOf(rightNow.get(Calendar.MINUTE));
                Date time3 = sdf.parse(currentHour + ":" + currentDay);

                // The same rules as in addvalue, but a refusal here clears no field and keeps the
                // lists so nothing is lost; a parse failure is printed and the request still goes
                // out.
                if (!time3.before(time1) && chosenSession.equals("open") && !starlineMode.equals("starline")) {
                    Toast.makeText(triplepanna.this, "Time Up!", Toast.LENGTH_SHORT).show();
                    return; // Exit the method if time condition is met
                }

                if (!time3.before(time2)) {
                    Toast.makeText(triplepanna.this, "Time Up!", Toast.LENGTH_SHORT).show();
                    return; // Exit the method if time condition is met
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }




            progress.setVisibility(View.VISIBLE);

            // enqueue runs the request off the main thread and delivers both callbacks back on it,
            // so they can touch views directly.
            call.enqueue(new Callback<GameResultResponse>() {
                @Override
                public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                    // Retrofit leaves the body null for non-success HTTP codes, so such replies
                    // are routed to onFailure with an HttpException, which hides the spinner and
                    // toasts its message.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().isStatus()) {


                        // Speaks when the sounds preference is unset or "1"; any other value stays
                        // silent. The 0 passed to speak is TextToSpeech.QUEUE_FLUSH, which drops
                        // any speech still queued.
                        if(!TextUtils.isEmpty(ShareprefManager.getValue("sounds",getApplicationContext())))
                        {
                            if(ShareprefManager.getValue("sounds",getApplicationContext()).equals("1"))
                            {
                                textToSpeech.speak("Game OK Successfully!",0,null);
                            }
                        }else {
                            textToSpeech.speak("Game OK Successfully!",0,null);
                        }

                        View dialogView = LayoutInflater.from(triplepanna.this).inflate(R.layout.successfulpopup, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(triplepanna.this);
                        builder.setView(dialogView);

                        AlertDialog dialog = builder.create();
                        dialog.show();

// Check if the dialog's window is not null
                        if (dialog.getWindow() != null) {
                            // Set the rounded background color
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);
                            // Set the width to a fixed size in pixels
                            int width = (int) (300 * getResources().getDisplayMetrics().density); // 300dp converted to pixels
                            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                            // Set the position of the dialog to the center
                            dialog.getWindow().setGravity(Gravity.CENTER);

                        }

                        TextView textOk= dialogView.findViewById(R.id.textok);
                        textOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // OK saves the shown balance, stored wallet minus the submitted
                                // points, as the new stored wallet. It then finishes and restarts
                                // this activity with the same intent and extras, so the screen
                                // reopens with empty lists and fresh countdowns.
                                String updatedWalletAmount = walletText.getText().toString();
                                ShareprefManager.setValue("wallet",updatedWalletAmount,triplepanna.this);
                                finish();
                                Intent intent = new Intent(getIntent());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                dialog.dismiss();
                            }
                        });



                    }else {
                        // A status of false only shows the server's message; the lists stay so the
                        // user can change them and submit again.
                        Toast.makeText(triplepanna.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }
                    // Hidden after either branch of a non-null reply; null replies hide it inside
                    // onFailure instead.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<GameResultResponse> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(triplepanna.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });

        }


    }

    @Override
    protected void onDestroy() {
        // Cancels both countdowns and releases the speech engine before the activity goes away.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
