/*
 * Loads wallet points and a game list for the Galidisswar group and shows them in a
 * pull-to-refresh list. The screen also links to rates, how-to-play, bid and winning history,
 * add-point and withdrawal screens. onCreate wires every control, then calls func(), which also
 * serves each refresh and clears the progress view and spinner whenever its request ends. A
 * notification switch posts its new state to the server, and a WhatsApp button opens a chat with a
 * stored number. Tapping a list item slides a message card in and fades it out, while a coin flip
 * and a blinking label repeat.
 */
package com.zenvetec.colorcrazy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvetec.colorcrazy.ZENVETECAdapter.GReferal;
import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.UpdateSendData;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.Basic_SendData;
import com.zenvetec.colorcrazy.model.DashboardResponse;
import com.zenvetec.colorcrazy.model.UpdateResponse;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ZENVETECGaliDesawar extends AppCompatActivity {
    /**
     * Stopped by func()'s callbacks, so each pull-to-refresh spinner ends when its reload answers.
     */
    SwipeRefreshLayout pullToRefresh;
    CardView result;
    /**
     * The card slide-and-fade sequence now playing, or null. It is kept as a field so a new item
     * tap can end the previous sequence before starting another.
     */
    private AnimatorSet animatorSet = null;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECMain_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_desawar);

        ImageView imagewallet = findViewById(R.id.addimg);
        // Created on the main thread in onCreate, so the flip runnable runs there and may touch
        // the image view.
        final Handler handler = new Handler();
        Runnable flipRunnable = new Runnable() {
            // isFront is kept on the runnable, so each pass flips the other way.
            boolean isFront = false;
            @Override
            public void run() {
                // Angles alternate between passes: the first pass turns 180 to 360 degrees, the
                // next 0 to 180, and so on. setFillAfter holds each end angle, so the image rests
                // upside down after every second pass.
                float startDegree = isFront ? 0f : 180f;
                float endDegree = isFront ? 180f : 360f;
                RotateAnimation rotateAnimation = new RotateAnimation(startDegree, endDegree,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000); // Set the duration for the flip animation
                rotateAnimation.setFillAfter(true); // Keep the final state of the animation
                imagewallet.startAnimation(rotateAnimation);
                isFront = !isFront;
                // The runnable reschedules itself every 2000 ms until the screen is destroyed. The 1000 ms flip finishes before
                // the next one starts, leaving about 1000 ms at rest.
                if (!isDestroyed()) handler.postDelayed(this, 2000); // Set the interval for the flip animation

            }
        };
        // Starts the first flip at once; later flips come from the runnable's own rescheduling.
        handler.post(flipRunnable);
        CardView cardViewgali = findViewById(R.id.galigamerates);
        cardViewgali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECGameRates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView addcashs = findViewById(R.id.addmoneyy);
        // Alpha goes from 0 to 1 in 200 ms and then back in reverse, without end, so the label
        // completes one blink every 400 ms.
        AlphaAnimation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(200);
        blinkAnimation.setStartOffset(0);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        addcashs.startAnimation(blinkAnimation);
        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECMain_Screen.class);
                startActivity(intent);
            }
        });
        // The number is read once, when the screen is created, and reused by every WhatsApp tap.
        String retrievedNumber = ShareprefManager.getValue("whatsapp", ZENVETECGaliDesawar.this);

        RelativeLayout whatsappButton = findViewById(R.id.whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    String usernames = ShareprefManager.getValue("USERNAME", ZENVETECGaliDesawar.this);

                    // URLEncoder turns the spaces and punctuation of the greeting into query-safe
                    // form, so the whole text survives as the text parameter. The username is read
                    // anew on each tap.
                    String message = URLEncoder.encode(
                            "Hii,Demo Games My Number is " + usernames,
                            "UTF-8"
                    );

                    // retrievedNumber is inserted into the link as stored, without encoding.
                    String url = "https://api.whatsapp.com/send?phone=" + retrievedNumber + "&text=" + message;
                    Uri uri = Uri.parse(url);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                    PackageManager pm = getPackageManager();
                    // A null PackageManager ends the tap with a toast, before any install check.
                    if (pm == null) {
                        Toast.makeText(getApplicationContext(), "PackageManager is unavailable.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each check is a package lookup through isAppInstalled; which of the four
                    // branches below runs depends on both results.
                    boolean isWhatsAppInstalled = isAppInstalled("com.whatsapp", pm);
                    boolean isWhatsAppBusinessInstalled = isAppInstalled("com.whatsapp.w4b", pm);

                    if (isWhatsAppInstalled && isWhatsAppBusinessInstalled) {
                        // If both are installed, show a chooser dialog with both options
                        Intent normalWhatsAppIntent = new Intent(sendIntent);
                        normalWhatsAppIntent.setPackage("com.whatsapp");

                        Intent businessWhatsAppIntent = new Intent(sendIntent);
                        businessWhatsAppIntent.setPackage("com.whatsapp.w4b");

                        // Create a chooser dialog with both options
                        Intent chooser = Intent.createChooser(normalWhatsAppIntent, "Choose WhatsApp");
                        // EXTRA_INITIAL_INTENTS adds the Business intent as an extra choice beside
                        // the regular intent that the chooser wraps.
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{businessWhatsAppIntent});
                        startActivity(chooser);
                    } else if (isWhatsAppInstalled) {
                        // If only regular WhatsApp is installed
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } else if (isWhatsAppBusinessInstalled) {
                        // If only WhatsApp Business is installed
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "WhatsApp or WhatsApp Business is not installed.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure while encoding or starting the activity is reported in a toast
                    // with its message, and the screen stays open.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        RelativeLayout hopp = findViewById(R.id.howtoplay);
        hopp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECHowPlay.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        CardView cardbid = findViewById(R.id.biddhistory);
        cardbid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECBidHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "gbid");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });
        CardView cardwin = findViewById(R.id.winhistory);
        cardwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECHistorywallet.class);
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "gwinning");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });
        RelativeLayout cardView = findViewById(R.id.addmoney);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECAddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout cardView1 = findViewById(R.id.witdrawal);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECWithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        SwitchMaterial galiNotificationSwitch = findViewById(R.id.abcccc3);
        // The switch is set from the stored value before its listener is attached, so restoring
        // the state sends no update to the server. Only "1" checks it; an empty or other value
        // leaves the layout default.
        if(!TextUtils.isEmpty(ShareprefManager.getValue("galinotification",ZENVETECGaliDesawar.this))) {
            if (ShareprefManager.getValue("galinotification", ZENVETECGaliDesawar.this).equals("1")) {
                galiNotificationSwitch.setChecked(true);
            }
        }
        galiNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                String results ="";

                // The new checked state becomes "1" or "0", the same encoding that is read from
                // galinotification at startup.
                if(compoundButton.isChecked()){
                    Toast.makeText(ZENVETECGaliDesawar.this, "Notification ON", Toast.LENGTH_SHORT).show();
                    results="1";
                }else{
                    Toast.makeText(ZENVETECGaliDesawar.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results="0";
                }
                api apiService = RetrofitClient.getRetrofit().create(api.class);

                String token = ShareprefManager.getValue("TOKEN", ZENVETECGaliDesawar.this);
                String username =ShareprefManager.getValue("USERNAME",ZENVETECGaliDesawar.this);

                // results travels as the fifteenth argument. Apart from username, token and
                // subdomain, every other field is an empty string.
                Call<UpdateResponse> call =apiService.UPDATE(new
                        UpdateSendData(username, token, getString(R.string.subdomain),
                        "","","","","","",
                        "","","","","",results,
                        "","","",""
                ));

                // The switch keeps its new position whatever the server answers; this callback
                // only reports problems.
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> responses) {
                        // A missing body is turned into an HttpException and routed through
                        // onFailure, so every error shows one toast with its message.
                        if (responses.body() == null) {
                            onFailure(call, new HttpException(responses));
                            return;
                        }
                        // A true status needs no action; a false one shows the server's message.
                        if (responses.body().isStatus()) {

                        } else {
                            Toast.makeText(ZENVETECGaliDesawar.this, responses.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        Toast.makeText(ZENVETECGaliDesawar.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // func() stops the refresh animation once the reload completes
                        pullToRefresh.setRefreshing(true);
                        func();
                    }
                }
        );
        ImageView back = findViewById(R.id.back);
        // This second lookup of R.id.back replaces the click listener set earlier, since a view
        // keeps one; taps now open the main screen with CLEAR_TOP.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView put2 = findViewById(R.id.put2);
        TextView put3 = findViewById(R.id.put3);
        // Each label joins two stored values with a slash: digit4/digit44 on put2 and
        // digit5/digit55 on put3.
        put2.setText(ShareprefManager.getValue("digit4", ZENVETECGaliDesawar.this) + "/" + ShareprefManager.getValue("digit44", ZENVETECGaliDesawar.this));
        put3.setText(ShareprefManager.getValue("digit5", ZENVETECGaliDesawar.this) + "/" + ShareprefManager.getValue("digit55", ZENVETECGaliDesawar.this));
        // txt1 opens Winning History and txt2 opens Bid History, with the same extras as the
        // winning and bid cards above.
        TextView txt1 = findViewById(R.id.win);
        TextView txt2 = findViewById(R.id.rates);
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECHistorywallet.class);
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "gwinning");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECHistorywallet.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "gbid");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });
        // First load; later loads come only from pull-to-refresh.
        func();

    }


    /**
     * Requests the dashboard for the Galidisswar group and rebuilds the list from the reply. Each
     * call sets a new layout manager and, on success, a new adapter, so a refresh replaces the
     * list instead of adding to it.
     */
    private void func() {
        api apis = RetrofitClient.getRetrofit().create(api.class);

        String token = ShareprefManager.getValue("TOKEN", ZENVETECGaliDesawar.this);
        String username = ShareprefManager.getValue("USERNAME", ZENVETECGaliDesawar.this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // Stays visible until the request ends; it is hidden on success, on a false status and on
        // failure alike.
        RelativeLayout progressBar = findViewById(R.id.progress);

        Call<DashboardResponse> call = apis.Dashboard(
                new Basic_SendData(
                        username,
                        token,
                        getString(R.string.subdomain),
                        "Galidisswar"
                )
        );

        call.enqueue(new retrofit2.Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // A null body becomes an HttpException and takes the onFailure path, which clears
                // the loading indicators without a message.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().isStatus()) {
                    TextView pointsText = findViewById(R.id.points);
                    // The wallet value is shown as the server sends it.
                    String pts = response.body().getWallet();
                    pointsText.setText(pts);
                    // A new adapter over the returned games, with "2" as its third argument; its
                    // item taps drive the message card below.
                    GReferal adapter = new GReferal(getBaseContext(), response.body().getGame(), "2");
                    adapter.setOnItemClickListener(new GReferal.OnItemClickListener() {
                        @Override
                        public void onViewClick(String position) {
                            TextView textViewMessage = findViewById(R.id.textViewMessage);
                            textViewMessage.setText("" + position);

                            CardView cardView = findViewById(R.id.buttonOk);
                            // end() jumps a running sequence to its final values, which fires the
                            // fade listener that hides the card. The card is made visible and
                            // opaque again right after, so a quick second tap starts the sequence
                            // over.
                            if (animatorSet != null && animatorSet.isRunning()) {
                                animatorSet.end();
                                animatorSet = null;
                            }

                            cardView.setVisibility(View.VISIBLE);
                            cardView.setAlpha(1);
                            // Waits for a layout pass so getWidth() returns the measured card
                            // width instead of 0.
                            cardView.getViewTreeObserver().addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // Removed first so the slide starts once per tap, not
                                            // on every later layout.
                                            cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                            float screenWidth = getResources().getDisplayMetrics().widthPixels;
                                            float cardWidth = cardView.getWidth();
                                            float startPosition = screenWidth;
                                            // With a 1080-pixel screen and a 600-pixel card, the
                                            // card starts at translation 1080, off the right edge,
                                            // and ends at (1080 - 600) / 2 = 240.
                                            float endPosition = (screenWidth - cardWidth) / 2;
                                            Log.d("AnimationDebug", startPosition + "--" + endPosition);

                                            cardView.setTranslationX(startPosition);

                                            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(
                                                    cardView, "translationX", startPosition, endPosition);
                                            translationXAnimator.setDuration(500);

                                            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(
                                                    cardView, "alpha", 1, 0);
                                            fadeOutAnimator.setDuration(500);
                                            // Played in sequence, the 500 ms slide ends at 500 ms
                                            // and the 1000 ms delay holds the card in place. The
                                            // fade then runs from 1500 to 2000 ms.
                                            fadeOutAnimator.setStartDelay(1000);

                                            animatorSet = new AnimatorSet();
                                            animatorSet.playSequentially(translationXAnimator, fadeOutAnimator);

                                            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // Invisible rather than gone, so the card keeps its
                                                    // place in the layout for the next tap.
                                                    cardView.setVisibility(View.INVISIBLE);
                                                }
                                            });

                                            animatorSet.start();
                                        }
                                    }
                            );
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);

                }
                // Runs after both branches, ending a spinner that the refresh listener in onCreate
                // started.
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Network errors and null bodies end here with no toast; only the loading
                // indicators are cleared.
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
        });
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which is turned
     * into false; a successful lookup counts as installed.
     */
    private boolean isAppInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Shows message in a dialog built from custom_popup that slides in from the left. The OK card
     * plays the slide-out and dismisses the dialog after that animation's duration, so the dialog
     * stays until the motion finishes.
     */
    private void showAnimatedPopup(String message) {
        View customView = LayoutInflater.from(this).inflate(R.layout.custom_popup, null);
        Animation slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        Animation slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        customView.startAnimation(slideInLeft);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(customView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView textViewMessage = customView.findViewById(R.id.textViewMessage);
        textViewMessage.setText(message);
        CardView okButton = customView.findViewById(R.id.buttonOk);
        okButton.setOnClickListener(v -> {
            customView.startAnimation(slideOutLeft);
            customView.postDelayed(dialog::dismiss, slideOutLeft.getDuration());
        });
    }
}
