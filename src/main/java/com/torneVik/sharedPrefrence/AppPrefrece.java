/*
 * Read-only access to the private preferences file AppPrefrece: the login flag, which is false
 * when unset, and the user id, which is empty when unset.
 */
package com.torneVik.sharedPrefrence;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrece {

    SharedPreferences sharedPreferences;

    public AppPrefrece(Context context) {
        // Writers must use the same file name; the tests write login and user_id to it.
        sharedPreferences = context.getSharedPreferences("AppPrefrece", Context.MODE_PRIVATE);
    }

    public boolean getLogin() {
        return sharedPreferences.getBoolean("login", false);
    }

    public String getUserId() {
        return sharedPreferences.getString("user_id", "");
    }
}
