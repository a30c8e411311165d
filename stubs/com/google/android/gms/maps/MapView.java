// Stand-in for the Google Maps SDK's MapView (not served; a renderer, not rebuilt): hands its
// GoogleMap to getMapAsync callbacks on the main thread, draws a plain surface with the map's
// circles and its markers as dots, and passes taps and drags on to the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Map attributes in the layout, such as camera or UI options, are ignored here, whereas the
     * Maps SDK's view reads them into its map options.
     */
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
    }

    /**
     * This accepts calls from any thread and posts the callback anew on each call, whereas the
     * Maps SDK's MapView requires getMapAsync to be called on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }

    // The host forwards its life cycle; this stand-in holds nothing that needs it.

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEC, 0xE4));
        for (CircleOptions circle : map.circles) {
            float[] centre = map.toScreen(circle.getCenter());
            float radius = map.metresToPixels(circle.getRadius(), circle.getCenter().latitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(centre[0], centre[1], radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(centre[0], centre[1], radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            float[] point = map.toScreen(marker.getPosition());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(point[0], point[1], 8 * density, paint);
            paint.setColor(Color.rgb(0xC0, 0x10, 0x20));
            canvas.drawCircle(point[0], point[1], 6 * density, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * Only one-finger drags and taps are handled, with no pinch or double-tap zoom, both of which
     * the Maps SDK's view offers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (map.isScrollGesturesEnabled()
                        && (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop)) {
                    map.onDrag(event.getX() - lastX, event.getY() - lastY, !dragging);
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    map.onTap(event.getX(), event.getY(), 24 * density);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
