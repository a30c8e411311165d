/*
 * Displays a user's avatar, blood type, donation units, first name and current-year recognition,
 * and reports a bottom margin derived from those views to an optional observer. init inflates the
 * layout and caches the children, and setUser fills them from a User. Each layout change of the
 * recognition text calls onMarginBottomUpdate, which computes getUserNameMarginBottom and passes
 * the result to the observer in toolbarMarginBottomObserver.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.model.models.BloodType;
import com.garmerex.arc.model.models.User;

import java.lang.ref.WeakReference;

public class UserView extends LinearLayout {

    private ImageView avatarView;
    private TextView donationsView;
    private TextView bloodTypeView;
    private TextView userNameView;
    private TextView rewardsProgramView;
    private View container;

    /**
     * Held weakly so this view does not keep the observer alive. Callers assign it directly, and
     * updates are dropped while it is null or its referent has been cleared.
     */
    public WeakReference<ToolbarMarginBottomObserver> toolbarMarginBottomObserver;

    public ImageView getAvatarView() {
        return avatarView;
    }

    public UserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public UserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.user_view, this);

        avatarView = findViewById(R.id.user_avatar);
        donationsView = findViewById(R.id.user_donations);
        bloodTypeView = findViewById(R.id.user_blood_type);
        rewardsProgramView = findViewById(R.id.text_rewards_program);
        userNameView = findViewById(R.id.user_name);
        container = findViewById(com.garmerex.storm.ui.R.id.container);

        // Fires whenever the recognition text's layout changes, so the observer receives a freshly
        // computed margin each time.
        rewardsProgramView.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> onMarginBottomUpdate());
    }

    public void setUser(User user) {

        // Determine avatar URL
        final String highResAvatarUrl = AvatarController.getHighRes(user.getAvatar());

        // When no high-res URL comes back, no request is made and the avatar keeps whatever image
        // it already shows.
        if(highResAvatarUrl != null) {
            // Glide scales the image to a max_avatar_size square and centre-crops it to fill that
            // square.
            final RequestOptions requestOptions = new RequestOptions()
                    .override(getResources().getDimensionPixelSize(R.dimen.max_avatar_size),
                            getResources().getDimensionPixelSize(R.dimen.max_avatar_size))
                    .centerCrop();

            Glide.with(this)
                    .load(highResAvatarUrl)
                    .apply(requestOptions)
                    .into(avatarView);
        }

        // Blood type
        final BloodType bloodType = user.getBloodType();
        // Blood type and the donation count are written only when present; missing data leaves the
        // existing text in place.
        if(bloodType != null) {
            bloodTypeView.setText(bloodType.getType());
        }

        // Donations
        if(user.getHistory() != null && user.getHistory().getTotals() != null) {
            donationsView.setText(String.valueOf(user.getHistory().getTotals().getUnits()));
        }

        // Username
        userNameView.setText(user.getFirstName());

        final String rewards = user.getRecognitionCurrentYear();
        rewardsProgramView.setText( rewards );

        // Null or empty recognition text hides its view with GONE, and getUserNameMarginBottom
        // then returns the container padding alone.
        final boolean hasRewards = (rewards !=null && !TextUtils.isEmpty(rewards) );
        rewardsProgramView.setVisibility(hasRewards ? VISIBLE : GONE);
    }

    public int getUserNameMarginBottom() {
        // Calculates the margin bottom from the positions of the visible views

        if (rewardsProgramView.getVisibility() == GONE)
            return container.getPaddingBottom();

        // Starts from the name view's height minus its text size, the space around the name's
        // glyphs. Example: a name height of 60 and text size of 40 give 20; adding a recognition
        // text size of 30 gives 50, a top margin of 8 gives 58, and a container bottom padding of
        // 16 returns 74.
        int itemsHeight = userNameView.getBottom() - userNameView.getTop() - ((int) userNameView.getTextSize());
        MarginLayoutParams rewardsParams = (rewardsProgramView.getLayoutParams() instanceof MarginLayoutParams)
                ? ((MarginLayoutParams) rewardsProgramView.getLayoutParams())
                : null;

        // getTextSize returns a float, and the compound assignment truncates the sum back to an
        // int.
        itemsHeight += rewardsProgramView.getTextSize();
        if (rewardsParams != null) {
            itemsHeight += rewardsParams.topMargin;
        }
        return container.getPaddingBottom() + itemsHeight;
    }

    private void onMarginBottomUpdate() {
        if (toolbarMarginBottomObserver != null && toolbarMarginBottomObserver.get() != null)
            toolbarMarginBottomObserver.get().onMarginBottomUpdate(getUserNameMarginBottom());
    }

    /**
     * Receives the recomputed bottom margin, in pixels, after layout changes of the recognition
     * text.
     */
    public interface ToolbarMarginBottomObserver {
        void onMarginBottomUpdate(int newBottomMargin);
    }
}
