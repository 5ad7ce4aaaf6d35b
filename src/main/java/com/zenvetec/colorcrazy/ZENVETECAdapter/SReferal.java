/*
 * Binds DashboardGame rows into R.layout.sreferal. At bind time it decides whether each market's
 * window is open, stores "1", "2" or "" in ss, and colours the play image and the status texts to
 * match. The image and card tap handlers branch on that stored code and on the market status:
 * holidays and closed markets go to the listener, and the other rows launch one of two game
 * screens. The chart icon opens webactivity with "ins" set to "0". A row's status is refreshed
 * only when it is rebound, for example after set_list.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECGameStagestarline;
import com.zenvetec.colorcrazy.MMAPPSGGameStage;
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

/**
 * Like Referal, but a market runs only strictly between its open and close times, and taps are not
 * gated by para. Instead para picks the screen: "1" opens ZENVETECGameStagestarline, anything else
 * opens MMAPPSGGameStage.
 */
public class SReferal extends RecyclerView.Adapter<SReferal.UserViewHolder> {

    private Context mCtx;
    private api api;
    private List<DashboardGame> userList;
    /**
     * The null default is replaced by the constructor, the only one here. para is dereferenced
     * only when a running row is tapped, so a null argument fails at that tap, not at
     * construction.
     */
    String para = null;
    /**
     * Read when a tap happens. Holiday and closed taps call it directly, so it must be set before
     * such a row can be tapped.
     */
    private SReferal.OnItemClickListener mListener;



    public SReferal(Context mCtx, List<DashboardGame> empList, String par) {
        this.mCtx = mCtx;
        this.userList = empList;
        this.para = par;
    }

    /**
     * Keeps the caller's list, not a copy. Rebinding every row re-runs the open/close check
     * against the current time.
     */
    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onViewClick(String item);
    }

    public void setOnItemClickListener(SReferal.OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public SReferal.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.sreferal, parent, false);
        return new SReferal.UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final SReferal.UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);


        holder.TextName.setText(data.getGame_name());
        // TextStatus is not preset to the raw market status here, so when parsing fails it keeps
        // the layout's text or the text from an earlier bind.
        holder.TextResult.setText(data.getResult());


        holder.Texttime1.setText("Open : " + data.getTime1());
        holder.Texttime2.setText("Close : " + data.getTime2());
        String ss = "";

        // Open, close and now all go through this parser, which puts all three on the same default
        // day, so after() and before() compare only the time of day.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

        if (!data.getMarket_status().equals("0")) {

            try {
                Date TimeO = parser.parse(data.getOpen_time());
                Date TimeC = parser.parse(data.getClose_time());
                Calendar calendar = Calendar.getInstance();
                String min, hour;
                // These values are unpadded, so 09:05 becomes "9:5". SimpleDateFormat still reads
                // it as 09:05 because it ignores the pattern width when parsing numbers.
                hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                min = String.valueOf(calendar.get(Calendar.MINUTE));

                Date userDate = parser.parse(hour + ":" + min);


                // Example with open "10:00" and close "11:00": at 10:30 ss is "1", and at exactly
                // 10:00 or 11:00 ss is "2". A window that crosses midnight, such as 23:00 to
                // 01:00, can never pass both tests, so it always shows closed.
                if (userDate.after(TimeO) && userDate.before(TimeC)) {
                    ss = "1";
                    holder.ImageViews.setBackgroundColor(Color.parseColor("#4CAF50"));

                    holder.statuss.setText("Betting is Running Now");
                    holder.statuss.setTextColor(Color.parseColor("#008000"));


                    holder.TextStatus.setText(data.getMarket_status());
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));

                } else {
                    ss = "2";
                    holder.TextStatus.setText("Market Close");
                    holder.ImageViews.setBackgroundResource(R.drawable.wrongimgg);
                    holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
                    holder.statuss.setText("Betting is Closed Now");
                    holder.statuss.setTextColor(Color.parseColor("#FF0000"));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            // Holiday rows leave ss empty and the image background unchanged. Both tap handlers
            // test the market status before ss, so these rows never reach the launch branch.
            holder.statuss.setText("Today is Holiday");
            holder.statuss.setTextColor(Color.parseColor("#2196F3"));

            holder.TextStatus.setText("Today is Holiday");
            holder.TextStatus.setTextColor(Color.parseColor("#2196F3"));


        }



        holder.TextChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mCtx, webactivity.class);
                intent.putExtra("ins", "0");
                // getChart() must be Serializable at runtime, or this cast throws
                // ClassCastException when the chart icon is tapped.
                intent.putExtra("list", (Serializable) data.getChart());
                intent.putExtra("gamename", data.getGame_name());
                // Lets startActivity work when mCtx is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });


        // Snapshot of the bind-time state. If a row stays on screen past its close time, taps keep
        // using the old value until the row is rebound.
        final String finalSs = ss;
        holder.ImageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A holiday tap does three things in order: it sends a message to the listener,
                // vibrates for 500 ms and shows a short "Market Off" toast.
                if (data.getMarket_status().equals("0")) {
                    mListener.onViewClick("Today is Holiday");


                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(500);

                    Toast.makeText(mCtx, "Market Off", Toast.LENGTH_SHORT).show();


                } else {

                    // Only "2" counts as closed. Both "1" and an unparsed "" go on to launch a
                    // game screen.
                    if (finalSs.equals("2")) {
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(500);
                        mListener.onViewClick("Market is Closed For Today");

                    } else {


                        // "1" forwards para itself to ZENVETECGameStagestarline. Any other value,
                        // "0" included, goes to MMAPPSGGameStage.
                        if (para.equals("1")) {

                            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                            vibe.vibrate(100);
                            Intent intent = new Intent(mCtx, ZENVETECGameStagestarline.class);
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime", data.getClose_time());
                            intent.putExtra("para", para);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(intent);

                        } else {

                            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                            vibe.vibrate(100);

                            // From this adapter MMAPPSGGameStage always gets game "1", disabled
                            // "enable", and empty maxtime and gamenamehindi.
                            Intent intent = new Intent(mCtx, MMAPPSGGameStage.class);
                            intent.putExtra("game", "1");
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime", data.getClose_time());

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("disabled", "enable");
                            intent.putExtra("maxtime", "");
                            intent.putExtra("gamenamehindi", "");
                            mCtx.startActivity(intent);
                        }

                    }


                }


            }


        });


        // Mirrors the image tap. The only difference is the closed-market message, "Betting is
        // Closed For Today". Holiday handling, the vibration lengths and both launch targets are
        // the same.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (data.getMarket_status().equals("0")) {
                    mListener.onViewClick("Today is Holiday");

                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(500);

                    Toast.makeText(mCtx, "Market Off", Toast.LENGTH_SHORT).show();


                } else {

                    if (finalSs.equals("2")) {
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(500);
                        mListener.onViewClick("Betting is Closed For Today");

                    } else {


                        if (para.equals("1")) {

                            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                            vibe.vibrate(100);
                            Intent intent = new Intent(mCtx, ZENVETECGameStagestarline.class);
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime", data.getClose_time());
                            intent.putExtra("para", para);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(intent);

                        } else {

                            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                            vibe.vibrate(100);

                            Intent intent = new Intent(mCtx, MMAPPSGGameStage.class);
                            intent.putExtra("game", "1");
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime", data.getClose_time());

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("disabled", "enable");
                            intent.putExtra("maxtime", "");
                            intent.putExtra("gamenamehindi", "");
                            mCtx.startActivity(intent);
                        }

                    }


                }


            }
        });


    }

    /**
     * Ids equal positions, so an id follows the slot, not the game.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so holders are pooled per position and rebound only at
     * the same index. Every type inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binds only set their content.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextName, Texttime1, Texttime2, TextStatus, TextResult,statuss;

        ImageView TextChart;
        ImageView ImageViews;
        CardView card;


        public UserViewHolder(View itemView, final SReferal.OnItemClickListener listner) {
            super(itemView);


            TextName = itemView.findViewById(R.id.gamename1);
            Texttime1 = itemView.findViewById(R.id.time1);
            Texttime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            TextChart = itemView.findViewById(R.id.chart);
            statuss = itemView.findViewById(R.id.statuss);
            ImageViews = itemView.findViewById(R.id.playLayout);
            card = itemView.findViewById(R.id.card);


        }

    }

}
