/*
 * Lets the user build a slip of two-digit jodi bids, each with a points amount, and submit them in
 * one request. Typing two characters into text2 while text1 holds a valid amount adds a row to two
 * on-screen lists and appends the pair to the parallel strings values and amountValues. Row
 * deletes and the delete-all control undo both the views and those strings. The running totals
 * drive the bid and point labels and a wallet preview, which is the stored wallet minus
 * totalPoints. button checks the slip total against stored limits and the open time, then sends
 * values and amountValues through the api client; on success it stores the previewed wallet and
 * restarts the activity. A countdown to the open time and a TextToSpeech instance are created in
 * onCreate and released in onDestroy.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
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

public class jodibulk extends AppCompatActivity {
    /**
     * Every countdown started in onCreate is kept here so onDestroy can cancel it and no tick runs
     * against a destroyed activity.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    Spinner typeSpinner;
    TextView pointt,walletText;
    AppCompatButton runsButton;
    RelativeLayout relativeLayout;
    RelativeLayout deleteall;
    /**
     * text1 holds the points amount and text2 the jodi; a row is built only from text2's watcher,
     * so text1 must be filled first.
     */
    TextInputEditText text1, text2;
    LinearLayout parentLayout,parentLayout1;
    String pointsText,panaText;
    Editable editableText;
    /**
     * starlineMode stays "" unless the launching intent's "starlines" extra is exactly "yes", and
     * it is sent as-is with the bid request.
     */
    String game,gameName,opentime,closetime,starlineMode = "";
    TextView totalBidText, totalPointText,bidText, point,pana;
    /**
     * Parallel comma-terminated lists: entry i of values is a jodi and entry i of amountValues is its
     * points. Bidding "12" for 10 and then "45" for 20 gives values "12,45," and amountValues
     * "10,20,".
     */
    String amountValues ="";
  String values ="";
    RelativeLayout progress;
    TextToSpeech textToSpeech;
    /**
     * Running totals of the rows on screen. They are mirrored into bidText/point and
     * totalBidText/totalPointText after every change.
     */
    int totalCombinationsCount = 0;
    int totalPoints = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodibulk);
        deleteall = findViewById(R.id.deleteall);
        String wallet = ShareprefManager.getValue("wallet", this);
        walletText = findViewById(R.id.walletpresent);
        walletText.setText(wallet);
        opentime = getIntent().getStringExtra("opentime");
        TextView countdownTextView1 = findViewById(R.id.timer1);
        Calendar rightNow = Calendar.getInstance();
        // Only the current hour and minute are kept and parsed with the same "HH:mm" pattern as
        // opentime, so both dates fall on the same base day and their difference is a pure
        // time-of-day gap. For example, now 14:05 and opentime "15:30" give 85 minutes, which is
        // 5,100,000 ms.
        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            Date userDate = parser.parse(Hr + ":" + Mm);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date closeTimes = sdf.parse(opentime);
            long closeTimeMillis = closeTimes.getTime();
            // If opentime has already passed, durationMillis is zero or negative; CountDownTimer
            // then calls onFinish straight away, which hides the label.
            long durationMillis = closeTimeMillis - userDate.getTime();
            CountDownTimer countDownTimer = new CountDownTimer(durationMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    // Hours are not reduced modulo 24, while minutes and seconds are reduced
                    // modulo 60. For example, 5,400,000 ms renders as 01:30:00.
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView1.setText("लास्ट टाइम : " + countdownText);
                    countdownTextView1.setVisibility(View.VISIBLE);
                }
                @Override
                public void onFinish() {
                    countdownTextView1.setText("00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            // An opentime that does not match "HH:mm" ends onCreate with an unchecked exception.
            throw new RuntimeException(e);
        }
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // The UK locale is applied only when the engine reports a successful init; on
                // ERROR the engine keeps its default language.
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        game = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        // The isEmpty check runs first so that a missing "starlines" extra short-circuits before
        // equals is called on null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines")) && getIntent().getStringExtra("starlines").equals("yes")){
            starlineMode = "starline";
        }
        progress = findViewById(R.id.progress);
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
        text1 = findViewById(R.id.edittext1);
        text2 = findViewById(R.id.edittext2);
        parentLayout = findViewById(R.id.parent_layout);
        parentLayout1 = findViewById(R.id.parent_layout1);
        relativeLayout = findViewById(R.id.visible1);
        totalBidText = findViewById(R.id.totalbid);
        totalPointText = findViewById(R.id.totalpoint);
        bidText = findViewById(R.id.bid);
        point = findViewById(R.id.points);
        RelativeLayout clearView = findViewById(R.id.clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This hides the panel that runs() makes visible.
                relativeLayout.setVisibility(View.GONE);
            }
        });
        TextView namee = findViewById(R.id.gnaam);
        String game = getIntent().getStringExtra("gamename");
        namee.setText(game);
        TextView namm = findViewById(R.id.namee);
        String gameTitle = getIntent().getStringExtra("gamename");
        namm.setText(gameTitle);

        text2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // A bid row is added once a two-digit jodi has been typed
                if (s.length() == 2) {
                    panaText = s.toString();
                  String pointsText = text1.getText().toString();
                    // A missing amount or a literal "0" rejects the jodi and clears text2, so the
                    // user must retype it after entering points.
                    if (TextUtils.isEmpty(pointsText) || pointsText.equals("0")){
                        Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                        text2.setText("");
                        return;
                    }

                    int inputPoints;
                    try {
                        inputPoints = Integer.parseInt(pointsText);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Invalid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int minBidPoints;
                    try {
                        // "MB" is the stored minimum points allowed for a single row; a missing or
                        // non-numeric value blocks every row.
                        minBidPoints = Integer.parseInt(ShareprefManager.getValue("MB", jodibulk.this));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Invalid minimum bid points", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (inputPoints < minBidPoints) {
                        Toast.makeText(jodibulk.this, "Minimum Point Bid is " + minBidPoints + " Rs", Toast.LENGTH_SHORT).show();
                        text2.setText("");
                        return;
                    }
                   String pointsText1 = text1.getText().toString(); // Get the text from text1
                    int pointsValue = Integer.parseInt(pointsText1);

                    // Each accepted bid builds two views: a three-cell row (jodi, points, delete
                    // icon) in parentLayout, and a two-cell copy (jodi, points) in parentLayout1.
                    // Both are removed together by this row's delete handler.
                    LinearLayout linearLayout = new LinearLayout(jodibulk.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
                    params.setMargins(10, 10, 20, 5);
                    linearLayout.setLayoutParams(params);
                    linearLayout.setWeightSum(3);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.setElevation(5);
                    linearLayout.setPadding(10, 10, 10, 10);

                    TextView panaTextView = new TextView(jodibulk.this);
                    LinearLayout.LayoutParams panaParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    // Appended in the same step as amountValues below, which keeps the two lists
                    // index-aligned.
                    values = values + panaText + ",";
                    panaTextView.setLayoutParams(panaParams);
                    panaTextView.setText(panaText);
                    panaTextView.setTextColor(getResources().getColor(R.color.black));
                    panaTextView.setTextSize(15);
                    panaParams.setMargins(20, 0, 20, 0);
                    panaTextView.setBackgroundResource(R.drawable.roundbordergrey);
                    panaTextView.setTypeface(null, Typeface.BOLD);
                    panaTextView.setGravity(Gravity.CENTER);
                    amountValues = amountValues + pointsText1 + ",";

                    TextView pointTextView = new TextView(jodibulk.this);
                    LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    pointTextView.setLayoutParams(pointParams);
                    pointTextView.setText(pointsText1); // Set the text to the previously retrieved points value
                    pointTextView.setTextColor(getResources().getColor(R.color.black));
                    pointTextView.setTextSize(15);
                    pointParams.setMargins(20, 0, 20, 0);
                    pointTextView.setBackgroundResource(R.drawable.roundbordergrey);
                    pointTextView.setTypeface(null, Typeface.BOLD);
                    pointTextView.setGravity(Gravity.CENTER);
                    // This local RelativeLayout shadows the field of the same name. It is the
                    // row's delete cell, not the panel toggled by runs() and the clear control.
                    RelativeLayout relativeLayout = new RelativeLayout(jodibulk.this);
                    LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    relativeLayout.setLayoutParams(relativeParams);
                    relativeLayout.setBackgroundResource(R.drawable.roundbordergrey);
                    ImageView deleteImageView = new ImageView(jodibulk.this);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(40, 40);
                    imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    deleteImageView.setLayoutParams(imageParams);
                    deleteImageView.setBackgroundResource(R.drawable.delete);
                    relativeLayout.addView(deleteImageView);
                    relativeParams.setMargins(20, 0, 20, 0);
                    linearLayout.addView(panaTextView);
                    linearLayout.addView(pointTextView);
                    linearLayout.addView(relativeLayout);
                    // Counters are updated only after the row is attached, so
                    // totalCombinationsCount matches the number of rows in parentLayout.
                    parentLayout.addView(linearLayout);
                    totalCombinationsCount++;
                    totalPoints += pointsValue;
                    bidText.setText(String.valueOf(totalCombinationsCount));
                    point.setText(String.valueOf(totalPoints));
                    LinearLayout linearLayout2 = new LinearLayout(jodibulk.this);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
                    params2.setMargins(25, 10, 25, 5);
                    linearLayout2.setLayoutParams(params);
                    linearLayout2.setWeightSum(2);
                    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout2.setVisibility(View.VISIBLE);
                    linearLayout2.setElevation(5);
                    linearLayout2.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
                    linearLayout2.setPadding(10, 10, 10, 10);
                    TextView panaTextView2 = new TextView(jodibulk.this);
                    LinearLayout.LayoutParams panaParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    panaTextView2.setLayoutParams(panaParams2);
                    panaTextView2.setText(panaText);
                    panaTextView2.setTextColor(getResources().getColor(R.color.black));
                    panaTextView2.setTextSize(15);
                    panaTextView2.setTypeface(null, Typeface.BOLD);
                    panaTextView2.setGravity(Gravity.CENTER);
                    TextView pointTextView2 = new TextView(jodibulk.this);
                    LinearLayout.LayoutParams pointParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    pointTextView2.setLayoutParams(pointParams);
                    pointTextView2.setText(pointsText1);
                    pointTextView2.setTextColor(getResources().getColor(R.color.black));
                    pointTextView2.setTextSize(15);
                    pointTextView2.setTypeface(null, Typeface.BOLD);
                    pointTextView2.setGravity(Gravity.CENTER);
                    // The preview always subtracts the whole slip from the stored wallet, which is
                    // not changed until the success dialog is confirmed. For example, a wallet of
                    // 500 with bids of 10 and 20 shows 470.
                    String wallet = ShareprefManager.getValue("wallet", jodibulk.this);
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
                        Toast.makeText(jodibulk.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                    }
                    linearLayout2.addView(panaTextView2);
                    linearLayout2.addView(pointTextView2);
                    parentLayout1.addView(linearLayout2);
                    // The listener captures this row's own views and its pointsValue. Deleting a
                    // row subtracts exactly what adding it added and refreshes the same labels and
                    // the wallet preview.
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Entries are matched by jodi text and points, and only the first match is
                            // dropped from both lists. The amount at the same index goes with it.
                            if (!TextUtils.isEmpty(values)){
                                String vv = "";
                                String vvv = "";
                                // Both lists are split together and indexed by the same i, which
                                // relies on the one-to-one alignment kept when rows are added.
                                String[] narr = values.split(",");
                                String[] narr2 = amountValues.split(",");
                                boolean dropped = false;
                                for (int i = 0;i < narr.length;i++){
                                    // Once one entry has been dropped, every later entry is copied
                                    // through. For example, values "12,45,12," and amounts
                                    // "10,20,10," with the row 12/10 deleted become "45,12," and
                                    // "20,10,".
                                    if (dropped || !narr[i].equals(panaTextView.getText().toString()) || !narr2[i].equals(pointsText1)){
                                        vv = vv + narr[i] + ",";
                                        vvv = vvv + narr2[i] + ",";
                                    } else {
                                        dropped = true;
                                    }
                                }
                                values = vv;
                                amountValues = vvv;
                            }
                            parentLayout.removeView(linearLayout);
                            parentLayout1.removeView(linearLayout2);
                            totalCombinationsCount--;
                            totalPoints -= pointsValue;
                            bidText.setText(String.valueOf(totalCombinationsCount));
                            point.setText(String.valueOf(totalPoints));
                            String wallet = ShareprefManager.getValue("wallet", jodibulk.this);
                            try {
                                int walletAmount = Integer.parseInt(wallet);
                                int remainingWalletAmount = walletAmount - totalPoints;
                                TextView afterWallet = findViewById(R.id.after);
                                afterWallet.setText(String.valueOf(remainingWalletAmount));
                                walletText.setText(String.valueOf(remainingWalletAmount));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(jodibulk.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                            }
                            totalBidText.setText(String.valueOf(totalCombinationsCount));
                            totalPointText.setText(String.valueOf(totalPoints));
                        }
                    });
                    // Each new row re-registers this listener on the shared delete-all control;
                    // the latest registration replaces the earlier ones and behaves the same,
                    // since it reads every row from parentLayout.
                    deleteall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int removedCount = parentLayout.getChildCount();
                            int removedPoints = 0;
                            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                                LinearLayout childLayout = (LinearLayout) parentLayout.getChildAt(i);
                                // Child index 1 of each three-cell row is the points cell. For
                                // example, rows of 10 and 20 give removedPoints 30, which brings
                                // the totals back to zero.
                                TextView pointTextView = (TextView) childLayout.getChildAt(1);
                                removedPoints += Integer.parseInt(pointTextView.getText().toString());
                            }
                            totalPoints -= removedPoints;
                            totalCombinationsCount -= removedCount;
                            parentLayout.removeAllViews();
                            parentLayout1.removeAllViews();
                            // Both strings are reset along with the views, so a later submit sends
                            // only rows added after this point.
                            values = "";
                            amountValues = "";
                            String wallet = ShareprefManager.getValue("wallet", jodibulk.this);
                            // Unlike the per-row handlers, this parse is not guarded, so a
                            // non-numeric stored wallet throws here.
                            int walletAmount = Integer.parseInt(wallet);
                            int updatedWalletAmount = walletAmount - totalPoints;
                            walletText.setText(String.valueOf(updatedWalletAmount));
                            bidText.setText(String.valueOf(totalCombinationsCount));
                            point.setText(String.valueOf(totalPoints));
                            totalBidText.setText(String.valueOf(totalCombinationsCount));
                            totalPointText.setText(String.valueOf(totalPoints));
                        }
                    });
                    totalBidText.setText(String.valueOf(totalCombinationsCount));
                    totalPointText.setText(String.valueOf(totalPoints));
                    // Clearing text2 fires afterTextChanged again with length 0, which is ignored,
                    // and readies the field for the next jodi.
                    text2.setText("");
                }
            }
        });


    }

    public void runs(View view) {
        // This shows the panel that the clear control hides.
        relativeLayout.setVisibility(View.VISIBLE);
    }

    public void button(View view) {
        // The point label holds totalPoints, so "0" or an empty label means no rows are on the
        // slip.
        if (point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())){
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // "MB" and "MAB" bound the total of the whole slip here, not each row. For example, with
        // MB 10 and MAB 10000, a slip totalling 12000 is refused.
        Integer minBid = Integer.parseInt(ShareprefManager.getValue("MB",this));
        Integer maxBid = Integer.parseInt(ShareprefManager.getValue("MAB",this));
        if(Integer.parseInt(point.getText().toString()) < minBid){
            Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        } else if (Integer.parseInt(point.getText().toString()) > maxBid) {
            Toast.makeText(this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
            return;

        }
        api api = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getValue("TOKEN",this);
        String username = ShareprefManager.getValue("USERNAME",this);
        // timtype is always empty here and is sent as such.
        String timtype = "" ;
        Log.d("aaaaaaaaaaaaaaa","aaaaaaaaaaaaaaaaaaa"+amountValues);

        // The call is only built here; nothing is sent until enqueue, so the time check below can
        // still abandon it.
        Call<GameResultResponse> call = api.GAMESS(new GameResultSendData(token,username,String.valueOf(amountValues),game,gameName,timtype,"","",values,"",starlineMode));
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            // closetime is parsed only so that a malformed value fails the same way; its result is
            // not compared.
            Date ten = parser.parse(opentime);
            parser.parse(closetime);

            Calendar rightNow = Calendar.getInstance();
            String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
            Date userDate = parser.parse(Hr + ":" + Mm);
            // Submitting is refused once the current minute reaches opentime, both on the same
            // base day. For example, at 15:30 against "15:30" the bid is refused, while at 15:29
            // it goes through.
            if (!userDate.before(ten)) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            // If either time fails to parse, the exception is only logged and the request is still
            // sent.
            e.printStackTrace();
        }
        // The progress overlay stays visible until one of the callbacks below hides it.
        progress.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                // A response without a body, such as an HTTP error status, is routed through
                // onFailure so both paths hide progress and show a message the same way.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().isStatus()){
                    // The confirmation is spoken when "sounds" is unset or equals "1"; any other
                    // stored value keeps it silent.
                    if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds",getApplicationContext()))){
                        if (ShareprefManager.getValue("sounds",getApplicationContext()).equals("1")){
                            textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } else {
                        textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);

                    }
                    LayoutInflater inflater = LayoutInflater.from(jodibulk.this);
                    View customView = inflater.inflate(R.layout.successfulpopup,null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(jodibulk.this);
                    builder.setView(customView);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    TextView textOk = customView.findViewById(R.id.textok);
                    textOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The wallet label already shows the stored wallet minus the submitted
                            // total, so saving it records the deduction locally.
                            String updatedWalletAmount = walletText.getText().toString();
                            ShareprefManager.setValue("wallet",updatedWalletAmount,jodibulk.this);
                            finish();
                            // The activity relaunches itself with its own intent and extras,
                            // giving an empty slip with totals and strings reset to their initial
                            // values.
                            Intent intent = new Intent(getIntent());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }else {
                    // A server-side rejection keeps every row and string as they are, so the user
                    // can adjust the slip and submit again.
                    Toast.makeText(jodibulk.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // This runs after the success dialog is shown or the rejection message is
                // displayed, so the overlay never covers the dialog.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
                // This hides progress for network errors as well as for null bodies forwarded from
                // onResponse.
                progress.setVisibility(View.GONE);
                Toast.makeText(jodibulk.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending onTick or onFinish calls that would touch the views after
        // destruction.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // shutdown releases the speech engine bound in onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
