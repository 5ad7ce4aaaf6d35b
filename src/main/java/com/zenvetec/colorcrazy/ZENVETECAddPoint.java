/*
 * Sends a deposit request for a typed amount, showing the stored UPI id the user pays to. The
 * amount must be one to nine digits and lie within the stored MD and MDA limits. Only then does a
 * SubscribeMembership call go out with method "UPI" and type "deposit". The server's message is
 * shown either way, and the stored wallet is left unchanged here.
 */
package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.MembershipSendData;
import com.zenvetec.colorcrazy.model.RegistrationResponse;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Add points: the user pays the amount to the app's UPI id and sends a deposit request, which the
 * server keeps pending. The amount must lie within MD and MDA.
 */
public class ZENVETECAddPoint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView upi = findViewById(R.id.upi);
        upi.setText("Pay to UPI : " + ShareprefManager.getValue("upi", this));
        EditText amount = findViewById(R.id.amount);
        ProgressBar progress = findViewById(R.id.progress);
        Button submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String points = amount.getText().toString();
                if (points.isEmpty()) {
                    Toast.makeText(ZENVETECAddPoint.this, "Fill Points", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The nine-digit cap keeps parseInt within int range (at most 999,999,999). It
                // also rejects signs, spaces and decimals: "500" passes, while "5.0" and "-5" do
                // not.
                if (!points.matches("\\d{1,9}")) {
                    Toast.makeText(ZENVETECAddPoint.this, "Invalid Points", Toast.LENGTH_SHORT).show();
                    return;
                }
                // MD and MDA must be stored as integer strings. With MD 100 and MDA 50000, 50 and
                // 60000 are refused and 500 is accepted.
                int min = Integer.parseInt(ShareprefManager.getValue("MD", ZENVETECAddPoint.this));
                int max = Integer.parseInt(ShareprefManager.getValue("MDA", ZENVETECAddPoint.this));
                if (Integer.parseInt(points) < min) {
                    Toast.makeText(ZENVETECAddPoint.this, "Minimum Point Deposit is " + min + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(points) > max) {
                    Toast.makeText(ZENVETECAddPoint.this, "Maximum Point Deposit is " + max + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                progress.setVisibility(View.VISIBLE);
                api apis = RetrofitClient.getRetrofit().create(api.class);
                MembershipSendData data = new MembershipSendData(ShareprefManager.getValue("TOKEN", ZENVETECAddPoint.this),
                        ShareprefManager.getValue("USERNAME", ZENVETECAddPoint.this), points, "UPI", "", getString(R.string.subdomain), "deposit");
                apis.SubscribeMembership(data).enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<RegistrationResponse> call, @NonNull Response<RegistrationResponse> response) {
                        // A response without a body is handed to onFailure, which hides the
                        // progress bar and shows the connection message.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The amount is cleared only on success, so after a refusal it is still
                        // there to correct or resend.
                        if (response.body().isStatus()) {
                            amount.setText("");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<RegistrationResponse> call, @NonNull Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECAddPoint.this, "No Internet !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
