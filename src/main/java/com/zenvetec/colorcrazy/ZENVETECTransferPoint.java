/*
 * Shows the notification list handed over in the Intent extra "list" in a vertical RecyclerView
 * with a NotificationsAdapter, under a "Notifications" title and a back button that finishes the
 * screen.
 */
package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.colorcrazy.model.PaymentResponseData;

import java.util.List;

/**
 * The notifications that the dashboard sent, handed over as the extra "list".
 */
public class ZENVETECTransferPoint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        TextView name = findViewById(R.id.name);
        name.setText("Notifications");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The extra is read back as a List of PaymentResponseData, so the sender must put a
        // serializable list of that type under "list". Without the extra, null is passed to the
        // adapter.
        recyclerView.setAdapter(new NotificationsAdapter(this, (List<PaymentResponseData>) getIntent().getSerializableExtra("list")));
    }
}
