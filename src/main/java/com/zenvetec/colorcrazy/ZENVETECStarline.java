/*
 * Runs a game dashboard screen. onCreate wires the cards to the wallet, history, rates and help
 * screens, starts two looping decorative animations, fills the wallet and rate texts from
 * ShareprefManager values, and sends the notification switch state to the server through Retrofit.
 * func() fetches the game list with the Dashboard call and binds it to the RecyclerView; it runs
 * once at the end of onCreate and again on each pull-to-refresh. An item click from the adapter
 * shows a message card that slides in and then fades out. The card's running AnimatorSet is kept
 * in a field so that a new click can end the previous run first.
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
import android.view.animation.RotateAnimation;
import android.widget.Button;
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
import com.zenvetec.colorcrazy.ZENVETECAdapter.SReferal;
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

public class ZENVETECStarline extends AppCompatActivity {
    /**
     * The slide-and-fade set for the message card, replaced on each item click. It is null until
     * the first click, and set back to null after a running set is ended.
     */
    private AnimatorSet animatorSet = null;
    /**
     * Kept as a field because func()'s callbacks clear the refresh spinner on every outcome.
     */
    SwipeRefreshLayout pullToRefresh;
    /**
     * Back always lands on ZENVETECMain_Screen in a fresh task. CLEAR_TASK removes every activity
     * already in the task, so neither this screen nor anything below it can be returned to.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ZENVETECStarline.this, ZENVETECMain_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, or the lookups return null.
        setContentView(R.layout.activity_starline);

        TextView addcashs = findViewById(R.id.addmoneyy);
        // Start the blink animation
        AlphaAnimation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Alpha goes from 0 to 1 in 200 ms, then REVERSE plays it back from 1 to 0, so each blink
        // takes 400 ms and repeats until the view is cleared.
        blinkAnimation.setDuration(200); // Blink duration (ms)
        blinkAnimation.setStartOffset(0); // Delay before start
        blinkAnimation.setRepeatMode(Animation.REVERSE); // Blink mode
        blinkAnimation.setRepeatCount(Animation.INFINITE); // Repeat infinitely
        addcashs.startAnimation(blinkAnimation);

        ImageView imagewallet = findViewById(R.id.addimg);
// Flip Animation Loop
        final Handler handler = new Handler();
        // The flip loop starts right away and reposts itself every 2000 ms for as long as the
        // activity is not destroyed. Each 1000 ms turn therefore leaves the image still for about
        // 1 s.
        Runnable flipRunnable = new Runnable() {
            // Alternates the half-turn. The first run (false) turns 180 to 360 and the next turns
            // 0 to 180, so the image makes a continuous half-turn each cycle around its centre,
            // the 0.5/0.5 pivot relative to itself.
            private boolean isFront = false; // Track current state

            @Override
            public void run() {
                // Define the rotation animation
                RotateAnimation rotate = new RotateAnimation(
                        isFront ? 0 : 180, // Start degree
                        isFront ? 180 : 360, // End degree
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );
                rotate.setDuration(1000); // Animation duration in milliseconds
                // Without this, the image would snap back to 0 degrees between runs and the next
                // half-turn would start from the wrong angle.
                rotate.setFillAfter(true); // Keep the end state of the animation

                // Start the animation
                imagewallet.startAnimation(rotate);

                // Toggle the state for the next run
                isFront = !isFront;

                // Repeat after 2 seconds, while the screen lives
                if (!isDestroyed()) handler.postDelayed(this, 2000);
            }
        };

        // Start the animation loop
        handler.post(flipRunnable);


        CardView starlinegame = findViewById(R.id.starlinegame);
        starlinegame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECGameRates.class);
                // CLEAR_TOP finishes any activities above an existing ZENVETECGameRates in the
                // task and brings that one forward, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Its checked state is restored further down, before its listener is attached.
        SwitchMaterial starlineNotificationSwitch = findViewById(R.id.abcccc3);
        RelativeLayout cardView = findViewById(R.id.addmoney);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECAddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        RelativeLayout cardView1 = findViewById(R.id.witdrawal);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECWithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        CardView cardwin = findViewById(R.id.winhistory);
        cardwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECHistorywallet.class);
                // The winhistory card and the win text send these same three extras to
                // ZENVETECHistorywallet. The "sbid" set goes to ZENVETECBidHistory from the bid
                // card and to ZENVETECHistorywallet from the rates button.
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "swinning");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });
        CardView cardbid = findViewById(R.id.biddhistory);
        cardbid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECBidHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "sbid");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });

        // Read once, when the screen is created, and captured by the click listener. A number
        // stored later is only used once the activity is created again.
        String retrievedNumber = ShareprefManager.getValue("whatsapp", ZENVETECStarline.this);
        RelativeLayout whatsappButton = findViewById(R.id.whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String usernames = ShareprefManager.getValue("USERNAME", ZENVETECStarline.this);
                    // The message is URL-encoded as UTF-8 so that spaces and punctuation survive
                    // as the text query parameter.
                    String message = "Hii," + "Lucky Play" + " My Number is " + usernames;

                    // Correct encoding of the message string
                    String url = "https://api.whatsapp.com/send?phone=" + retrievedNumber + "&text=" + URLEncoder.encode(message, "UTF-8");
                    // An ACTION_VIEW intent for this link, not tied to any package yet. The
                    // branches below pin it to whichever WhatsApp app is installed.
                    Uri uri = Uri.parse(url);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                    // Get PackageManager once
                    PackageManager packageManager = getPackageManager();
                    if (packageManager == null) {
                        Toast.makeText(getApplicationContext(), "PackageManager is unavailable.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Check if both WhatsApp and WhatsApp Business are installed
                    boolean hasWhatsApp = isAppInstalled("com.whatsapp", packageManager);
                    boolean hasWhatsAppBusiness = isAppInstalled("com.whatsapp.w4b", packageManager);

                    // When both apps are installed, each gets its own copy of the intent. Then
                    // setPackage on one copy leaves the other untouched, and the chooser lists the
                    // standard app as its target and the business app as an extra initial intent.
                    if (hasWhatsApp && hasWhatsAppBusiness) {

                        // Create an intent for choosing between WhatsApp and WhatsApp Business
                        Intent normalWhatsAppIntent = new Intent(sendIntent);
                        normalWhatsAppIntent.setPackage("com.whatsapp");

                        Intent businessWhatsAppIntent = new Intent(sendIntent);
                        businessWhatsAppIntent.setPackage("com.whatsapp.w4b");

                        // Use Intent.createChooser to let the user choose
                        Intent chooser = Intent.createChooser(normalWhatsAppIntent, "Choose WhatsApp");
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{businessWhatsAppIntent});

                        startActivity(chooser);
                    } else if (hasWhatsApp) {

                        // Only one app is present, so the intent goes straight to it without a
                        // chooser.
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } else if (hasWhatsAppBusiness) {

                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "WhatsApp or WhatsApp Business is not installed.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Covers the checked exception from URLEncoder.encode and any failure from
                    // startActivity. The user sees the exception message in a toast.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        TextView pointsText = findViewById(R.id.points);
        // Shows the last cached wallet value. func() does not update this text, so a
        // pull-to-refresh leaves it unchanged.
        String receviedwallet = ShareprefManager.getValue("wallet", ZENVETECStarline.this);
        pointsText.setText(receviedwallet);


        RelativeLayout cardcall = findViewById(R.id.howtoplay);
        cardcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECHowPlay.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });


        // isEmpty guards against a null or empty value before equals. Only the exact value "1"
        // turns the switch on; anything else keeps the layout's default state. Because this runs
        // before the listener is attached, restoring the state sends no update request.
        if (!TextUtils.isEmpty(ShareprefManager.getValue("starlinenotification", ZENVETECStarline.this)) && ShareprefManager.getValue("starlinenotification", ZENVETECStarline.this).equals("1")) {
            starlineNotificationSwitch.setChecked(true);
        }

        starlineNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String results;

                // Check if the switch is checked
                if (buttonView.isChecked()) {
                    results = "1";
                    Toast.makeText(ZENVETECStarline.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ZENVETECStarline.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results = "0";
                }

                // Initialize the API and get data from SharedPreferences
                api api = RetrofitClient.getRetrofit().create(api.class);
                String token = ShareprefManager.getValue("TOKEN", ZENVETECStarline.this);
                // UpdateSendData takes 19 positional arguments: username, token and subdomain
                // first, then empty strings, with the "1" or "0" switch state as the 16th. Moving
                // an argument changes which field the server receives.
                String username = ShareprefManager.getValue("USERNAME", ZENVETECStarline.this);

                // Prepare the network call
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(
                        username,
                        token,
                        getString(R.string.subdomain),
                        "",
                        "",
                        "",
                        "",
                        "", "", "", "",
                        "",
                        "",
                        "",
                        "",
                        results,
                        "",
                        "",
                        ""));

                // The request runs asynchronously. The ON/OFF toast has already been shown, and
                // the switch keeps its new position whatever the result.
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        // A missing body, as with a non-2xx response, is passed to onFailure
                        // wrapped in an HttpException, so the toast shows the HTTP error text. A
                        // true status shows nothing more.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (!response.body().isStatus()) {
                            // Show error message if the status is false
                            Toast.makeText(ZENVETECStarline.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        // Display the failure message


                        Toast.makeText(ZENVETECStarline.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until one of func()'s callbacks sets it to false.
                pullToRefresh.setRefreshing(true);
                func();
            }
        });


        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECMain_Screen.class);
                // The on-screen back icon reuses an existing ZENVETECMain_Screen through
                // CLEAR_TOP, unlike the system back path, which clears the whole task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        TextView put9 = findViewById(R.id.put9);
        TextView put10 = findViewById(R.id.put10);
        TextView put11 = findViewById(R.id.put11);
        TextView put12 = findViewById(R.id.put12);


        // Each rate text joins two stored values with a slash. For example, star1 "10" and star11
        // "95" show as "10/95".
        put9.setText(ShareprefManager.getValue("star1", this) + "/" + ShareprefManager.getValue("star11", this));
        put10.setText(ShareprefManager.getValue("star2", this) + "/" + ShareprefManager.getValue("star22", this));
        put11.setText(ShareprefManager.getValue("star3", this) + "/" + ShareprefManager.getValue("star33", this));
        put12.setText(ShareprefManager.getValue("star4", this) + "/" + ShareprefManager.getValue("star44", this));
        TextView txt1 = findViewById(R.id.win);
        Button txt2 = findViewById(R.id.rates);


        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECHistorywallet.class);
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "swinning");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECHistorywallet.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "sbid");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });

        // The first dashboard load. Pull-to-refresh repeats it.
        func();
    }

    /**
     * A new layout manager and a new Dashboard call are made on every run. The progress view is
     * hidden and the refresh spinner is cleared on success, on a false status and on failure
     * alike.
     */
    private void func() {
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getValue("TOKEN", ZENVETECStarline.this);
        String username = ShareprefManager.getValue("USERNAME", ZENVETECStarline.this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RelativeLayout progressBar = findViewById(R.id.progress);
        // The fourth Basic_SendData argument is the fixed string "ZENVETECStarline".
        Call<DashboardResponse> call1 = apis.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "ZENVETECStarline"));
        call1.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // As in the switch callback, a missing body is handled as a failure, which clears
                // the progress view and the spinner.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().isStatus()) {

                    // Each successful response gets a new adapter built from the fresh game list.
                    // Setting it below replaces the previous list, and the rows report clicks back
                    // through onViewClick.
                    SReferal adapter = new SReferal(getBaseContext(), response.body().getGame(), "1");
                    adapter.setOnItemClickListener(new SReferal.OnItemClickListener() {
                        @Override
                        public void onViewClick(String position) {

                            TextView textViewMessage = findViewById(R.id.textViewMessage);
                            // String concatenation turns a null value into the text "null" rather
                            // than throwing.
                            textViewMessage.setText("" + position);

                            // Reference the CardView
                            final CardView cardView = findViewById(R.id.buttonOk);

                            // Cancel any ongoing animation
                            if (animatorSet != null && animatorSet.isRunning()) {
                                // end() jumps the set to its final values, which fires fadeOut's
                                // end listener and hides the card. The two lines below then make
                                // it visible and opaque again for the new run.
                                animatorSet.end();
                                animatorSet = null;
                            }

                            cardView.setVisibility(View.VISIBLE);
                            cardView.setAlpha(1f); // Reset fully opaque

                            // The listener removes itself on its first call, so each click sets up
                            // exactly one animation, after a layout pass has given the card its
                            // width.
                            cardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    float screenWidth = getResources().getDisplayMetrics().widthPixels;
                                    float cardWidth = cardView.getWidth();
                                    float startX = screenWidth; // Start off-screen to the right
                                    // For example, a 1080 px screen and an 800 px card give startX
                                    // 1080 and endX 140.
                                    float endX = (screenWidth - cardWidth) / 2; // End at center

                                    Log.d("AnimationDebug", startX + "--" + endX);
                                    cardView.setTranslationX(startX);

                                    // Slide-in Animation
                                    ObjectAnimator slideIn = ObjectAnimator.ofFloat(cardView, "translationX", startX, endX);
                                    slideIn.setDuration(500);

                                    // Fade-out Animation
                                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(cardView, "alpha", 1f, 0f);
                                    fadeOut.setDuration(500);
                                    // Played in sequence, the slide takes 500 ms, the card holds
                                    // for 1000 ms and then fades for 500 ms, about 2000 ms in all.
                                    fadeOut.setStartDelay(1000);

                                    // Play slide-in and fade-out sequentially
                                    animatorSet = new AnimatorSet();
                                    animatorSet.playSequentially(slideIn, fadeOut);

                                    // Hide the card after Fade-out
                                    fadeOut.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // INVISIBLE, not GONE, so the card keeps its space in
                                            // the layout.
                                            cardView.setVisibility(View.INVISIBLE);
                                        }
                                    });

                                    animatorSet.start();
                                }
                            });

                        }
                    });
                    recyclerView.setAdapter(adapter);
                    // setAdapter already triggers a rebind, so this notify only repeats that
                    // refresh.
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                } else {
                    // With a false status the previous adapter, if there is one, stays on screen.
                    progressBar.setVisibility(View.GONE);
                }
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Network errors and missing bodies both end here, without any message to the
                // user.
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
        });


    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not visible to this app, so
     * the result reduces to true or false.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true; // The app is installed
        } catch (PackageManager.NameNotFoundException e) {
            return false; // The app is not installed
        }
    }

    /**
     * Inflates custom_popup into a dialog and shows the text, with null showing as "null". The
     * dialog's own OK button dismisses it. The views are looked up in popupView, not in the
     * activity layout, which uses the same ids.
     */
    private void showCustomPopup(String ss) {
        // Inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.custom_popup, null);

        // Create an AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupView);
        final AlertDialog dialog = builder.create();

        // Show the dialog
        dialog.show();

        // Set message and button actions
        TextView textViewMessage = popupView.findViewById(R.id.textViewMessage);
        textViewMessage.setText("" + ss);
        Button buttonOk = popupView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the dialog
                dialog.dismiss();
            }
        });


    }
}
