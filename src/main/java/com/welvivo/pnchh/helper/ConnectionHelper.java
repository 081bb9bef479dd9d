package com.welvivo.pnchh.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in session: what the login answer gave, kept until logout.
 */
public class ConnectionHelper {
    private final SharedPreferences prefs;

    public ConnectionHelper(Context context) {
        // This "session" file is separate from PrefManager's "settings" file, and both hold a
        // "token".
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void createSession(String userId, String userName, String token, String referralCode, String sessionData) {
        prefs.edit().putString("userId", userId).putString("userName", userName).putString("token", token)
                .putString("referralCode", referralCode).putString("sessionData", sessionData).apply();
    }

    /**
     * Any stored token counts as logged in, even an empty one.
     */
    public boolean isLoggedIn() {
        return getToken() != null;
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public String getUserName() {
        return prefs.getString("userName", null);
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public String getSessionData() {
        return prefs.getString("sessionData", null);
    }

    public String getReferralCode() {
        return prefs.getString("referralCode", null);
    }

    public void logout() {
        // clear wipes every key in "session" only. The token in PrefManager's settings stays.
        prefs.edit().clear().apply();
    }

    /**
     * Does exactly what logout does.
     */
    public void clearSession() {
        logout();
    }
}
