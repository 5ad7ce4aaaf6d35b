/*
 * Shows a game's open and close countdowns and sends taps on its tiles to bet-entry screens, gated
 * by the time of day. onCreate reads opentime and closetime from the launching intent and starts a
 * CountDownTimer to the open time. Its onFinish starts a second timer to the close time, and both
 * go into timers so onDestroy can cancel them. Each tile handler reads the clock on every tap and
 * compares the current minute with both times parsed as HH:mm. It then either starts its screen
 * with a game code, the times, the starlines flag and an enable/disable flag, or shows a toast.
 */
package com.zenvetec.colorcrazy;

import android.annotation.SuppressLint;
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

public class ZENVETECGameStagestarline extends AppCompatActivity {
    /**
     * Holds each CountDownTimer this activity starts, the open one and the chained close one, so
     * onDestroy can cancel them. A timer still running after destroy would keep calling back into
     * this activity's views.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    /**
     * opentime and closetime are set from the intent in onCreate and read by the countdown
     * callbacks. startlines starts as "no", becomes "yes" only when the "para" extra is exactly
     * "1", and is forwarded to every launched screen.
     */
    String opentime,closetime,startlines="no";
    @Override
    public void onBackPressed() {
        // Back opens the starline list as the root of a fresh task: NEW_TASK together with
        // CLEAR_TASK removes every activity already in this task before the new one starts.
        Intent i=new Intent(ZENVETECGameStagestarline.this,ZENVETECStarline.class);
        i.setFlags(i.FLAG_ACTIVITY_NEW_TASK | i.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // The default back handling then finishes this activity as well.
        super.onBackPressed();
        return;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout has to be set before any findViewById call below, or those lookups find
        // nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stagestarline);
        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);

        // A value that is not in HH:mm form makes the parse below fail, and the catch at the end
        // of this block rethrows it as a RuntimeException, so onCreate does not complete.
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        Calendar now = Calendar.getInstance();

        // HOUR_OF_DAY runs 0 to 23, matching the 24-hour HH pattern. Neither part is zero-padded,
        // so the string can be "9:5"; lenient numeric parsing still reads it as 09:05.
        String Hr= String.valueOf(now.get(Calendar.HOUR_OF_DAY));
        String Mm=String.valueOf(now.get(Calendar.MINUTE));
        // dateFormat1 is also captured by the open timer's onFinish, which reuses it for the close
        // countdown.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("HH:mm");
        try {
            // The clock is read to the whole minute, and the countdowns take the current second off.
            Date userdate = dateFormat1.parse(Hr+":"+Mm);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

            // Both strings carry only a time of day, so each parses onto the same epoch day in the
            // default time zone, and subtracting them leaves just the gap between the two times.
            Date userDate = dateFormat.parse(opentime);

            long mill = userDate.getTime();
            // Example: opentime "14:30" at 14:10:20 gives 20 minutes, 1,200,000 ms, minus 20,000
            // ms, so 1,180,000 ms, shown first as 00:19:40. When opentime is earlier in the day
            // than now, tt is negative; the span is not carried into the next day.
            long tt = mill - userdate.getTime() - now.get(Calendar.SECOND) * 1000L;

            // Counts down to the open time, then starts the countdown to the close time
            CountDownTimer countDownTimer = new CountDownTimer(tt, 1000) {
                // The first call comes right after start() and then about once a second, each with
                // the time still left.
                @Override
                public void onTick(long millisUntilFinished) {
                    long millis = millisUntilFinished;
                    // Splits the remaining milliseconds into hours, minutes and seconds. Example:
                    // 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
                    // shown as 01:02:05. Both times lie in one day, so hours stay below 24.
                    long hours = TimeUnit.MILLISECONDS.toHours(millis);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;

                    // The default locale is passed to the formatter, so in locales with their own
                    // digit set the numbers use those digits.
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    // The fixed label is put in front of the formatted remaining time on each
                    // tick.
                    countdownTextView1.setText( "  लास्ट टाइम :"+countdownText);
                }

                @Override
                public void onFinish() {
                    // Reaching the open time takes the first countdown view off screen and hands
                    // over to the close countdown started below.
                    countdownTextView1.setText( "00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);


                    try {
                        // The clock is read again here, since the open countdown may end long
                        // after onCreate.
                        Calendar finishNow = Calendar.getInstance();
                        // Same arithmetic as the first countdown. Both parses use one HH:mm
                        // pattern, so they land on the same epoch day.
                        Date userdate = dateFormat1.parse(finishNow.get(Calendar.HOUR_OF_DAY)+":"+finishNow.get(Calendar.MINUTE));
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                        Date userDate = dateFormat.parse(closetime);

                        long mill = userDate.getTime();
                        // Example: closetime "15:00" with the open countdown ending at 14:30:00
                        // gives 1,800,000 ms, shown first as 00:30:00.
                        long tt = mill - userdate.getTime() - finishNow.get(Calendar.SECOND) * 1000L;

                        // If closetime is at or before the current minute, this timer also
                        // finishes immediately and hides timer2.
                        CountDownTimer countDownTimer = new CountDownTimer(tt, 1000) {
                            // Updates timer2 in the same hours:minutes:seconds form as the open
                            // countdown.
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long millis = millisUntilFinished;
                                long hours = TimeUnit.MILLISECONDS.toHours(millis);
                                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
                                long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;

                                String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                                countdownTextView2.setText( "  लास्ट टाइम :"+countdownText);
                            }

                            @Override
                            public void onFinish() {
                                // The close time has been reached; after this both countdown views
                                // are gone.
                                countdownTextView2.setText( "00:00:00 ! ");
                                countdownTextView2.setVisibility(View.GONE);

                            }
                        };
                        // When the open time has already passed, this code runs inside the outer
                        // start() call, so this timer is registered before the outer one. The
                        // order in timers does not matter, since onDestroy cancels them all.
                        countDownTimer.start();
                        timers.add(countDownTimer);
                    } catch (ParseException e) {
                        // A closetime that fails to parse is rethrown here, from a timer callback
                        // on the main thread, after the open countdown ends rather than during
                        // onCreate.
                        throw new RuntimeException(e);
                    }

                }
            };
            // start() calls onFinish at once when tt is zero or negative. A game whose open time
            // has passed therefore goes straight to the close countdown.
            countDownTimer.start();
            timers.add(countDownTimer);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }



        // The rates tile vibrates for 50 ms and opens ZENVETECGameRates. CLEAR_TOP brings back an
        // instance already in the stack and finishes the activities above it.
        RelativeLayout cardView = findViewById(R.id.gamerates);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);

                Intent i = new Intent(ZENVETECGameStagestarline.this, ZENVETECGameRates.class);
                i.setFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });
        // The in-layout back button returns to the starline list without the vibration the tiles
        // use.
        RelativeLayout layout = findViewById(R.id.relativeback);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ZENVETECGameStagestarline.this, ZENVETECStarline.class);
                // CLEAR_TOP only reuses ZENVETECStarline if it is already in the stack, finishing
                // whatever sits above it. Unlike the back press, this path does not clear the
                // task.
                i.setFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        ImageView single=findViewById(R.id.single);
        TextView namee=findViewById(R.id.namee);
        // The game name is shown as the screen title and forwarded as "gamename" by every tile.
        String game = getIntent().getStringExtra("gamename");
        namee.setText(game);
        // These locals hide the fields of the same name. They read the same extras, and they are
        // what the click listeners below capture.
        String opentime = getIntent().getStringExtra("opentime");
        String closetime = getIntent().getStringExtra("closetime");
        Calendar calendar = Calendar.getInstance();
        String gamearea=getIntent().getStringExtra("para");
        ImageView img2,img3,img4,img5,img6,img7,img9,img10,img11,img13,img14,img15,img16;
        img15=findViewById(R.id.img15);
        img6=findViewById(R.id.img6);
        img7=findViewById(R.id.img7);
        img5=findViewById(R.id.img5);
        img9=findViewById(R.id.img9);
        img10=findViewById(R.id.img10);
        img11=findViewById(R.id.img11);
        img13=findViewById(R.id.img13);
        img14=findViewById(R.id.img14);
        LinearLayout e1,e2;
        e1=findViewById(R.id.extra);
        e2=findViewById(R.id.extra2);
        img16=findViewById(R.id.img16);
        // Only an exact "1" turns the starline flag on. A missing "para" extra leaves gamearea
        // null, and this call then throws.
        if (gamearea.equals("1")) {
            startlines="yes";
        }

        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);


        // Every tile handler follows the same steps: vibrate for 50 ms, parse both times and the
        // current minute as HH:mm, then either launch its screen or show "Time Up !". This tile
        // sends game code "1" to singledigit.
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    // Seconds are dropped, so a tap is judged by its minute. At 10:29:59 with
                    // close 10:30, the minute 10:29 still counts as before close; at 10:30:00 it
                    // no longer does.
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    // The launch happens while the current minute is earlier than either time.
                    // Example with open 10:00 and close 10:30: taps at 09:50 and 10:15 pass, but
                    // 10:30 and later get the toast.
                    if (now1.before(user2)||now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, singledigit.class);

                        i.putExtra("game", "1");
                        i.putExtra("starlines", startlines);
                        i.putExtra("opentime", opentime);
                        i.putExtra("closetime", closetime);
                        // after() is strict. With open 10:00, a tap at 10:00 sends "enable" and a
                        // tap from 10:01 on sends "disable".
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    // A parse failure is only logged, and the tap then neither launches a screen
                    // nor shows a toast. The catch above for android.net.ParseException has an
                    // empty body.
                    e.printStackTrace();
                }



            }
        });
        // This tile uses the same time gate and flags as the single tile and sends game code "3"
        // to singlepanna.
        img2=findViewById(R.id.img2);
         img2.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 try {
                     Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                     vibrator.vibrate(50);


                     SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                     Date user1 = dateFormat.parse(opentime);
                     Date user2 = dateFormat.parse(closetime);
                     Calendar now = Calendar.getInstance();
                     Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                     if (now1.before(user2)||now1.before(user1)) {
                         Intent i = new Intent(ZENVETECGameStagestarline.this, singlepanna.class);

                         i.putExtra("game", "3");
                         i.putExtra("opentime", opentime);
                         i.putExtra("starlines", startlines);
                         i.putExtra("closetime", closetime);
                         if (now1.after(user1)) {
                             i.putExtra("disable", "disable");
                         } else {
                             i.putExtra("disable", "enable");
                         }
                         i.putExtra("gamename", game);
                         startActivity(i);
                     } else {
                         Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                     }
                 } catch (android.net.ParseException e) {

                 } catch (ParseException e) {
                     e.printStackTrace();
                 }



             }
         });

        // Same gate as the single tile; sends game code "4" to doublepanna.
        img3=findViewById(R.id.img3);
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    if (now1.before(user2)||now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, doublepanna.class);

                        i.putExtra("game", "4");
                        i.putExtra("opentime", opentime);
                        i.putExtra("starlines", startlines);
                        i.putExtra("closetime", closetime);
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);

                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }




            }
        });

        // Same gate as the single tile; sends game code "5" to triplepanna.
        img4=findViewById(R.id.img4);
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    if (now1.before(user2)||now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, triplepanna.class);

                        i.putExtra("game", "5");
                        i.putExtra("opentime", opentime);
                        i.putExtra("starlines", startlines);
                        i.putExtra("closetime", closetime);
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);

                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }



            }
        });
        // This tile sends game code "7" to ZENVETECGameFinal, under a narrower gate than the other
        // tiles.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    // This tile opens only while the current minute is before opentime. With open
                    // 10:00, a tap at 10:00 already gets "Time Up !" even though the close time is
                    // later.
                    if (now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, ZENVETECGameFinal.class);

                        i.putExtra("game", "7");
                        i.putExtra("opentime", opentime);
                        i.putExtra("starlines", startlines);
                        i.putExtra("closetime", closetime);
                        // Inside this branch now1 is before user1, so this test is false and the
                        // flag sent is always "enable".
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }



            }
        });
        // Same gate as the single tile; sends game code "5" to spdptp2, the same code the
        // triplepanna and spdptp tiles send.
        img14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    if (now1.before(user2)||now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, spdptp2.class);

                        i.putExtra("game", "5");
                        i.putExtra("opentime", opentime);
                        i.putExtra("starlines", startlines);
                        i.putExtra("closetime", closetime);
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }



            }
        });

        // Same gate as the single tile; sends game code "3" to spmotor.
        img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    if (now1.before(user2)||now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, spmotor.class);

                        i.putExtra("game", "3");
                        i.putExtra("opentime", opentime);
                        i.putExtra("starlines", startlines);
                        i.putExtra("closetime", closetime);
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }



            }
        });

        // Same gate as the single tile; sends game code "4" to dpmotor.
        img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    if (now1.before(user2)||now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, dpmotor.class);

                        i.putExtra("game", "4");
                        i.putExtra("opentime", opentime);
                        i.putExtra("starlines", startlines);
                        i.putExtra("closetime", closetime);
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);

                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }



            }
        });

        // Same gate as the single tile; sends game code "5" to spdptp.
        img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    if (now1.before(user2)||now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, spdptp.class);

                        i.putExtra("game", "5");
                        i.putExtra("opentime", opentime);
                        i.putExtra("starlines", startlines);
                        i.putExtra("closetime", closetime);
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);

                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }



            }
        });

        // Same gate as the single tile; sends game code "3" to singlepanabulk.
        img15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);


                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    Date user1 = dateFormat.parse(opentime);
                    Date user2 = dateFormat.parse(closetime);
                    Calendar now = Calendar.getInstance();
                    Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                    if (now1.before(user2)||now1.before(user1)) {
                        Intent i = new Intent(ZENVETECGameStagestarline.this, singlepanabulk.class);

                        i.putExtra("game", "3");
                        i.putExtra("opentime", opentime);
                        i.putExtra("starlines", startlines);
                        i.putExtra("closetime", closetime);
                        if (now1.after(user1)) {
                            i.putExtra("disable", "disable");
                        } else {
                            i.putExtra("disable", "enable");
                        }
                        i.putExtra("gamename", game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }
                } catch (android.net.ParseException e) {

                } catch (ParseException e) {
                    e.printStackTrace();
                }



            }
        });

         // Same gate as the single tile; sends game code "4" to doublepanabulk.
         img16.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 try {
                     Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                     vibrator.vibrate(50);


                     SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                     Date user1 = dateFormat.parse(opentime);
                     Date user2 = dateFormat.parse(closetime);
                     Calendar now = Calendar.getInstance();
                     Date now1 = dateFormat.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)));
                     if (now1.before(user2)||now1.before(user1)) {
                         Intent i = new Intent(ZENVETECGameStagestarline.this, doublepanabulk.class);

                         i.putExtra("game", "4");
                         i.putExtra("opentime", opentime);
                         i.putExtra("starlines", startlines);
                         i.putExtra("closetime", closetime);
                         if (now1.after(user1)) {
                             i.putExtra("disable", "disable");
                         } else {
                             i.putExtra("disable", "enable");
                         }
                         i.putExtra("gamename", game);
                         startActivity(i);

                     } else {
                         Toast.makeText(ZENVETECGameStagestarline.this, "Time Up !", Toast.LENGTH_SHORT).show();

                     }
                 } catch (android.net.ParseException e) {

                 } catch (ParseException e) {
                     e.printStackTrace();
                 }


             }
         });

    }

    @Override
    protected void onDestroy() {
        // Cancels both the open and the chained close countdown before the activity goes away, so
        // no onTick or onFinish reaches its views after destroy. Cancelling a timer that has
        // already finished changes nothing.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
