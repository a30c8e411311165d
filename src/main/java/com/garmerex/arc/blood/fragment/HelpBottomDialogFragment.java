/*
 * Bottom sheet offering two help routes, an email form and a phone call, each logged through
 * AnalyticsManager before it opens. The view is inflated and localised in onCreateView, and
 * onViewCreated wires up the two rows. Each click opens its target and then dismisses the sheet.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.inject.Inject;

public class HelpBottomDialogFragment extends BottomSheetDialogFragment {

    private final AnalyticsManager analyticsManager;

    /**
     * Because the constructor takes an argument, the fragment must be created through a fragment
     * factory that supplies the manager. The default no-argument recreation path cannot build it.
     */
    @Inject
    public HelpBottomDialogFragment(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_bottom_dialog_fragment, container, false);

        LocalisationHelper.localise(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView emailUs = view.findViewById(R.id.email_us);
        TextView callUs = view.findViewById(R.id.call_us);

        emailUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.sendTrackAction("click:email-us", "rcbapp:donation-history", "rcbapp:donation-history",
                    "click:email-us");
                // Passes the form address to WebViewActivity under the extra_url key.
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("extra_url", "https://forms.example/donor/form/");
                startActivity(intent);
                dismiss();
            }
        });

        // The {KEY} placeholder in the localised template is replaced by the localised phone
        // number. For a template of "Call us on {KEY}", the row reads "Call us on" followed by
        // that number.
        callUs.setText(LocalisationHelper.localise("_DONATION_HISTORY_CALL_US")
            .replace("{KEY}", LocalisationHelper.localise("_CONTACT_PHONE")));

        callUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.sendTrackAction("click:call-us", "rcbapp:donation-history", "rcbapp:donation-history",
                    "click:call-us", new Pair<>("cd.helpLine", LocalisationHelper.localise("_CONTACT_PHONE")));
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather
                // than placing the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:" + LocalisationHelper.localise("_CONTACT_PHONE")));
                startActivity(intent);
                dismiss();
            }
        });
    }

}
