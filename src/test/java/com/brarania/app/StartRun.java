package com.brarania.app;

import android.app.Activity;

import com.brarania.app.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stand-in servers, then the launcher activity under Robolectric, followed on to the login
 * screen, each screen printed and saved as a PNG under target/screens. Run by name, not with the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        Activity screen = AppRun.launch();
        while (screen != null) {
            AppRun.save(screen);
            if (screen instanceof LoginActivity) {
                return;
            }
            screen = AppRun.next(10000);
        }
        throw new AssertionError("the login screen did not open");
    }
}
