/*
 * Represents a rejected login: the display message has no text, and logout clears the session
 * through UserManager and sends the app back to the landing screen.
 */
package com.garmerex.arc.data.error;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.lib.manager.UserManager;

public class InvalidLoginError extends ResponseError {
    @Override public String getDisplayMessage() {
        return "";
    }

    public void logout(Context context, UserManager userManager) {
        userManager.logout();

        // Logout has already run, so a null context still signs the user out and only skips
        // navigation.
        if (context != null) {
            Intent intent = new Intent(context, LandingActivity.class);
            // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP drops activities
            // above an existing landing instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // Finishing the calling activity keeps it from staying behind the landing screen.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
