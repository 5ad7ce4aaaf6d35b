/*
 * Shows a user's wallet records fetched from the server, with links to the withdraw and add-point
 * screens. onCreate wires the three buttons, then calls apis. apis reads the saved token and
 * username, sets up a vertical list and sends one asynchronous payment request carrying the
 * "types" extra and the subdomain string. When the reply has a body with status true, its records
 * go to WalletHistoryAdapter through adapter, and every outcome hides the progress spinner. The
 * "type" extra becomes the heading and the "para" extra picks the back target.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECAdapter.WalletHistoryAdapter;
import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.PaymentResponse;
import com.zenvetec.colorcrazy.model.PaymentResponseData;
import com.zenvetec.colorcrazy.model.PaymentSendData;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ZENVETECHistorywallet extends AppCompatActivity {
    RelativeLayout withdrawal,addpoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historywallet);
        withdrawal=findViewById(R.id.withdrawal);
        addpoint=findViewById(R.id.addpoint);
        withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(ZENVETECHistorywallet.this, ZENVETECWithdrawPoint.class);
                // CLEAR_TOP finishes any activities above an existing ZENVETECWithdrawPoint in the
                // task instead of stacking another copy on top.
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);

            }
        });
        addpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(ZENVETECHistorywallet.this, ZENVETECAddPoint.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);

            }
        });
        // Read once here and captured by the back listener below, which decides on it at click
        // time.
        String para=getIntent().getStringExtra("para");
        // The two empty strings become the last two request fields; the request starts as soon as
        // the screen is created.
        apis("","");
        ImageView   back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i1;
                // Only the exact extra "1" returns to ZENVETECGaliDesawar. Calling equals on the
                // literal also covers a missing extra, which goes to the main screen.
                if("1".equals(para)){
                    i1 = new Intent(ZENVETECHistorywallet.this, ZENVETECGaliDesawar.class);

                }else{
                    i1 = new Intent(ZENVETECHistorywallet.this, ZENVETECMain_Screen.class);

                }

                // If the chosen screen is already in the task, everything above it, this screen
                // included, is finished rather than a new copy being stacked.
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
            }
        });
    }

    /**
     * Builds and sends the history request; results arrive only through the callback, so the
     * method returns before the list is filled. a and b are passed unchanged as the last two
     * PaymentSendData arguments.
     */
    private void apis(String a, String b) {

        final api apis = RetrofitClient.getRetrofit().create(api.class);

        String token= ShareprefManager.getValue("TOKEN", ZENVETECHistorywallet.this);
        String username= ShareprefManager.getValue("USERNAME", ZENVETECHistorywallet.this);
        final RecyclerView recyclerView =findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ZENVETECHistorywallet.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        ProgressBar progressBar=findViewById(R.id.progress);
        TextView name=findViewById(R.id.name);
        // The heading shows the "type" extra, while the separate "types" extra is what the server
        // request receives.
        name.setText(getIntent().getStringExtra("type"));
        final String types=getIntent().getStringExtra("types");


        getIntent().getStringExtra("para");
        // Argument order matters here: token, username, three empty strings, the subdomain
        // resource, one more empty string, types, then a and b.
        Call<PaymentResponse> call= apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token,username,"","","",getString(R.string.subdomain),"",types,a,b));



        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // Retrofit leaves the body null for non-2xx replies, so those are routed to
                // onFailure wrapped in an HttpException and share its spinner handling.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d("devtag","jkkkkk"+ response.body().getMessage());
                // With status false the list gets no adapter and stays empty; only the spinner is
                // hidden.
                if(response.body().isStatus()) {

                    RecyclerView.Adapter adapter = adapter(response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Tells the list that its own size does not depend on the item contents.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // Network errors and null bodies both end here; the spinner is hidden and no
                // message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }



    /**
     * The rows for the records; the bid history and the passbook show them with their own adapter.
     */
    RecyclerView.Adapter adapter(List<PaymentResponseData> data) {
        return new WalletHistoryAdapter(getBaseContext(), data);
    }
}
