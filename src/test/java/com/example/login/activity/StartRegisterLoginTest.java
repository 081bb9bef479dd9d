package com.example.login.activity;

import static com.welvivo.pnchh.Screens.open;
import static com.welvivo.pnchh.Screens.startApp;
import static com.welvivo.pnchh.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.welvivo.pnchh.R;
import com.welvivo.pnchh.Screens;
import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartRegisterLoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // With this permission granted, the app can read the device id that the shadow
        // TelephonyManager reports.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Every test starts from the same device id. A second registration in one test therefore
        // comes from a device the server already knows.
        imei("356938035643809");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void imei(String imei) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    @Test
    public void startLoadsTheConfigAndOpensLogin() {
        // Clearing the banner id first means the assertion can only pass if startApp's config
        // request sets it again.
        AdsHelper.INSTANCE.setBannerAdUnitId(null);
        startApp();
        assertEquals("ca-app-pub-stand-in/banner", AdsHelper.INSTANCE.getBannerAdUnitId());
        assertEquals("ca-app-pub-stand-in/native", AdsHelper.INSTANCE.getNativeAdUnitId());
        assertEquals("ca-app-pub-stand-in/interstitial", AdsHelper.INSTANCE.getInterstitialAdUnitId());
        assertEquals("https://example.org/subscribe", AdsHelper.INSTANCE.getSubscribeLink());
        assertEquals("https://example.org/telegram", AdsHelper.INSTANCE.getTelegramLink());
        assertEquals("https://example.org/privacy", AdsHelper.INSTANCE.getPrivacyLink());
    }

    @Test
    public void registerThenLogIn() {
        Screens.register("PINCH100", "Ravi Kumar", "secret", "secret", "9876543210");
        LoginActivity login = open(LoginActivity.class);
        assertEquals("You are Successfully Registered", ShadowToast.getTextOfLatestToast());

        NotificationAct notices = Screens.login(login, "9876543210", "secret");
        ConnectionHelper session = new ConnectionHelper(notices);
        assertEquals("Ravi Kumar", session.getUserName());
        assertEquals("9876543210", session.getSessionData());
        assertTrue(session.getReferralCode().startsWith("RAVIKU"));
    }

    // A recent Android refuses the device id even with the phone-state permission granted.
    @Test
    public void startOpensLoginWhereTheDeviceIdIsRefused() {
        Context app = RuntimeEnvironment.getApplication();
        // Even with the permission granted, reading the id fails. The app still reaches login, and
        // it stores the text "null" as the id.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        startApp();
        assertEquals("null", AdsHelper.INSTANCE.getDeviceImei());
    }

    @Test
    public void registerOfflineSendsNothingAndOnlineAgainRegisters() {
        RegisterActivity register = Screens.registerForm("PINCH100", "Ravi Kumar", "secret", "secret", "9876543210");
        // The first Submit is made offline and sends nothing. Only the second one, made online,
        // registers, so exactly one success toast follows.
        Screens.online(false);
        register.findViewById(R.id.button_submit).performClick();
        Screens.online(true);
        register.findViewById(R.id.button_submit).performClick();
        open(LoginActivity.class);
        assertEquals("You are Successfully Registered", ShadowToast.getTextOfLatestToast());
    }

    private static String fieldError(RegisterActivity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void registerFormChecksEachFieldInOrder() {
        // Each call gets one field wrong and checks the view that carries its error. The ids
        // follow registerForm, so register_full_name holds the code. "98765" is too short to count
        // as a mobile number.
        assertEquals("Please enter refferal code", fieldError(Screens.register("", "Ravi", "pw", "pw", "9876543210"), R.id.register_full_name));
        assertEquals("Please enter name", fieldError(Screens.register("PINCH100", "", "pw", "pw", "9876543210"), R.id.register_email));
        assertEquals("Please enter mobile number", fieldError(Screens.register("PINCH100", "Ravi", "pw", "pw", "98765"), R.id.register_phone));
        assertEquals("Please enter password", fieldError(Screens.register("PINCH100", "Ravi", "", "", "9876543210"), R.id.register_confirm_password));
        RegisterActivity mismatch = Screens.register("PINCH100", "Ravi", "pw", "other", "9876543210");
        assertEquals("Password not match", fieldError(mismatch, R.id.register_password));
        // No check that fails may leave a token in the "session" preferences.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("session", 0).getString("token", null));
    }

    private static String refusal(String code, String mobile) {
        Screens.register(code, "Ravi", "pw", "pw", mobile);
        // The wait skips the success toast. The reset after reading keeps this toast from
        // satisfying the next call.
        Screens.await(() -> ShadowToast.getLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("You are"));
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void registerShowsTheServersRefusals() {
        assertEquals("Please enter valid refferal code", refusal("NOBODY1", "9876543210"));
        // "9000000000" is the number that logs in elsewhere with "admin", so the server already
        // has it.
        assertEquals("Sorry,this mobile number alredy in use", refusal("PINCH100", "9000000000"));
        Screens.register("PINCH100", "Ravi", "pw", "pw", "9876543210");
        open(LoginActivity.class);
        // This uses the same device id as the registration just made, with a new number, so only
        // the device is refused.
        assertEquals("Sorry,this device alredy in use", refusal("PINCH100", "9876543211"));
    }

    @Test
    public void loginRefusesWrongOrEmptyPairsWaitsOutOfflineAndSkipsWithASession() {
        LoginActivity login = startApp();
        // An unknown pair, empty fields and a known number with the wrong password all give the
        // same toast.
        for (String[] pair : new String[][] {{"9000000000", "wrong"}, {"", ""}, {"9111111111", "admin"}}) {
            // Without this reset, await would accept the previous pair's toast.
            ShadowToast.reset();
            type(login, R.id.edt_username, pair[0]);
            type(login, R.id.edt_password, pair[1]);
            login.findViewById(R.id.btn_login).performClick();
            Screens.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        }
        assertNull(new ConnectionHelper(login).getToken());

        Screens.online(false);
        type(login, R.id.edt_username, "9000000000");
        type(login, R.id.edt_password, "admin");
        login.findViewById(R.id.btn_login).performClick();
        // While offline, the tap leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.online(true);
        Screens.login(login, "9000000000", "admin");
        // With a session saved, the launcher skips login and goes straight to NotificationAct.
        startApp();
        open(NotificationAct.class);
    }
}
