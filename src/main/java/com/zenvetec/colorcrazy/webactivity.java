/*
 * Shows a market's results from the launching intent as a vertical RecyclerView list, drawn by the
 * GameResult adapter. The title comes from the intent, and a back view closes the screen.
 */
package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECAdapter.GameResult;
import com.zenvetec.colorcrazy.model.DashboardGameResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A market's result chart (extras ins, list and gamename); opened without a list it shows an
 * empty chart.
 */
public class webactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        TextView name = findViewById(R.id.name);
        String gamename = getIntent().getStringExtra("gamename");
        // A missing gamename extra falls back to the fixed title, so the header is never blank.
        name.setText(gamename == null ? "Result Chart" : gamename);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast expects the "list" extra to hold a serializable List of DashboardGameResult. A
        // missing list becomes an empty one, so the adapter never gets null. The "ins" extra is
        // passed on as read and is null when absent.
        List<DashboardGameResult> list = (List<DashboardGameResult>) getIntent().getSerializableExtra("list");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new GameResult(this, list == null ? new ArrayList<>() : list, getIntent().getStringExtra("ins")));
    }
}
