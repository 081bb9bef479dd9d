package com.welvivo.pinch.fragment;

import static com.welvivo.pnchh.Screens.await;
import static com.welvivo.pnchh.Screens.drawer;
import static com.welvivo.pnchh.Screens.open;
import static com.welvivo.pnchh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.login.activity.DrawerActivity;
import com.example.login.activity.LoginActivity;
import com.example.login.activity.MorActivity;
import com.example.login.activity.NotificationAct;
import com.welvivo.pnchh.R;
import com.welvivo.pnchh.Screens;
import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.pnchh.helper.PrefManager;
import com.welvivo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A one-second video worth 5 makes earn's two seconds enough and the balance 5.00.
        System.setProperty("stub.video.seconds", "1");
        System.setProperty("stub.reward.video", "5");
        server = StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("stub.video.seconds");
        System.clearProperty("stub.reward.video");
    }

    // Waits until the request's spinner (the latest dialog) is gone.
    private static void settle() {
        // The latest dialog is the request's spinner, so a closed spinner means the answer has
        // arrived.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static DrawerActivity show(DrawerActivity drawer, Fragment screen) {
        drawer.loadFragment(screen);
        settle();
        return drawer;
    }

    // Logs in and waits for Home's day of tasks.
    private static DrawerActivity home(String mobile, String password) {
        DrawerActivity home = drawer(mobile, password);
        settle();
        return home;
    }

    // Runs Home's video task (1 s) in MorActivity, which returns to a new DrawerActivity.
    private static DrawerActivity earn(DrawerActivity home) {
        home.findViewById(R.id.submitButton).performClick();
        open(MorActivity.class);
        // Two seconds covers the one-second video set in setUp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DrawerActivity next = open(DrawerActivity.class);
        settle();
        return next;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // Types the amount, taps Withdraw, reads the popup's message and closes it.
    private static String withdraw(DrawerActivity wallet, String amount) {
        type(wallet, R.id.vpn_field, amount);
        wallet.findViewById(R.id.submit_button).performClick();
        AlertDialog[] popup = new AlertDialog[1];
        // The wait holds out for a showing dialog that contains the message view, not an earlier
        // AlertDialog.
        await(() -> (popup[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && popup[0].isShowing()
                && popup[0].findViewById(R.id.message) != null);
        String message = text(popup[0].getWindow().getDecorView(), R.id.message);
        popup[0].findViewById(R.id.close_button).performClick();
        settle();
        return message;
    }

    private static List<String> rows(DrawerActivity drawer, int list, int... ids) {
        ViewGroup view = drawer.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) row.append(row.length() > 0 ? " " : "").append(text(view.getChildAt(i), id));
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void walletShowsTheBalanceAndWithdrawsWithinIt() {
        DrawerActivity wallet = show(earn(home("9000000000", "admin")), new LoginFragment());
        View screen = wallet.getWindow().getDecorView();
        assertEquals("Total Balance :\n 5.00", text(screen, R.id.tvLayoutTitle));
        assertEquals("INR", text(screen, R.id.users));
        wallet.findViewById(R.id.submit_button).performClick();
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        // 5.00 - 2 leaves 3.00. Asking for 4 then exceeds the balance, and the balance stays 3.00.
        assertEquals("Withdraw request of 2.00 INR received", withdraw(wallet, "2"));
        assertEquals("Total Balance :\n 3.00", text(screen, R.id.tvLayoutTitle));
        assertEquals("Insufficient balance", withdraw(wallet, "4"));
        assertEquals("Total Balance :\n 3.00", text(screen, R.id.tvLayoutTitle));
    }

    @Test
    public void walletHistoryListsCreditsAndWithdrawals() {
        DrawerActivity drawer = show(home("9000000000", "admin"), new ItemListFragment());
        // Before anything is earned, the history is empty.
        assertEquals("No transaction available", ShadowToast.getTextOfLatestToast());
        DrawerActivity history = show(earn(show(drawer, new PinchFrag())), new LoginFragment());
        withdraw(history, "2");
        show(history, new ItemListFragment());
        String today = LocalDate.now().toString();
        // Newest first: the withdrawal above the credit, both dated today by the device clock.
        assertEquals(List.of("Withdraw -2.00 " + today, "Video task 5.00 " + today),
                rows(history, R.id.item_list, R.id.item_title, R.id.item_amount, R.id.item_date));
    }

    private static void register(String name, String mobile, String imei) {
        Context app = RuntimeEnvironment.getApplication();
        // Each registration needs its own device id, because the server refuses a device already
        // in use.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        Screens.register("PINCH100", name, "pw", "pw", mobile);
        open(LoginActivity.class);
    }

    @Test
    public void teamListsTheUsersRegisteredWithTheCode() {
        register("Ravi Kumar", "9876543210", "356938035643809");
        register("Asha Rao", "9876543211", "356938035643810");
        DrawerActivity child = show(home("9876543210", "pw"), new ChildListFragment());
        // Nobody has registered with the new user's code.
        assertEquals("No child available yet", ShadowToast.getTextOfLatestToast());
        // Logging out lets home() log in fresh as the account whose code the two users joined
        // with.
        new ConnectionHelper(child).logout();
        ChildListFragment teamList = new ChildListFragment();
        DrawerActivity team = show(home("9000000000", "admin"), teamList);
        List<String> members = List.of("Ravi Kumar 9876543210", "Asha Rao 9876543211");
        assertEquals(members, rows(team, R.id.parent_list, R.id.child_name, R.id.child_mobile));
        // Showing the same fragment instance again must not duplicate its rows.
        show(team, teamList);
        assertEquals(members, rows(team, R.id.parent_list, R.id.child_name, R.id.child_mobile));
    }

    // An error status from the server comes without a body: the lists stay empty.
    @Test
    public void listsStayEmptyWhenTheServerAnswersAnErrorStatus() {
        DrawerActivity drawer = home("9000000000", "admin");
        // The added path makes every later request hit a route the server doesn't have.
        AdsHelper.INSTANCE.setBaseUrl(AdsHelper.INSTANCE.getBaseUrl() + "gone/");
        assertEquals(List.of(), rows(show(drawer, new ItemListFragment()), R.id.item_list, R.id.item_title));
        assertEquals(List.of(), rows(show(drawer, new ChildListFragment()), R.id.parent_list, R.id.child_name));
        NotificationAct notices = Robolectric.buildActivity(NotificationAct.class).setup().get();
        settle();
        assertEquals(0, ((ViewGroup) notices.findViewById(R.id.notification_list)).getChildCount());
    }

    @Test
    public void anUnknownTokenClearsTheSessionAndOpensLogin() {
        for (Fragment screen : new Fragment[] {new LoginFragment(), new ItemListFragment(), new ChildListFragment()}) {
            DrawerActivity drawer = home("9000000000", "admin");
            // The server doesn't know this token, so each screen's request must end the session.
            new PrefManager(drawer).setToken("replaced");
            drawer.loadFragment(screen);
            open(LoginActivity.class);
            assertNull(new ConnectionHelper(drawer).getToken());
            assertTrue(drawer.isFinishing());
        }
    }
}
