/*
 * Runs the app's main screen. onCreate looks up the views and attaches click handlers that switch
 * between the home list, the bids panel and the funds panel, or open other screens, and then calls
 * func to load the dashboard. func posts the saved username and token to the Dashboard endpoint.
 * On a successful reply it fills the game list, wallet balance, slider, contact links and settings
 * switches, and copies many reply values into ShareprefManager for other screens to read. The
 * accountState field is written only by that reply and gates the add-money and wallet actions. If
 * the reply names a different app version, an update banner either opens a link or downloads an
 * APK, and a broadcast receiver launches the installer when that download finishes.
 */
package com.zenvetec.colorcrazy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvetec.colorcrazy.ZENVETECAdapter.Referal;
import com.zenvetec.colorcrazy.ZENVETECAdapter.SliderAdapter;
import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.UpdateSendData;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.Basic_SendData;
import com.zenvetec.colorcrazy.model.DashboardResponse;
import com.zenvetec.colorcrazy.model.UpdateResponse;
import com.zenvetec.colorcrazy.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.io.Serializable;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * This single activity owns all view wiring, the dashboard request and the update download. Fields
 * declared after onBackPressed and at the end of the class are ordinary instance fields, shared by
 * every listener created here and by the callbacks of each dashboard load.
 */
public class ZENVETECMain_Screen extends AppCompatActivity {
    LinearLayout home,profile,report;
    ImageView home_i,profile_i,report_i;
    TextView home_t,profile_t,report_t;
    /**
     * Holds the slide-and-fade sequence for the message card, so that a new game-item tap can end
     * the previous sequence before starting its own. It is null until the first sequence is built
     * and again after a running one is ended.
     */
    private AnimatorSet animatorSet = null;
    /**
     * Set by downloadApk and read again by installApk to resolve the finished file, so installApk
     * can only work after a download has been enqueued through downloadApk.
     */
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by DownloadManager.enqueue. The completion receiver compares each
     * broadcast against it, so other downloads that finish on the device are ignored.
     */
    private long downloadId;
    /**
     * Both values are copied from every successful dashboard reply. The chat click handlers read
     * whatsppvalue at tap time rather than capturing it, so after a refresh they use the latest
     * number.
     */
    String whatsppvalue = null,callvalue = null;
    /**
     * Request code passed when the update flow opens the unknown-sources settings page for this
     * app.
     */
    private static final int REQUEST_PERMISSION = 100;
    // "0" for an active account, "1" for an inactive one
    String accountState = null;
    /**
     * Created and shown by downloadApk as a non-cancelable dialog, and dismissed by the receiver
     * once the matching download completes.
     */
    private ProgressDialog progressDialog;
    /**
     * Back is handled in layers. An open settings overlay closes first. Otherwise an open bids or
     * funds panel returns to the home list. Only from the plain home view does back ask for
     * confirmation before finishing.
     */
    @Override
    public void onBackPressed() {
        // Looks the panel views up again by id. These are the same views onCreate already stores
        // in these fields.
        bids = findViewById(R.id.bids);
        funds = findViewById(R.id.funds);
        locoss3 = findViewById(R.id.locos);
        recyclerView = findViewById(R.id.recycler_view);
        // The settings overlay is checked first, so one back press closes only the overlay and
        // leaves any bids or funds panel beneath it as it was.
        if(setting.getVisibility() == View.VISIBLE){
            setting.setVisibility(View.GONE);
        } else if (bids.getVisibility() == View.VISIBLE || funds.getVisibility() == View.VISIBLE) {
            bids.setVisibility(View.GONE);
            funds.setVisibility(View.GONE);
            // Restores the same state as the homes tab: the game list and its header are shown and
            // both side panels are hidden.
            locoss3.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            // The exit confirmation uses the custom exit_dialog layout. Because it is cancelable,
            // tapping outside it or pressing back again only closes the dialog and the activity
            // stays open.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            View dialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
            builder.setView(dialogView);

            AppCompatButton btnYes = dialogView.findViewById(R.id.btn_yes);
            AppCompatButton btnNo = dialogView.findViewById(R.id.btn_no);

            // The dialog is created before the button listeners are attached, so both buttons can
            // dismiss this same instance through the captured final reference.
            final AlertDialog dialog = builder.create();

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog is dismissed before finish(), so it is not left showing over a
                    // finishing activity. finish() closes only this screen.
                    finish();
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    /**
     * Bottom-bar tabs. passbook gets its click handler only inside a successful dashboard reply,
     * so a tap on it does nothing before the first load succeeds.
     */
    RelativeLayout share,passbook;
    /**
     * Game list. func sets a vertical layout manager on it on every call, and each successful
     * reply gives it a new Referal adapter.
     */
    RecyclerView recyclerView;
    /**
     * Home header plus the bids and funds panels. After each tab tap exactly one of three states
     * is visible: header with list, bids alone, or funds alone.
     */
    LinearLayout locoss3,bids,funds;
    /**
     * Settings overlay that holds the notification and sound switches. It is opened from the
     * drawer's section14 entry and is the first thing back closes.
     */
    RelativeLayout setting;
    /**
     * Pull-to-refresh wrapper. Its spinner is turned off on network failure, on a missing body and
     * after a handled reply. The token-expired branches return before reaching that step.
     */
    SwipeRefreshLayout pullToRefresh;
    /**
     * Looks up views and attaches every click handler that does not depend on server data, asks
     * for the notification permission on newer systems, and then starts the first dashboard load
     * through func. Handlers that need reply data, such as passbook, share and the chat links, are
     * attached later inside func's callback.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // The drawer's withdraw-history entry opens the same history screen, with the same extras,
        // as the withdrawhistory card further down.
        LinearLayout withdrawhistoryy = findViewById(R.id.sectionwidhraw);
        withdrawhistoryy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistorywallet.class);
                // Every history screen opened from this class gets a readable label in "type" and
                // a short key in "types". "para" is "0" from every caller here, so only the label
                // and key differ between entries.
                intent.putExtra("type", "Withdraw History");
                intent.putExtra("types", "withdraw");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });
        // The back arrow starts this same activity with FLAG_ACTIVITY_CLEAR_TOP, which removes any
        // activities stacked above an existing instance of it in the task.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView addcashs = findViewById(R.id.addcashs);
        // Blink effect: alpha goes from 0 to 1 in 200 ms and then reverses, forever. The add-cash
        // label therefore fades out and back in once every 400 ms for as long as the view is
        // shown.
        AlphaAnimation blinkAnimation= new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(200);
        blinkAnimation.setStartOffset(0);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        addcashs.startAnimation(blinkAnimation);
        TextView text22 = findViewById(R.id.text22);
        text22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // text22 and the withd icon both open the withdraw screen with
                // FLAG_ACTIVITY_CLEAR_TOP, so an existing withdraw screen in the task is brought
                // back instead of stacking a second one.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        ImageView withdrawIcon = findViewById(R.id.withd);
        withdrawIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The add-money tile vibrates for 100 ms and then opens the add screen. Unlike the addfund
        // card below, it does not check accountState, so it works before any load and for inactive
        // accounts.
        RelativeLayout addMoney = findViewById(R.id.adddmoney);
        addMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        setting = findViewById(R.id.setting);
        CardView addfund = findViewById(R.id.addfund);
        CardView withdrawfund = findViewById(R.id.withdrawfund);
        CardView adminaddhistory = findViewById(R.id.adminaddhistory);
        CardView adminwithdrawhistory = findViewById(R.id.adminwithdrawhistory);
        CardView addhistory = findViewById(R.id.addhistory);
        CardView withdrawhistory = findViewById(R.id.withdrawhistory);
        // accountState is "0" only after a successful load has reported an active account. While
        // it is still null, or is "1", a tap on this card is silently ignored.
        addfund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(accountState)){
            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
            startActivity(intent);}
            }
        });
        // Withdraw is not gated on accountState, so it opens for an inactive account and before
        // the first load, as do the other withdraw entries in this class.
        withdrawfund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                startActivity(intent);
            }
        });
        addhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECHistorywallet.class);
                intent.putExtra("type","Deposit History");
                intent.putExtra("types","deposit");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        withdrawhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECHistorywallet.class);
                intent.putExtra("type","Withdraw History");
                intent.putExtra("types","withdraw");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        // The two admin history cards follow the same extras pattern, with keys "adminadd" and
        // "adminwithdraw".
        adminaddhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECHistorywallet.class);
                intent.putExtra("type","Admin Add History");
                intent.putExtra("types","adminadd");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        adminwithdrawhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECHistorywallet.class);
                intent.putExtra("type","Admin Withdraw History");
                intent.putExtra("types","adminwithdraw");
                intent.putExtra("para","0");
                startActivity(intent);

            }
        });
        // Second group of history cards: bids for the main, starline and Galidesawar games, and a
        // matching win history for each.
        CardView bidhistory = findViewById(R.id.bidhistory);
        CardView starlinebidhistory = findViewById(R.id.starlinebidhistory);
        CardView galihistory = findViewById(R.id.galihistory);
        CardView winhistory = findViewById(R.id.winhistory);
        CardView winhistory2 = findViewById(R.id.winhistory2);
        CardView winhistory3 = findViewById(R.id.winhistory3);
        bidhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECHistorywallet.class);
                intent.putExtra("type","Bid History");
                intent.putExtra("types","bid");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        // The three bid histories differ only in label and key: "bid", "sbid" and "gbid". All
        // three open ZENVETECHistorywallet with "para" set to "0".
        galihistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECHistorywallet.class);
                intent.putExtra("type","Galidesawar Bid History");
                intent.putExtra("types","gbid");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        starlinebidhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this,ZENVETECHistorywallet.class);
                intent.putExtra("type","Starline Bid History");
                intent.putExtra("types","sbid");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        // The win histories use the keys "winning", "swinning" and "gwinning". The drawer's
        // section7 entry reuses "winning" with a different label.
        winhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this ,ZENVETECHistorywallet.class);
                intent.putExtra("type","Win History");
                intent.putExtra("types","winning");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        winhistory2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(ZENVETECMain_Screen.this ,ZENVETECHistorywallet.class);
                intent.putExtra("type","Starline Win History");
                intent.putExtra("types","swinning");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        winhistory3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this ,ZENVETECHistorywallet.class);
                intent.putExtra("type","GaliDesawar Win History");
                intent.putExtra("types","gwinning");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        // These fields are assigned before func runs at the end of onCreate. func sets the
        // recycler's layout manager right away, and the reply callback fills it and attaches
        // passbook's handler.
        recyclerView = findViewById(R.id.recycler_view);
        bids = findViewById(R.id.bids);
        funds = findViewById(R.id.funds);
        locoss3 = findViewById(R.id.locos);
        RelativeLayout mybid = findViewById(R.id.b1);
        passbook = findViewById(R.id.b2);
        share = findViewById(R.id.b3);
        RelativeLayout homes = findViewById(R.id.homes);
        // The homes tab brings back the header and game list and hides both side panels.
        // onBackPressed applies the same state.
        homes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bids.setVisibility(View.GONE);
                funds.setVisibility(View.GONE);
                locoss3.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // The b1 tab shows only the bids panel, hiding the list, its header and the funds panel.
        mybid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                bids.setVisibility(View.VISIBLE);
                funds.setVisibility(View.GONE);
                locoss3.setVisibility(View.GONE);

            }
        });
        // The b3 tab, held in the share field, shows only the funds panel.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                bids.setVisibility(View.GONE);
                funds.setVisibility(View.VISIBLE);
                locoss3.setVisibility(View.GONE);
            }
        });
        pullToRefresh =  findViewById(R.id.pullToRefresh);
        // Each pull reruns all of func: a new Dashboard request is sent and every reply-driven
        // handler is attached again. setRefreshing(true) keeps the spinner visible until one of
        // the callback paths clears it.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                func();
            }
        });
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older systems
        // skip the request. The request is made with code 1 and only when the permission is not
        // yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }
        RelativeLayout starline = findViewById(R.id.starline);
        RelativeLayout gali = findViewById(R.id.galidesawar);
        AppCompatButton button = findViewById(R.id.playbutton);
        AppCompatButton buttonstar = findViewById(R.id.playbuttonstar);
        // The starline tile and the playbuttonstar button both vibrate for 100 ms and open the
        // starline screen. The gali tile and playbutton do the same for the Galidesawar screen.
        starline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECStarline.class);
                startActivity(intent);
            }
        });
        gali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGaliDesawar.class);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGaliDesawar.class);
                startActivity(intent);
            }
        });
        buttonstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECStarline.class);
                startActivity(intent);
            }
        });
        // The drawer's first entry restarts this screen from a copy of the intent that launched
        // it, keeping its extras, with FLAG_ACTIVITY_CLEAR_TOP.
        LinearLayout layout1 = findViewById(R.id.section1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        // section2 is a TextView, while the neighbouring entries are LinearLayouts. It opens the
        // profile screen, and section16 opens the password screen.
        TextView layout2 = findViewById(R.id.section2);
        LinearLayout section16 = findViewById(R.id.section16);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECProfile.class);
                startActivity(intent);
            }
        });
        section16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECPassword.class);
                startActivity(intent);
            }
        });
        // The wallet entry follows the same accountState rule as addfund: it acts only for "0" and
        // ignores taps before the first successful load.
        LinearLayout layout3 = findViewById(R.id.section3);
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(accountState)) {
                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWallet.class);
                    startActivity(intent);
                }

            }
        });
        // Wallet history uses the key "addwithdraw", which covers both deposits and withdrawals
        // under one label.
        LinearLayout transactionn = findViewById(R.id.transactionhistory);
        transactionn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistorywallet.class);
                intent.putExtra("type","Wallet History");
                intent.putExtra("types","addwithdraw");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        LinearLayout layout6 = findViewById(R.id.section7);
        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistorywallet.class);
                intent.putExtra("type","Winning History");
                intent.putExtra("types","winning");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        // section8 sends the same extras as the bidhistory card but opens ZENVETECBidHistory
        // rather than ZENVETECHistorywallet.
        LinearLayout layout8 = findViewById(R.id.section8);
        layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECBidHistory.class);
                intent.putExtra("type","Bid History");
                intent.putExtra("types","bid");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });
        // The drawer's add and withdraw entries are not gated on accountState, unlike the addfund
        // card and the addmoney card.
        LinearLayout layoutadd = findViewById(R.id.addfundd);
        layoutadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                startActivity(intent);
            }
        });
        LinearLayout layoutWITH = findViewById(R.id.withdrawfundd);
        layoutWITH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                startActivity(intent);
            }
        });
        LinearLayout layout9 = findViewById(R.id.section9);
        layout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, webactivity.class);
                startActivity(intent);
            }
        });
        LinearLayout layout10 = findViewById(R.id.section10);
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHowPlay.class);
                startActivity(intent);
            }
        });
        // The game-rates screen is opened with "games" set to "0".
        LinearLayout layout12 = findViewById(R.id.section12);
        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGameRates.class);
                intent.putExtra("games","0");
                startActivity(intent);
            }
        });
        LinearLayout layout11 = findViewById(R.id.section11);
        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECContactus.class);
                startActivity(intent);
            }
        });
        // Logout sets the token, username and account status to empty strings and then starts the
        // login screen. NEW_TASK together with CLEAR_TASK removes this activity and everything
        // below it, so back cannot return here. A later func call would read the empty values.
        LinearLayout layout15 = findViewById(R.id.section15);
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, Logins.class);
                ShareprefManager.setValue("TOKEN", "", ZENVETECMain_Screen.this);
                ShareprefManager.setValue("USERNAME", "", ZENVETECMain_Screen.this);
                ShareprefManager.setValue("ACCOUNTSTATUS", "", ZENVETECMain_Screen.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // The first dashboard load runs last, so every field and view that its callback touches
        // has already been assigned.
        func();

    }

    /**
     * Runs once from onCreate and again on each pull-to-refresh. It rebinds the toolbar and drawer
     * button, sends one Dashboard request with the saved credentials, and does all reply-dependent
     * wiring inside the callback. Views looked up here, such as the progress overlay, slider and
     * labels, are captured by that callback.
     */
    private void func(){
        SliderView sliderView = findViewById(R.id.slider);
        // The token and username are read from ShareprefManager on every call, so a value saved by
        // another screen since the last load is picked up here.
        String token = ShareprefManager.getValue("TOKEN", this);
        String username = ShareprefManager.getValue("USERNAME", this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ImageView imageView = findViewById(R.id.rules);
        LinearLayout nav_view = findViewById(R.id.navs);
        LinearLayout layout = findViewById(R.id.extra);
        RelativeLayout progressBar = findViewById(R.id.progress);
        CardView textView = findViewById(R.id.addmoney);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The action bar is set on every call, with its title hidden and the toggle's indicator
        // turned off, so the toolbarrr card below is the visible drawer button.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle is still added as a drawer listener and synced, which keeps its white-tinted
        // arrow drawable in step with the drawer even though its indicator is not shown.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        CardView carddrawer = findViewById(R.id.toolbarrr);
        // Toggles the start-side drawer: it closes the drawer when open and opens it otherwise.
        carddrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
        // A tap on the drawer's own container closes the drawer. Child entries with their own
        // click listeners receive their taps first under normal touch dispatch.
        nav_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.START);
            }
        });
        // A fresh service from the shared Retrofit client. The request body carries the username,
        // the token, the subdomain string resource and an empty fourth field.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        TextView view1 = findViewById(R.id.names);
        TextView numbers = findViewById(R.id.numbers);
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username,token,getString(R.string.subdomain),""));
        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // Android main thread, so the callback can change views directly.
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(@NonNull Call<DashboardResponse> call, @NonNull Response<DashboardResponse> response) {
                // There are three outcomes. A body with status true fills the screen. A body with
                // status false hides the overlay and acts further only on the "Token Expire"
                // message. A missing body, such as an HTTP error status, takes the final else
                // branch.
                if (response.body() != null) {
                    if(response.body().isStatus()) {
                        // wallet resolves the same rules view as func's imageView, and its
                        // visibility follows the account status below.
                        ImageView wallet = findViewById(R.id.rules);
                        LinearLayout extraa = findViewById(R.id.extraa);
                        TextView txt = findViewById(R.id.points);
                        String accountstatus = response.body().getAccount();
                        // state starts as "0" and becomes "1" only for an inactive account. It is
                        // copied to accountState after the visibility switch.
                        String state = "0";
                        String website = response.body().getWebsite();
                        SwitchMaterial notificationSwitch = findViewById(R.id.abcccc1);
                        SwitchMaterial galiNotificationSwitch = findViewById(R.id.abcccc2);
                        SwitchMaterial starlineNotificationSwitch = findViewById(R.id.abcccc3);
                        SwitchMaterial result4Switch = findViewById(R.id.abcccc4);
                        SwitchMaterial soundSwitch = findViewById(R.id.abcccc5);
                        RelativeLayout notifications = findViewById(R.id.yogesh);
                        // Opens the transfer screen with this reply's notification list. The
                        // notificationpoint entry below does the same.
                        notifications.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECTransferPoint.class);
                                // The list is cast to Serializable so it can travel as an intent
                                // extra. Each listener reads the response it was created with, so
                                // the entry sends the list from the load that last attached it.
                                intent.putExtra("list", (Serializable) response.body().getNotifications());
                                startActivity(intent);
                            }
                        });
                        LinearLayout notificationpoint = findViewById(R.id.notificationpoint);
                        notificationpoint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECTransferPoint.class);
                                intent.putExtra("list", (Serializable) response.body().getNotifications());
                                startActivity(intent);
                            }
                        });
                        // passbook opens its screen only after a successful load has attached this
                        // listener. It sends an empty "types" and "para" set to "0".
                        passbook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, activitypassbook.class);
                                intent.putExtra("type", "Passbook");
                                intent.putExtra("types", "");
                                intent.putExtra("para", "0");
                                startActivity(intent);
                            }
                        });
                        // Only the value "1" turns the switch on. An empty, null or other value
                        // leaves it as it is. The restore happens before this load's listener is
                        // attached, so that listener does not send an update for it.
                        if (!TextUtils.isEmpty(response.body().getResult())) {
                            if (response.body().getResult().equals("1")) {
                                notificationSwitch.setChecked(true);
                            }
                        }

                        // Each change sends a full UpdateSendData in which every field is empty
                        // except the username, token, subdomain and the new "1" or "0". This
                        // switch fills the 14th argument, and the next three switches fill the
                        // 15th, 16th and 17th.
                        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String results;
                                // The toast appears at once from the switch's new state, before
                                // the server has answered the update.
                                if (notificationSwitch.isChecked()) {
                                    results = "1";
                                    Toast.makeText(ZENVETECMain_Screen.this, "Notification ON", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ZENVETECMain_Screen.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                                    results = "0";
                                }
                                api api = RetrofitClient.getRetrofit().create(api.class);
                                String token = ShareprefManager.getValue("TOKEN", ZENVETECMain_Screen.this);
                                String username = ShareprefManager.getValue("USERNAME", ZENVETECMain_Screen.this);
                                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", "", "", "", "", "", "", "", results, "", "", "", "", ""));
                                call.enqueue(new Callback<UpdateResponse>() {
                                    @Override
                                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> responses) {
                                        // A missing body, such as an HTTP error status, is wrapped
                                        // in an HttpException and passed to onFailure, so both
                                        // cases end in the same toast, with the exception message
                                        // carrying the HTTP code.
                                        if (responses.body() == null) {
                                            onFailure(call, new HttpException(responses));
                                            return;
                                        }
                                        // A body with status false shows the server's message. The
                                        // switch keeps its new position and nothing is saved
                                        // locally for this setting.
                                        if (!responses.body().isStatus()) {
                                            Toast.makeText(ZENVETECMain_Screen.this, responses.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<UpdateResponse> call, @NonNull Throwable t) {
                                        Toast.makeText(ZENVETECMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        // The Galidesawar value is also stored locally as "galinotification", as
                        // is the starline value further down. The first and fourth switches are
                        // not stored locally.
                        ShareprefManager.setValue("galinotification", response.body().getResult2(), ZENVETECMain_Screen.this);
                        if (!TextUtils.isEmpty(response.body().getResult2())) {
                            if (response.body().getResult2().equals("1")) {
                                galiNotificationSwitch.setChecked(true);
                            }
                        }
                        galiNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String results;
                                if (galiNotificationSwitch.isChecked()) {
                                    results = "1";
                                    Toast.makeText(ZENVETECMain_Screen.this, "Notification ON", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ZENVETECMain_Screen.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                                    results = "0";
                                }

                                // The local value is written before the request is sent, so the
                                // stored setting follows the switch even if the update later
                                // fails.
                                ShareprefManager.setValue("galinotification", results, ZENVETECMain_Screen.this);
                                api api = RetrofitClient.getRetrofit().create(api.class);
                                String token = ShareprefManager.getValue("TOKEN", ZENVETECMain_Screen.this);
                                String username = ShareprefManager.getValue("USERNAME", ZENVETECMain_Screen.this);
                                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", "", "", "", "", "", "", "", "", results, "", "", "", ""));
                                call.enqueue(new Callback<UpdateResponse>() {
                                    @Override
                                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> responses) {
                                        if (responses.body() == null) {
                                            onFailure(call, new HttpException(responses));
                                            return;
                                        }
                                        if (!responses.body().isStatus()) {
                                            Toast.makeText(ZENVETECMain_Screen.this, responses.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<UpdateResponse> call, @NonNull Throwable t) {
                                        Toast.makeText(ZENVETECMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        // The starline notification switch works like the Galidesawar one: the
                        // local "starlinenotification" value is restored and saved, and changes go
                        // in the 16th argument.
                        ShareprefManager.setValue("starlinenotification", response.body().getResult3(), ZENVETECMain_Screen.this);
                        if (!TextUtils.isEmpty(response.body().getResult3())) {
                            if (response.body().getResult3().equals("1")) {
                                starlineNotificationSwitch.setChecked(true);
                            }
                        }
                        starlineNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String results;
                                if (starlineNotificationSwitch.isChecked()) {
                                    results = "1";
                                    Toast.makeText(ZENVETECMain_Screen.this, "Notification ON", Toast.LENGTH_SHORT).show();
                                } else {
                                    results = "0";
                                    Toast.makeText(ZENVETECMain_Screen.this, "Notification OFF", Toast.LENGTH_SHORT).show();

                                }
                                ShareprefManager.setValue("starlinenotification", results, ZENVETECMain_Screen.this);
                                api api = RetrofitClient.getRetrofit().create(api.class);
                                String token = ShareprefManager.getValue("TOKEN", ZENVETECMain_Screen.this);
                                String username = ShareprefManager.getValue("USERNAME", ZENVETECMain_Screen.this);
                                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", "", "", "", "", "", "", "", "", "", results, "", "", ""));
                                call.enqueue(new Callback<UpdateResponse>() {
                                    @Override
                                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> responses) {
                                        if (responses.body() == null) {
                                            onFailure(call, new HttpException(responses));
                                            return;
                                        }
                                        if (!responses.body().isStatus()) {
                                            Toast.makeText(ZENVETECMain_Screen.this, responses.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<UpdateResponse> call, @NonNull Throwable t) {
                                        Toast.makeText(ZENVETECMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        // The fourth switch is restored from getResult4 and, like the first, is
                        // sent to the server only and not stored locally. Changes go in the 17th
                        // argument.
                        if (!TextUtils.isEmpty(response.body().getResult4())) {
                            if (response.body().getResult4().equals("1")) {
                                result4Switch.setChecked(true);
                            }
                        }
                        result4Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String results;
                                if (result4Switch.isChecked()) {
                                    results = "1";
                                    Toast.makeText(ZENVETECMain_Screen.this, "Notification ON", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ZENVETECMain_Screen.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                                    results = "0";
                                }
                                api api = RetrofitClient.getRetrofit().create(api.class);
                                String token = ShareprefManager.getValue("TOKEN", ZENVETECMain_Screen.this);
                                String username = ShareprefManager.getValue("USERNAME", ZENVETECMain_Screen.this);
                                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", "", "", "", "", "", "", "", "", "", "", results, "", ""));
                                call.enqueue(new Callback<UpdateResponse>() {
                                    @Override
                                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> responses) {
                                        if (responses.body() == null) {
                                            onFailure(call, new HttpException(responses));
                                            return;
                                        }
                                        if (!responses.body().isStatus()) {
                                            Toast.makeText(ZENVETECMain_Screen.this, responses.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<UpdateResponse> call, @NonNull Throwable t) {
                                        Toast.makeText(ZENVETECMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                                    }
                                });
                            }
                        });
                        // Sound is a local-only setting. An empty "sounds" value, meaning nothing
                        // has been saved yet, counts as on. "1" is on, and any other value leaves
                        // the switch as it is. Changes only write "1" or "0" back and send no
                        // request.
                        if (!TextUtils.isEmpty(ShareprefManager.getValue("sounds", ZENVETECMain_Screen.this))) {
                            if (ShareprefManager.getValue("sounds", ZENVETECMain_Screen.this).equals("1")) {
                                soundSwitch.setChecked(true);
                            }
                        } else {
                            soundSwitch.setChecked(true);
                        }
                        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String results;
                                if (soundSwitch.isChecked()) {
                                    results = "1";
                                    Toast.makeText(ZENVETECMain_Screen.this, "Sound ON", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ZENVETECMain_Screen.this, "Sound OFF", Toast.LENGTH_SHORT).show();
                                    results = "0";
                                }
                                ShareprefManager.setValue("sounds", results, ZENVETECMain_Screen.this);
                            }
                        });
                        // The installed versionName is compared with the reply's versions string
                        // as plain text. An empty server value or an exact match shows nothing.
                        // Any other string reveals the banner, whether it is newer or older. For
                        // example, installed "1.4" against server "1.5" shows both numbers, and
                        // "1.4" against "1.4 " also differs because of the space.
                        try {
                            PackageManager manager = ZENVETECMain_Screen.this.getPackageManager();
                            PackageInfo pInfo = manager.getPackageInfo(ZENVETECMain_Screen.this.getPackageName(), 0);
                            String version = pInfo.versionName;
                            if (TextUtils.isEmpty(response.body().getVersions()) || response.body().getVersions().equals(version)) {
                            } else {
                                RelativeLayout updatediv = findViewById(R.id.updatediv);
                                TextView updatetext1 = findViewById(R.id.updatetext1);
                                TextView updatetext2 = findViewById(R.id.updatetext2);
                                TextView updatebutton = findViewById(R.id.updatebutton);
                                TextView refresh = findViewById(R.id.refresh);
                                updatediv.setVisibility(View.VISIBLE);
                                updatetext1.setText("Current Version is : " + version);
                                updatetext2.setText("New Version is : " + response.body().getVersions());
                                // If the reply gives a link, the update button opens it in a
                                // browser. Otherwise the APK is downloaded from apkUrl, once this
                                // app is allowed to install packages.
                                updatebutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(response.body().getLink())) {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(response.body().getLink()));
                                            startActivity(browserIntent);
                                        } else {
                                            // From Android 8.0 (API 26), installing a downloaded
                                            // APK needs the per-app unknown-sources permission.
                                            // Without it, the user is sent to that settings page
                                            // with REQUEST_PERMISSION and no download starts on
                                            // this tap.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                                                    !getPackageManager().canRequestPackageInstalls()) {
                                                Toast.makeText(ZENVETECMain_Screen.this, "Allow Permission For App Update", Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                                        Uri.parse("package:" + getPackageName()));
                                                startActivityForResult(intent, REQUEST_PERMISSION);
                                            } else {
                                                startDownload();
                                            }
                                        }
                                    }
                                });
                                // The banner's refresh link reopens this screen from a copy of its
                                // launch intent with FLAG_ACTIVITY_CLEAR_TOP, the same way the
                                // drawer's first entry does.
                                refresh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getIntent());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // getPackageInfo declares NameNotFoundException as a checked
                            // exception, so the lookup of this app's own package has to be
                            // wrapped. A failure only prints the trace and skips the banner.
                            e.printStackTrace();
                        }
                        LinearLayout layout13 = findViewById(R.id.section13);
                        LinearLayout layout14 = findViewById(R.id.section14);

                        // The share text embeds the app name and the website from this reply. Any
                        // exception, including the case where no activity can handle the chooser,
                        // is swallowed, and the tap then has no visible effect.
                        layout13.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                    String shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get Register Bonus\n\n";
                                    shareMessage = shareMessage + website + "\n\n";
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                                } catch (Exception e) {
                                }
                            }
                        });
                        // section14 closes the drawer and raises the settings overlay that holds
                        // the switches set up above. Back closes the overlay again.
                        layout14.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                drawer.closeDrawer(Gravity.START);
                                setting.setVisibility(View.VISIBLE);

                            }
                        });
                        // Only the exact strings "Inactive" and "inactive" count as inactive. Any
                        // other value, including "INACTIVE", takes the active branch. An inactive
                        // account hides the extraa row, the rules image and the points label.
                        if (accountstatus.equals("Inactive") || accountstatus.equals("inactive")) {
                            extraa.setVisibility(View.GONE);
                            wallet.setVisibility(View.GONE);
                            txt.setVisibility(View.GONE);
                            state = "1";
                        } else {
                            extraa.setVisibility(View.VISIBLE);
                            wallet.setVisibility(View.VISIBLE);
                            txt.setVisibility(View.VISIBLE);
                            // Only the active branch makes nav_view visible. The inactive branch
                            // leaves its visibility as it was.
                            nav_view.setVisibility(View.VISIBLE);
                        }
                        // From here on, the addfund, addmoney, wallet and rules taps act only if
                        // this value is "0". The same value is also passed to the Referal adapter.
                        accountState = state;
                        txt.setText(response.body().getWallet());
                        // The empty-string prefix turns a null username into the text "null"
                        // rather than failing.
                        numbers.setText("" + username);
                        // A new adapter is built on every load from the reply's game list and the
                        // current accountState, and setting it replaces the previous adapter.
                        Referal adapter = new Referal(getBaseContext(), response.body().getGame(),accountState);
                        // A game item can report a message string, which is shown on a card that
                        // slides in from the right edge, pauses at the centre and fades out.
                        adapter.setOnItemClickListener(new Referal.OnItemClickListener() {
                            @Override
                            public void onViewClick(final String ss) {
                                TextView textViewMessage = findViewById(R.id.textViewMessage);
                                textViewMessage.setText(""+ss);
                                CardView cardView = findViewById(R.id.buttonOk);
                                // Ending a running sequence jumps it to its final values and fires
                                // the fade's end listener, which hides the card. Visibility and
                                // alpha are reset on the next lines so the new message can show.
                                if (animatorSet != null && animatorSet.isRunning()) {
                                    animatorSet.end();
                                    animatorSet = null;
                                }
                                cardView.setVisibility(View.VISIBLE);
                                // Alpha is set back to 1 because the previous fade left the card
                                // fully transparent.
                                cardView.setAlpha(1f);

                                // Use ViewTreeObserver to get the width of the card view
                                cardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Remove the listener to avoid multiple calls
                                        cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                        // Get the width of the card view and screen
                                        final float startX = ZENVETECMain_Screen.this.getResources().getDisplayMetrics().widthPixels;
                                        // endX is half of the space left beside the card, which
                                        // centres a card whose layout position starts at the left
                                        // edge. For example, a 1080 px screen and a 600 px card
                                        // give startX 1080 and endX 240.
                                        final float endX = (startX - cardView.getWidth()) / 2;
                                        Log.d("AnimationDebug", startX + "--" + endX);

                                        // Set initial position
                                        cardView.setTranslationX(startX);

                                        // Slide-in animation (right to center)
                                        ObjectAnimator slideIn = ObjectAnimator.ofFloat(cardView, "translationX", startX, endX);
                                        // Timing: a 500 ms slide, then, because the fade is played
                                        // after the slide with a 1000 ms start delay, one second
                                        // at the centre and a 500 ms fade. The whole sequence
                                        // takes 2000 ms.
                                        slideIn.setDuration(500);

                                        // Fade-out animation
                                        ObjectAnimator slideOut = ObjectAnimator.ofFloat(cardView, "alpha", 1f, 0f);
                                        slideOut.setDuration(500);
                                        slideOut.setStartDelay(1000); // Start fading out after being centered for 1 second

                                        // Add a listener to the slideOut animation to track when it ends
                                        slideOut.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // The animation has ended, so hide the card view
                                                cardView.setVisibility(View.INVISIBLE);
                                            }
                                        });

                                        // Play the slide-in and fade-out animations one after the other
                                        animatorSet = new AnimatorSet();
                                        // playSequentially starts the fade only after the slide
                                        // ends. The set is kept in animatorSet so the next tap can
                                        // end it early.
                                        animatorSet.playSequentially(slideIn, slideOut);
                                        animatorSet.start();
                                    }
                                });

                            }
                        });

                        // notifyDataSetChanged right after setAdapter only redraws the same fresh
                        // data. setHasFixedSize tells the list that item changes do not alter its
                        // own size.
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.setHasFixedSize(true);
                        // callvalue is also stored below under "call". The chat handlers use
                        // whatsppvalue as the phone number in the link.
                        whatsppvalue = response.body().getWhatsapp();
                        callvalue = response.body().getCall();
                        ImageView imagewhatsapp = findViewById(R.id.whatsappimg);
                        // The chat image and the number label below run the same steps: build a
                        // chat link with an encoded greeting that includes the saved username,
                        // then open it in whichever of the two chat apps is installed.
                        imagewhatsapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    String usernames = ShareprefManager.getValue("USERNAME", ZENVETECMain_Screen.this);
                                    // Encoding keeps spaces and commas from breaking the query
                                    // string, and URLEncoder turns spaces into "+". The phone
                                    // number from the reply is appended as it is, without
                                    // encoding.
                                    String message = URLEncoder.encode("Hii,Example Market My Number is " + usernames, "UTF-8");
                                    String url = "https://api.whatsapp.com/send?phone=" + whatsppvalue + "&text=" + message;
                                    Uri uri = Uri.parse(url);
                                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    PackageManager pm = getPackageManager();
                                    if (pm != null) {
                                        boolean isWhatsAppInstalled = isAppInstalled("com.whatsapp", pm);
                                        boolean isWhatsAppBusinessInstalled = isAppInstalled("com.whatsapp.w4b", pm);
                                        // If both apps are installed, the chooser lists the
                                        // standard app and adds the business app through
                                        // EXTRA_INITIAL_INTENTS. If only one is installed, the
                                        // intent is pinned to that package. If neither is, a toast
                                        // is shown and nothing opens.
                                        if (isWhatsAppInstalled && isWhatsAppBusinessInstalled) {
                                            Intent normalWhatsAppIntent = new Intent(sendIntent);
                                            normalWhatsAppIntent.setPackage("com.whatsapp");
                                            Intent businessWhatsAppIntent = new Intent(sendIntent);
                                            businessWhatsAppIntent.setPackage("com.whatsapp.w4b");
                                            Intent chooser = Intent.createChooser(normalWhatsAppIntent, "Choose WhatsApp");
                                            Intent[] intentsArray = {businessWhatsAppIntent};
                                            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentsArray);
                                            startActivity(chooser);
                                        } else if (isWhatsAppInstalled) {
                                            sendIntent.setPackage("com.whatsapp");
                                            startActivity(sendIntent);
                                        } else if (isWhatsAppBusinessInstalled) {
                                            sendIntent.setPackage("com.whatsapp.w4b");
                                            startActivity(sendIntent);
                                        } else {
                                            Toast.makeText(getApplicationContext(), "WhatsApp or WhatsApp Business is not installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "PackageManager is unavailable.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        TextView textwhatsapp = findViewById(R.id.Whatsapptext);
                        // The label shows the raw number from the reply and opens the same chat
                        // link as the image above when tapped.
                        textwhatsapp.setText(whatsppvalue);
                        textwhatsapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    String usernames = ShareprefManager.getValue("USERNAME", ZENVETECMain_Screen.this);
                                    String message = URLEncoder.encode("Hii,Example Market My Number is " + usernames, "UTF-8");
                                    String url = "https://api.whatsapp.com/send?phone=" + whatsppvalue + "&text=" + message;
                                    Uri uri = Uri.parse(url);
                                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    PackageManager pm = getPackageManager();
                                    if (pm != null) {
                                        boolean isWhatsAppInstalled = isAppInstalled("com.whatsapp", pm);
                                        boolean isWhatsAppBusinessInstalled = isAppInstalled("com.whatsapp.w4b", pm);
                                        if (isWhatsAppInstalled && isWhatsAppBusinessInstalled) {
                                            Intent normalWhatsAppIntent = new Intent(sendIntent);
                                            normalWhatsAppIntent.setPackage("com.whatsapp");
                                            Intent businessWhatsAppIntent = new Intent(sendIntent);
                                            businessWhatsAppIntent.setPackage("com.whatsapp.w4b");
                                            Intent chooser = Intent.createChooser(normalWhatsAppIntent, "Choose WhatsApp");
                                            Intent[] intentsArray = {businessWhatsAppIntent};
                                            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentsArray);
                                            startActivity(chooser);
                                        } else if (isWhatsAppInstalled) {
                                            sendIntent.setPackage("com.whatsapp");
                                            startActivity(sendIntent);
                                        } else if (isWhatsAppBusinessInstalled) {
                                            sendIntent.setPackage("com.whatsapp.w4b");
                                            startActivity(sendIntent);
                                        } else {
                                            Toast.makeText(getApplicationContext(), "WhatsApp or WhatsApp Business is not installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "PackageManager is unavailable.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The how-to-play tile vibrates for 100 ms and opens the how-to-play
                        // screen with FLAG_ACTIVITY_CLEAR_TOP. The drawer's section10 entry opens
                        // the same screen without that flag.
                        RelativeLayout hopp = findViewById(R.id.howtoplayyy);
                        hopp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                vibrator.vibrate(100);
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHowPlay.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });

                        // The wallet image on the home header turns in half-turns on a repeating
                        // timer driven by a Handler.
                        ImageView imagewallet = findViewById(R.id.img1);
                        // Create a Handler to trigger the flip animation periodically
                        final Handler handler = new Handler();
                        final int delayInMillis = 2000; // 2 seconds delay between each flip

                        // Each run starts a 1000 ms rotation and reposts itself 2000 ms later, so
                        // the image turns for one second and rests for one. For example, runs at
                        // 0, 2000 and 4000 ms turn it 0→180, 180→360 and 0→180. The chain stops
                        // once flip points at a newer runnable from a later load, or once the
                        // activity is destroyed, so refreshes do not stack chains.
                        final Runnable flipRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // isFront alternates the pair of angles, so two consecutive runs
                                // make one full turn. It is a shared field, so a new chain
                                // continues from whichever side the old one reached.
                                float fromDegrees = isFront ? 0 : 180f;
                                float toDegrees = isFront ? 180f : 360f;
                                RotateAnimation rotateAnimation = new RotateAnimation(
                                        fromDegrees, toDegrees,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f
                                );
                                rotateAnimation.setDuration(1000); // Duration of the animation (1 second)
                                // fillAfter keeps the image at its end angle between runs. Without
                                // it the image would snap back to 0 degrees after each turn.
                                rotateAnimation.setFillAfter(true); // Keeps the final state of the animation.
                                imagewallet.startAnimation(rotateAnimation);
                                // Toggle the flip state
                                isFront = !isFront;
                                // Schedule the next flip after the delay, unless a later load started its own
                                if (this == flip && !isDestroyed()) handler.postDelayed(this, delayInMillis * 1);
                            }
                        };
                        // Start the flip animation
                        flip = flipRunnable;
                        // flip is assigned before the first post, so the identity check inside
                        // run() already treats this runnable as the current chain.
                        handler.post(flipRunnable);

                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // The addmoney card is gated on accountState like addfund, while the
                        // withdraw card below opens for any account.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if("0".equals(accountState)) {
                                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                                    startActivity(intent);
                                }
                            }
                        });
                        CardView withdraw = findViewById(R.id.withdraw);
                        withdraw.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                                startActivity(intent);
                            }
                        });
                        // Copies the reply's values into ShareprefManager under fixed keys that
                        // other screens read. Each load overwrites the previous values, including
                        // with null when the reply leaves a field out.
                        ShareprefManager.setValue("video1", response.body().getVideo1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("video2", response.body().getVideo2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("video3", response.body().getVideo3(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("video4", response.body().getVideo4(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("usercall",response.body().getUsercall(),ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("upi",response.body().getPaytm(),ZENVETECMain_Screen.this);
                        // The getData() reads all take element 0, as do the getPayment() reads
                        // below. Each of these lists must have at least one entry; otherwise
                        // get(0) throws and the remaining steps, including hiding the progress
                        // overlay, do not run.
                        ShareprefManager.setValue("MB", response.body().getData().get(0).getMbt(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("MAB", response.body().getData().get(0).getMabt(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("WOPEN", response.body().getData().get(0).getWot(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("WCLOSE", response.body().getData().get(0).getWct(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("MW", response.body().getData().get(0).getMw(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("MAW", response.body().getData().get(0).getMaw(), ZENVETECMain_Screen.this);
                        // The wallet balance shown in the points label is also saved under
                        // "wallet" for other screens.
                        ShareprefManager.setValue("wallet", response.body().getWallet(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("MD", response.body().getData().get(0).getMd(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("MDA", response.body().getData().get(0).getMad(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("MT", response.body().getData().get(0).getMt(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("MAT", response.body().getData().get(0).getMat(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit1", response.body().getDigit1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit2", response.body().getDigit2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit11", response.body().getDigit11(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit22", response.body().getDigit22(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("panna1", response.body().getPanna1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("panna11", response.body().getPanna11(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("panna2", response.body().getPanna2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("panna22", response.body().getPanna22(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("panna3", response.body().getPanna3(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("panna33", response.body().getPanna33(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("sangam1", response.body().getSangam1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("sangam2", response.body().getSangam2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("sangam11", response.body().getSangam11(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("sangam22", response.body().getSangam22(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit3", response.body().getDigit3(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit4", response.body().getDigit4(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit5", response.body().getDigit5(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit33", response.body().getDigit33(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit44", response.body().getDigit44(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("digit55", response.body().getDigit55(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("star1", response.body().getStar1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("star11", response.body().getStar11(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("star2", response.body().getStar2(), ZENVETECMain_Screen.this );
                        ShareprefManager.setValue("star22", response.body().getStar22(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("star3", response.body().getStar3(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("star33", response.body().getStar33(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("star4", response.body().getStar4(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("star44", response.body().getStar44(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("htp", response.body().getHtp(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("notification1", response.body().getNotification1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("notification2", response.body().getNotification2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("extra1", response.body().getExtra1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("extra2", response.body().getExtra2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("call2", response.body().getCall2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("call", response.body().getCall(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("email", response.body().getEmail(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("whatsapp", response.body().getWhatsapp(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("name", response.body().getName(), ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("useremail", response.body().getUseremail(), ZENVETECMain_Screen.this);
                        // Four fields from the first payment entry are stored under the
                        // "paymentss" and "payupi" keys.
                        ShareprefManager.setValue("paymentss1",response.body().getPayment().get(0).getAhn(),ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("payupi",response.body().getPayment().get(0).getUpi(),ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("paymentss2",response.body().getPayment().get(0).getAn(),ZENVETECMain_Screen.this);
                        ShareprefManager.setValue("paymentss3",response.body().getPayment().get(0).getIfsc(),ZENVETECMain_Screen.this);
                        // The reply's slider images cycle automatically, left to right, every 3
                        // seconds. A new adapter replaces the old one on each load.
                        SliderAdapter adapters = new SliderAdapter(ZENVETECMain_Screen.this, response.body().getSlider());
                        sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                        sliderView.setSliderAdapter(adapters);
                        sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
                        sliderView.setAutoCycle(true);
                        sliderView.startAutoCycle();
                        // The progress overlay is hidden only after every step above has run, so
                        // the loading view stays up until the screen is filled.
                        progressBar.setVisibility(View.GONE);
                    }
                    else{
                        progressBar.setVisibility(View.GONE);
                            // Only the exact message "Token Expire" logs the user out. It clears
                            // the same three keys as the logout entry and starts the login screen
                            // in a new task. Any other failure message only hides the overlay and
                            // stops the spinner.
                            if (response.body().getMessage().equals("Token Expire")) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, Logins.class);
                                ShareprefManager.setValue("TOKEN", "", ZENVETECMain_Screen.this);
                                ShareprefManager.setValue("USERNAME", "", ZENVETECMain_Screen.this);
                                ShareprefManager.setValue("ACCOUNTSTATUS", "", ZENVETECMain_Screen.this);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                // The return skips the spinner reset, since the whole task is
                                // replaced by the login screen.
                                return;
                            }
                        }

                    } else {
                        // A missing body, such as an HTTP error status, hides both loading
                        // indicators and leaves the previous content and handlers in place.
                        progressBar.setVisibility(View.GONE);
                        pullToRefresh.setRefreshing(false);
                        if (response.body() != null && response.body().getMessage().equals("Token Expire")) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, Logins.class);
                            ShareprefManager.setValue("TOKEN", "", ZENVETECMain_Screen.this);
                            ShareprefManager.setValue("USERNAME", "", ZENVETECMain_Screen.this);
                            ShareprefManager.setValue("ACCOUNTSTATUS", "", ZENVETECMain_Screen.this);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            return;
                        }
                    }
                    // Reached after a handled reply whether it succeeded or not, so the
                    // pull-to-refresh spinner stops once the screen is up to date.
                    pullToRefresh.setRefreshing(false);

                }

            @Override
            public void onFailure(@NonNull Call<DashboardResponse> call, @NonNull Throwable t) {
                // Any transport failure, such as no network, a timeout or a conversion error,
                // shows the same "No Internet Connection" toast and leaves the previous content in
                // place.
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
                Toast.makeText(ZENVETECMain_Screen.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
        // This handler is attached on every call outside the callback, so it exists even when the
        // load fails. Like the other gated taps, it acts only once accountState is "0".
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(accountState)) {
                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWallet.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Shows the message ss in a modal dialog built from custom_popup, whose OK button dismisses
     * it. The views are looked up in customView, so they can be reached even though the dialog is
     * already showing. The empty-string prefix shows a null message as "null".
     */
    private void showCustomPopup(String ss) {
        // Inflate the custom layout
        View customView = LayoutInflater.from(this).inflate(R.layout.custom_popup, null);

        // Create a new AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(customView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Find views from the custom layout
        Button okButton = customView.findViewById(R.id.buttonOk);
        TextView textViewMessage = customView.findViewById(R.id.textViewMessage);
        textViewMessage.setText(""+ss);

        // Set OK button click listener
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); // Dismiss the popup
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * result is true only when the lookup succeeds. The GET_ACTIVITIES flag only adds activity
     * details that are not used.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Entry point used by the update button once install permission is available. It only
     * delegates to downloadApk.
     */
    private void startDownload() {
        downloadApk();
    }
    /**
     * Enqueues the APK at apkUrl with DownloadManager into the public Downloads folder under a
     * fixed file name, records the returned id, shows a blocking progress dialog and registers the
     * receiver that reacts when the download completes.
     */
    private void downloadApk() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Downloading APK");
        request.setDescription("Please wait...");
        // The system notification stays visible during the download and after it completes, so the
        // file can also be found from the notification shade.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Matka.apk");
        downloadId = downloadManager.enqueue(request);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Crazy Matka Update");
        progressDialog.setMessage("Download in progress...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The receiver is registered after enqueue and listens for every completion broadcast. It
        // picks out this download by comparing ids.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Reacts to DownloadManager completion broadcasts. Only the download whose id matches the
     * stored one dismisses the dialog and launches the installer.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The local variable shadows the field, which is why the next line qualifies the field
            // as ZENVETECMain_Screen.this.downloadId. The default of -1 is used when the broadcast
            // carries no id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == ZENVETECMain_Screen.this.downloadId) {
                progressDialog.dismiss();
                // The installer is launched before the toast. If no file can be resolved,
                // installApk shows its own failure toast and this one is still shown afterwards.
                installApk();
                Toast.makeText(context, "Download complete", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Hands the finished download to the system package installer as a content URI with the APK
     * MIME type.
     */
    private void installApk() {
        Log.d("aaaaaaaaaaaaa","aaaaaaaaaaaaaa");
        // getUriForDownloadedFile returns null when the download did not succeed, which leads to
        // the failure toast instead of an install attempt.
        Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
        Log.d("aaaaaaaaaaaaa","bbbbbbbbbbb"+apkUri);
        if (apkUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the installer open the content URI that DownloadManager
            // returned. NEW_TASK starts the installer in its own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Failed to retrieve APK", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A boxed flag shared by every flip runnable. true means the next run turns 0→180, and false
     * means it turns 180→360.
     */
    Boolean isFront = true;
    /**
     * Marks the current flip chain. Each successful load replaces it, and runnables that are no
     * longer current stop rescheduling themselves.
     */
    private Runnable flip;
    /**
     * Fixed download source, used only when the update button finds no link in the dashboard
     * reply.
     */
    private String apkUrl = "https://updates.example/apk/app-release.apk";

}
