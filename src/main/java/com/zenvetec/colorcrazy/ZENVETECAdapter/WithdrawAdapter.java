/*
 * Shows PaymentResponseData entries as withdrawal rows in R.layout.withdraw_data, with the remark,
 * date and time, and an amount that is always shown as a debit. The status string picks one of
 * three styles. Each style is applied to three views together: the mode label's background
 * drawable, the div strip's colour and the amount's text colour. set_list swaps in a new list and
 * rebinds every row.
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

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.UserViewHolder> {

    private Context mCtx;
    private api api;
    private List<PaymentResponseData> userList;

    private OnItemClickListener mListener;


    public WithdrawAdapter(Context mCtx, List<PaymentResponseData> empList) {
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

        View view = LayoutInflater.from(mCtx).inflate(R.layout.withdraw_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);


        holder.TextRemark.setText(data.getRemark());
        // A null date or time shows up as the text "null" through string concatenation.
        holder.TextDate.setText(data.getDate() + " , " + data.getTime());
        // The sign is fixed here. No field of the entry decides it.
        holder.TextAmount.setText("- " + data.getAmount());

        // An empty or null status skips all styling. The mode label is then not filled in, and the
        // div and the amount keep their layout colours or those from an earlier bind.
        if (!TextUtils.isEmpty(data.getStatus())) {

            // equals is case-sensitive: only the exact strings "success" and "pending" get the
            // green and yellow styles.
            if (data.getStatus().equals("success")) {
                holder.Texttype.setBackgroundResource(R.drawable.button_design3);
                holder.Texttype.setText(data.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#4bab43"));
                holder.TextAmount.setTextColor(Color.parseColor("#4bab43"));
            } else if (data.getStatus().equals("pending")) {
                holder.Texttype.setBackgroundResource(R.drawable.button_design6);
                holder.Texttype.setText(data.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#FFC107"));
                holder.TextAmount.setTextColor(Color.parseColor("#FFC107"));
            } else {
                holder.Texttype.setBackgroundResource(R.drawable.button_design2);
                holder.Texttype.setText(data.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#ea3333"));
                holder.TextAmount.setTextColor(Color.parseColor("#ea3333"));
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
        /**
         * div is a TextView that the adapter only colours. Binding never sets its text.
         */
        TextView TextRemark, TextAmount, Texttype, TextDate, div;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);


            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            Texttype = itemView.findViewById(R.id.type);
            TextAmount = itemView.findViewById(R.id.amount);
            div = itemView.findViewById(R.id.div);


        }

    }

}
