/*
 * Lets the user request a withdrawal from the wallet and lists earlier withdrawals. onCreate fills
 * the screen from shared preferences (withdraw window, withdrawable amount, optional terms and
 * notice), wires shortcut cards to the payout-setup screens and starts the history request. On
 * submit, the entered amount passes a chain of checks: digits only, the MW minimum, the MAW
 * maximum, the stored wallet value, a chosen method and that method's saved payout details. The
 * first failure shows a toast and stops; otherwise a withdraw request is sent. The progress
 * overlay is shared by the submit flow and the history load, and each rejection and callback hides
 * it again.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.MembershipSendData;
import com.zenvetec.colorcrazy.model.PaymentResponse;
import com.zenvetec.colorcrazy.model.PaymentSendData;
import com.zenvetec.colorcrazy.model.RegistrationResponse;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity {
    /**
     * The overlay is shown when submit starts and hidden by each rejection and callback. The
     * history callbacks hide it too, so whichever finishes first clears it.
     */
    RelativeLayout progress;
    /**
     * mode is the payout label sent with the request; both fields are reset to empty on each
     * submit that passes the amount checks.
     */
    String remark; String mode;
    RadioButton rb1, rb2, rb3, rb4;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ZENVETECWithdrawPoint.this,ZENVETECMain_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECMain_Screen.class);
                // The on-screen back arrow uses only CLEAR_TOP, so it does not reset the task the
                // way the system back does.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        String wopen=ShareprefManager.getValue("WOPEN",this);
        String wclose=ShareprefManager.getValue("WCLOSE",this);
        TextView textView=findViewById(R.id.mtextt);
        // The window bounds are shown as stored, with no check against the current time on this
        // screen.
        textView.setText("Withdraw available from "+wopen+" to "+wclose);

        // The first entry is a placeholder. Submit compares the selected text with these labels,
        // so any edit here must match the equals checks below.
        String [] oo = new String[] { "Select Method", "Google Pay", "PhonePe", "Paytm","Bank"};
        Spinner methodSpinner = findViewById(R.id.spinner);
        ArrayAdapter<String> ud =new ArrayAdapter<String>(this, R.layout.spinner_item_deisgn, oo);
        ud.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        methodSpinner.setAdapter(ud);

        Button submit=findViewById(R.id.submit);

        progress= findViewById(R.id.progress);

        String token=ShareprefManager.getValue("TOKEN",this);
        String username=ShareprefManager.getValue("USERNAME",this);
        ShareprefManager.getValue("notification2",this);

        TextView with=findViewById(R.id.with);
        String wbal=ShareprefManager.getValue("wbalance",this);
        // Terms are replaced only when stored text is non-empty; otherwise the layout's own text
        // stays. Html.fromHtml renders the stored markup.
        if(!TextUtils.isEmpty(ShareprefManager.getValue("wterms",this))){
            TextView wterms=findViewById(R.id.tv_content);
            wterms.setText(Html.fromHtml(""+ ShareprefManager.getValue("wterms",this)));
        }

        // The withdrawable figure comes from wbalance, while the submit check below compares
        // against the separate wallet value.
        with.setText("You can withdraw only "+wbal);

        if(!TextUtils.isEmpty(ShareprefManager.getValue("notification2",this))){
            TextView mtext=findViewById(R.id.mtext);
            mtext.setVisibility(View.VISIBLE);
            mtext.setText(Html.fromHtml(""+ ShareprefManager.getValue("notification2",this)));
            // Selecting the view is what lets a marquee ellipsize setting scroll a single-line
            // TextView.
            mtext.setSelected(true);
        }

        RelativeLayout card5=findViewById(R.id.card5);
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These cards open the same payout setup pages as the wallet screen, with the same
                // appid pairs.
                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Paytm");
                intent.putExtra("appid","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout card6=findViewById(R.id.card6);
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Phonepe");
                intent.putExtra("appid","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout card7=findViewById(R.id.card7);
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Google Pay");
                intent.putExtra("appid","3");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout card8=findViewById(R.id.card8);
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bank card opens the bank details screen, the same target used when a Bank
                // submit finds no saved BANKNAME.
                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CheckBox checkBox=findViewById(R.id.checked);
        RelativeLayout withdraws=findViewById(R.id.withdraws);
        // Checking the box shows the withdraws panel and binds its accept button, which only hides
        // the panel. Unchecking does nothing, and submit never reads the box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(compoundButton.isChecked()){
                    withdraws.setVisibility(View.VISIBLE);

                    Button accept=findViewById(R.id.btn_accept);
                    accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            withdraws.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        EditText name=findViewById(R.id.name);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay goes up first, so every rejection below must hide it again before
                // returning.
                progress.setVisibility(View.VISIBLE);
                // An empty field is checked separately so it gets its own message before the digit
                // pattern test.
                if(name.getText().toString().isEmpty()){
                    Toast.makeText(ZENVETECWithdrawPoint.this,"Fill Points",Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                }else if(!name.getText().toString().matches("\\d{1,9}")){
                    // Only whole points that fit an int are read below.
                    Toast.makeText(ZENVETECWithdrawPoint.this,"Invalid Points",Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                }else{
                    // MW and MAW must be stored as integer text; Integer.parseInt throws
                    // NumberFormatException on an empty or non-numeric value.
                    Integer s= Integer.parseInt(ShareprefManager.getValue("MW",ZENVETECWithdrawPoint.this));
                    Integer ss= Integer.parseInt(ShareprefManager.getValue("MAW",ZENVETECWithdrawPoint.this));
                    // Checks run in the order minimum, maximum, balance. With MW 100, MAW 5000 and
                    // wallet 300, entering 0050 parses to 50 and fails the minimum, while 400
                    // passes both limits and fails the balance check.
                    if(Integer.parseInt(name.getText().toString())<s){
                        Toast.makeText(ZENVETECWithdrawPoint.this,"Minimum Point Withdraw is "+s+" Rs",Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                    }
                    else if(Integer.parseInt(name.getText().toString())>ss){
                        Toast.makeText(ZENVETECWithdrawPoint.this,"Maximum Point Withdraw is "+ss+" Rs",Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                    }
                    else if(Integer.parseInt(name.getText().toString())>(Integer.parseInt(ShareprefManager.getValue("wallet",ZENVETECWithdrawPoint.this)))){
                        // The stored wallet value is parsed the same way, so it too must be
                        // integer text.
                        Toast.makeText(ZENVETECWithdrawPoint.this,"Wallet Balance is Low",Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                    }else{
                        // The placeholder is rejected only after all amount checks pass.
                        if(methodSpinner.getSelectedItem().toString().equals("Select Method")){
                            progress.setVisibility(View.GONE);
                            Toast.makeText(ZENVETECWithdrawPoint.this,"Select Method",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reset so a method chosen on an earlier submit cannot carry over into
                        // this request.
                        remark = "";
                        mode="";
                        // Each app method needs a number saved under its own key (GPAY, PHONEPE,
                        // PAYTM). If it is empty, the matching setup page opens with the same
                        // appid the cards use and nothing is sent.
                        if (methodSpinner.getSelectedItem().toString().equals("Google Pay")) {
                            remark="Google";
                            mode="Google Pay";
                            if(TextUtils.isEmpty(ShareprefManager.getValue("GPAY",ZENVETECWithdrawPoint.this))){
                                Toast.makeText(ZENVETECWithdrawPoint.this,"Google Pay Number Not Saved",Toast.LENGTH_SHORT).show();
                                // This branch opens the setup page without CLEAR_TOP, unlike the
                                // card above, and returns before any request is built.
                                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                                intent.putExtra("nameapp","Add Google Pay");
                                intent.putExtra("appid","3");
                                startActivity(intent);
                                progress.setVisibility(View.GONE);
                                return;
                            }
                        }else if(methodSpinner.getSelectedItem().toString().equals("PhonePe")){
                            Log.d("aaaaaaaaaaaaaa", "222222222222");
                            Log.d("aaaaaaaaaaaaaa",""+ShareprefManager.getValue("PHONEPE",ZENVETECWithdrawPoint.this));
                            remark="PhonePe";
                            mode="PhonePe";
                            if(TextUtils.isEmpty(ShareprefManager.getValue("PHONEPE",ZENVETECWithdrawPoint.this))){
                                Toast.makeText(ZENVETECWithdrawPoint.this,"Phone Pe Number Not Saved",Toast.LENGTH_SHORT).show();
                                progress.setVisibility(View.GONE);
                                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                                intent.putExtra("nameapp","Add Phonepe");
                                intent.putExtra("appid","2");
                                startActivity(intent);
                                return;
                            }
                        }else if(methodSpinner.getSelectedItem().toString().equals("Paytm")){
                            Log.d("aaaaaaaaaaaaaa", "333333333333333333333");
                            Log.d("aaaaaaaaaaaaaa",""+ShareprefManager.getValue("PAYTM",ZENVETECWithdrawPoint.this));
                            remark="Paytm";
                            mode="Paytm";

                            if(TextUtils.isEmpty(ShareprefManager.getValue("PAYTM",ZENVETECWithdrawPoint.this))){
                                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                                intent.putExtra("nameapp","Add Paytm");
                                intent.putExtra("appid","1");
                                startActivity(intent);
                                Toast.makeText(ZENVETECWithdrawPoint.this,"Paytm Number Not Saved",Toast.LENGTH_SHORT).show();
                                progress.setVisibility(View.GONE);
                                return;
                            }
                        }else if(methodSpinner.getSelectedItem().toString().equals("Bank")){
                            Log.d("aaaaaaaaaaaaaa", "4444444444444444");
                            // Bank sets only mode, leaving remark empty, and is gated on a saved
                            // BANKNAME instead of a number.
                            mode="Bank Account";

                            if(TextUtils.isEmpty(ShareprefManager.getValue("BANKNAME",ZENVETECWithdrawPoint.this))){
                                Toast.makeText(ZENVETECWithdrawPoint.this,"Bank Details Not Saved",Toast.LENGTH_SHORT).show();
                                progress.setVisibility(View.GONE);
                                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class);
                                startActivity(intent);
                                return;

                            }
                        }
                        // A new service proxy is built on each submit that gets this far.
                        api apis = RetrofitClient.getRetrofit().create(api.class);
                        // The amount goes out as the raw text, so 0050 is sent as typed rather
                        // than as the parsed 50. The last argument marks the request as a
                        // withdraw.
                        MembershipSendData data=new MembershipSendData(token,username,name.getText().toString(),mode,"",getString(R.string.subdomain),"withdraw");
                        Call<RegistrationResponse> call= apis.SubscribeMembership(data);
                        call.enqueue(new Callback<RegistrationResponse>() {
                            @Override
                            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                                // A missing body is sent through onFailure, so an HTTP error shows
                                // the same No Internet toast as a network failure.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                    // Both status outcomes show the server's message; only success
                                    // restarts the screen.
                                    if(response.body().isStatus()){
                                        Toast.makeText(ZENVETECWithdrawPoint.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                        // Starts this screen again from its own launch intent;
                                        // CLEAR_TOP keeps a copy from being stacked on the current
                                        // one.
                                        Intent intent=new Intent(getIntent());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                    else{
                                        Toast.makeText(ZENVETECWithdrawPoint.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                    }
                                // Hidden after either status outcome. The null-body path returns
                                // before this and relies on onFailure instead.
                                progress.setVisibility(View.GONE);
                            }
                            @Override
                            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                progress.setVisibility(View.GONE);
                                // Every failure, whatever its cause, shows this one message.
                                Toast.makeText(ZENVETECWithdrawPoint.this,"No Internet !",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });



        // The history load runs once in onCreate, independent of any submit, on its own service
        // proxy.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // PaymentSendData takes ten values; only token, username, subdomain and the withdraw
        // marker are set, and the rest are empty.
        Call<PaymentResponse> call= apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token,username,"","","",getString(R.string.subdomain),"","withdraw","",""));
        // Like the submit call, this returns at once and reports back on the main thread.
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // On status true the list shows the returned entries through WithdrawAdapter;
                // otherwise it stays empty and only the overlay is hidden.
                if(response.body().isStatus()){
                    WithdrawAdapter adapter=new WithdrawAdapter(getBaseContext(),response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progress.setVisibility(View.GONE);
                }else{
                    progress.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // Failures here are silent apart from hiding the overlay.
                progress.setVisibility(View.GONE);
            }
        });
    }
}
