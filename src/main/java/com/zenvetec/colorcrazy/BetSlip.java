/*
 * Builds a slip of bets on one screen and submits it in a single GAMESS request. Each Add turns
 * the typed input into one or more numbers through the subclass's numbers(), and every number gets
 * the same points. These are appended to the parallel lists numbers and amounts, with a matching
 * row added to each of the two layouts. Deleting a row removes the same index from both lists and
 * both layouts, and totals() recomputes counts, sum and remaining wallet after every change.
 * Submit only reveals the confirmation panel. Confirm checks the time again and sends both lists,
 * comma-joined in matching order, through send(); a successful send stores the new wallet and
 * restarts the screen.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A bet slip in the bet screens' conventions: what is typed becomes rows (session, number,
 * points, delete) with their summary rows, each within MB and MAB, and the whole slip is sent in
 * one request. The screens for single panna, double panna, DP motor, sangam and gali say which
 * numbers an input makes and where the request carries them. Without opentime (gali) there are
 * no sessions, countdowns or cutoffs.
 */
public abstract class BetSlip extends AppCompatActivity {
    /**
     * chosenSession starts as "open" and changes only through the session buttons. starlineMode
     * stays "" unless the intent's starlines extra is "yes", and it goes into every request.
     */
    String game, gameName, opentime, closetime, starlineMode = "", chosenSession = "open";
    EditText text1, text2, text3;
    TextView bidText, point, walletText, totalBidText, totalPointText, wallett, after;
    LinearLayout parentLayout, parentLayout1;
    RelativeLayout progress, relativeLayout;
    Button buttonopen, buttonclose;
    TextToSpeech textToSpeech;
    /**
     * Every started countdown is kept here so onDestroy can cancel it; otherwise it would go on
     * updating views of a finished screen.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    // The numbers and points of the listed rows, in order.
    final List<String> numbers = new ArrayList<>();
    /**
     * Kept index-aligned with numbers and with the children of parentLayout and parentLayout1; the
     * delete handler in row() relies on that alignment.
     */
    final List<Integer> amounts = new ArrayList<>();

    /** The numbers that the typed input makes, or null after telling the user why none. */
    abstract List<String> numbers(String first, String second);

    /** The request for the listed numbers, each with its points. */
    Call<GameResultResponse> send(api api, String token, String username, String amountValues, String values) {
        if (chosenSession.equals("open")) {
            return api.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName, "open", values, "", "", "", starlineMode));
        }
        return api.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName, "close", "", values, "", "", starlineMode));
    }

    /** The panna tables of spdptp, joined: 1 single, 2 double, 3 triple. */
    static List<String> pannas(int... tables) {
        // Tables 1 and 2 are two-dimensional and are flattened row by row, while table 3 is a flat
        // array. Any value other than 1 or 3 reads table 2. Output follows argument order, so
        // pannas(1, 2) lists all singles before all doubles.
        List<String> pannas = new ArrayList<>();
        for (int table : tables) {
            if (table == 3) {
                pannas.addAll(Arrays.asList(spdptp.combinationTable3));
            } else {
                for (String[] row : table == 1 ? spdptp.combinationTable1 : spdptp.combinationTable2) {
                    pannas.addAll(Arrays.asList(row));
                }
            }
        }
        return pannas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_slip);
        game = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
        text1 = findViewById(R.id.edittext1);
        text2 = findViewById(R.id.edittext2);
        text3 = findViewById(R.id.edittext3);
        bidText = findViewById(R.id.bid);
        point = findViewById(R.id.points);
        walletText = findViewById(R.id.walletpresent);
        totalBidText = findViewById(R.id.totalbid);
        totalPointText = findViewById(R.id.totalpoint);
        wallett = findViewById(R.id.wallett);
        after = findViewById(R.id.after);
        parentLayout = findViewById(R.id.parent_layout);
        parentLayout1 = findViewById(R.id.parent_layout1);
        progress = findViewById(R.id.progress);
        relativeLayout = findViewById(R.id.visible1);
        buttonopen = findViewById(R.id.open_button);
        buttonclose = findViewById(R.id.close_button);
        TextView namee = findViewById(R.id.namee);
        TextView gnaam = findViewById(R.id.gnaam);
        namee.setText(gameName);
        gnaam.setText(gameName);
        walletText.setText(ShareprefManager.getValue("wallet", this));
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
        TextView timer1 = findViewById(R.id.timer1);
        TextView timer2 = findViewById(R.id.timer2);
        timer2.setVisibility(View.GONE);
        // Starline hides the session switch and the open countdown and shows only the close
        // countdown.
        if ("yes".equals(getIntent().getStringExtra("starlines"))) {
            starlineMode = "starline";
            findViewById(R.id.newlayouts).setVisibility(View.GONE);
            timer1.setVisibility(View.GONE);
            timer2.setVisibility(View.VISIBLE);
        }
        // Without opentime no time is parsed at all. With it, both opentime and closetime must
        // parse as HH:mm, or countdown throws.
        if (opentime == null) {
            findViewById(R.id.newlayouts).setVisibility(View.GONE);
            timer1.setVisibility(View.GONE);
        } else {
            // Both timers always start; the session buttons only choose which one is visible.
            countdown(timer1, opentime);
            countdown(timer2, closetime);
        }
        buttonopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order is swapped between the two buttons, so the pressed one turns
                // green and shows its own countdown while the other's is hidden.
                session("open", buttonopen, buttonclose, timer1, timer2);
            }
        });
        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session("close", buttonclose, buttonopen, timer2, timer1);
            }
        });
        findViewById(R.id.addbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        findViewById(R.id.deleteall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are cleared together with both layouts, keeping the alignment that a
                // row's delete handler depends on.
                numbers.clear();
                amounts.clear();
                parentLayout.removeAllViews();
                parentLayout1.removeAllViews();
                totals();
            }
        });
        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the confirmation panel but leaves the slip as it is.
                relativeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the session used by later rows, inTime and send, and restyles the two buttons to mark
     * the choice.
     */
    private void session(String session, Button chosen, Button other, TextView shown, TextView hidden) {
        chosenSession = session;
        chosen.setBackgroundResource(R.drawable.backgroundgreen);
        chosen.setTextColor(getResources().getColor(R.color.white));
        other.setBackgroundResource(R.drawable.whitebackground);
        other.setTextColor(getResources().getColor(R.color.black));
        shown.setVisibility(View.VISIBLE);
        hidden.setVisibility(View.GONE);
    }

    /**
     * Both times are parsed with the same HH:mm pattern as now(), so the difference is the time
     * left today. For example, opentime 15:30 at 14:05 gives 85 minutes, 5,100,000 ms, counted
     * down in one-second ticks; at zero the view is hidden.
     */
    private void countdown(TextView timer, String time) {
        long millis;
        try {
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
            millis = parser.parse(time).getTime() - now().getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        timers.add(new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Hours are not wrapped but minutes and seconds are taken modulo 60, so 5,100,000
                // ms shows as 01:25:00.
                timer.setText(String.format(Locale.getDefault(), " लास्ट टाइम : %02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
            }

            public void onFinish() {
                timer.setText(" लास्ट टाइम 00:00:00 ! ");
                timer.setVisibility(View.GONE);
            }
        }.start());
    }

    /**
     * Rounds the clock down to the minute and parses it with the HH:mm pattern, so comparisons
     * with opentime and closetime ignore the date and the seconds.
     */
    private static Date now() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("HH:mm").parse(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
    }

    /** False, after "Time Up !", once the open session (not on starline) or the market has closed. */
    private boolean inTime() {
        if (opentime == null) {
            return true;
        }
        try {
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
            Date now = now();
            // && binds before ||: open bets outside starline stop at opentime, while everything
            // stops at closetime. For example, at 15:30 with opentime 15:30 and closetime 17:30,
            // an open bet is refused and a close bet is allowed.
            if (!now.before(parser.parse(opentime)) && chosenSession.equals("open") && !starlineMode.equals("starline")
                    || !now.before(parser.parse(closetime))) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Checks points, then asks the subclass for numbers, then checks the time, and only then
     * appends. Any refusal leaves the lists and inputs unchanged.
     */
    private void add() {
        String pointsText = text2.getText().toString();
        // Blank or exactly "0" is refused here. Other values go through parseInt and the stored
        // bounds: with MB 10 and MAB 5000, 5 and 6000 are refused and 100 is accepted.
        if (TextUtils.isEmpty(pointsText) || pointsText.equals("0")) {
            Toast.makeText(this, "Fill Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        int pointsValue = Integer.parseInt(pointsText);
        int minBid = Integer.parseInt(ShareprefManager.getValue("MB", this));
        int maxBid = Integer.parseInt(ShareprefManager.getValue("MAB", this));
        if (pointsValue < minBid) {
            Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pointsValue > maxBid) {
            Toast.makeText(this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> made = numbers(text1.getText().toString().trim(), text3.getText().toString().trim());
        // The short-circuit means a refusal from numbers() shows only its own toast, never a "Time
        // Up !" as well.
        if (made == null || !inTime()) {
            return;
        }
        for (String number : made) {
            numbers.add(number);
            amounts.add(pointsValue);
            row(number, pointsValue);
        }
        // The points text stays so the same amount can be added again; only the number inputs are
        // cleared.
        text1.setText("");
        text3.setText("");
        totals();
    }

    private void row(String number, int pointsValue) {
        // Without opentime, as for gali, the session cell is left blank.
        String session = opentime == null ? "" : chosenSession;
        LinearLayout row = cells(session, number, String.valueOf(pointsValue));
        RelativeLayout delete = new RelativeLayout(this);
        delete.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ImageView image = new ImageView(this);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(40, 40);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        image.setLayoutParams(imageParams);
        image.setBackgroundResource(R.drawable.delete);
        delete.addView(image);
        // cells() set the weight sum to 3 for its three text cells; adding the delete cell with
        // weight 1 needs a sum of 4 so all four share the width equally.
        row.setWeightSum(4);
        row.addView(delete);
        // The summary row for the confirmation panel mirrors the slip row without a delete cell,
        // and that row's delete also removes it.
        LinearLayout summary = cells(session, number, String.valueOf(pointsValue));
        summary.setBackgroundResource(R.drawable.backgroundradious);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time rather than captured at creation, because
                // earlier deletions shift later rows. It matches the lists only while parentLayout
                // holds exactly the slip rows in list order.
                int index = parentLayout.indexOfChild(row);
                numbers.remove(index);
                amounts.remove(index);
                parentLayout.removeView(row);
                parentLayout1.removeView(summary);
                totals();
            }
        });
        parentLayout.addView(row);
        parentLayout1.addView(summary);
    }

    private LinearLayout cells(String... texts) {
        LinearLayout row = new LinearLayout(this);
        // A fixed height of 100 px, with the weight sum equal to the cell count, gives each cell
        // an equal share of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params.setMargins(10, 10, 20, 5);
        row.setLayoutParams(params);
        row.setWeightSum(texts.length);
        row.setPadding(10, 10, 10, 10);
        for (String text : texts) {
            TextView cell = new TextView(this);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            cell.setBackgroundResource(R.drawable.roundbordergrey);
            cell.setText(text);
            cell.setTextColor(getResources().getColor(R.color.black));
            cell.setTextSize(15);
            cell.setTypeface(null, Typeface.BOLD);
            cell.setGravity(Gravity.CENTER);
            row.addView(cell);
        }
        return row;
    }

    /**
     * Sums amounts and subtracts the total from the stored wallet, which stays unchanged until a
     * successful submit. For example, a wallet of 1000 with rows of 100 and 250 shows 2 bids, 350
     * points and 650 remaining. The stored wallet must be an integer string for parseInt.
     */
    private void totals() {
        int total = 0;
        for (int amount : amounts) {
            total += amount;
        }
        String wallet = ShareprefManager.getValue("wallet", this);
        String remaining = String.valueOf(Integer.parseInt(wallet) - total);
        bidText.setText(String.valueOf(numbers.size()));
        totalBidText.setText(String.valueOf(numbers.size()));
        point.setText(String.valueOf(total));
        totalPointText.setText(String.valueOf(total));
        wallett.setText(wallet);
        walletText.setText(remaining);
        after.setText(remaining);
    }

    /** The Submit button: shows the slip to confirm, or "No Input" when it is empty. */
    public void runs(View view) {
        if (numbers.isEmpty()) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /** The Confirm button: sends the slip. */
    public void button(View view) {
        if (numbers.isEmpty()) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // Time is checked again because the confirmation panel can stay open past a cutoff.
        if (!inTime()) {
            return;
        }
        api api = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getValue("TOKEN", this);
        String username = ShareprefManager.getValue("USERNAME", this);
        // Both lists are joined in the same order, so the n-th amount belongs to the n-th number;
        // for example "100,250" goes with "123,456".
        Call<GameResultResponse> call = send(api, token, username, TextUtils.join(",", amounts), TextUtils.join(",", numbers));
        progress.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                progress.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                // On a false status the panel closes but the slip is kept, so it can be edited and
                // sent again.
                if (!response.body().isStatus()) {
                    Toast.makeText(BetSlip.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String sounds = ShareprefManager.getValue("sounds", getApplicationContext());
                // Speech plays when the sounds setting is unset or "1", and is silent for any
                // other value.
                if (TextUtils.isEmpty(sounds) || sounds.equals("1")) {
                    textToSpeech.speak("Game OK Successfully!", TextToSpeech.QUEUE_FLUSH, null);
                }
                View customView = LayoutInflater.from(BetSlip.this).inflate(R.layout.successfulpopup, null);
                AlertDialog dialog = new AlertDialog.Builder(BetSlip.this).setView(customView).create();
                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);
                customView.findViewById(R.id.textok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The remaining balance computed by totals() becomes the stored wallet
                        // before the restart, so the next screen starts from it.
                        ShareprefManager.setValue("wallet", walletText.getText().toString(), BetSlip.this);
                        finish();
                        // Restarts from a copy of this screen's own intent, so the same game, name
                        // and times return with an empty slip.
                        Intent intent = new Intent(getIntent());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(BetSlip.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every countdown and releases the speech engine before the screen goes away.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
