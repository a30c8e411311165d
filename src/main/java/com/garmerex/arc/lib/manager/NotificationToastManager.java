/*
 * Shows badge notification toasts one at a time by inflating a NotificationToastView on top of the
 * calling activity's decor view. addNotificationToast shows a toast at once, or queues it while
 * another is visible. When the view reports its end through onNotificationToastEnd, the next
 * queued toast is shown. All state changes lock on the class object, so every instance shares one
 * lock, and each toast shown also sends an achieved-badge analytics action.
 */
package com.garmerex.arc.lib.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.media.R;

import com.garmerex.arc.blood.BadgeCardActivity;
import com.garmerex.arc.lib.NotificationToast;
import com.garmerex.arc.lib.OnNotificationToastListener;
import com.garmerex.arc.lib.util.ColorUtils;
import com.garmerex.arc.view.NotificationToastView;
import com.garmerex.storm.ui.lib.helper.ImageHelper;

import java.util.LinkedList;

public class NotificationToastManager implements OnNotificationToastListener
{
    /**
     * Becomes true only after the view is attached and false in onNotificationToastEnd. It stays
     * false when showing fails, so the next toast is shown directly.
     */
    private boolean showingNotification = false;
    private LinkedList<NotificationToast> mToastQueue;
    private final AnalyticsManager analyticsManager;

    public NotificationToastManager(AnalyticsManager analyticsManager)
    {
        this.analyticsManager = analyticsManager;
    }

    public void addNotificationToast(NotificationToast notificationToast)
    {
        synchronized (NotificationToastManager.class)
        {
            if (showingNotification)
            {
                getToastQueue().add(notificationToast);
            }
            else
            {
                showNotificationToast(notificationToast);
            }
        }
    }

    /**
     * Created on first use under the shared lock.
     */
    private LinkedList<NotificationToast> getToastQueue()
    {
        synchronized (NotificationToastManager.class)
        {
            if (mToastQueue == null)
            {
                mToastQueue = new LinkedList<NotificationToast>();
            }
            return mToastQueue;
        }
    }

    private void showNotificationToast(final NotificationToast notificationToast)
    {
        synchronized (NotificationToastManager.class)
        {
            try
            {
                // The toast context must be an Activity. Any other context throws here, and the
                // catch block drops the toast.
                final Activity activity = (Activity) notificationToast.getContext();
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();

                final NotificationToastView notificationToastView = (NotificationToastView) LayoutInflater.from(notificationToast.getContext()).inflate(notificationToast.getLayout(), viewGroup, false);

                // The badge is used without a null check, so a toast without a badge ends in the
                // catch block and is never shown.
                String badgeId = notificationToast.getBadge().getId();
                analyticsManager.sendTrackAction("achieved:badge", "rcbapp:badges", "rcbapp:badges", "achieved:badge", new Pair<>("cd.itemId", badgeId));

                final TextView title = (TextView) notificationToastView.findViewById(R.id.title);
                final TextView subtitle = (TextView) notificationToastView.findViewById(com.garmerex.arc.blood.R.id.subtitle);
                final ImageView icon = (ImageView) notificationToastView.findViewById(androidx.biometric.R.id.image);
                final CardView iconBackground = (CardView) notificationToastView.findViewById(com.garmerex.arc.blood.R.id.image_background);
                iconBackground.setCardBackgroundColor(notificationToast.getColor());
                final ImageView image = (ImageView) notificationToastView.findViewById(com.garmerex.arc.blood.R.id.cover);
                notificationToastView.setNotificationToastListener(this);
                notificationToastView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (notificationToast.getBadge() != null)
                        {
                            Intent badgeIntent = new Intent(v.getContext(), BadgeCardActivity.class);
                            badgeIntent.putExtra("badge", notificationToast.getBadge());
                            v.getContext().startActivity(badgeIntent);
                        }
                        // Called after every tap, whether or not a badge screen was opened, so a
                        // tap moves the queue on.
                        onNotificationToastEnd();
                    }
                });

                title.setText(notificationToast.getTitle());
                // An empty title or message hides its view, so the layout collapses instead of
                // leaving blank space.
                title.setVisibility(notificationToast.getTitle().isEmpty() ? View.GONE : View.VISIBLE);

                subtitle.setText(notificationToast.getMessage());
                subtitle.setVisibility(notificationToast.getMessage().isEmpty() ? View.GONE : View.VISIBLE);

                ImageHelper.displayImage(icon, notificationToast.getBadge().getIcon());
                icon.setVisibility(notificationToast.getBadge().getIcon() == null ? View.GONE : View.VISIBLE);

                ImageHelper.displayImage(image, notificationToast.getBadge().getIcon());
                image.setColorFilter(notificationToast.getColor());
                image.setAlpha(ColorUtils.getAlpha(notificationToast.getColor()));
                image.setVisibility(notificationToast.getBadge().getIcon() != null ? View.VISIBLE : View.GONE);

                // Pad the top by the status bar height
                int id = notificationToast.getContext().getResources().getIdentifier("status_bar_height", "dimen","android");
                // getIdentifier returns 0 when the system dimension is absent, and the top padding
                // is then 0.
                int result = id > 0 ? notificationToast.getContext().getResources().getDimensionPixelSize(id) : 0;
                notificationToastView.setPadding(0, result, 0, 0);

                viewGroup.addView(notificationToastView);

                // Set only after addView succeeds, so an earlier failure leaves the manager idle
                // rather than waiting for an end callback.
                showingNotification = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationToastEnd()
    {
        synchronized (NotificationToastManager.class)
        {
            showingNotification = false;

            // Takes the first non-null entry from the front of the queue and shows it. Re-entering
            // the class lock inside showNotificationToast is allowed because Java monitors are
            // reentrant.
            if (getToastQueue().size() > 0)
            {
                NotificationToast next;
                do
                {
                    next =  getToastQueue().removeFirst();
                    if (next != null)
                    {
                        break;
                    }
                }
                while (true);

                showNotificationToast(next);
            }
        }
    }
}
