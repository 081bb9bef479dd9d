package com.welvivo.start;

import android.app.Activity;
import android.content.Intent;

import com.example.login.activity.LoginActivity;
import com.example.login.activity.SplashActivity;
import com.welvivo.pnchh.Screens;
import com.welvivo.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start command (README): the server stand-in and the launcher activity under Robolectric,
// printing each screen the app reaches until the login screen.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println(Screens.describe(screen));
            // Runs until a LoginActivity is built; each pass builds the activity named by the next
            // started intent, which must name a component.
            while (!(screen instanceof LoginActivity)) {
                Intent next = Screens.nextStarted();
                // The cast is unchecked, hence the suppression on the method.
                Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(cls, next).setup().get();
                System.out.println(Screens.describe(screen));
            }
        } finally {
            // Stopped even when a screen fails to build, so a failed run leaves no server running.
            server.stop();
        }
    }
}
