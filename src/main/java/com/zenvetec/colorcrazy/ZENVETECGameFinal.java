/*
 * Takes sangam bets on top of BetSlip: onCreate turns the first field into an open digit or open
 * panna entry and shows the third field, numbers checks the two typed values and joins them as
 * "open-close", and send splits the collected pairs back into comma lists for the GAMESS call.
 * Game "6" sends the opens as the open digit, and any other game sends them as the open panna.
 */
package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.GameResultResponse;
import com.zenvetec.colorcrazy.model.GameResultSendData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * Sangam bets, placed before the open: game "6" half sangam, an open digit with a close panna;
 * game "7" full sangam, an open panna with a close panna. A panna must be one of the 220.
 */
public class ZENVETECGameFinal extends BetSlip {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.newlayouts).setVisibility(View.GONE);
        text1.setHint(game.equals("6") ? "Open Digit" : "Open Panna");
        text3.setVisibility(View.VISIBLE);
    }

    @Override
    List<String> numbers(String first, String second) {
        boolean half = game.equals("6");
        // Half sangam needs a single digit from 0 to 9, and otherwise the open must be in
        // pannas(1, 2, 3). The close is held to that same rule by the next check, and a failure
        // shows a toast and returns null.
        if (half ? !first.matches("[0-9]") : !pannas(1, 2, 3).contains(first)) {
            Toast.makeText(this, half ? "Invalid Digit" : "Invalid Panna", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!pannas(1, 2, 3).contains(second)) {
            Toast.makeText(this, "Invalid Panna", Toast.LENGTH_SHORT).show();
            return null;
        }
        return Collections.singletonList(first + "-" + second);
    }

    @Override
    Call<GameResultResponse> send(api api, String token, String username, String amountValues, String values) {
        // Each stored number is "open-close", so "5-123" gives open "5" and close "123". Opens and
        // closes are joined in the same order, so position i of both comma lists is one bet.
        List<String> opens = new ArrayList<>(), closes = new ArrayList<>();
        for (String number : numbers) {
            opens.add(number.split("-")[0]);
            closes.add(number.split("-")[1]);
        }
        String open = String.join(",", opens), close = String.join(",", closes);
        if (game.equals("6")) {
            return api.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName, "open", "", close, open, "", starlineMode));
        }
        return api.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName, "open", open, close, "", "", starlineMode));
    }
}
