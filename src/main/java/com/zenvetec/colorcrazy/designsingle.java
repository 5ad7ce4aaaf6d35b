/*
 * An Android activity for entering point bids on the single digits 0 to 9 under an "open" or
 * "close" session, then sending them to a server. onCreate reads intent extras to decide which
 * sessions are offered. It starts two countdowns, toward opentime and closetime, and wires the add
 * button so that all ten inputs are range-checked before addvalue turns inputs into rows.
 * addvalue, its per-row delete listeners and button() share the comma-joined strings values and
 * amountValues, the running totals and chosenSession. button() only sends once the points label
 * shows a non-zero total, and only while the current minute is still before the relevant cutoff.
 */
package com.zenvetec.colorcrazy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.GameResultResponse;
import com.zenvetec.colorcrazy.model.GameResultSendData;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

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

public class designsingle extends AppCompatActivity {

/**
 * The open and close buttons restyle each other when clicked, so each is both a selector and an
 * indicator of chosenSession.
 */
AppCompatButton button,runsButton,buttonopen,buttonclose;
    LinearLayout parentLayout,parentLayout1;
    RelativeLayout relativeLayout,progress;
    TextView bidText,walletText,textwall;
    /**
     * Time of day as "HH:mm" text from the intent; parsed both for the second countdown and for
     * the cutoff check in button().
     */
    String closetime;
    TextView totalBidText,totalPointText,point;
    EditText edit0,edit1,edit2, edit3, edit4, edit5, edit6, edit7, edit8, edit9;
    /**
     * Running sum of points over the rows now shown. addvalue adds each row's points and that
     * row's delete listener subtracts the same amount, so the sum tracks the visible rows.
     */
    final int[] totalPoints = {0};
    /**
     * Number of rows now shown; incremented in addvalue and decremented by each row's delete
     * listener.
     */
    final int[] totalCombinationsCount = {0};
    AutoCompleteTextView text1;
    /**
     * Empty unless the "starlines" extra is "yes", in which case it becomes "starline". It is
     * passed as the last constructor argument of GameResultSendData in either session.
     */
    String starlineMode ="";
    /**
     * Either "open" or "close". It is set by the two session buttons and by the intent extras in
     * onCreate. Each row stores the value current when it was added, while button() picks the
     * request layout from the value current at submit time.
     */
    String chosenSession="open";
    /**
     * Holds the digits of the added rows as a comma-terminated list, index-aligned with amountValues.
     * Example: adding digit 3 for 10 points, then 7 for 20, gives values "3,7," and amountValues
     * "10,20,". Both strings are sent as they are in button().
     */
    String values = "";
    /**
     * Created in onCreate and used only to speak the success message after a bid is accepted.
     */
    TextToSpeech textToSpeech=null;
    String amountValues="";
    /**
     * Taken from the "gamename" extra; sent as the fifth constructor argument of
     * GameResultSendData.
     */
    String gameName;
    /**
     * "HH:mm" text from the intent, used for the first countdown and for refusing open bids in
     * button().
     */
    String opentime;
    /**
     * Taken from the "game" extra; sent as the fourth constructor argument of GameResultSendData.
     */
    String game;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designsingle);

        // The stored wallet value is shown here until the first add click hides walletText and
        // shows textwall instead.
        String wallet = ShareprefManager.getValue("wallet", this);
        walletText = findViewById(R.id.walletpresent);
        walletText.setText(wallet);

        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);


        buttonopen = findViewById(R.id.open_button);
        // Selecting open styles this button as active and the close button as inactive, records
        // the session and swaps which countdown is visible.
        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonclose.setBackgroundResource(R.drawable.backgroundgrey);
                buttonclose.setTextColor(getResources().getColor(R.color.black));
                buttonopen.setBackgroundResource(R.drawable.backgroundgreen);
                buttonopen.setTextColor(getResources().getColor(R.color.white));
                chosenSession="open";
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }
        });

        // The open listener above reads buttonclose only when clicked, by which time this
        // assignment has already run.
        buttonclose = findViewById(R.id.close_button);
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonopen.setBackgroundResource(R.drawable.whitebackground);
                buttonopen.setTextColor(getResources().getColor(R.color.black));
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





        // Initialisation finishes asynchronously; the UK English language is set only when onInit
        // does not report ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if(i!= TextToSpeech.ERROR){
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });




        game = getIntent().getStringExtra("game");


        String[] oo;

        // The "disable" extra must be present, since equals is called on it. When it reads
        // "disable", only Close is offered, and the session and button styling are forced to
        // close.
        if (getIntent().getStringExtra("disable").equals("disable")){
           oo = new String[]{"Close"};
            chosenSession = "close";
            buttonclose.setBackgroundResource(R.drawable.backgroundgreen);
            buttonclose.setTextColor(getResources().getColor(R.color.white));
            buttonopen.setBackgroundResource(R.drawable.whitebackground);
            buttonopen.setTextColor(getResources().getColor(R.color.black));
        }
        else{
            oo = new String[]{"Open", "Close"};
        }



        gameName=getIntent().getStringExtra("gamename");


        // Runs after the disable branch, so starline mode wins. For example, with "disable" and
        // "starlines" = "yes", oo becomes {"Open"} and the session "open".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                starlineMode = "starline";
                oo = new String[]{"Open"};
                chosenSession = "open";
            }
        }



        progress=findViewById(R.id.progress);

        opentime = getIntent().getStringExtra("opentime");
       closetime = getIntent().getStringExtra("closetime");


        // The current time is rebuilt as hour and minute text so it parses onto the same base day
        // as opentime and closetime, which makes the subtraction below a same-day difference.
        Calendar rightNow = Calendar.getInstance();
        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));

        // A minute without padding still parses. For example, 14 and 5 give "14:5", read as 14:05.
        // Seconds are dropped, so a countdown runs from the start of the current minute.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        Date userDate = null;
        try {
            userDate = parser.parse(Hr + ":" + Mm);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }


        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date closeTime = null;
        try {
            closeTime = sdf.parse(opentime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // Convert open time to milliseconds
        long closeTimeMillis = closeTime.getTime();

        // Calculate the time difference between the current time and the open time in milliseconds
        long timeDifferenceMillis = closeTimeMillis - userDate.getTime();
        // Example: opentime "15:30" and now 14:05 give 85 minutes, or 5,100,000 ms. The first tick
        // shows 01:25:00. A time already past gives a length of zero or less, which CountDownTimer
        // finishes at once, running onFinish.
        CountDownTimer countDownTimer = new CountDownTimer(timeDifferenceMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Calculate hours, minutes, and seconds from milliseconds
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                // Hours are taken whole above, so minutes and seconds are reduced modulo 60. At
                // 5,100,000 ms, toMinutes gives 85, and 85 % 60 = 25.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                // Format the time as hours:minutes:seconds
                String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

                // Update the TextView countdownTextView1 with the formatted time
                countdownTextView1.setText("लास्ट टाइम : " + countdownText);
            }

            @Override
            public void onFinish() {
                // The zero text is set but the label is hidden right after, so the open countdown
                // disappears once opentime is reached.
                countdownTextView1.setText("00:00:00 ! ");
                countdownTextView1.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();



        // The same locals are reused for the closetime countdown, which drives countdownTextView2
        // the same way the first timer drives countdownTextView1.
        sdf = new SimpleDateFormat("HH:mm");
        closeTime = null;
        try {
            closeTime = sdf.parse(closetime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // Convert close time to milliseconds
        closeTimeMillis = closeTime.getTime();

        // Calculate the time difference between the current time and the close time in milliseconds
        timeDifferenceMillis = closeTimeMillis - userDate.getTime();
        // Both timers start regardless of the chosen session; the session buttons only decide
        // which label is visible.
        countDownTimer = new CountDownTimer(timeDifferenceMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Calculate hours, minutes, and seconds from milliseconds
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                // Format the time as hours:minutes:seconds
                String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

                // Update the TextView countdownTextView2 with the formatted time
                countdownTextView2.setText("लास्ट टाइम : " + countdownText);
            }

            @Override
            public void onFinish() {
                countdownTextView2.setText("00:00:00 ! ");
                countdownTextView2.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();



        // With a single session on offer there is no button choice to react to, so the visible
        // countdown is set from the forced session.
        if(oo.length==1){
            if(chosenSession.equals("open")) {
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }
            if(chosenSession.equals("close")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }

        }

        // In starline mode the second label, counting toward closetime, is shown even though the
        // session was forced to open above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        }



// The date field is filled with today's date as day-month-year. Calendar.MONTH counts from zero,
// so one is added, and neither day nor month is zero-padded.
EditText text=findViewById(R.id.date);

        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DATE);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        String  formattedDate =day + "-" + (month + 1) + "-" + year ;
        text.setText(formattedDate);
        // Clearing the click listener leaves the date field's click as no-op.
        text.setOnClickListener(null);


        parentLayout = findViewById(R.id.parent_layout);
        relativeLayout=findViewById(R.id.visible1);
        button=findViewById(R.id.addbutton);
        totalBidText=findViewById(R.id.totalbid);
        totalPointText=findViewById(R.id.totalpoint);
        bidText=findViewById(R.id.bid);
        parentLayout1=findViewById(R.id.parent_layout1);
        point=findViewById(R.id.points);
        // The clear control only hides the visible1 layout; it does not remove rows or reset
        // totals.
        RelativeLayout imageView = findViewById(R.id.clear);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              relativeLayout.setVisibility(View.GONE);
            }
        });



        TextView namee = findViewById(R.id.gnaam);
        // This local shadows the field game and holds the "gamename" extra; the field keeps the
        // "game" extra used in button().
        String game = getIntent().getStringExtra("gamename");
        namee.setText(game);

        TextView nameText=findViewById(R.id.namee);
        String gameTitle = getIntent().getStringExtra("gamename");
        nameText.setText(gameTitle);

        textwall=findViewById(R.id.afterr);

        // All ten inputs are range-checked before any row is added, so one out-of-range input
        // stops the whole click. For example, with MB 10 and MAB 5000, edit3 = "5" shows the
        // minimum toast and adds nothing. The wallet label swap happens first, even when
        // validation then returns.
        button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                walletText.setVisibility(View.GONE);
                textwall.setVisibility(View.VISIBLE);

                String points = edit0.getText().toString();
                if (points.length() != 0) {
                    // Used as the lower bound, MB, and the upper bound, MAB, as the toast texts
                    // show; both stored values and every non-empty input must be integer text for
                    // parseInt.
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                points = edit1.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                points = edit2.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                points = edit3.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                points = edit4.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                points = edit5.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                points = edit6.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                points = edit7.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                points = edit8.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                points = edit9.getText().toString();
                if (points.length() != 0) {
                    Integer s = Integer.parseInt(ShareprefManager.getValue("MB", designsingle.this));
                    Integer ss = Integer.parseInt(ShareprefManager.getValue("MAB", designsingle.this));
                    if (Integer.parseInt(points) < s) {
                        Toast.makeText(designsingle.this, "Minimum Point Bid is " + s + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.parseInt(points) > ss) {
                        Toast.makeText(designsingle.this, "Maximum Point Bid is " + ss + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Inputs are checked in digit order 0 to 9. The digit passed to addvalue is the
                // input's index, and the entered text is passed as the points.
                if (!TextUtils.isEmpty(edit0.getText().toString())) {
                    addvalue("0",edit0.getText().toString());
                }
                if (!TextUtils.isEmpty(edit1.getText().toString())) {
                    addvalue("1",edit1.getText().toString());
                }
                if (!TextUtils.isEmpty(edit2.getText().toString())) {
                    addvalue("2",edit2.getText().toString());
                }
                if (!TextUtils.isEmpty(edit3.getText().toString())) {
                    addvalue("3",edit3.getText().toString());
                }
                if (!TextUtils.isEmpty(edit4.getText().toString())) {
                    addvalue("4",edit4.getText().toString());
                }
                if (!TextUtils.isEmpty(edit5.getText().toString())) {
                    addvalue("5",edit5.getText().toString());
                }
                if (!TextUtils.isEmpty(edit6.getText().toString())) {
                    addvalue("6",edit6.getText().toString());
                }
                if (!TextUtils.isEmpty(edit7.getText().toString())) {
                    addvalue("7",edit7.getText().toString());
                }
                if (!TextUtils.isEmpty(edit8.getText().toString())) {
                    addvalue("8",edit8.getText().toString());
                }
                if (!TextUtils.isEmpty(edit9.getText().toString())) {
                    addvalue("9",edit9.getText().toString());
                }

            }
        });
    }




    /**
     * Adds one bid for digit a with points b. It puts a row with a delete cell in parentLayout and
     * a three-cell copy in parentLayout1, appends the entry to values and amountValues, and updates
     * the totals. It then clears all ten inputs. b must be integer text.
     */
    public void addvalue(String a,String b){


            String sanchalanka1 = a;
            String points1 = b;

            LinearLayout linearLayout = new LinearLayout(this);

            // Rows are 80 px high with 10 px top and 5 px bottom margins. The weight sum of 4
            // matches the four cells below, each weighted 1.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
            layoutParams.setMargins(0, 10, 0, 5);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setWeightSum(4);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setElevation(5);
            linearLayout.setPadding(10,10,10,10);



            TextView panaTextView = new TextView(this);
            LinearLayout.LayoutParams panaParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // Appending both strings in the same step keeps them index-aligned, which the delete
            // listener relies on when it splits them.
            values += sanchalanka1+",";
            amountValues += points1+",";
            panaParams.setMargins(20, 0, 20, 0);
            panaTextView.setLayoutParams(panaParams);
            panaTextView.setBackgroundResource(R.drawable.roundbordergrey);
            panaTextView.setText(""+sanchalanka1);
            panaTextView.setTextColor(getResources().getColor(R.color.black));
            panaTextView.setTextSize(15);
            panaTextView.setTypeface(null, Typeface.BOLD);
            panaTextView.setGravity(Gravity.CENTER);

            TextView pointTextView = new TextView(this);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            pointTextView.setLayoutParams(pointParams);
            pointParams.setMargins(20, 0, 20, 0);
            pointTextView.setText(points1);
            pointTextView.setBackgroundResource(R.drawable.roundbordergrey);
            pointTextView.setTextColor(getResources().getColor(R.color.black));
            pointTextView.setTextSize(15);
            pointTextView.setTypeface(null, Typeface.BOLD);
            pointTextView.setGravity(Gravity.CENTER);

            // b must be integer text. The parsed value is final so the delete listener below
            // subtracts exactly what this row added.
            final int pointsValue = Integer.parseInt(points1);
            totalPoints[0] += pointsValue;
            // Reading the stored wallet value only refreshes the wallet label; adding a row does
            // not change the stored value.
            String wallet = ShareprefManager.getValue("wallet", this);
            TextView wallets = findViewById(R.id.wallet);
            wallets.setText(wallet);



            TextView typeTextView = new TextView(this);
            LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            typeTextView.setLayoutParams(typeParams);
            // The row records the session current at the moment of adding; later session changes
            // do not relabel it.
            String selectedItem = chosenSession;
            typeTextView.setText(selectedItem);
            typeTextView.setTextColor(getResources().getColor(R.color.black));
            typeParams.setMargins(20, 0, 20, 0);
            typeTextView.setTextSize(15);
            typeTextView.setBackgroundResource(R.drawable.roundbordergrey);
            typeTextView.setTypeface(null, Typeface.BOLD);
            typeTextView.setGravity(Gravity.CENTER);

            RelativeLayout relativeLayout = new RelativeLayout(this);
            LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            relativeLayout.setLayoutParams(relativeParams);
            relativeParams.setMargins(20, 0, 20, 0);
            relativeLayout.setBackgroundResource(R.drawable.roundbordergrey);

            // Create the delete icon
            ImageView imageView = new ImageView(this);
            // The icon is a fixed 40 by 40 px centred in the fourth cell; the click listener is
            // attached to the enclosing cell, not to the icon, so the whole cell acts as delete.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(40, 40);
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT); // Center the ImageView horizontally and vertically
            imageView.setLayoutParams(imageParams);
            imageView.setBackgroundResource(R.drawable.delete);

            relativeLayout.addView(imageView);


            linearLayout.addView(panaTextView);
            linearLayout.addView(pointTextView);
            linearLayout.addView(typeTextView);
            linearLayout.addView(relativeLayout);


            // The count is raised before the labels are written so bidText shows the new total.
            totalCombinationsCount[0] ++;


            parentLayout.addView(linearLayout);
            // point shows the running total of points, and its text is what runs() and button()
            // test to decide whether there is anything to send.
            bidText.setText(String.valueOf(totalCombinationsCount[0]));
            point.setText(String.valueOf(totalPoints[0]));


            // A second, three-cell copy of the row, without a delete cell, goes into
            // parentLayout1; it is removed together with the first row by the delete listener.
            LinearLayout linearLayout1 = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
            layoutParams1.setMargins(25, 10, 40, 5);
            linearLayout1.setLayoutParams(layoutParams);
            linearLayout1.setWeightSum(3);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout1.setElevation(5);
            linearLayout1.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
            linearLayout1.setPadding(10,10,10,10);

        TextView panaTextView1 = new TextView(this);
        LinearLayout.LayoutParams panaParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        panaTextView1.setLayoutParams(panaParams1);
        panaTextView1.setText(""+sanchalanka1);
        panaTextView1.setTextColor(getResources().getColor(R.color.black));
        panaTextView1.setTextSize(15);
        panaTextView1.setTypeface(null, Typeface.BOLD);
        panaTextView1.setGravity(Gravity.CENTER);

        TextView pointTextView1 = new TextView(this);
        LinearLayout.LayoutParams pointParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        pointTextView1.setLayoutParams(pointParams1);
        pointTextView1.setText(points1);
        pointTextView1.setTextColor(getResources().getColor(R.color.black));
        pointTextView1.setTextSize(15);
        pointTextView1.setTypeface(null, Typeface.BOLD);
        pointTextView1.setGravity(Gravity.CENTER);

        TextView typeTextView1 = new TextView(this);
        LinearLayout.LayoutParams typeParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        typeTextView1.setLayoutParams(typeParams1);
        typeTextView1.setText(selectedItem);
        typeTextView1.setTextColor(getResources().getColor(R.color.black));
        typeTextView1.setTextSize(15);
        typeTextView1.setTypeface(null, Typeface.BOLD);
        typeTextView1.setGravity(Gravity.CENTER);




        linearLayout1.addView(panaTextView1);
        linearLayout1.addView(pointTextView1);
        linearLayout1.addView(typeTextView1);


        parentLayout1.addView(linearLayout1);

            // The listener captures this row's two layouts, its digit cell, its point text and its
            // parsed points. A delete therefore removes both copies of the row and reverses
            // exactly this row's contribution to the totals.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {




                    // Entries are matched by digit text and points, not by position. Only the
                    // first entry for this row's digit and points leaves values and amountValues.
                    if (!TextUtils.isEmpty(values)) {
                        // split drops the trailing empty piece, so "3,7,3," gives three entries.
                        // Example: values "3,7,3," with amountValues "10,20,10," and a delete on
                        // row 3/10 rebuild them as "7,3," and "20,10,".
                        String vv = "";
                        String vvv = "";
                        String[] narr = values.split(",");
                        String[] narrr = amountValues.split(",");

                        // Keep every entry except the first one for this row's digit and points
                        boolean dropped = false;
                        for (int i = 0; i < narr.length; i++) {
                            if (dropped || !narr[i].equals(panaTextView.getText().toString()) || !narrr[i].equals(points1)) {
                                vv += narr[i] + ",";
                                vvv += narrr[i] + ",";
                            } else {
                                dropped = true;
                            }
                        }
                        values = vv;
                        amountValues = vvv;
                    }


                    // removeView does nothing if the row is no longer in the layout.
                    parentLayout.removeView(linearLayout);
                    parentLayout1.removeView(linearLayout1);
                    totalPoints[0] -= pointsValue;
                    totalCombinationsCount[0]--;
                    ShareprefManager.getValue("wallet", designsingle.this);

                    // Both pairs of total labels are refreshed so they match after the delete.
                    bidText.setText(String.valueOf(totalCombinationsCount[0]));
                    point.setText(String.valueOf(totalPoints[0]));

                    totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
                    totalPointText.setText(String.valueOf(totalPoints[0]));
                }
            });



        // Keeps the second pair of total labels in step with bidText and point.
        totalBidText.setText(String.valueOf(totalCombinationsCount[0]));
        totalPointText.setText(String.valueOf(totalPoints[0]));

        // Every input is cleared after a row is added, whichever digit the row came from.
        edit0.setText("");
        edit1.setText("");
        edit2.setText("");
        edit3.setText("");
        edit4.setText("");
        edit5.setText("");
        edit6.setText("");
        edit7.setText("");
        edit8.setText("");
        edit9.setText("");


    }


    public void runs(View view) {
        // Returns without feedback when the points label holds a non-zero, non-empty total;
        // otherwise it shows "No Input".
        if (!(point.getText().toString().equals("0")) && !TextUtils.isEmpty(point.getText().toString())) {
            return;
        }
        Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
    }

    public void button(View view) {
        // The points label holds totalPoints as text, so "0" or empty means no rows to send and
        // only a toast is shown.
        if(!(point.getText().toString().equals("0")) && !TextUtils.isEmpty(point.getText().toString())){
            api apiService = RetrofitClient.getRetrofit().create(api.class);

            // The stored token and user name go in the first and second constructor arguments of
            // GameResultSendData.
            String TOKEN = ShareprefManager.getValue("TOKEN", this);
            String USERNAME = ShareprefManager.getValue("USERNAME", this);
            Call<GameResultResponse> call;
            // For open, values goes in the ninth constructor argument; for close, it goes in the
            // tenth. amountValues goes in the third either way.
            if (chosenSession.equals("open")) {
                String timtype = "open";
                call = apiService.GAMESS(new GameResultSendData(TOKEN, USERNAME, amountValues, game, gameName, timtype, "", "", values, "" , starlineMode));
            } else {
                // The seventh and eighth constructor arguments are empty strings in both branches;
                // only the slot holding values differs.
                String timtype = "close";
                call = apiService.GAMESS(new GameResultSendData(TOKEN, USERNAME, amountValues, game, gameName, timtype, "", "", "", values , starlineMode));
            }


            // The call is built before the time check; when a check fails, it is dropped without
            // being enqueued.
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

            try {
                // ten is parsed from opentime and eighteen from closetime, both on the base day
                // that userDate below also uses.
                Date ten = parser.parse(opentime);
                Date eighteen = parser.parse(closetime);

                Calendar rightNow = Calendar.getInstance();
                String Hr =  String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));

                // Example: opentime "15:30", closetime "17:00", now 15:30. An open bid is refused
                // since 15:30 is not before 15:30, while a close bid passes both checks until
                // 17:00.
                Date userDate = parser.parse(Hr+":"+Mm);
                // Times compare at minute resolution on the same base day. An open bid is refused
                // once the current minute reaches opentime, and any bid is refused once it reaches
                // closetime.
                if (!userDate.before(ten) && chosenSession.equals("open")) {
                    Toast.makeText(designsingle.this, "Time Up !",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!userDate.before(eighteen)) {
                    Toast.makeText(designsingle.this, "Time Up !",Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (ParseException e) {
                // A parse failure is only printed, and the submission continues without either
                // time check.
                e.printStackTrace();
            }

            // The progress overlay stays up until onResponse or onFailure hides it.
            progress.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<GameResultResponse>() {
                @Override
                public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                    // A response with no body, as Retrofit gives for an unsuccessful status, is
                    // routed to onFailure with an HttpException, so the overlay is hidden and the
                    // error message is shown.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().isStatus()) {
                        Toast.makeText(designsingle.this, "Successfully Bid !", Toast.LENGTH_SHORT).show();

                        // Speech plays when the "sounds" preference is empty or "1"; any other
                        // stored value silences it.
                        if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", getApplicationContext()))) {
                            if(ShareprefManager.getValue("sounds",getApplicationContext()).equals("1")) {
                                textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                        else {
                            textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                        }



                        Intent i = new Intent(designsingle.this, ZENVETECMain_Screen.class);
                        // CLEAR_TOP together with NEW_TASK returns to the main screen as a fresh
                        // entry point after a successful bid.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else {
                        // On a false status the server's message is shown, and the rows and totals
                        // stay in place so the bid can be sent again.
                        Toast.makeText(designsingle.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<GameResultResponse> call, Throwable t) {
                    // Network and conversion errors, and null bodies passed in from onResponse,
                    // all end here, hiding the overlay and showing the throwable's message.
                    progress.setVisibility(View.GONE);
                    Toast.makeText(designsingle.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            Toast.makeText(designsingle.this, "No Input", Toast.LENGTH_SHORT).show();
        }
    }
}
