package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTest {

    @Test
    public void signedOutOpensSignIn() {
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        await(() -> main.isFinishing() || org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        started(main, Logins.class);
    }

    @Test
    public void signInShowsMarkets() {
        ZENVETECMain_Screen main = home();
        RecyclerView markets = main.findViewById(R.id.recycler_view);
        assertEquals(3, markets.getAdapter().getItemCount());
        assertEquals("5000", text(main, R.id.points));
    }
}
