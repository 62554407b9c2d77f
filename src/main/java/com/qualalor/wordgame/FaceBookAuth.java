/*
 * Static entry points for login, token callbacks, user data and friend invites. Every method body
 * is empty, so calls return with no effect, and getUserData always returns an empty string without
 * throwing.
 */
package com.qualalor.wordgame;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

public class FaceBookAuth {


    public static void initAuth(Cocos2dxActivity app) {

    }

    public static void auth() {

    }

    public static void onActivityAresult(int requestCode, int resultCode, Intent data) {

    }

    public static void authCall(final boolean success, final int msg, final String token) {

    }

    public static void registCallBack(final int handle) {

    }

    public static void logOut() {

    }

    public static void tokenChangeCall() {

    }

    public static void registTokenChangeCallBack(final int handle) {

    }

    public static String getUserData() throws JSONException {
        return "";
    }

    public static void inviteFriends(final String data) {

    }
}
