/*
 * Builds the contact screen: each of four text views shows a value read from ShareprefManager and,
 * when tapped, opens it through an implicit intent, while the support button opens ZENVETECSupport
 * and back closes the screen.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.colorcrazy.storage.ShareprefManager;

/**
 * The numbers and the e-mail address that the dashboard stored, each opening its app, and the
 * support chat.
 */
public class ZENVETECContactus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contact(R.id.call, "Call ", "call", Intent.ACTION_DIAL, "tel:");
        contact(R.id.call2, "Call ", "call2", Intent.ACTION_DIAL, "tel:");
        contact(R.id.whatsapp, "WhatsApp ", "whatsapp", Intent.ACTION_VIEW, "https://api.whatsapp.com/send?phone=");
        contact(R.id.email, "Email ", "email", Intent.ACTION_SENDTO, "mailto:");
        findViewById(R.id.support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZENVETECContactus.this, ZENVETECSupport.class));
            }
        });
    }

    /**
     * Reads the value under key once, shows it after the label, and on tap starts an intent of the
     * given action whose URI is scheme plus value, so "tel:" and a stored number give "tel:"
     * followed by that number for the dialer.
     */
    private void contact(int id, String label, String key, String action, String scheme) {
        String value = ShareprefManager.getValue(key, this);
        TextView view = findViewById(id);
        view.setText(label + value);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the value read when the screen was created, so a value stored
                // later appears only after the screen is opened again.
                startActivity(new Intent(action, Uri.parse(scheme + value)));
            }
        });
    }
}
