/*
 * Shows one badge as a card. Its text and action depend on whether the badge is completed. A
 * completed badge takes its colours from the badge itself, and a locked one uses fixed greys. The
 * badge arrives as a serialized argument made by getBundle and is read in onViewCreated. The
 * action button either shares the badge, capturing the icon container as a PNG and sending it with
 * text through the system chooser, or opens the appointment wizard.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.BadgeCardViewBinding;
import com.garmerex.arc.data.badge.Badge;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.BitmapUtils;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.lib.helper.ImageHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class BadgeCardFragment extends ViewBindingFragment<BadgeCardViewBinding>
{

    private Badge badge;

    private final AchievementManager achievementManager;
    private final AnalyticsManager analyticsManager;

    @Inject
    public BadgeCardFragment(
            AchievementManager achievementManager,
            AnalyticsManager analyticsManager)
    {
        this.achievementManager = achievementManager;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Stores the badge under the "badges" key that onViewCreated reads back, so the key must match
     * on both sides.
     */
    public static Bundle getBundle(Badge badge)
    {

        Bundle args = new Bundle();
        args.putSerializable("badges", badge);
        return args;
    }

    @Override
    protected BadgeCardViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent)
    {

        return BadgeCardViewBinding.inflate(layoutInflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Arguments, activity and binding must all be present; if any is missing, the user gets an
        // error toast and the method returns before any listener is set.
        if ((getArguments() != null) && (getActivity() != null) && (binding != null))
        {
            badge = (Badge) getArguments().get("badges");
            // A missing badge finishes the host activity, and execution still goes on to the
            // listener setup below.
            if (badge != null)
            {
                binding.badgeTitle.setText((CharSequence) UiSettings.getInstance().getTextProcessor().process(badge.getTitle()));
                boolean isCompleted = achievementManager.isCompleted(badge);
                if (isCompleted)
                {
                    binding.badgeDescription.setText((CharSequence) UiSettings.getInstance().getTextProcessor().process(badge.getCompletion()));
                    binding.badgeAction.setText(LocalisationHelper.localise("_REWARDS_BADGE_BUTTON_SHARE"));
                    binding.badgeState.unlocked();
                } else
                {
                    binding.badgeDescription.setText((CharSequence) UiSettings.getInstance().getTextProcessor().process(badge.getHow()));
                    binding.badgeAction.setText(LocalisationHelper.localise("_REWARDS_BADGES_BUTTON_SCHEDULE"));
                    binding.badgeState.locked();
                }

                // Without an icon, the image, cover and colours stay as the layout defines them.
                if (badge.getIcon() != null)
                {
                    ImageHelper.displayImage(binding.badgeIcon, badge.getIcon());
                    if (isCompleted)
                    {
                        // Color.parseColor parses the badge colour string, so it must be a form
                        // that method accepts, such as "#RRGGBB" or a named colour; any other form
                        // throws IllegalArgumentException.
                        binding.badgeBackground.setBackgroundColor(Color.parseColor(badge.getImageColor()));
                        binding.badgeIcon.setBackgroundColor(Color.parseColor(badge.getImageColor()));
                        binding.badgeCover.setImageView(badge.getIcon(), Color.parseColor(badge.getImageColor()));
                    } else
                    {
                        binding.badgeBackground.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_off_darkest_grey));
                        // A locked badge tints its icon dark grey on a light grey background.
                        binding.badgeIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.darkest_grey));
                        binding.badgeIcon.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_off_darkest_grey));
                        binding.badgeCover.setImageView(badge.getIcon(), ContextCompat.getColor(getActivity(), R.color.darkest_grey));
                    }
                }

            } else
            {
                getActivity().finish();
            }
        } else
        {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for BadgeCardFragment");
            return;
        }

        binding.badgeDone.setOnClickListener(v -> getActivity().finish());
        binding.badgeAction.setOnClickListener(v -> {
            // Completion is checked again at click time rather than reused from setup, so a badge
            // completed while the card is open switches the button to sharing.
            if (achievementManager.isCompleted(badge))
            {
                shareBadge();
            } else
            {
                startAppointmentFlow();
            }
        });
    }

    private void startAppointmentFlow()
    {
        Intent startAppointment = new Intent(getActivity(), AppointmentWizardActivity.class);
        startAppointment.putExtra("sender_activity", MainActivity.class.getName());
        startActivity(startAppointment);
    }

    private void shareBadge()
    {
        // Records the share in stats and analytics first. The share text is then the localised
        // share label, replaced by the badge's processed share message when that is non-null.
        StatsManager.getInstance().registerEvent("Badges", "Share", String.valueOf(badge.getId()));
        analyticsManager.sendTrackAction("click:share-badges", "rcbapp:badges", "rcbapp:badges", "click:share-badges");
        String title = LocalisationHelper.localise("_BUTTON_SHARE");
        if (badge.getShareMessage() != null)
        {
            String data = (String) UiSettings.getInstance().getTextProcessor().process(badge.getShareMessage());
            if (data != null)
            {
                title = data;
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, shareTextWithURL(title));
        intent.putExtra(Intent.EXTRA_STREAM, getBadgeUri());
        startActivity(Intent.createChooser(intent, "Share via..."));
    }

    private Uri getBadgeUri()
    {
        Bitmap bitmap = loadBitmapFromView(binding.iconContainer);
        // The current time in milliseconds gives each share a new file name.
        String fileName = "blood_badge_" + System.currentTimeMillis() + ".png";
        return BitmapUtils.getCompressedImageUri(requireActivity(), null, bitmap, Bitmap.CompressFormat.PNG, fileName);
    }

    public Bitmap loadBitmapFromView(final View resultView)
    {
        // The bitmap is a square of the container's smaller side, and the view draws from its
        // top-left corner, so a 300x200 container gives a 200x200 image with its right 100 pixels
        // cut off. The size comes from iconContainer even when another view is passed. A zero
        // side, as before layout, makes createBitmap throw.
        int size = Math.min(binding.iconContainer.getWidth(), binding.iconContainer.getHeight());
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas log_canvas = new Canvas(bitmap);
        resultView.draw(log_canvas);
        return bitmap;
    }


    private String shareTextWithURL(String title)
    {
        String url = LocalisationHelper.localise("_BADGE_SHARE_URL_TEXT");

        // The URL line is added only when the localised text is non-empty and is not the key
        // itself; for title "Share" and URL text "U", the result is "Share\nU".
        if (!TextUtils.isEmpty(url) && !url.equals("_BADGE_SHARE_URL_TEXT"))
        {
            title = title.concat("\n").concat(url);
        }
        return title;
    }
}
