package com.zenvetec.colorcrazy;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenvetec.colorcrazy.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.colorcrazy.model.MessageModel;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Support chat: the user picks a preset question from a spinner instead of typing. Each pick is
 * added as a user message, and the reply, or an error text, is added as a bot message.
 */
public class ZENVETECSupport extends AppCompatActivity {

    // creating a variable for
    // our recycler view.
    private RecyclerView chatsRV;
    private ImageButton sendMsgIB;
    private Spinner userMsgEdt;
    private RequestQueue mRequestQueue;
    private ArrayList<MessageModel> messageModalArrayList;
    private MessageRVAdapter messageRVAdapter;

    // creating a constant string variable for our bot key and user key.
    private final String USER_KEY = "user";
    private final String BOT_KEY = "Tellpals Bot";
    private boolean isDataload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        chatsRV = findViewById(R.id.idRVChats);
        userMsgEdt = findViewById(R.id.idEdtMessage);
        SharedPreferences sharedPreferences = getSharedPreferences("ZENVETECLogin", MODE_PRIVATE);
        // The questions come from the string set saved under "questions" in the ZENVETECLogin
        // preferences, and this screen expects that set to be present. A set has no defined order,
        // so the order of questions after the placeholder can vary.
        Set<String> set = sharedPreferences.getStringSet("questions", null);
        // The extra slot is for the placeholder entry added first.
        ArrayList<String> list = new ArrayList<>(set.size() + 1); // Add space for "Select Query"
        list.add("Select Query"); // Add your default option at the beginning
        list.addAll(set); // Add all items from your dataset
        // Initialize the ArrayAdapter for the Spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_deisgn, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_deisgn);
        // Set the adapter on the spinner
        userMsgEdt.setAdapter(dataAdapter);

        mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.getCache().clear();
        messageModalArrayList = new ArrayList<>();
        Log.d("list is", list.toString());
        userMsgEdt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the placeholder and is never sent. The spinner's initial selection
                // report and the reset below both land on it and are skipped, which lets the same
                // question be picked again.
                if (!parent.getSelectedItem().toString().equals("Select Query")) {
                    // Handle the selected item
                    sendMessage(parent.getSelectedItem().toString()); // Send message for the selected query
                    userMsgEdt.setSelection(0); // Reset selection to the default option ("Select Query")
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        messageRVAdapter = new MessageRVAdapter(messageModalArrayList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // New messages are anchored at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        chatsRV.setLayoutManager(linearLayoutManager);
        chatsRV.setAdapter(messageRVAdapter);
    }

    private void sendMessage(String userMsg) {
        TextView spinnerTitle = findViewById(R.id.query);
        spinnerTitle.setVisibility(View.GONE);

        // below line is to pass message to our
        // array list which is entered by the user.
        messageModalArrayList.add(new MessageModel(userMsg, USER_KEY));
        // below line is to notify our message adapter.
        messageRVAdapter.notifyDataSetChanged();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        chatsRV.setLayoutManager(linearLayoutManager);
        // creating a url for api call.
        // The chatbot's address is the system property "colorcrazy.chatbot", by default this machine.
        String url = System.getProperty("colorcrazy.chatbot", "http://127.0.0.1:8089/") + "get?bid=YOUR_BRAIN_ID&key=YOUR_API_KEY&uid=[uid]&msg=" + Uri.encode(userMsg);


        // the screen's one request queue.
        RequestQueue queue = mRequestQueue;
        // on below line we are making a json object request for posting the data to our bot
        // and we are adding the reply to the chat list.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // inside on response method we are extracting data from JSON response
                // and adding that data to the chat list.
                try {
                    // The reply text is read from "cnt". A missing key throws, and the chat then
                    // shows "No response" instead.
                    String answer = response.getString("cnt");

                    // below line is to pass the response to our array list.
                    messageModalArrayList.add(new MessageModel(answer, BOT_KEY));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);
                    linearLayoutManager.setStackFromEnd(true);
                    chatsRV.setLayoutManager(linearLayoutManager);
                    messageRVAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    // if we do not extract data from json object properly.
                    // below line is to display a error message as no response.
                    e.printStackTrace();
                    messageModalArrayList.add(new MessageModel("No response", BOT_KEY));
                    messageRVAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // this method is called when we get any error while sending our
                // data to the server and we are displaying an error message.

                messageModalArrayList.add(new MessageModel("No Internet Connection", BOT_KEY));
                messageRVAdapter.notifyDataSetChanged();
                Log.d("abc", String.valueOf(error.getMessage()));
            }
        });
        // at last we are adding our
        // json object request to our queue.
        queue.add(jsonObjectRequest);
    }
}
