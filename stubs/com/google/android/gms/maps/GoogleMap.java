// Stand-in for the Google Maps SDK's GoogleMap (not served; a renderer, not rebuilt): keeps the
// markers, circles and camera (target and zoom, Web Mercator) it is given, and reports taps on
// markers and on the map, info windows and dragging gestures to the listeners set, as MapView
// passes them on. MapView draws it as a plain surface with circles and the markers as dots.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;

        void onCameraMoveStarted(int reason);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * No onCancel here, unlike the SDK's callback, since nothing interrupts a move.
     */
    public interface CancelableCallback {
        void onFinish();
    }

    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<CircleOptions> circles = new ArrayList<>();
    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void onMarkerChanged(Marker marker) {
            view.invalidate();
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            markers.remove(marker);
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
            }
            view.invalidate();
        }

        @Override
        public void onInfoWindowHidden(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
                if (onInfoWindowCloseListener != null) {
                    onInfoWindowCloseListener.onInfoWindowClose(marker);
                }
            }
        }
    };

    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnInfoWindowCloseListener onInfoWindowCloseListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(owner, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Returns nothing here; the SDK returns a Circle that can be changed or removed later.
     */
    public void addCircle(CircleOptions options) {
        circles.add(options);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        circles.clear();
        infoWindowMarker = null;
        view.invalidate();
    }

    /**
     * Reports nothing to the camera-move-started listener, unlike the SDK, which reports moves
     * made in code with their own reason.
     */
    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fitBounds(update.bounds, update.padding);
        } else {
            if (update.target != null) target = update.target;
            if (!Float.isNaN(update.zoom)) zoom = Math.max(0f, Math.min(MAX_ZOOM, update.zoom));
        }
        view.invalidate();
    }

    /** Moves at once (this stand-in does not animate). */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        // Finishes at once; the SDK calls onFinish when the animation ends, or onCancel if it is
        // interrupted.
        if (callback != null) callback.onFinish();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored: no location dot is drawn and no permission is checked, unlike the SDK,
        // which throws SecurityException without it.
        myLocationEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Kept only: markers of this stand-in are not draggable. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    /** Kept only: this stand-in draws no my-location button. */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        onInfoWindowCloseListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // Projection: Web Mercator, 256 dp tiles, the camera target at the centre of the padded view.

    private double worldSize(float atZoom) {
        return 256.0 * view.getResources().getDisplayMetrics().density * Math.pow(2, atZoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromMercator(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360.0 - 180.0);
    }

    private float centreX() {
        return paddingLeft + (view.getWidth() - paddingLeft - paddingRight) / 2f;
    }

    private float centreY() {
        return paddingTop + (view.getHeight() - paddingTop - paddingBottom) / 2f;
    }

    /** Screen position of a point, as {x, y} in view pixels. */
    float[] toScreen(LatLng latLng) {
        double size = worldSize(zoom);
        return new float[]{
                (float) ((mercatorX(latLng.longitude) - mercatorX(target.longitude)) * size) + centreX(),
                (float) ((mercatorY(latLng.latitude) - mercatorY(target.latitude)) * size) + centreY()};
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize(zoom);
        return fromMercator(mercatorX(target.longitude) + (x - centreX()) / size,
                mercatorY(target.latitude) + (y - centreY()) / size);
    }

    /** Metres to view pixels at a latitude. */
    float metresToPixels(double metres, double latitude) {
        double metresPerPixel = Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / worldSize(zoom);
        return (float) (metres / metresPerPixel);
    }

    /**
     * Centres the bounds and, once the map has a size, zooms so they fit inside it less padding.
     * Before layout the zoom is kept.
     */
    private void fitBounds(LatLngBounds bounds, int padding) {
        double west = mercatorX(bounds.southwest.longitude);
        double east = mercatorX(bounds.northeast.longitude);
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        target = fromMercator((west + east) / 2, (north + south) / 2);
        float width = view.getWidth() - paddingLeft - paddingRight - 2f * padding;
        float height = view.getHeight() - paddingTop - paddingBottom - 2f * padding;
        if (width > 0 && height > 0) {
            double scale = Math.min(width / Math.max(east - west, 1e-12), height / Math.max(south - north, 1e-12));
            zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(scale / worldSize(0)) / Math.log(2)));
        }
    }

    /** A drag by the user: reports the start of a gesture move, then pans the camera. */
    void onDrag(float dx, float dy, boolean first) {
        if (first && onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        target = fromScreen(centreX() - dx, centreY() - dy);
        view.invalidate();
    }

    boolean isScrollGesturesEnabled() {
        return uiSettings.scrollGesturesEnabled;
    }

    /**
     * A tap: on a marker (the top visible one within the given radius) goes to the marker click listener,
     * and unless that consumes it, opens the marker's info window and centres the camera on it.
     * Elsewhere, closes an open info window and goes to the map click listener.
     */
    void onTap(float x, float y, float hitRadius) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) continue;
            float[] point = toScreen(marker.getPosition());
            if (Math.hypot(point[0] - x, point[1] - y) <= hitRadius) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                    target = marker.getPosition();
                    view.invalidate();
                }
                return;
            }
        }
        if (infoWindowMarker != null) {
            owner.onInfoWindowHidden(infoWindowMarker);
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** The adapter's view is asked for as on a device, but this stand-in does not draw it. */
    private void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) return;
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            owner.onInfoWindowHidden(infoWindowMarker);
        }
        infoWindowMarker = marker;
        if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
            infoWindowAdapter.getInfoContents(marker);
        }
    }
}
