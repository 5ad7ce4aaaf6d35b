/*
 * Collects up to four account details and sends them with the stored username, token and subdomain
 * in one UPDATE request. form() must run after onCreate has set the layout, because it looks up
 * the views. It also fills the fields, positions and keys arrays that the Save listener reads
 * later. On Save, valid() checks every field first. Then each trimmed text goes to its numbered
 * slot of a nineteen-slot array, and every other slot is sent empty. Only a true status writes the
 * keyed fields back to storage and closes the screen.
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
import com.zenvetec.colorcrazy.api.UpdateSendData;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.UpdateResponse;
import com.zenvetec.colorcrazy.storage.ShareprefManager;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A form of account details saved with UPDATE: each field goes in its position of UpdateSendData
 * and, once the server accepts it, is stored under its key. No field may be empty.
 */
public abstract class AccountForm extends AppCompatActivity {
    /**
     * Parallel to positions and keys: fields[i] is sent in slot positions[i] and stored under
     * keys[i], so the three arrays must have the same length.
     */
    EditText[] fields;
    private int[] positions;
    private String[] keys;

    /**
     * Shows the title and one field for each hint, filled from its stored key (null: nothing
     * stored), sent in its position (4 to 13).
     */
    void form(String title, String[] hints, int[] positions, String[] keys) {
        this.positions = positions;
        this.keys = keys;
        TextView name = findViewById(R.id.name);
        name.setText(title);
        // Only four field views exist, so hints may hold at most four entries; hint i goes to the
        // (i + 1)-th of these views, and any view beyond hints.length is left as the layout has
        // it.
        int[] ids = {R.id.field1, R.id.field2, R.id.field3, R.id.field4};
        fields = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            fields[i] = findViewById(ids[i]);
            fields[i].setVisibility(View.VISIBLE);
            fields[i].setHint(hints[i]);
            // A null key means the field starts empty and is never written back after a successful
            // save.
            if (keys[i] != null) {
                fields[i].setText(ShareprefManager.getValue(keys[i], this));
            }
        }
    }

    /** Whether the fields may be sent; tells the user why not. */
    boolean valid() {
        // Checks in field order and stops at the first blank one, counting whitespace-only text as
        // blank, so the toast names just that field's hint.
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Fill " + field.getHint(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_form);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ProgressBar progress = findViewById(R.id.progress);
        Button save = findViewById(R.id.submit);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!valid()) {
                    return;
                }
                // One slot per UpdateSendData argument. Filling with "" means any slot that no
                // field maps to is sent as an empty string rather than null.
                String[] values = new String[19];
                Arrays.fill(values, "");
                values[0] = ShareprefManager.getValue("USERNAME", AccountForm.this);
                values[1] = ShareprefManager.getValue("TOKEN", AccountForm.this);
                values[2] = getString(R.string.subdomain);
                for (int i = 0; i < fields.length; i++) {
                    // Positions are one-based, so a field at position 4 lands in values[3], the
                    // first slot after username, token and subdomain.
                    values[positions[i] - 1] = fields[i].getText().toString().trim();
                }
                progress.setVisibility(View.VISIBLE);
                api apis = RetrofitClient.getRetrofit().create(api.class);
                Call<UpdateResponse> call = apis.UPDATE(new UpdateSendData(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10], values[11], values[12], values[13], values[14], values[15], values[16], values[17], values[18]));
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> response) {
                        // A response without a body, such as one for an error status, is routed to
                        // onFailure, which hides the progress bar and shows the connection
                        // message.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        progress.setVisibility(View.GONE);
                        Toast.makeText(AccountForm.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // On a false status only the server's message is shown and the form stays
                        // open. On true, each keyed field is stored with its current trimmed text,
                        // the same value that was sent.
                        if (response.body().isStatus()) {
                            for (int i = 0; i < fields.length; i++) {
                                if (keys[i] != null) {
                                    ShareprefManager.setValue(keys[i], fields[i].getText().toString().trim(), AccountForm.this);
                                }
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UpdateResponse> call, @NonNull Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(AccountForm.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
