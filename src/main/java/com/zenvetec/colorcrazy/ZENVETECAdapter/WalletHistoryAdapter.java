/*
 * Shows PaymentResponseData entries as wallet history rows in R.layout.wallet_data, with the
 * remark, date and time, status and a signed amount. onBindViewHolder picks the amount's sign and
 * colour from the type field. set_list swaps in a new list and rebinds every row.
 */
package com.zenvetec.colorcrazy.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.R;
import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.PaymentResponseData;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {

    private Context mCtx;
    private api api;
    private List<PaymentResponseData> userList;

    private OnItemClickListener mListener;


    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> empList) {
        this.mCtx = mCtx;
        this.userList = empList;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void set_list(List<PaymentResponseData> userList) {

        this.userList = userList;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onViewClick(int position, String item, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);


        holder.TextRemark.setText(data.getRemark());

        // Joins the two strings with " , ". A null getter shows up as the text "null" through
        // string concatenation.
        holder.TextDate.setText(data.getDate() + " , " + data.getTime());

        holder.TextStatus.setText(data.getStatus());


        // Only type "received" shows as a credit, with "+ " in green. Any other non-empty type
        // gets "- " and the text colour is left as it was. An empty or null type skips both, so
        // the amount keeps whatever the view already showed.
        if (!TextUtils.isEmpty(data.getType())) {
            if (data.getType().equals("received")) {
                holder.TextAmount.setText("+ " + data.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#349738"));
            } else {
                holder.TextAmount.setText("- " + data.getAmount());
            }
        }


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark, TextAmount, TextStatus, TextDate;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);


            TextRemark = itemView.findViewById(R.id.remark);

            TextDate = itemView.findViewById(R.id.date);

            TextAmount = itemView.findViewById(R.id.amount);

            TextStatus = itemView.findViewById(R.id.status);


        }

    }

}
