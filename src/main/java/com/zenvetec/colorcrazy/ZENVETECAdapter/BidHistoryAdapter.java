/*
 * Shows a list of PaymentResponseData entries as bid-history rows, inflating bidwallet_data for
 * each one and filling in the remark, date and time, session, mode, digit and a signed amount.
 * onBindViewHolder and getItemCount both read the list passed in, or the one given later through
 * set_list, so it must be non-null. Each new holder receives the click listener, but the holder
 * does not attach it to any view.
 */
package com.zenvetec.colorcrazy.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.R;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.PaymentResponseData;

import java.util.List;

public class BidHistoryAdapter extends RecyclerView.Adapter<BidHistoryAdapter.UserViewHolder> {


    private Context mCtx;
    private List<PaymentResponseData> userList;
    private api api;
    private OnItemClickListener mListener;

    public BidHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Replaces the backing list with the given reference and redraws every row. The adapter keeps
     * no copy of its own, so later changes to that list show on the next bind.
     */
    public void set_list(List<PaymentResponseData> userList){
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
        View view = inflater.inflate(R.layout.bidwallet_data, parent, false);
        return new UserViewHolder(view, mListener);

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        // RecyclerView passes a position below getItemCount, and getItemCount reads this same
        // list, so get stays in range.
        PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        // Date and time are joined with " , ", so a date "dd-mm" and a time "hh:mm" give "dd-mm ,
        // hh:mm".
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        holder.Texttype.setText(data.getSession());
        holder.Textmode.setText(data.getModes());
        holder.Textdigit.setText(data.getDigit());
        // Only the exact, case-sensitive "received" gets a plus sign and green. Any other
        // non-empty type gets a minus sign with no colour change. An empty or null type leaves the
        // amount view untouched.
        if(!TextUtils.isEmpty(data.getType())) {
            if (data.getType().equals("received")) {
                holder.TextAmount.setText("+ " +data.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#349738"));
            } else {
                holder.TextAmount.setText("- " +data.getAmount());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * row at the same position, and onCreateViewHolder runs for each new position.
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
        TextView TextRemark, TextDate, TextAmount, TextStatus,Texttype,Textmode,Textdigit;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            TextStatus = itemView.findViewById(R.id.status);
            Texttype = itemView.findViewById(R.id.spinner);
            Textmode = itemView.findViewById(R.id.mode);
            Textdigit = itemView.findViewById(R.id.digit);
        }
    }
}
