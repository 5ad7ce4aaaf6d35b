/*
 * Shows the wallet screen. The balance, today's date and the user's name come straight from shared
 * preferences, and a server request sent once in onCreate fills the history list. The request runs
 * asynchronously through Retrofit; its callback sets the list adapter on success and hides the
 * progress bar on every outcome, including failure. The rest of the code wires tappable cards to
 * the add-funds, withdraw, history, payment-app and bank screens, passing extras where those
 * screens need them.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECAdapter.WalletHistoryAdapter;
import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.MembershipSendData;
import com.zenvetec.colorcrazy.model.PaymentResponse;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ZENVETECWallet extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        Date date = new Date();
        // The pattern gives a two-digit day, an abbreviated month name and a four-digit year, with
        // month names in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy",Locale.getDefault());
        String formattedDate=sdf.format(date);
        // The stored balance is shown as text after the rupee sign without parsing, so it appears
        // exactly as saved.
        String wallet= ShareprefManager.getValue("wallet",this);

        TextView wallets=findViewById(R.id.text);
        wallets.setText("₹ "+wallet);

        TextView greeting=findViewById(R.id.greeting);
        greeting.setText(""+formattedDate);

        TextView name=findViewById(R.id.username);
        name.setText(""+ShareprefManager.getValue("name",this));

        LinearLayout addfund=findViewById(R.id.addfund);
        addfund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECAddPoint.class);
                // CLEAR_TOP closes any activities above an existing add-funds screen in the back
                // stack rather than piling another one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // A fresh service proxy is created from the shared Retrofit instance for this screen's
        // single call.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token=ShareprefManager.getValue("TOKEN",this);
        String username=ShareprefManager.getValue("USERNAME",this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        ProgressBar progressBar=findViewById(R.id.progress);
        MembershipSendData data;
        // Only the token, username and the subdomain resource are filled in; the other slots are
        // empty strings for this history request.
        data = new MembershipSendData(token,username,"","","",getString(R.string.subdomain),"");
        Call<PaymentResponse> call= apis.PAYMENT_RESPONSE_CALL(data);
        // enqueue returns immediately, and Retrofit on Android delivers both callbacks on the main
        // thread, which is why views are touched directly inside them.
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // A missing body, as for a non-2xx response, is routed into onFailure so there is
                // one place that ends the loading state.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if(response.body().isStatus()){
                    // The adapter is built from the response's data list; the list is set only
                    // when status is true, otherwise it stays empty.
                    WalletHistoryAdapter adapter=new WalletHistoryAdapter(getBaseContext(),response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // Failures are silent apart from hiding the progress bar; no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });

        LinearLayout card4=findViewById(R.id.card4);
        // This card and card88 both open the withdraw screen; only this one adds CLEAR_TOP.
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECWithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CardView card88=findViewById(R.id.card88);
        card88.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECWithdrawPoint.class);
                startActivity(intent);
            }
        });

        CardView card99=findViewById(R.id.card99);
        card99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECAddPoint.class);
                startActivity(intent);
            }
        });

        CardView cardwallet=findViewById(R.id.cardwallet);
        cardwallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECHistorywallet.class);
                // The history screen reads these three extras; here the title is Wallet History,
                // types is empty and para is 0.
                intent.putExtra("type","Wallet History");
                intent.putExtra("types","");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });

        CardView card5=findViewById(R.id.card5);
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECPaymentPage.class);
                // appid pairs with the payment app: 1 for Paytm, 2 for PhonePe and 3 for Google
                // Pay, the same pairs the withdraw screen uses.
                intent.putExtra("nameapp","Add Paytm");
                intent.putExtra("appid","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CardView card6=findViewById(R.id.card6);
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Phonepe");
                intent.putExtra("appid","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CardView card7=findViewById(R.id.card7);
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Google Pay");
                intent.putExtra("appid","3");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CardView card8=findViewById(R.id.card8);
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bank details screen, where the withdraw screen also sends users whose
                // bank details are not saved.
                Intent intent=new Intent(ZENVETECWallet.this, ZENVETECBank.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
