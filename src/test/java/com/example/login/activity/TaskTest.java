package com.example.login.activity;

import static android.os.Looper.getMainLooper;
import static com.welvivo.pnchh.Screens.await;
import static com.welvivo.pnchh.Screens.drawer;
import static com.welvivo.pnchh.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welvivo.pnchh.R;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * The stub server reads these properties. tearDown clears every one so no count leaks into
     * another test.
     */
    private static final String[] KEYS = {"stub.tasks.video", "stub.tasks.click", "stub.tasks.install", "stub.video.seconds"};
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
        for (String key : KEYS) {
            System.clearProperty(key);
        }
    }

    // Logged in Home, with the server's tasks per day (video, click, install) and video seconds if given.
    private static DrawerActivity home(int... tasks) {
        // Values fill KEYS in order. Keys left unset keep the stub's defaults, which home() shows
        // as 2 videos, 2 clicks and 1 install.
        for (int i = 0; i < tasks.length; i++) {
            System.setProperty(KEYS[i], String.valueOf(tasks[i]));
        }
        return home(drawer("9000000000", "admin"));
    }

    private static DrawerActivity home(DrawerActivity home) {
        // titleText stays empty until the day's tasks arrive from the server.
        await(() -> text(home, R.id.titleText).length() > 0);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Done today, videos left, earned today, clicks left, balance, installs left.
    private static String values(DrawerActivity home) {
        return String.join(" ", text(home, R.id.titleText), text(home, R.id.subtitleText), text(home, R.id.countText),
                text(home, R.id.valueText), text(home, R.id.statusText), text(home, R.id.descriptionText));
    }

    // Home's button, then the MorActivity it asks for, with its ads loaded.
    private static MorActivity task(DrawerActivity home) {
        // After this reset, openAd and the null check only see ads opened by this task.
        ShadowAlertDialog.reset();
        home.findViewById(R.id.submitButton).performClick();
        MorActivity mor = open(MorActivity.class);
        // Idling runs the posted ad loads, so the banners and the interstitial exist before any
        // tap.
        shadowOf(getMainLooper()).idle();
        return mor;
    }

    private static void tap(View view) {
        // This asserts first, so a tap on a hidden view fails the test instead of clicking anyway.
        assertTrue(view.isShown());
        view.performClick();
    }

    private static View banner(MorActivity mor, int row) {
        View banner = ((ViewGroup) mor.findViewById(row)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        return banner;
    }

    private static String openAd() {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        return shadowOf(ad).getTitle().toString();
    }

    // Stays on the open ad for the given time, then closes it; single tasks, as ElapsedTimeUpdater re-posts itself.
    private static void closeAd(int seconds) {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        // The clock moves before the close button is pressed, so the time counted on the ad equals
        // the given seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        while (ad.isShowing()) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    private void install(String name, double mb) throws IOException {
        File apk = dir.newFile(name + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // 1048576 bytes per MB: 4.9 gives 5138022 bytes and 5 gives 5242880. The tests treat
            // only the second as large enough.
            file.setLength((long) (mb * 1048576));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.publicSourceDir = apk.getPath();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(info);
        // The app learns of the install from this broadcast. Idling delivers it while the ad is
        // still open.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
        shadowOf(getMainLooper()).idle();
    }

    // The result is sent with the spinner (a plain Dialog, the ads are AlertDialogs); the server's message shows, Home comes back.
    private static DrawerActivity result(String message) {
        Dialog spinner = ShadowDialog.getLatestDialog();
        // Checking the exact class tells the spinner apart from the ads, which are AlertDialog
        // subclasses.
        assertEquals(Dialog.class, spinner.getClass());
        DrawerActivity home = open(DrawerActivity.class);
        assertFalse(spinner.isShowing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        return home(home);
    }

    @Test
    public void homeTaskEarnsTheRewardAndReturnsHome() {
        DrawerActivity home = home(2, 2, 1, 3);
        // Nothing done yet: 2 videos, 2 clicks and 1 install left, with 0.00 earned and 0.00 in
        // the balance.
        assertEquals("0 2 0.00 2 0.00 1", values(home));
        MorActivity mor = task(home);
        assertEquals("Interstitial ad", openAd());
        int left = Integer.parseInt(text(mor, R.id.tv_timer)); // whole seconds left: 3, or 2 a few ms after the start
        assertTrue(left == 3 || left == 2);
        assertTrue(mor.findViewById(R.id.lottie_counter).isShown());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.valueOf(left - 1), text(mor, R.id.tv_timer));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 1 + 2 seconds covers the 3-second video: one video less and 0.50 earned.
        assertEquals("1 1 0.50 2 0.50 1", values(result("Task completed: +0.50 INR")));
    }

    @Test
    public void homeShownAgainSaysTheDayIsDoneAndAnUnknownSessionLogsOut() throws IOException {
        DrawerActivity home = home(0, 0, 0);
        assertEquals("0 0 0.00 0 0.00 0", values(home));
        // Loading the fragment again re-requests the day and must show the same values without
        // starting any activity.
        home.loadFragment(home.getFrag());
        assertEquals("0 0 0.00 0 0.00 0", values(home(home)));
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());
        home.findViewById(R.id.submitButton).performClick();
        assertEquals("Your task is complete for today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());

        // A restarted stub forgets the session. The saved token becomes unknown, and the new
        // DrawerActivity clears it, opens login and finishes.
        server.stop();
        server = StubServer.start();
        DrawerActivity expired = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        assertNull(new ConnectionHelper(open(LoginActivity.class)).getToken());
        assertTrue(expired.isFinishing());
    }

    @Test
    public void backDuringTheCountdownSendsFalse() {
        MorActivity mor = task(home());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Back is pressed before the timer reports done, so nothing is earned and the counts stay
        // the same.
        mor.onBackPressed();
        assertEquals("0 2 0.00 2 0.00 1", values(result("Task not completed")));
    }

    @Test
    public void clickTasksNeedThirtySecondsOnTheOpenedAd() {
        MorActivity mor = task(home(0, 3, 0));
        assertFalse(mor.findViewById(R.id.iv_fl).isShown() || mor.findViewById(R.id.iv_fr).isShown());
        tap(banner(mor, R.id.ll_ads_top));
        assertTrue(mor.findViewById(R.id.iv_fl).isShown() && mor.findViewById(R.id.iv_fr).isShown());
        // 29 seconds is one short of the thirty needed.
        closeAd(29);
        mor = task(result("Task not completed"));
        tap(banner(mor, R.id.ll_ads_bottom));
        closeAd(30);
        DrawerActivity home = result("Task completed: +1.00 INR");
        // One click completed for 1.00, leaving 2 of the 3 clicks.
        assertEquals("1 0 1.00 2 1.00 0", values(home));

        mor = task(home);
        // Before action_btn is tapped, this task has no ad open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(mor.findViewById(R.id.action_btn));
        // One task runs the posted show of the interstitial.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("Interstitial ad", openAd());
        closeAd(60);
        mor = task(result("Task completed: +1.00 INR"));

        // The native ad carries the native id from the config.
        assertTrue(mor.findViewById(R.id.ad_frame).isShown());
        assertEquals("Ad ca-app-pub-stand-in/native", text(mor, R.id.ad_headline));
        assertEquals("Sponsored content from ca-app-pub-stand-in/native", text(mor, R.id.ad_body));
        tap(mor.findViewById(R.id.ad_call_to_action));
        assertEquals("Native ad", openAd());
        closeAd(10);
        // 10 seconds is short of thirty. Two clicks are done and one is left.
        assertEquals("2 0 2.00 1 2.00 0", values(result("Task not completed")));
    }

    @Test
    public void installTasksNeedAnAppOfTheMinimumSizeInstalledWhileTheAdIsOpen() throws IOException {
        MorActivity mor = task(home(0, 0, 2));
        tap(banner(mor, R.id.ll_ads_top));
        install("com.example.small", 4.9);
        // Install tasks need no time on the ad, only an install of enough size while it is open.
        closeAd(0);
        mor = task(result("Task not completed"));
        tap(banner(mor, R.id.ll_ads_bottom));
        install("com.example.big", 5);
        closeAd(0);
        DrawerActivity home = result("Task completed: +2.00 INR");
        assertEquals("1 0 2.00 0 2.00 1", values(home));

        mor = task(home);
        tap(mor.findViewById(R.id.action_btn));
        shadowOf(getMainLooper()).idle();
        assertEquals("Interstitial ad", openAd());
        closeAd(0);
        // The interstitial is closed with nothing installed, so the install task stays open and
        // the values don't change.
        assertEquals("1 0 2.00 0 2.00 1", values(result("Task not completed")));
    }
}
