/*
 * Shows a game's name from the launching intent and offers three tiles that each open
 * MMAPPSGGameFinal with their own game code: "8", "9" or "10". Every tap re-reads the clock and
 * compares it, as a time of day, with the opentime and closetime extras parsed as HH:mm. Outside
 * the window the tap only shows "Time Up !". Inside it, the tap forwards gamename and a flag that
 * is "disable" once the current minute is past opentime and "enable" before that. Back press
 * restarts ZENVETECMain_Screen as the only screen of a fresh task.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MMAPPSGGameStage extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MMAPPSGGameStage.this, ZENVETECMain_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggame_stage);
        LinearLayout single = findViewById(R.id.single);
        TextView namee = findViewById(R.id.namee);
        // gamename is shown here and is also captured by all three tile listeners, which pass it
        // on unchanged.
        String game = getIntent().getStringExtra("gamename");
        namee.setText(game);
        // Both times are read once at creation and captured by the listeners. They must be HH:mm
        // strings such as 09:30; a string that does not parse sends the tap to the
        // java.text.ParseException branch.
        String opentime = getIntent().getStringExtra("opentime");
        String closetime = getIntent().getStringExtra("closetime");
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR);
        int minute = now.get(Calendar.MINUTE);
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Parsing with only hour and minute puts every Date on the same epoch day, so
                    // before and after below compare pure times of day.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date startD = sdf.parse(opentime);
                    Date endD = sdf.parse(closetime);

                    Calendar calendar = Calendar.getInstance();
                    // The hour comes from HOUR_OF_DAY (0 to 23) to match HH, and neither part is
                    // zero-padded. SimpleDateFormat still reads 9:5 as 09:05 because the colon
                    // separates the fields.
                    String hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                    String min = String.valueOf(calendar.get(Calendar.MINUTE));
                    String all = hr + ":" + min;
                    // Rebuilding the current time through the same formatter drops seconds, so a
                    // tap at 10:00:59 counts as exactly 10:00.
                    Date date = sdf.parse(all);
                    // A same-day window is open until closetime. One past midnight (opentime 22:00,
                    // closetime 02:00) passes 23:00 and 01:00, and 12:00 shows "Time Up !".
                    boolean validTime = startD.before(endD) ? date.before(endD) : (date.after(startD) || date.before(endD));

                    if (!validTime) {
                        Toast.makeText(MMAPPSGGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(MMAPPSGGameStage.this, MMAPPSGGameFinal.class);
                        intent.putExtra("game", "8");
                        // after is strict, so at exactly opentime the flag is "enable". With
                        // opentime 10:00 and closetime 18:00, taps at 09:30 or 10:00 send "enable"
                        // and a tap at 12:00 sends "disable".
                        if (date.after(startD)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", game);
                        startActivity(intent);
                    }
                } catch (ParseException e1) {
                } catch (java.text.ParseException e) {
                    // A malformed opentime or closetime lands here; the stack trace is printed and
                    // the tap has no visible effect.
                    e.printStackTrace();
                }
            }
        });
        // Same time check and extras as the single tile; only the game code changes, to "9".
        LinearLayout img2 = findViewById(R.id.img2);
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date startD = sdf.parse(opentime);
                    Date endD = sdf.parse(closetime);

                    Calendar calendar = Calendar.getInstance();
                    String hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                    String min = String.valueOf(calendar.get(Calendar.MINUTE));
                    String all = hr + ":" + min;
                    Date date = sdf.parse(all);
                    boolean validTime = startD.before(endD) ? date.before(endD) : (date.after(startD) || date.before(endD));

                    if (!validTime) {
                        Toast.makeText(MMAPPSGGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(MMAPPSGGameStage.this, MMAPPSGGameFinal.class);
                        intent.putExtra("game", "9");
                        if (date.after(startD)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", game);
                        startActivity(intent);
                    }
                } catch (ParseException e1) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same time check and extras as the single tile; only the game code changes, to "10".
        LinearLayout img7 = findViewById(R.id.img7);
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date startD = sdf.parse(opentime);
                    Date endD = sdf.parse(closetime);

                    Calendar calendar = Calendar.getInstance();
                    String hr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                    String min = String.valueOf(calendar.get(Calendar.MINUTE));
                    String all = hr + ":" + min;
                    Date date = sdf.parse(all);
                    boolean validTime = startD.before(endD) ? date.before(endD) : (date.after(startD) || date.before(endD));

                    if (!validTime) {
                        Toast.makeText(MMAPPSGGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(MMAPPSGGameStage.this, MMAPPSGGameFinal.class);
                        intent.putExtra("game", "10");
                        if (date.after(startD)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", game);
                        startActivity(intent);
                    }
                } catch (ParseException e1) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
