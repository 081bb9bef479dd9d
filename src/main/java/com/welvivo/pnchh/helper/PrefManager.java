package com.welvivo.pnchh.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the device key, the API token, and the flags each screen sets once a VPN tunnel is seen.
 */
public class PrefManager {
    private final SharedPreferences prefs;

    public PrefManager(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getStoredKey() {
        // Defaults to an empty string, not null, so callers send an empty value until a key is
        // saved.
        return prefs.getString("storedKey", "");
    }

    public void setStoredKey(String key) {
        prefs.edit().putString("storedKey", key).apply();
    }

    // The device key sent with today's tasks and task results.
    public String getPrefValue() {
        // This is the same stored key under another name, so a change to one is a change to both.
        return getStoredKey();
    }

    public String getToken() {
        // Unlike storedKey, this defaults to null.
        return prefs.getString("token", null);
    }

    public void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    /**
     * Every flag reads false until it is set. apply writes to disk later, but reads in this
     * process see the new value at once.
     */
    private boolean flag(String name) {
        return prefs.getBoolean(name, false);
    }

    private void flag(String name, boolean value) {
        prefs.edit().putBoolean(name, value).apply();
    }

    public boolean isFlagSet() { return flag("flag"); }

    public void setFlag(boolean value) { flag("flag", value); }

    public boolean isTunnelDetected() { return flag("tunnelDetected"); }

    public void setTunnelDetected(boolean value) { flag("tunnelDetected", value); }

    public boolean isActive() { return flag("active"); }

    public void setActive(boolean value) { flag("active", value); }

    public boolean isAdLoaded() { return flag("adLoaded"); }

    public void setAdLoaded(boolean value) { flag("adLoaded", value); }

    public boolean isSignedUp() { return flag("signedUp"); }

    public void setSignedUp(boolean value) { flag("signedUp", value); }

    public boolean isBlocked() { return flag("blocked"); }

    public void setBlocked(boolean value) { flag("blocked", value); }
}
