/*
 * Offers up to four buttons that each open a link stored in shared preferences under "video1" to
 * "video4", plus a back button to the main screen. In onCreate each key is checked once, and only
 * a non-empty value makes its button visible and gives it a click listener. A click reads the key
 * again and asks the system to view the link. If that fails it tries a second view intent, and if
 * that fails too it shows a toast.
 */
package com.zenvetec.colorcrazy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.colorcrazy.storage.ShareprefManager;

public class ZENVETECHowPlay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_play);
        // Back always leads to the main screen; CLEAR_TOP finishes the screens above an existing
        // main screen instead of adding another.
        ImageView  back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(ZENVETECHowPlay.this, ZENVETECMain_Screen.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
            }
        });
        // These start with the visibility set in the layout; the code below only ever makes them
        // visible, never hides them.
        Button submit1=findViewById(R.id.submit1);
        Button submit2=findViewById(R.id.submit2);
        Button submit3=findViewById(R.id.submit3);
        Button submit4=findViewById(R.id.submit4);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing key leaves
        // submit1 untouched and without a listener.
        if(!TextUtils.isEmpty( ShareprefManager.getValue("video1", ZENVETECHowPlay.this))){
            submit1.setVisibility(View.VISIBLE);

            submit1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read again at click time rather than reusing the value checked above, so the
                    // link stored when the button is tapped is the one opened.
                    String id=ShareprefManager.getValue("video1", ZENVETECHowPlay.this);
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + id));
                    // If no installed activity can handle ACTION_VIEW for the link, startActivity
                    // throws ActivityNotFoundException and the web intent is tried instead; if
                    // that fails too, a toast says so.
                    try {
                        startActivity(appIntent);
                    } catch (ActivityNotFoundException ex) {
                        try {
                            startActivity(webIntent);
                        } catch (ActivityNotFoundException e) {
                            // Reached only after both startActivity calls have failed; the screen
                            // stays open.
                            Toast.makeText(ZENVETECHowPlay.this, "No app can open this video", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        // Same check-and-launch steps as video1, keyed on video2; each listener reads only its own
        // key.
        if(!TextUtils.isEmpty( ShareprefManager.getValue("video2", ZENVETECHowPlay.this))){
            submit2.setVisibility(View.VISIBLE);
            submit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id=ShareprefManager.getValue("video2", ZENVETECHowPlay.this);
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + id));
                    try {
                        startActivity(appIntent);
                    } catch (ActivityNotFoundException ex) {
                        try {
                            startActivity(webIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(ZENVETECHowPlay.this, "No app can open this video", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        // video3 drives submit3; when its key is empty the button gets no listener, so it does
        // nothing even if the layout shows it.
        if(!TextUtils.isEmpty( ShareprefManager.getValue("video3", ZENVETECHowPlay.this))){
            submit3.setVisibility(View.VISIBLE);
            submit3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id=ShareprefManager.getValue("video3", ZENVETECHowPlay.this);
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + id));
                    try {
                        startActivity(appIntent);
                    } catch (ActivityNotFoundException ex) {
                        try {
                            startActivity(webIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(ZENVETECHowPlay.this, "No app can open this video", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        // The four blocks are independent, so any subset can appear: with only video2 and video4
        // stored, just submit2 and submit4 are made visible.
        if(!TextUtils.isEmpty( ShareprefManager.getValue("video4", ZENVETECHowPlay.this))){
            submit4.setVisibility(View.VISIBLE);
            submit4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id=ShareprefManager.getValue("video4", ZENVETECHowPlay.this);
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + id));
                    try {
                        startActivity(appIntent);
                    } catch (ActivityNotFoundException ex) {
                        try {
                            startActivity(webIntent);
                        } catch (ActivityNotFoundException e) {
                            // A short toast only; no retry or other fallback follows.
                            Toast.makeText(ZENVETECHowPlay.this, "No app can open this video", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }
}
