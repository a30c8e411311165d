/*
 * Shows an in-app banner by inflating a layout straight into the current activity's decor view
 * instead of using a system toast. Title, message, image, colour and duration are fixed at
 * construction. Only the layout can be changed afterwards, and that must happen before show. The
 * context must be an Activity, because show casts it to reach the window.
 */
package com.garmerex.arc.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.BloodToastView;

import lombok.Getter;
import lombok.Setter;

@Getter
public class BloodToast {

    public static final long LENGTH_SHORT = 1500;
    public static final long LENGTH_LONG = 4000;

    private Context context;
    private String message;
    private String title;
    private Bitmap image;
    private int color;
    private long duration;

    @Setter
    private int layout;

    public BloodToast(Context context, String title, String message, Bitmap image, int color,
                       long duration) {
        this.context = context;
        this.message = message;
        this.title = title;
        this.image = image;
        this.color = color;
        this.duration = duration;

        // This is the default banner layout; a replacement set through setLayout must contain the
        // same view ids that show looks up.
        this.layout = R.layout.notification_toast_view;
    }

    public static BloodToast makeToast(Context context, String title, String message, Bitmap image,
                                       int color, long duration) {
        return new BloodToast(context, title, message, image, color, duration);
    }

    public void show() {
        BloodToastView toastView =
                (BloodToastView) LayoutInflater.from(getContext()).inflate(getLayout(),
                        (ViewGroup) ((Activity) getContext()).getWindow().getDecorView(), false);

        TextView toastTitle = toastView.findViewById(androidx.media.R.id.title);
        TextView toastText = toastView.findViewById(R.id.subtitle);
        ImageView toastImage = toastView.findViewById(androidx.biometric.R.id.image);
        toastTitle.setText(getTitle());
        // Empty text hides its view so no blank row takes space; title and message must not be
        // null, because isEmpty is called on them.
        toastTitle.setVisibility(getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        toastText.setText(getMessage());
        toastText.setVisibility(getMessage().isEmpty() ? View.GONE : View.VISIBLE);
        toastImage.setImageBitmap(getImage());
        toastImage.setVisibility(getImage() != null ? View.VISIBLE : View.GONE);

        // Set color
        toastView.findViewById(R.id.notification_toast).setBackgroundColor(getColor());

        // Reset the position
        toastView.setY(0);
        toastView.setAlpha(1);

        // Invalidate view and request layout
        toastView.invalidate();
        toastView.requestLayout();

        // Add the view to the top of the screen
        // Apply top padding for the status bar
        int statusBarHeightId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarHeightId > 0 ? getContext().getResources().getDimensionPixelSize(statusBarHeightId) : 0;
        toastView.setPadding(0, statusBarHeight, 0, 0);
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(toastView);
    }
}
