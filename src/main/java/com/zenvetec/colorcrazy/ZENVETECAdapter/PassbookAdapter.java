/*
 * Shows a wallet passbook, where each PaymentResponseData row in activity_mainpassbook lists the
 * remark, date and time, balance before, transaction amount and balance after. The transaction
 * amount is first written as plain text, then given a sign by type, and finally recoloured by
 * status, so the order of these steps decides what is shown. set_list swaps the list and redraws.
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
import com.zenvetec.colorcrazy.model.PaymentResponseData;

import java.util.List;

public class PassbookAdapter extends RecyclerView.Adapter<PassbookAdapter.UserViewHolder> {


    private final Context mCtx;
    private List<PaymentResponseData> userList;

    public PassbookAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    public void set_list(List<PaymentResponseData> userList){
        this.userList=userList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.activity_mainpassbook, parent, false);
        return new UserViewHolder(view);

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        // getBamount fills the previous-balance view and getAamount the current-balance view.
        holder.Textprevious.setText(data.getBamount());
        holder.Texttransaction.setText(data.getAmount());
        holder.Textcurrent.setText(data.getAamount());
        holder.Texttransaction.setText(data.getAmount());
        // "received" gets "+ " and green, and any other non-empty type gets "- ". With an empty
        // type, the unsigned amount written above stays as it is.
        if(!TextUtils.isEmpty(data.getType())) {
            if (data.getType().equals("received")) {
                holder.Texttransaction.setText("+ " +data.getAmount());
                holder.Texttransaction.setTextColor(Color.parseColor("#4CAF50"));
            } else {
                holder.Texttransaction.setText("- " +data.getAmount());
            }
        }

        // This runs after the sign block, so a pending entry ends up amber even when it is
        // received. For example, type "received", amount "100" and status "pending" shows "+ 100"
        // in amber. Status is only read when type is non-empty.
        if(!TextUtils.isEmpty(data.getType()))
        {
            if(data.getStatus().equals("pending"))
            {
                holder.Texttransaction.setTextColor(Color.parseColor("#CC9A05"));
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark, TextDate, Textprevious, Texttransaction,Textcurrent;

        public UserViewHolder(View itemView) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remarkk);
            TextDate = itemView.findViewById(R.id.datetime);
            Textprevious = itemView.findViewById(R.id.previousamt);
            Texttransaction = itemView.findViewById(R.id.transactionamt);
            Textcurrent = itemView.findViewById(R.id.currentamt);
        }
    }
}
