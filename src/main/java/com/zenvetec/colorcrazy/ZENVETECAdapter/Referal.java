/*
 * Binds a list of DashboardGame rows into R.layout.referal cards that show the game name, the open
 * and close labels, the result and a live status. Each bind compares the current time of day with
 * the row's close time, keeps the outcome in a local code ("1" running, "2" closed, "" if parsing
 * fails), and colours the status views to match. The image and card tap handlers read that
 * bind-time code, so a row's tap behaviour changes only when it is bound again. Those two taps act
 * only when para is "0": holiday and closed rows send a message to the listener, and running rows
 * open ZENVETECGameStage.
 */
package com.zenvetec.colorcrazy.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECGameStage;
import com.zenvetec.colorcrazy.R;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.DashboardGame;
import com.zenvetec.colorcrazy.webactivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {

    private Context mCtx;
    private api api;
    /**
     * Mode string from the constructor. The image and card handlers call para.equals on every tap,
     * so it must not be null, and any value other than "0" makes those taps do nothing.
     */
    String para;
    private List<DashboardGame> userList;

    /**
     * Handlers read this field when the tap happens, not when the holder is built, so a listener
     * set later is still used. Holiday and closed taps call it directly, so it must be set before
     * such a row can be tapped.
     */
    private OnItemClickListener mListener;


    public Referal(Context mCtx, List<DashboardGame> empList, String par) {
        this.mCtx = mCtx;
        this.userList = empList;
        this.para = par;
    }

    /**
     * Keeps the caller's list itself, not a copy. The full rebind re-runs the close-time check
     * against the current time for every row.
     */
    public void set_list(List<DashboardGame> userList) {

        this.userList = userList;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onViewClick(String item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.referal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);


        holder.TextName.setText(data.getGame_name());
        // Starts as the raw market status. The closed and holiday branches below replace this
        // text, and the running branch writes the same value again.
        holder.TextStatus.setText(data.getMarket_status());
        holder.TextResult.setText(data.getResult());


        holder.TextChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mCtx, webactivity.class);
                intent.putExtra("ins", "1");
                // getChart() must return a Serializable object at runtime, or this cast throws
                // ClassCastException when the chart icon is tapped.
                intent.putExtra("list", (Serializable) data.getChart());
                intent.putExtra("gamename", data.getGame_name());
                // Lets startActivity work when mCtx is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });

        holder.TextTime1.setText("Open : " + data.getTime1());
        holder.TextTime2.setText("Close : " + data.getTime2());

        String ss = "";

        // A market status of "0" means a holiday. It skips the time check, leaves ss empty and
        // leaves the image background unchanged.
        if (!data.getMarket_status().equals("0")) {
            // The close time and the current time both go through this one "HH:mm" parser, so both
            // fall on the same default day and before() compares only the time of day.
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");


            try {

                Date TimeC = parser.parse(data.getClose_time());
                Calendar calendar = Calendar.getInstance();
                String min, hour;
                // These values are not zero-padded, so 09:05 becomes "9:5". SimpleDateFormat
                // ignores the pattern width when it parses numbers and still reads it as 09:05.
                hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                min = String.valueOf(calendar.get(Calendar.MINUTE));

                Date userDate = parser.parse(hour + ":" + min);


                // There is no open-time check. With close "15:30", a bind at any time from 00:00
                // to 15:29 gives ss "1", and a bind from 15:30 until midnight gives ss "2".
                if (userDate.before(TimeC)) {
                    ss = "1";
                    holder.ImageViews.setBackgroundColor(Color.parseColor("#4CAF50"));
                    holder.TextStatus.setText(data.getMarket_status());
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
                    holder.statuss.setText("Betting is Running Now");
                    holder.statuss.setTextColor(Color.parseColor("#008000"));

                } else {
                    ss = "2";
                    holder.TextStatus.setText("Market Closed");
                    holder.ImageViews.setBackgroundResource(R.drawable.wrongimgg);
                    holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
                    holder.statuss.setText("Betting is Closed Now");
                    holder.statuss.setTextColor(Color.parseColor("#FF0000"));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            holder.TextStatus.setText("Today is Holiday");
            holder.TextStatus.setTextColor(Color.parseColor("#2196F3"));
            holder.statuss.setText("Today is Holiday");
            holder.statuss.setTextColor(Color.parseColor("#2196F3"));


        }

        // Snapshot for the listeners. It is not recomputed when a later tap happens.
        final String finalSs = ss;
        holder.ImageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (para.equals("0")) {

                    // The holiday test must come first: holiday rows leave finalSs empty and would
                    // otherwise open the game screen.
                    if (data.getMarket_status().equals("0")) {


                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                        // On the image, a holiday tap vibrates for 100 ms and a closed tap for 500
                        // ms. The card uses 500 ms for both, and its closed message reads "Betting
                        // is Closed For Today".
                        mListener.onViewClick("Today is Holiday");

                    } else if (finalSs.equals("2")) {
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(500);

                        mListener.onViewClick("Market is Closed For Today");

                    } else {


                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                        // Passes the raw open and close strings on to ZENVETECGameStage, together
                        // with para "0", the only value that can reach this branch.
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.putExtra("para", "0");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    }

                }

            }


        });

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (para.equals("0")) {

                    if (data.getMarket_status().equals("0")) {


                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(500);

                        mListener.onViewClick("Today is Holiday");
                    } else if (finalSs.equals("2")) {

                        mListener.onViewClick("Betting is Closed For Today");
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(500);

                    } else {


                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.putExtra("para", "0");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    }
                }


            }
        });


    }

    /**
     * Ids equal positions, so an id follows the list slot, not the game, and changes when the list
     * is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView pools holders per position and rebinds a
     * holder only at the same index. onCreateViewHolder inflates one layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextName, TextTime1, TextTime2, TextStatus, TextResult, statuss;

        ImageView TextChart;
        ImageView ImageViews;
        CardView card;


        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);




            TextName = itemView.findViewById(R.id.gamename1);
            statuss = itemView.findViewById(R.id.statuss);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            ImageViews = itemView.findViewById(R.id.playLayout);
            TextChart = itemView.findViewById(R.id.chart);
            card = itemView.findViewById(R.id.carddd);


        }

    }

}
