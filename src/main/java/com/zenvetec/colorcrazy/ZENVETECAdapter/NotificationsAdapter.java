/*
 * Lists notifications from PaymentResponseData entries, each row in notification_data showing an
 * HTML-rendered remark and its date. set_list replaces the list and redraws every row. Each holder
 * is given the listener, but no view registers a click with it.
 */
package com.zenvetec.colorcrazy.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.R;
import com.zenvetec.colorcrazy.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {


    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;

    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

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
        View view = inflater.inflate(R.layout.notification_data, parent, false);
        return new UserViewHolder(view, mListener);

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        // The position is always below getItemCount, which reads the same list.
        PaymentResponseData data = userList.get(position);
        // The remark is read as HTML. Tags such as <b> change the styling instead of appearing as
        // text, and entities like &amp; are decoded.
        holder.TextRemark.setText(Html.fromHtml(data.getRemark()));
        // Only the date is shown here, without the time that the payment rows in the other
        // adapters append.
        holder.TextDate.setText(data.getDate());
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark, TextDate;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);

        }
    }
}
