package com.lorlanix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches main under Robolectric, logged in to the server stand-in,
 * and prints the texts its screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain extends AppTest {
    @Test
    public void start() throws Exception {
        login();
        main m = launch();
        System.out.println("== main (server stand-in on port " + server().port() + ")");
        // Starts from the decor view so the whole window is walked, indenting two spaces per
        // level.
        print(m.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // An invisible view hides its whole subtree; only non-empty texts are printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
