/*
 * Shows one game's screen: a countdown to the open time and then to the close time, both passed in
 * the launching intent, and a grid of image tiles that each open an entry screen. onCreate reads
 * the extras and starts the open-time CountDownTimer; its onFinish builds the close-time timer,
 * and both are recorded in a list that onDestroy cancels. Each tile handler reads the clock again
 * at tap time and compares the current minute with the parsed open and close times. It then
 * launches its target activity with the same six extras or shows a "Time Up !" toast. The para
 * extra decides which tiles are visible and the startlines value sent to every target.
 */
package com.zenvetec.colorcrazy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the timers and the two time strings at instance level so the timer callbacks and onDestroy
 * can reach them; all other state lives in onCreate locals captured by the click listeners.
 */
public class ZENVETECGameStage extends AppCompatActivity {
    /**
     * Each CountDownTimer is added here right after start(), including the close-time timer
     * created later inside the first timer's onFinish. Both adds and the cancel loop in onDestroy
     * run on the main thread, so the list is only touched from that one thread.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    /**
     * Set from the opentime and closetime extras in onCreate and read by the timer callbacks. The
     * click listeners instead use same-named final locals read from the same extras, so both hold
     * equal strings.
     */
    String opentime, closetime;
    /**
     * Sent to every target activity under the key "starlines"; stays "no" unless the para extra
     * equals "1".
     */
    String startlines="no";

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ZENVETECMain_Screen.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task and makes
        // ZENVETECMain_Screen its new root, unlike the back area below, which uses only CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Needs the extras opentime and closetime as HH:mm strings, plus gamename and para. A missing
     * para, opentime or closetime makes onCreate throw, and an opentime that does not parse ends
     * it with a RuntimeException before any click listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stage);
        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
        // Hour, minute and the seconds subtracted below all come from this one Calendar snapshot,
        // so they describe the same instant.
        Calendar calendarNow = Calendar.getInstance();
        // String.valueOf gives unpadded digits such as "9" and "5"; the HH:mm parser still reads
        // "9:5" as 09:05 because each field ends at the colon or the end of the text.
        String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
        String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute

        // Counts down to the open time first, then to the close time
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            // Parsing only hours and minutes puts every Date on the same epoch day, in the default
            // time zone. Differences and before/after checks are therefore pure time-of-day
            // comparisons. Seconds are dropped here, so "now" is the start of the current minute,
            // and the countdowns take the current second off.
            Date userDate = sdf.parse(Hr+":"+Mm);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            Date userDate2 = sdf2.parse(opentime);
            long startTime = userDate2.getTime();
            long endTime = userDate.getTime();
            // Worked example: at 14:05:20 with opentime "15:30", startTime minus endTime is 85
            // minutes, 5,100,000 ms; taking off 20,000 ms gives 5,080,000 ms, first shown as
            // 01:24:40. If opentime is already past, diffTime is zero or negative and
            // CountDownTimer.start() calls onFinish at once, so the close-time countdown begins
            // immediately.
            long diffTime = startTime - endTime - calendarNow.get(Calendar.SECOND) * 1000L;
            // Created on the main thread in onCreate, so onTick and onFinish also run there and
            // may set the TextViews directly.
            CountDownTimer countDownTimer = new CountDownTimer(diffTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Calculate hours, minutes, and seconds
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    // Minutes and seconds keep only the remainder after whole hours and minutes:
                    // for 5,080,000 ms, toMinutes gives 84 and the field shows 24, toSeconds gives
                    // 5080 and the field shows 40.
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    // Format the countdown time
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    // The label text is put before the countdown on every tick, replacing the
                    // previous tick's text.
                    countdownTextView1.setText("  लास्ट टाइम :"+countdownText);
                }

                @Override
                public void onFinish() {
                    // The final text is set and then the view is hidden at once, so the first
                    // countdown view leaves the screen when the open time is reached.
                    countdownTextView1.setText("00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);

                    // The close-time countdown is built only here, when the open-time one ends, so
                    // at most one of the two views is counting at any time.
                    try {
                        // A fresh Calendar is needed because this runs when the first countdown
                        // ends; reusing calendarNow from onCreate would measure from the moment
                        // the activity was created.
                        Calendar finishNow = Calendar.getInstance();
                        // Reuses the outer formatter; it is only ever used on the main thread, by
                        // onCreate and by this callback.
                        Date userDate = sdf.parse(finishNow.get(Calendar.HOUR_OF_DAY)+":"+finishNow.get(Calendar.MINUTE));
                        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                        // Reads the closetime field. A value that does not parse is rethrown below
                        // as a RuntimeException from inside this timer callback on the main
                        // thread.
                        Date userDate2 = sdf2.parse(closetime);
                        long startTime = userDate2.getTime();
                        long endTime = userDate.getTime();
                        // Worked example: at 17:00:45 with closetime "19:00", the difference is
                        // 7,200,000 ms minus 45,000 ms, 7,155,000 ms, first shown as 01:59:15. A
                        // closetime at or before the current minute gives zero or less, and the
                        // countdown finishes at once and hides the second view.
                        long diffTime = startTime - endTime - finishNow.get(Calendar.SECOND) * 1000L;
                        CountDownTimer countDownTimer = new CountDownTimer(diffTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Calculate hours, minutes, and seconds
                                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                                // Format the countdown time
                                String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                                countdownTextView2.setText("  लास्ट टाइम :"+countdownText);
                            }

                            @Override
                            public void onFinish() {
                                // Same end handling as the first view: final text set, then the
                                // view hidden.
                                countdownTextView2.setText("00:00:00 ! ");
                                countdownTextView2.setVisibility(View.GONE);
                            }
                        };

                        // Start the CountDownTimer
                        countDownTimer.start();
                        // Registered so onDestroy cancels this countdown too. If the activity is
                        // destroyed before the first countdown ends, the cancel there stops the
                        // first timer and this one is never created.
                        timers.add(countDownTimer);
                    } catch (ParseException e) {
                        // ParseException is checked and onFinish declares no exceptions, so it has
                        // to be wrapped to leave the callback.
                        throw new RuntimeException(e);
                    }
                }
            };

            // Start the CountDownTimer
            countDownTimer.start();
            // Added after start(), so the list only ever holds timers that were started.
            timers.add(countDownTimer);

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }


        // Tapping this card gives a 50 ms vibration and opens ZENVETECGameRates; it does no time
        // check.
        RelativeLayout cardView = findViewById(R.id.gamerates);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get the vibrator service
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                int vibrationDuration = 50;

                // Vibrate the device
                vibrator.vibrate(vibrationDuration);

                Intent intent = new Intent(ZENVETECGameStage.this,ZENVETECGameRates.class);
                // CLEAR_TOP changes the outcome only when ZENVETECGameRates is already in the back
                // stack: the activities above that instance are then finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The back area opens ZENVETECMain_Screen with CLEAR_TOP only, so this activity stays in
        // the stack unless it sits above an existing main-screen instance.
        RelativeLayout layout = findViewById(R.id.relativeback);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECGameStage.this,ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        ImageView single = findViewById(R.id.single);
        TextView namee = findViewById(R.id.namee);

        // The game name is shown in the title view and sent unchanged to every target activity as
        // "gamename".
        String game = getIntent().getStringExtra("gamename");

        namee.setText(game);

        // Final locals are captured by the anonymous listeners below; they read the same extras as
        // the fields set at the start of onCreate.
        final String opentime = getIntent().getStringExtra("opentime");
        final String closetime = getIntent().getStringExtra("closetime");

        final Calendar calendar = Calendar.getInstance();

        // para picks the tile set; equals is called on it directly, so the extra has to be
        // present.
        String gamearea = getIntent().getStringExtra("para");

        ImageView img15 = findViewById(R.id.img15);
        ImageView img6 = findViewById(R.id.img6);
        ImageView img7 = findViewById(R.id.img7);
        ImageView img8 = findViewById(R.id.img8);
        ImageView img5 = findViewById(R.id.img5);
        ImageView img9= findViewById(R.id.img9);
        ImageView img10= findViewById(R.id.img10);
        ImageView img11= findViewById(R.id.img11);
        ImageView img12= findViewById(R.id.img12);
        ImageView img13= findViewById(R.id.img13);
        ImageView img14= findViewById(R.id.img14);
        LinearLayout extra = findViewById(R.id.extra);
        LinearLayout extra2 = findViewById(R.id.extra2);
        ImageView img16= findViewById(R.id.img16);

        // For para "1", img5, img6, img7 and both extra rows are hidden and startlines becomes
        // "yes". Any other value makes the three images visible and leaves the extra rows as the
        // layout defines them.
        if (gamearea.equals("1")){
            img5.setVisibility(View.GONE);
            startlines="yes";
            img6.setVisibility(View.GONE);
            img7.setVisibility(View.GONE);
            extra.setVisibility(View.GONE);
            extra2.setVisibility(View.GONE);
        }else {
            img5.setVisibility(View.VISIBLE);
            img6.setVisibility(View.VISIBLE);
            img7.setVisibility(View.VISIBLE);
        }

        calendar.get(Calendar.HOUR);
        calendar.get(Calendar.MINUTE);

        // Every tile handler follows the same steps: vibrate, parse open and close, reduce the
        // current clock to HH:mm, test the tile's time window, then launch its target or show the
        // toast.
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    // A new formatter per tap. All three Dates fall on the same day, so before and
                    // after compare time of day only.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    // The clock is read at tap time, so a tap is judged by the current minute, not
                    // by the state of the countdown views.
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    // Seconds are dropped: a tap at 15:29:59 with opentime "15:30" counts as
                    // 15:29, which is before open.
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    // This window stays open until closetime. With open 15:30 and close 17:30,
                    // taps at 14:00 and 16:00 pass, while a tap at 17:30 or later fails because
                    // before() is strict and an equal minute is not before.
                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent = new Intent(ZENVETECGameStage.this, singledigit.class);
                        // This tile sends game code "1" to singledigit; img8 sends the same code
                        // to singledigitbulk.
                        intent.putExtra("game", "1");
                        // The extra key is "starlines" while the field is startlines; every
                        // handler uses this same key.
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("closetime",closetime);
                        // After open but before close the target gets "disable"; before open it
                        // gets "enable". At exactly the open minute after() is false, so that
                        // minute still gets "enable".
                        if (userDate.after(open)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    // A time that fails to parse only prints the stack trace; the device has
                    // already vibrated and nothing opens.
                    e.printStackTrace();
                }
            }
        });

        ImageView img2 = findViewById(R.id.img2);
        // Opens singlepanna with game code "3" under the same open-until-close window as the
        // single tile.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent =new Intent(ZENVETECGameStage.this,singlepanna.class);
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",closetime);
                        // Example: open 10:00, close 11:00, tap at 10:45; before(close) lets the
                        // tap through and after(open) sends "disable".
                        if (userDate.after(open)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView img3 = findViewById(R.id.img3);
        // Opens doublepanna with game code "4"; window and extras match the single tile apart from
        // target and code.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent1=new Intent(ZENVETECGameStage.this,doublepanna.class);
                        intent1.putExtra("game","4");
                        intent1.putExtra("opentime",opentime);
                        intent1.putExtra("starlines",startlines);
                        intent1.putExtra("closetime",closetime);
                        // A tap between open and close reaches this branch only through
                        // before(close), so it always sends "disable" here.
                        if (userDate.after(open)){
                            intent1.putExtra("disable","disable");
                        }else {
                            intent1.putExtra("disable","enable");
                        }
                        intent1.putExtra("gamename",game);
                        startActivity(intent1);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        ImageView img4 = findViewById(R.id.img4);
        // Opens triplepanna with game code "5", the same code that img14 and img11 send to their
        // own targets.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent2=new Intent(ZENVETECGameStage.this,triplepanna.class);
                        intent2.putExtra("game","5");
                        intent2.putExtra("opentime",opentime);
                        intent2.putExtra("starlines",startlines);
                        intent2.putExtra("closetime",closetime);
                        if (userDate.after(open)){
                            intent2.putExtra("disable","disable");
                        }else {
                            intent2.putExtra("disable","enable");
                        }
                        intent2.putExtra("gamename",game);
                        startActivity(intent2);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens ZENVETECGameFinal with game code "6". When para is "1" this view is hidden, so the
        // listener cannot be reached by a tap.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    // This tile closes at opentime: only before(open) is tested, so with open
                    // 15:30 a tap at 15:30 or later shows "Time Up !" even when closetime is
                    // later.
                    if (userDate.before(open)){
                        Intent intent2=new Intent(ZENVETECGameStage.this,ZENVETECGameFinal.class);
                        intent2.putExtra("game","6");
                        intent2.putExtra("opentime",opentime);
                        intent2.putExtra("starlines",startlines);
                        intent2.putExtra("closetime",closetime);
                        // Inside this branch the current minute is strictly before open, so
                        // after(open) is false and the extra sent is "enable".
                        if (userDate.after(open)){
                            intent2.putExtra("disable","disable");
                        }else {
                            intent2.putExtra("disable","enable");
                        }
                        intent2.putExtra("gamename",game);
                        startActivity(intent2);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // Also opens ZENVETECGameFinal, with game code "7"; apart from the code, the extras match
        // those sent by img5.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    // Open-only window, the same as img5: the tile stops at the open minute.
                    if (userDate.before(open)){
                        Intent intent2=new Intent(ZENVETECGameStage.this,ZENVETECGameFinal.class);
                        intent2.putExtra("game","7");
                        intent2.putExtra("opentime",opentime);
                        intent2.putExtra("starlines",startlines);
                        intent2.putExtra("closetime",closetime);
                        if (userDate.after(open)){
                            intent2.putExtra("disable","disable");
                        }else {
                            intent2.putExtra("disable","enable");
                        }
                        intent2.putExtra("gamename",game);
                        startActivity(intent2);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens jodibulk with game code "2" under the open-only window; hidden together with img5
        // and img6 when para is "1".
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)){
                        Intent intent2=new Intent(ZENVETECGameStage.this,jodibulk.class);
                        intent2.putExtra("game","2");
                        intent2.putExtra("opentime",opentime);
                        intent2.putExtra("closetime",closetime);
                        intent2.putExtra("starlines",startlines);
                        if (userDate.after(open)){
                            intent2.putExtra("disable","disable");
                        }else {
                            intent2.putExtra("disable","enable");
                        }
                        intent2.putExtra("gamename",game);
                        startActivity(intent2);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same target, game code, window and extras as img7, so both tiles open the same screen
        // with the same data.
        img12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)){
                        Intent intent2=new Intent(ZENVETECGameStage.this,jodibulk.class);
                        intent2.putExtra("game","2");
                        intent2.putExtra("opentime",opentime);
                        intent2.putExtra("closetime",closetime);
                        intent2.putExtra("starlines",startlines);
                        if (userDate.after(open)){
                            intent2.putExtra("disable","disable");
                        }else {
                            intent2.putExtra("disable","enable");
                        }
                        intent2.putExtra("gamename",game);
                        startActivity(intent2);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens spdptp3 with game code "2" under the open-only window.
        img13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    // With open 15:30, a tap at 15:29 opens spdptp3 with "enable"; a tap at 15:30
                    // shows "Time Up !".
                    if (userDate.before(open)){
                        Intent intent2=new Intent(ZENVETECGameStage.this,spdptp3.class);
                        intent2.putExtra("game","2");
                        intent2.putExtra("opentime",opentime);
                        intent2.putExtra("closetime",closetime);
                        intent2.putExtra("starlines",startlines);
                        if (userDate.after(open)){
                            intent2.putExtra("disable","disable");
                        }else {
                            intent2.putExtra("disable","enable");
                        }
                        intent2.putExtra("gamename",game);
                        startActivity(intent2);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens spdptp2 with game code "5" under the open-until-close window, unlike spdptp3
        // above, which stops at open.
        img14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent2=new Intent(ZENVETECGameStage.this,spdptp2.class);
                        intent2.putExtra("game","5");
                        intent2.putExtra("opentime",opentime);
                        intent2.putExtra("starlines",startlines);
                        intent2.putExtra("closetime",closetime);
                        // Between open and close this sends "disable"; before open it sends
                        // "enable".
                        if (userDate.after(open)){
                            intent2.putExtra("disable","disable");
                        }else {
                            intent2.putExtra("disable","enable");
                        }
                        intent2.putExtra("gamename",game);
                        startActivity(intent2);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens spmotor with game code "3" under the open-until-close window.
        img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent=new Intent(ZENVETECGameStage.this,spmotor.class);
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",closetime);
                        if (userDate.after(open)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens dpmotor with game code "4" under the open-until-close window.
        img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent=new Intent(ZENVETECGameStage.this,dpmotor.class);
                        intent.putExtra("game","4");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",closetime);
                        if (userDate.after(open)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens spdptp with game code "5" under the open-until-close window, the same window as
        // spdptp2.
        img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent=new Intent(ZENVETECGameStage.this,spdptp.class);
                        intent.putExtra("game","5");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",closetime);
                        if (userDate.after(open)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens singlepanabulk with game code "3", the code that img2 and img9 also send.
        img15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent=new Intent(ZENVETECGameStage.this,singlepanabulk.class);
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",closetime);
                        if (userDate.after(open)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens doublepanabulk with game code "4", matching img3 and img10.
        img16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent=new Intent(ZENVETECGameStage.this,doublepanabulk.class);
                        intent.putExtra("game","4");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",closetime);
                        if (userDate.after(open)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens singledigitbulk with game code "1" under the open-until-close window, matching the
        // single tile.
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Get the vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    int vibrationDuration = 50;

                    // Vibrate the device
                    vibrator.vibrate(vibrationDuration);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date open = sdf.parse(opentime);
                    Date close = sdf.parse(closetime);
                    Calendar calendarNow = Calendar.getInstance();
                    String Hr = String.valueOf(calendarNow.get(Calendar.HOUR_OF_DAY)); // Hour in 24 hour format
                    String Mm = String.valueOf(calendarNow.get(Calendar.MINUTE)); // Minute
                    Date userDate = sdf.parse(Hr+":"+Mm);

                    if (userDate.before(open)||userDate.before(close)){
                        Intent intent=new Intent(ZENVETECGameStage.this,singledigitbulk.class);
                        intent.putExtra("game","1");
                        intent.putExtra("opentime",opentime);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",closetime);
                        // Example: open 09:00, close 12:00, tap at 11:59 sends "disable"; a tap at
                        // 12:00 shows "Time Up !".
                        if (userDate.after(open)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);
                    }else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cancels every registered timer so no tick or finish callback touches the views once the
     * activity is gone. Cancelling a timer that has already finished has no effect.
     */
    @Override
    protected void onDestroy() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // The timers are stopped before the base class runs its own teardown.
        super.onDestroy();
    }
}
