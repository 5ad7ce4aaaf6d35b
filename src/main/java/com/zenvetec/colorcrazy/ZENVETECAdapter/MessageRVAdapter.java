/*
 * Shows chat messages, one inflated row per MessageModel, aligned and coloured by sender. The list
 * is stored as given, so the adapter reads items the owner adds once it is notified.
 */
package com.zenvetec.colorcrazy.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.colorcrazy.R;
import com.zenvetec.colorcrazy.model.MessageModel;

import java.util.ArrayList;

/**
 * The support chat: the user's messages on the right, the bot's answers on the left.
 */
public class MessageRVAdapter extends RecyclerView.Adapter<MessageRVAdapter.UserViewHolder> {

    private ArrayList<MessageModel> messageModalArrayList;
    private Context mCtx;

    public MessageRVAdapter(ArrayList<MessageModel> messageModalArrayList, Context mCtx) {
        this.messageModalArrayList = messageModalArrayList;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.message_row, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        MessageModel data = messageModalArrayList.get(position);
        // Only the exact sender "user" is shown right-aligned in green; any other value is shown
        // left-aligned in grey. Both gravity and colour are set on every bind, so a recycled row
        // never keeps the previous style.
        boolean user = data.getSender().equals("user");
        holder.row.setGravity(user ? Gravity.END : Gravity.START);
        holder.TextMessage.setBackgroundColor(Color.parseColor(user ? "#C8E6C9" : "#E0E0E0"));
        holder.TextMessage.setText(data.getMessage());
    }

    @Override
    public int getItemCount() {
        return messageModalArrayList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row;
        TextView TextMessage;

        public UserViewHolder(View itemView) {
            super(itemView);
            // The message_row root must be a LinearLayout, because the item view is cast to one.
            row = (LinearLayout) itemView;
            TextMessage = itemView.findViewById(R.id.message);
        }
    }
}
