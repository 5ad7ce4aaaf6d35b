/*
 * Binds DashboardGame entries into market cards built from the greferal layout. Each card shows a
 * name, a result, open and close times, and a state worked out at bind time: holiday when
 * market_status is "0", otherwise open or closed depending on whether the current time of day lies
 * strictly between open_time and close_time. That state is captured in tap handlers on the play
 * image and on the card. In the closed and holiday states those handlers send a message through
 * mListener; in the open state they launch one of two game screens, chosen by para. The chart icon
 * opens webactivity with the row's chart data.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.ZENVETECGameStage;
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

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGame> userList;
    private api api;
    private OnItemClickListener mListener;
    String para=null;

    /**
     * s is stored as para. "1" sends taps on an open market to ZENVETECGameStage and any other value
     * goes to MMAPPSGGameStage. It must be non-null before such a tap.
     */
    public GReferal(Context mCtx, List<DashboardGame> userList, String s) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = s;
    }

    public void set_list(List<DashboardGame> userList){
        this.userList=userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onViewClick(String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.greferal, parent, false);
        return new UserViewHolder(view, mListener);

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getGame_name());
        holder.TextResult.setText(data.getResult());
        holder.Texttime1.setText("Open : "+data.getTime1());
        holder.Texttime2.setText("Close : "+data.getTime2());

        // "1" = betting open now, "2" = betting closed now
        String ss="";
        // Parses "HH:mm" strings, so open_time, close_time and the current time all land on the
        // same calendar day and only the time of day is compared.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

        // Only the exact value "0" takes the holiday branch. Any other status goes through the
        // time check, and in the open state that status text itself is shown.
        if(!data.getMarket_status().equals("0")) {

            try {

                Date eighteen = parser.parse(data.getOpen_time());
                Date ten = parser.parse(data.getClose_time());
                Calendar rightNow = Calendar.getInstance();
                // Hour and minute are built without zero padding, so 9:05 becomes "9:5". When
                // parsing, SimpleDateFormat still reads this as 09:05 because the numeric fields
                // are separated by the colon. Seconds are dropped.
                String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
                Date userDate = parser.parse(Hr+":"+Mm);

                // Both bounds are strict. With open 10:00 and close 12:00, a time of 11:30 gives
                // "1", while 10:00 and 12:00 themselves give "2". If close_time is earlier than
                // open_time, the result is never "1".
                if ((userDate.after(eighteen) && userDate.before(ten)))
                {
                    ss="1";
                    holder.ImageViews.setBackgroundColor(Color.parseColor("#4CAF50"));
                    holder.statuss.setText("Betting is Running Now");
                    holder.statuss.setTextColor(Color.parseColor("#008000"));
                    holder.TextStatus.setText(data.getMarket_status());
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
                }
                else
                {
                    ss="2";
                    holder.TextStatus.setText("Market Closed");
                    holder.ImageViews.setBackgroundResource(R.drawable.wrongimgg);
                    holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
                    holder.statuss.setText("Betting is Closed Now");
                    holder.statuss.setTextColor(Color.parseColor("#FF0000"));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else
        {
            holder.statuss.setText("Today is Holiday");
            holder.statuss.setTextColor(Color.parseColor("#2196F3"));
            holder.TextStatus.setText("Today is Holiday");
            holder.TextStatus.setTextColor(Color.parseColor("#2196F3"));
        }



        holder.TextChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A chart tap opens webactivity with ins "0", the game name and the row's chart
                // data.
                Intent intent = new Intent(mCtx, webactivity.class);
                intent.putExtra("ins","0");
                // The cast needs the chart object to be Serializable at runtime; otherwise a
                // ClassCastException is thrown here.
                intent.putExtra("list", (Serializable) data.getChart());
                intent.putExtra("gamename",data.getGame_name());
                // NEW_TASK lets startActivity work when mCtx is not an Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);


            }
        });


        // ss is copied into an effectively final local so the anonymous listeners can capture it.
        // They act on the state computed at bind time, not on the time of the tap.
        String finalSs = ss;
        holder.ImageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In the holiday and closed states, a play-image tap vibrates for 500 ms and
                // passes a message to mListener, which must be set by then. In the open state it
                // vibrates for 100 ms and starts a game screen.
                if(!data.getMarket_status().equals("0")) {
                    if(finalSs.equals("2")) {
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(500);
                        mListener.onViewClick("Betting is Closed For Today");
                    }
                    else
                        {
                            // ZENVETECGameStage also receives para itself. MMAPPSGGameStage
                            // instead receives game "1", disabled "enable", and empty maxtime and
                            // gamenamehindi extras along with the name and times.
                            if (para.equals("1")) {
                                Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                                vibe.vibrate(100);
                                Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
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
                                intent.putExtra("disabled","enable");
                                intent.putExtra("maxtime","");
                                intent.putExtra("gamenamehindi","");
                                mCtx.startActivity(intent);
                            }
                    }

                }
                else
                {
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(500);
                    mListener.onViewClick("Today is Holiday");
                    Toast.makeText(mCtx, "Market Off", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // A card tap follows the same routing as the play image. Only the closed-state message
        // ("Market is Closed For Today") and the order of the listener call and the vibration in
        // the holiday case differ.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!data.getMarket_status().equals("0"))
                {
                    if(finalSs.equals("2"))
                    {
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(500);
                        mListener.onViewClick("Market is Closed For Today");
                    }
                    else
                        {
                          if(para.equals("1"))
                          {
                              Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                              vibe.vibrate(100);
                              Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                              intent.putExtra("gamename", data.getGame_name());
                              intent.putExtra("opentime", data.getOpen_time());
                              intent.putExtra("closetime", data.getClose_time());
                              intent.putExtra("para", para);
                              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                              mCtx.startActivity(intent);
                          }
                          else
                              {
                                  Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                                  vibe.vibrate(100);
                                  Intent intent = new Intent(mCtx, MMAPPSGGameStage.class);
                                  intent.putExtra("game", "1");
                                  intent.putExtra("gamename", data.getGame_name());
                                  intent.putExtra("opentime", data.getOpen_time());
                                  intent.putExtra("closetime", data.getClose_time());
                                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                  intent.putExtra("disabled","enable");
                                  intent.putExtra("maxtime","");
                                  intent.putExtra("gamenamehindi","");
                                  mCtx.startActivity(intent);
                              }
                        }

                }
                else
                {
                    mListener.onViewClick("Today is Holiday");
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(500);
                    Toast.makeText(mCtx, "Market Off", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position means a holder is only reused for the same row.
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
        TextView TextName, Texttime1, Texttime2, TextResult, TextStatus,statuss;
        ImageView ImageViews,TextChart;
        CardView card;

        /**
         * The listener argument is not stored; all clicks are wired in onBindViewHolder instead.
         */
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            Texttime1 = itemView.findViewById(R.id.time1);
            Texttime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            ImageViews = itemView.findViewById(R.id.playLayout);
            TextChart = itemView.findViewById(R.id.chart);
            statuss = itemView.findViewById(R.id.statuss);
            card = itemView.findViewById(R.id.card);
        }
    }
}
