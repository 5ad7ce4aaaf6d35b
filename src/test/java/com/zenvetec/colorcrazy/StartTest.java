/*
 * Opens the main screen with no session and waits until it starts another activity, which is then
 * opened as the sign-in screen. The window's decor view is drawn into an ARGB bitmap of the same
 * size and written to a PNG file. NATIVE graphics mode makes Robolectric render real pixels, so
 * the file gets real content.
 */
package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the user opens the app signed out and the sign-in screen shows; a screenshot of it
 * goes to target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void openingTheAppSignedOutShowsSignIn() throws Exception {
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Logins logins = open(main, Logins.class);
        View root = logins.getWindow().getDecorView();
        // The size comes from the laid-out decor view. A width or height of zero would make
        // createBitmap throw IllegalArgumentException.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file only shows that something was encoded; the pixels are not compared.
        assertTrue(file.length() > 0);
    }
}
