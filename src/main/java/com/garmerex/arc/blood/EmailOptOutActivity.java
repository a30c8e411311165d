/*
 * Hosts the email opt-out screen: a single fragment, told whether the user is opting out of
 * promotional or monthly emails. The activity result is set at creation to a cancelled result, so
 * leaving by back or the up arrow reports that result. onConfirm and onUnsubscribeCompletely
 * overwrite it with RESULT_OK and finish. LauncherContract builds the launch intent and turns the
 * returned extra back into an OptOutResult, and MobileCore lifecycle tracking runs between
 * onResume and onPause.
 */
package com.garmerex.arc.blood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.EmailOptOutFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class EmailOptOutActivity extends Hilt_EmailOptOutActivity<FragmentHolderViewBinding>
{
    @Inject
    protected AnalyticsManager analyticsManager;

    /**
     * Mode taken from the launch intent. True means promotional opt-out, and the flag drives the
     * fragment argument, the analytics state and both result values.
     */
    private boolean optingOutFromPromo;

    @Override
    protected FragmentHolderViewBinding inflateBinding(final LayoutInflater layoutInflater)
    {
        return FragmentHolderViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Result reported if the user leaves without confirming
        optingOutFromPromo = getIntent().getBooleanExtra("extra_key_opting_out_from_promo", true);
        // With the extra missing, the mode defaults to promo, so the cancel result is PROMO.
        // Launched with false, the cancel result is MONTHLY.
        setResult(RESULT_CANCELED, optingOutFromPromo ? OptOutResult.PROMO : OptOutResult.MONTHLY);

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(LocalisationHelper.localise("_EMAIL_OPT_OUT_SCREEN_TITLE"));

        final Bundle args = new Bundle();
        // The fragment gets the same flag under the same key as the intent extra.
        args.putBoolean("extra_key_opting_out_from_promo", optingOutFromPromo);

        final EmailOptOutFragment emailOptOutFragment = new EmailOptOutFragment();
        emailOptOutFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, emailOptOutFragment).commit();

        final String state;
        if (optingOutFromPromo)
        {
            state = "rcbapp:email-opt-down";
        }
        else
        {
            state = "rcbapp:monthly-email-options";
        }

        // The same string goes in both of the first two tracking arguments, for example
        // "rcbapp:email-opt-down" in promo mode.
        analyticsManager.sendTrackState(state, state, "rcbapp:notification-settings");

        EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The up arrow behaves like back, leaving the cancelled result from onCreate in place.
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    public void onConfirm()
    {
        // Confirming reports the category other than the one set for cancel: promo mode returns
        // MONTHLY and monthly mode returns PROMO.
        setResult(RESULT_OK, optingOutFromPromo ? OptOutResult.MONTHLY : OptOutResult.PROMO);
        finish();
    }

    /**
     * Packs the enum's name into "extra_key_result". parseResult reads it back with valueOf, so
     * both must use the same key and the same constant names.
     */
    private void setResult(final int resultCode, final OptOutResult optOutResult)
    {
        final Intent intent = new Intent();
        intent.putExtra("extra_key_result", optOutResult.name());
        setResult(resultCode, intent);
    }

    public void onUnsubscribeCompletely()
    {
        // NONE is reported whatever the mode.
        setResult(RESULT_OK, OptOutResult.NONE);

        finish();
    }

    public enum OptOutResult
    {
        PROMO,
        MONTHLY,
        NONE
    }

    public static class LauncherContract extends ActivityResultContract<Boolean, OptOutResult>
    {
        @NotNull
        @Override
        public Intent createIntent(@NotNull final Context context, final Boolean optingOutFromPromo)
        {
            final Intent intent = new Intent(context, EmailOptOutActivity.class);
            intent.putExtra("extra_key_opting_out_from_promo", optingOutFromPromo);
            return intent;
        }

        @Override
        public OptOutResult parseResult(final int resultCode, @Nullable final Intent intent)
        {
            if (intent == null)
            {
                return null;
            }
            final String result = intent.getStringExtra("extra_key_result");
            if (result == null)
            {
                return null;
            }
            return OptOutResult.valueOf(result);
        }
    }
}
