/*
 * Signs in with a mobile number and password through one LOGIN request, after checking that
 * neither is blank. The number is trimmed, but the password is sent as typed. On a true status it
 * stores the token, the typed number as USERNAME and the account status. It also saves the support
 * questions in a separate preferences file and replaces the whole task with the main screen. A
 * false status shows the server's message; a failed call shows the connection message.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.colorcrazy.api.RetrofitClient;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.RegistrationResponse;
import com.zenvetec.colorcrazy.model.Registration_SendData;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with the mobile number and password. On success it stores TOKEN, USERNAME,
 * ACCOUNTSTATUS and the support questions, then opens the main screen.
 */
public class Logins extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logins);
        EditText mobile = findViewById(R.id.mobile);
        EditText password = findViewById(R.id.password);
        ProgressBar progress = findViewById(R.id.progress);
        Button login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mobile.getText().toString().trim();
                // Not trimmed, so leading or trailing spaces count as part of the password.
                String pass = password.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(Logins.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    Toast.makeText(Logins.this, "Enter Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                progress.setVisibility(View.VISIBLE);
                api apis = RetrofitClient.getRetrofit().create(api.class);
                // Only the mobile, password and subdomain slots are filled; every other argument
                // is sent as an empty string.
                Call<RegistrationResponse> call = apis.LOGIN(new Registration_SendData("", number, "", "", pass, getString(R.string.subdomain), "", ""));
                call.enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<RegistrationResponse> call, @NonNull Response<RegistrationResponse> response) {
                        progress.setVisibility(View.GONE);
                        if (response.body() != null && response.body().isStatus()) {
                            ShareprefManager.setValue("TOKEN", response.body().getToken(), Logins.this);
                            // USERNAME is the number as the user typed it, not a value from the
                            // server; later requests send it together with TOKEN.
                            ShareprefManager.setValue("USERNAME", number, Logins.this);
                            ShareprefManager.setValue("ACCOUNTSTATUS", response.body().getAccount(), Logins.this);
                            // The questions are stored as a set, so duplicates collapse to one and
                            // their order is not kept.
                            SharedPreferences.Editor editor = getSharedPreferences("ZENVETECLogin", MODE_PRIVATE).edit();
                            editor.putStringSet("questions", new HashSet<>(response.body().getQuestions()));
                            editor.apply();
                            Intent intent = new Intent(Logins.this, ZENVETECMain_Screen.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the
                            // main screen does not return to sign-in.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else if (response.body() != null) {
                            Toast.makeText(Logins.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<RegistrationResponse> call, @NonNull Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(Logins.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
