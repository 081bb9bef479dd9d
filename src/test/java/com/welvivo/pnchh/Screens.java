package com.welvivo.pnchh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.login.activity.DrawerActivity;
import com.example.login.activity.LoginActivity;
import com.example.login.activity.NotificationAct;
import com.example.login.activity.RegisterActivity;
import com.example.login.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

// Runs the app's screens as the program joins them: waits for the server's answers on the main looper.
public final class Screens {
    private Screens() {
    }

    /**
     * Polls: runs the main looper's posted tasks, then checks. Answers arrive on other threads, so
     * the short sleep lets them post. It gives up after 15 s.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda, which can only capture effectively final
        // locals.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    // Starts the next activity that the app asked for.
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> expected) {
        Intent intent = nextStarted();
        // A missing component or another class fails the test instead of building the wrong
        // activity.
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        // Building with the started intent passes its extras to the activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    // The launcher, through the config request, to the login screen.
    public static LoginActivity startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(LoginActivity.class);
    }

    public static NotificationAct login(LoginActivity login, String mobile, String password) {
        type(login, R.id.edt_username, mobile);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return open(NotificationAct.class);
    }

    public static DrawerActivity drawer(String mobile, String password) {
        // btn_next on the notices screen leads to the drawer.
        login(startApp(), mobile, password).findViewById(R.id.btn_next).performClick();
        return open(DrawerActivity.class);
    }

    // Opens the drawer by the toolbar's button and taps menu row `row` (a down and an up at its centre: a single tap for
    // DrawerTouchListener's GestureDetector); a second passes first, so that two taps don't make a double tap.
    public static void tapRow(DrawerActivity drawer, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup toolbar = drawer.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton child, and clicking it opens the
            // drawer.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        ViewGroup list = drawer.findViewById(R.id.nav_list);
        // Rows have positions only after layout, so tapping earlier would miss.
        await(() -> list.isShown() && !list.isLayoutRequested());
        View view = list.getChildAt(row);
        if (view.getHeight() == 0) {
            throw new AssertionError("menu row " + row + " has no room on the screen");
        }
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // 50 ms between down and up keeps the gesture well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The login screen's register row and the form filled in the order of its fields.
    public static RegisterActivity registerForm(String code, String name, String password, String confirm, String mobile) {
        startApp().findViewById(R.id.ll_register).performClick();
        RegisterActivity register = open(RegisterActivity.class);
        // Fields are typed by id as they stand: the code into register_full_name, the name into
        // register_email, the password into register_confirm_password and the confirmation into
        // register_password.
        type(register, R.id.register_full_name, code);
        type(register, R.id.register_email, name);
        type(register, R.id.register_confirm_password, password);
        type(register, R.id.register_password, confirm);
        type(register, R.id.register_phone, mobile);
        return register;
    }

    // The filled form's Submit.
    public static RegisterActivity register(String code, String name, String password, String confirm, String mobile) {
        RegisterActivity register = registerForm(code, name, password, confirm, mobile);
        register.findViewById(R.id.button_submit).performClick();
        return register;
    }

    // Marks each of the device's networks connected or not.
    public static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : manager.getAllNetworkInfo()) {
            // Every network is set, so the app sees the same state whichever one it checks.
            shadowOf(network).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Lists the visible texts of the activity in view order, using the hint where a field is
     * empty.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                out.append(" [").append(text.length() > 0 ? text : hint).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
