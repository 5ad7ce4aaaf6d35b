/*
 * Turns each gali entry into exactly one number after checking its shape against the game code.
 * The slip is sent in the fourth number slot, with no session and no countdowns.
 */
package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.widget.Toast;

import com.zenvetec.colorcrazy.api.api;
import com.zenvetec.colorcrazy.model.GameResultResponse;
import com.zenvetec.colorcrazy.model.GameResultSendData;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * Gali desawar bets: game "8" a left digit, "9" a right digit (0-9), "10" a jodi (00-99), sent
 * in the digit field. Gali has no sessions.
 */
public class MMAPPSGGameFinal extends BetSlip {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text1.setHint(game.equals("8") ? "Left Digit" : game.equals("9") ? "Right Digit" : "Jodi");
    }

    @Override
    List<String> numbers(String first, String second) {
        // Game "10" needs exactly two digits and any other code needs one. For example, "7" passes
        // as a left or right digit and "07" as a jodi.
        if (!first.matches(game.equals("10") ? "[0-9]{2}" : "[0-9]")) {
            Toast.makeText(this, game.equals("10") ? "Invalid Jodi" : "Invalid Digit", Toast.LENGTH_SHORT).show();
            return null;
        }
        return Collections.singletonList(first);
    }

    @Override
    Call<GameResultResponse> send(api api, String token, String username, String amountValues, String values) {
        return api.GAMESS(new GameResultSendData(token, username, amountValues, game, gameName, "", "", "", values, "", starlineMode));
    }
}
