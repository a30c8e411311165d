/*
 * Entry screen for signed-out users. It hosts LandingFragment and can show a notice that the
 * account was deleted. On every resume it sends an authenticated user on to MainActivity and
 * finishes. It also starts and pauses Adobe lifecycle tracking alongside its own resume and pause.
 */
package com.garmerex.arc.blood;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.fragment.LandingFragment;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

public class LandingActivity extends Hilt_LandingActivity {

    @Inject protected UserManager userManager;
    // [START] Android_Lifecycle_Override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is added, so it comes ahead of
        // super.onCreate and the fragment transaction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Replace with our landing fragment
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, LandingFragment.class, null).commit();

        // Callers set "is_account_deleted" to show this notice. Its single button has no listener,
        // so pressing it only dismisses the dialog.
        if (getIntent().getBooleanExtra("is_account_deleted", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(LocalisationHelper.localise("_DELETED_ACCOUNT_POPUP_TITLE"));
            builder.setMessage(LocalisationHelper.localise("_DELETED_ACCOUNT_POPUP_SUBTEXT"));

            builder.setNegativeButton(LocalisationHelper.localise("_DELETED_ACCOUNT_POPUP_BUTTON"), null);

            builder.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on each resume, so returning here once signed in also redirects. The Adobe calls
        // below still run before the finish takes effect.
        if (userManager.isAuthenticated()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        // Start Adobe SDK
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
    // [END] Android_Lifecycle_Override

}
