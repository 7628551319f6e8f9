/*
 * Gives the merchant-screen tests a signed-in merchant without going through the login screen, and
 * a way to find a visible view deep inside lists. loggedIn creates the account on the StubServer
 * and writes the preferences the app reads for a login, with a token both sides agree on. shown
 * searches a view tree for a visible view with a given id.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.view.ViewGroup;

import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.util.PrefsUtils;

import server.StubServer;
import server.Users;

/** Test helpers for the merchant screens: a logged-in merchant, finding a shown view. */
final class Merchant {
    private Merchant() {}

    /** A merchant account on the server stand-in, logged in on the device. */
    static Users.User loggedIn(StubServer server, String phone) {
        Users.User user = server.users.add(phone, "secret1");
        // A token derived from the phone is set on the server account and saved in preferences, so
        // requests the app signs with it resolve to this account.
        user.accessToken = "token-" + phone;
        // Level 1 is written both on the account and in the "mid" preference, so the two stay
        // consistent.
        user.mid = 1;
        PrefsUtils.putString(TestSupport.app(), "accessToken", user.accessToken);
        PrefsUtils.putBoolean(TestSupport.app(), "mylogin", true);
        PrefsUtils.putInt(TestSupport.app(), "mid", 1);
        return user;
    }

    /** The first shown view with this id under root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View root, int id) {
        // The search is depth-first and checks the root before its children; isShown also requires
        // every ancestor to be visible, so views in collapsed or hidden parents are skipped. Null
        // is returned when no such view is visible.
        if (root.getId() == id && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }
}
