package com.example.login.activity;

import static com.welvivo.pnchh.Screens.open;
import static com.welvivo.pnchh.Screens.startApp;
import static com.welvivo.pnchh.Screens.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.welvivo.pinch.fragment.ChildListFragment;
import com.welvivo.pinch.fragment.ItemListFragment;
import com.welvivo.pinch.fragment.LoginFragment;
import com.welvivo.pinch.fragment.PinchFrag;
import com.welvivo.pnchh.R;
import com.welvivo.pnchh.Screens;
import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.server.StubServer;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// On a common phone's screen (360 x 800 dp) the drawer's ten rows fit: the RecyclerView stand-in doesn't scroll.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NotificationDrawerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Registers with the admin's code (the device has no IMEI to tell).
    private static void register(String name, String mobile) {
        Screens.register("PINCH100", name, "pw", "pw", mobile);
        open(LoginActivity.class);
    }

    /**
     * Clicks a button on the newest alert dialog and idles the main looper so its listener runs.
     * It asserts the dialog closed and returns it so its title or message can be checked.
     */
    private static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void noticesListNewsWithABannerAndNextOpensTheDrawer() {
        register("Ravi Kumar", "9876543210");
        register("Asha Rao", "9876543211");
        NotificationAct notices = Screens.login(startApp(), "9000000000", "admin");
        ListView list = notices.findViewById(R.id.notification_list);
        // Notices load asynchronously, so the test waits for both rows. Per the expected text, the
        // later registration is listed first.
        Screens.await(() -> list.getChildCount() == 2);
        assertEquals("NotificationAct: [New team member] [Asha Rao joined with your code] [New team member] "
            + "[Ravi Kumar joined with your code] [Next] [Banner ad]", Screens.describe(notices));

        AdView banner = (AdView) ((ViewGroup) notices.findViewById(R.id.ll_ads_second)).getChildAt(0);
        assertEquals("ca-app-pub-stand-in/banner", banner.getAdUnitId());
        banner.performClick();
        assertEquals("Banner ad", shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getTitle());

        notices.findViewById(R.id.btn_next).performClick();
        open(DrawerActivity.class);
    }

    @Test
    public void backAsksToExitCancelStaysOkExits() {
        LoginActivity login = startApp();
        // Even with no banner unit id set, the ad container must still be shown.
        AdsHelper.INSTANCE.setBannerAdUnitId(null);
        NotificationAct notices = Screens.login(login, "9000000000", "admin");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notices.findViewById(R.id.ll_ads_second).isShown());

        notices.onBackPressed();
        assertEquals("Are you sure want to exit ?", shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getMessage());
        assertFalse(notices.isFinishing());

        notices.onBackPressed();
        // A SecurityManager that throws on checkExit traps System.exit, so Ok can be checked for
        // status 0 without ending the test JVM. checkPermission allows everything else. The JVM
        // must still permit setting a SecurityManager, and the old one is restored in finally.
        SecurityManager jvm = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> answer(AlertDialog.BUTTON_POSITIVE)).getMessage());
        } finally {
            System.setSecurityManager(jvm);
        }
        // isFinishing is true after the throw, so finish ran before the exit call.
        assertTrue(notices.isFinishing());
    }

    @Test
    public void rowsShowHomeWalletHistoryAndTeam() {
        DrawerActivity drawer = Screens.drawer("9000000000", "admin");
        String[] titles = {"Home", "Wallet", "Wallet History", "Team"};
        Class<?>[] screens = {PinchFrag.class, LoginFragment.class, ItemListFragment.class, ChildListFragment.class};
        // i runs from 0 to 4. At 0 it checks the first screen without a tap. At 1 to 3 it taps
        // Wallet, Wallet History and Team. At 4, since 4 % 4 == 0, it taps row 0 to return Home.
        for (int i = 0; i <= 4; i++) {
            if (i > 0) {
                tapRow(drawer, i % 4);
                assertFalse(drawer.getDrawerLayout().isDrawerOpen(Gravity.START));
            }
            assertEquals(titles[i % 4], drawer.getActionBar().getTitle());
            assertEquals(screens[i % 4], drawer.getFrag().getClass());
            // The fragment's view must be the first child of frame_container, which checks that
            // replace swapped it in.
            assertSame(drawer.getFrag().getView(), ((ViewGroup) drawer.findViewById(R.id.frame_container)).getChildAt(0));
        }
        // The test ends only once no dialog is still showing.
        Screens.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void linkRowsOpenTheLinksOrSayOffline() {
        DrawerActivity drawer = Screens.drawer("9000000000", "admin");
        String site = "https://example.org/";
        String[] links = {site + "subscribe", site + "telegram", "https://play.google.com/store/apps/details?id=com.welvivo.pnchh", null, site + "privacy"};
        // Rows 4 to 8 are the link rows. Row 7, Share, is a chooser wrapping a SEND intent, so
        // links[3] is never read.
        for (int row = 4; row <= 8; row++) {
            tapRow(drawer, row);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (row == 7) {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                started = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, started.getAction());
                assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains("referral code is:  PINCH100"));
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(links[row - 4], started.getDataString());
            }
        }
        // When offline, the three web-link rows each show a toast and start nothing.
        Screens.online(false);
        for (int row : new int[] {4, 5, 8}) {
            ShadowToast.reset();
            tapRow(drawer, row);
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void logoutAsksCancelKeepsTheSessionOkEndsIt() {
        DrawerActivity drawer = Screens.drawer("9000000000", "admin");
        ConnectionHelper session = new ConnectionHelper(drawer);
        // Row 9 is Logout. Cancel must keep both the token and the activity.
        tapRow(drawer, 9);
        assertEquals("Are you sure want to Logout ?", shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getMessage());
        assertNotNull(session.getToken());
        assertFalse(drawer.isFinishing());

        tapRow(drawer, 9);
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent login = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The intent carries exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertNull(session.getToken());
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void noticesForATokenTheServerForgotEndTheSession() {
        Screens.login(startApp(), "9000000000", "admin");
        // The same token goes into both files, since ConnectionHelper and PrefManager each keep
        // one. commit writes it before the next screen reads it.
        for (String prefs : new String[] {"session", "settings"}) {
            app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString("token", "forgotten").commit();
        }
        startApp();
        NotificationAct notices = open(NotificationAct.class);
        open(LoginActivity.class);
        // When the server rejects the token, the notices screen must show a toast, clear the
        // session and finish back to login.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(new ConnectionHelper(notices).getToken());
        assertTrue(notices.isFinishing());
    }
}
