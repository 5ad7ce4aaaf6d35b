/*
 * Binds DashboardGameResult entries into chart_new cells showing a date and three result columns.
 * The first and third columns are stacked one character per line. The middle value is shown whole
 * and turns red when it matches a fixed set of two-digit strings. set_list swaps the list and
 * redraws. The ins value and the listener are stored, but binding never reads them.
 */
package com.zenvetec.colorcrazy.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.R;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {


    private Context mCtx;
    private List<DashboardGameResult> userList;
    private api api;
    private OnItemClickListener mListener;
    String ins;

    public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins=ins;
    }

    public void set_list(List<DashboardGameResult> userList){
        this.userList=userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onViewClick(int position, String collectionUserId, int type);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.chart_new, parent, false);
        return new UserViewHolder(view, mListener);

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        DashboardGameResult data = userList.get(position);

        String result = data.getOne();
        // split("") breaks the string into single characters, so "478" gives ["4","7","8"]. The
        // code below reads indexes 0 to 2, so a non-empty value needs at least three characters.
        String[] parts = result.split("");

        String resultnew = data.getThree();
        String[] threeParts = resultnew.split("");

        String datess = data.getDate();
        String[] date = datess.split("-");

        holder.TextDate.setText(data.getDate());

        // Show each digit of the three-digit results on its own line
        if(!TextUtils.isEmpty(data.getOne())) {
            // "478" is shown as "4\n7\n8". Any characters after the third are not shown.
            holder.Textone.setText(parts[0]+"\n"+parts[1]+"\n"+parts[2]);
        } else {
            holder.Textone.setText("");
        }

        if(!TextUtils.isEmpty(data.getThree())) {
            holder.Textthree.setText(threeParts[0]+"\n"+threeParts[1]+"\n"+threeParts[2]);
        } else {
            holder.Textthree.setText("");
        }

        if(!TextUtils.isEmpty(data.getTwo()))
        {
            holder.Texttwo.setText(data.getTwo());
            String number = data.getTwo().toString();

            // This is an exact string match, so only the two-character forms listed hit. "5" or "
            // 05" does not. Values outside the list take the layout's colour.
            if (number.equals("05") || number.equals("16") || number.equals("27") || number.equals("38")
                    || number.equals("49") || number.equals("50") || number.equals("61") || number.equals("72")
                    || number.equals("83") || number.equals("94") || number.equals("00") || number.equals("11")
                    || number.equals("22")|| number.equals("33") || number.equals("44") || number.equals("55")
                    || number.equals("66") || number.equals("77") || number.equals("88") || number.equals("99")) {

                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            } else {
                // Setting black here also clears any red left on a reused holder by an earlier
                // row.
                holder.Texttwo.setTextColor(ContextCompat.getColor(mCtx, R.color.black));
            }
        } else {
            // An empty middle value blanks the text but keeps whatever colour the view last had.
            holder.Texttwo.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextDate,Textone,Texttwo,Textthree;
        ImageView ImageViews;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.one);
            Texttwo = itemView.findViewById(R.id.two);
            Textthree = itemView.findViewById(R.id.three);
        }
    }
}
