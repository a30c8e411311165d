/*
 * Runs a selfie flow. It obtains camera permission, creates a cache file exposed through a content
 * URI, has a camera app capture into it, asks a crop activity for a 640-pixel square, then shows
 * the photo under a row of selectable frame overlays. Pressing next renders the framed view into a
 * square PNG written back over the same URI, switches to a share screen with an optional caption,
 * and launches a share intent. The imageUri field ties every stage together and is saved across
 * recreation, so a restored or passed-in URI skips the camera. Back and the up button return from
 * the share screen to the frame screen before leaving.
 */
package com.garmerex.arc.blood;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.adobe.marketing.mobile.MobileCore;
import com.bumptech.glide.Glide;
import com.garmerex.arc.blood.databinding.SelfieViewBinding;
import com.garmerex.arc.data.Frame;
import com.garmerex.arc.lib.helper.PermissionHelper;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.FrameManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.BitmapUtils;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class SelfieActivity extends Hilt_SelfieActivity<SelfieViewBinding> {

    /**
     * Key used both for the incoming intent extra and for the saved-instance bundle; onCreate
     * checks the bundle first, then the extra.
     */
    public static final String PHOTO_URI = "photoURI";
    /**
     * Side length in pixels requested from the crop activity for both outputX and outputY.
     */
    public static final int IMAGE_SIZE = 640;

    @Inject protected AnalyticsManager analyticsManager;
    @Inject protected AchievementManager achievementManager;
    @Inject protected ShareIntentFactory shareIntentFactory;

    /**
     * Decoded, orientation-corrected photo; showFrameScreen puts it back into the capture view, so
     * returning from the share screen shows the photo without the frame.
     */
    private Bitmap originalImage;
    /**
     * Square render of the framed view, made by saveImage and shown on the share screen.
     */
    private Bitmap processedImage;
    /**
     * Single content URI used at every stage: camera output, crop output, saved framed PNG and
     * shared file. While it is null, createImageUris creates it and starts the camera.
     */
    private Uri imageUri;
    private Frame selectedFrame;
    /**
     * Child index of the highlighted frame in the filter container; null means no frame has been
     * chosen yet.
     */
    private Integer selectedFramePosition;
    /**
     * Set in onCreateOptionsMenu; the menu toggle methods rely on the menu having been created
     * already.
     */
    private Menu selfieMenu;

    /**
     * Launchers are registered as field initialisers because registerForActivityResult must run
     * before the activity is started. The crop result loads the image only when it succeeded and a
     * URI exists; otherwise the activity reports RESULT_CANCELED, to its parent when embedded in
     * one, and closes.
     */
    private final ActivityResultLauncher<Intent> cropRequestResultLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (this.imageUri == null || result.getResultCode() != Activity.RESULT_OK) {
                    if (getParent() == null) {
                        setResult(RESULT_CANCELED, result.getData());
                    } else {
                        getParent().setResult(RESULT_CANCELED, null);
                    }

                    finish();
                } else {
                    setOriginalImage();
                }
            }
        );

    private final ActivityResultLauncher<Intent> cameraRequestResultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            // A cancelled or failed capture ends the activity the same way as a cancelled crop.
            if(result.getResultCode() != Activity.RESULT_OK) {
                if (getParent() == null) {
                    setResult(RESULT_CANCELED, result.getData());
                } else {
                    getParent().setResult(RESULT_CANCELED);
                }

                finish();
            } else {
                try {
                    //First ask for a square crop of the captured photo
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    // The crop reads and writes the same URI the camera wrote to, so the cropped
                    // square replaces the captured photo in place; the grant flags let the crop
                    // app access that content URI.
                    cropIntent.setDataAndType(imageUri, "image/*");
                    cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    cropIntent.putExtra("crop", "true");
                    cropIntent.putExtra("scale", true);
                    // Example: outputX and outputY of 640 with aspect 1:1 ask for a 640 by 640
                    // square, and return-data false asks for the result in the file rather than in
                    // the returned intent.
                    cropIntent.putExtra("outputX", IMAGE_SIZE);
                    cropIntent.putExtra("outputY", IMAGE_SIZE);
                    cropIntent.putExtra("aspectX", 1);
                    cropIntent.putExtra("aspectY", 1);
                    cropIntent.putExtra("noFaceDetection", false);
                    cropIntent.putExtra("return-data", false);
                    //Then you need to define uri for output
                    cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    cropRequestResultLauncher.launch(cropIntent);
                } catch (Exception e) {
                    // Reached when building or launching the crop fails, such as when no app
                    // handles the crop action. If the camera returned an intent, it goes through
                    // the crop launcher so the crop callback still ends the flow; otherwise the
                    // photo is loaded as captured.
                    Debug.out("Could not crop %s", e.getMessage());

                    if (result.getData() != null) {
                        cropRequestResultLauncher.launch(result.getData());
                    } else {
                        setOriginalImage();
                    }
                }
            }
        }
    );

    private final ActivityResultLauncher<Intent> shareRequestResultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            // Only a successful share closes the activity; a cancelled share leaves the user on
            // the share screen.
            if(result.getResultCode() == Activity.RESULT_OK) finish();
        }
    );

    @Override
    protected SelfieViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return SelfieViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(LocalisationHelper.localise("_SELFIE_TITLE"));

        // A saved URI wins over the intent extra. Either way the image is loaded now, and because
        // imageUri is then non-null, createImageUris below does not start the camera again.
        if (savedInstanceState != null && savedInstanceState.getString(PHOTO_URI) != null) {
            imageUri = Uri.parse(savedInstanceState.getString(PHOTO_URI));

            setOriginalImage();
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra(PHOTO_URI))) {
            imageUri = Uri.parse(getIntent().getStringExtra(PHOTO_URI));

            setOriginalImage();
        }

        // With camera permission the file and camera launch happen at once; otherwise they wait
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            createImageUris();
        } else {
            ActivityCompat.requestPermissions(this, getRequestedPermission(),
                PermissionHelper.CAMERA_REQUEST_CODE);
        }

        setupFilterFrames();
        addDoneButtonOnSoftKeyboard();

        analyticsManager.sendTrackState("rcbapp:selfie", "rcbapp:selfie", "rcbapp:selfie");

        binding.nextAction.setOnClickListener(view -> onClickNextAction());
        binding.shareSelfie.setOnClickListener(view -> onClickShareSelfie());

        EdgeToEdgeUtils.addNavigationBarPadding(binding.containerBelowToolbar);

        // Back goes through backPressed, so the share screen first returns to the frame screen
        // instead of closing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
    }

    private void addDoneButtonOnSoftKeyboard() {
        // The Done IME action together with a plain-text raw input type makes the keyboard show a
        // Done key for the caption.
        binding.caption.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.caption.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    private String[] getRequestedPermission() {
        return new String[] {
            Manifest.permission.CAMERA
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denied permission shows a message and closes the activity; only when none is denied
        // are the file and camera set up. An empty results array passes the loop and also reaches
        // createImageUris.
        for (int permissionGranted : grantResults) {
            if (permissionGranted != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    LocalisationHelper.localise("_CAMERA_PERMISSION_NOT_GRANTED"),
                    Toast.LENGTH_LONG
                ).show();

                finish();

                return;
            }
        }

        createImageUris();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selfie, menu);

        selfieMenu = menu;

        changeMenuStyle();
        LocalisationHelper.localise(menu);

        return super.onCreateOptionsMenu(menu);
    }

    private void changeMenuStyle() {
        for (int i = 0; i < selfieMenu.size(); i++) {
            MenuItem menuItem = selfieMenu.getItem(i);
            SpannableString spanString = new SpannableString(menuItem.getTitle());
            // Each title gets one 11 dp size span from index 0 to its length; the true flag makes
            // the size device-independent.
            spanString.setSpan(new AbsoluteSizeSpan(11, true), 0, spanString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            menuItem.setTitle(spanString);
        }
    }

    private void saveImage() throws Exception {
        // The framed view is rendered before the stream is opened, so a failure here leaves the
        // file untouched.
        processedImage = loadBitmapFromViewWithoutTransparentArea(findViewById(R.id.frame_container));

        OutputStream os = getContentResolver().openOutputStream(imageUri);

        if (os == null) {
            return;
        }

        // PNG is lossless, so the quality value 90 has no effect; the framed image overwrites the
        // photo at imageUri, which is the file later shared.
        processedImage.compress(Bitmap.CompressFormat.PNG, 90, os);

        os.close();
    }

    public Bitmap loadBitmapFromViewWithoutTransparentArea(View resultView) {

        // Example: a 1080 by 1350 capture view gives a 1080 by 1080 ARGB bitmap. The container is
        // laid out at 0,0 to 1080,1080 before drawing, so anything outside that square is left
        // out.
        int size = Math.min(binding.capture.getWidth(), binding.capture.getHeight());
        Bitmap returnedBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        resultView.layout(0, 0, size, size);
        resultView.draw(canvas);

        return returnedBitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_retake) {
            // Retake starts a new instance with no extras, so its imageUri is null and it creates
            // a new file and opens the camera; this instance then finishes.
            startActivity(new Intent(this, SelfieActivity.class));

            finish();
        } else if (item.getItemId() == R.id.action_cancel) {
            onBackPressed();
        } else if (item.getItemId() == android.R.id.home) {
            // On the share screen the up button returns to the frame screen and consumes the
            // event; on the frame screen it logs a cancel and returns false without calling super.
            if (isTheFrameSelectorHidden()) {
                changeMenuOptionToRetake();

                showFrameScreen();

                return true;
            } else {
                StatsManager.getInstance().registerEvent("Blood Selfie",
                    "Cancel", "Cancel");

                return false;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void onClickNextAction() {
        try {
            // The screen and menu change only after the save succeeds; on failure the exception is
            // recorded, a message is shown and the frame screen stays.
            saveImage();

            showShareScreen();
            changeMenuOptionToCancel();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            Toast.makeText(this, LocalisationHelper.localise("_SELFIE_ERROR_SAVING"),
                Toast.LENGTH_SHORT).show();
        }
    }

    private void showShareScreen() {
        // The two wrappers are toggled together, and isTheFrameSelectorHidden reads the frame
        // wrapper to tell which screen is showing.
        binding.selfieFrameWrapper.setVisibility(View.GONE);
        binding.selfieShareWrapper.setVisibility(View.VISIBLE);
        binding.selfieSelected.setImageBitmap(processedImage);
    }

    private void showFrameScreen() {
        binding.selfieFrameWrapper.setVisibility(View.VISIBLE);
        binding.selfieShareWrapper.setVisibility(View.GONE);
        // Resets the capture view to the unframed photo held in memory, even though the file at
        // imageUri now holds the framed version.
        binding.capture.setImageBitmap(originalImage);
    }

    private void changeMenuOptionToCancel() {
        selfieMenu.findItem(R.id.action_retake).setVisible(false);
        selfieMenu.findItem(R.id.action_cancel).setVisible(true);
    }

    private void changeMenuOptionToRetake() {
        selfieMenu.findItem(R.id.action_retake).setVisible(true);
        selfieMenu.findItem(R.id.action_cancel).setVisible(false);
    }

    private boolean isTheFrameSelectorHidden() {
        // True means the share screen is showing; back and up use this to choose between returning
        // to the frames and leaving.
        return binding.selfieFrameWrapper.getVisibility() == View.GONE;
    }

    private void onClickShareSelfie() {
        achievementManager.achieve(this, "986321", true);
        achievementManager.achieve(this, "986291", true);

        StatsManager.getInstance().registerEvent("Blood Selfie",
            "Share", "Share");

        // Frame label for analytics: no selected frame gives none, a frame whose processed name is
        // empty gives its id as a string, and otherwise the processed name is used.
        String frameName = selectedFrame != null ?
            !TextUtils.isEmpty((CharSequence)UiSettings.getInstance().getTextProcessor().process(selectedFrame.getName())) ?
                (String)UiSettings.getInstance().getTextProcessor().process(selectedFrame.getName()) : String.valueOf(selectedFrame.getId()) : "none";

        analyticsManager.sendTrackAction("button:share-selfie",
            "rcbapp:selfie",
            "rcbapp:selfie",
            "button:share-selfie",
            new Pair<String, String>("cd.itemId", frameName));

        // Example: the caption Hello gives Hello, a newline and the localised share link; an empty
        // caption gives the link alone.
        String shareMessage = !StringUtils.isEmpty(binding.caption.getText().toString()) ?
            binding.caption.getText().toString() + "\n" + LocalisationHelper.localise("_SELFIE_SHARE_LINK")
            :
            LocalisationHelper.localise("_SELFIE_SHARE_LINK");

        shareRequestResultLauncher.launch(shareIntentFactory.createSelfieShareIntent(shareMessage, imageUri));
    }

    private void backPressed() {
        // Same decision as the up button, but on the frame screen the activity finishes after
        // logging the cancel.
        if (isTheFrameSelectorHidden()) {
            changeMenuOptionToRetake();

            showFrameScreen();

            return;
        } else {
            StatsManager.getInstance().registerEvent("Blood Selfie",
                "Cancel", "Cancel");
        }

        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);

        // Saving the URI lets onCreate reload the photo after recreation instead of opening the
        // camera again.
        if (imageUri != null) {
            instanceState.putString(PHOTO_URI, imageUri.toString());
        }
    }

    private void createImageUris() {
        try {
            // Files go under an images folder in the cache directory; the FileProvider authority
            // below must match a provider declared in the manifest that covers this path.
            File file = new File(getCacheDir(), "images");

            file.mkdirs();

            // createTempFile puts a random part between prefix and suffix, giving names like
            // blood_selfie_<millis>.png<random>.png.
            File outputFile = File.createTempFile("blood_selfie_" + System.currentTimeMillis()
                    + ".png", ".png", file);

            // A URI is assigned and the camera started only while imageUri is still null, so a
            // restored or passed-in photo keeps its URI.
            if (imageUri == null) {
                imageUri = FileProvider.getUriForFile(this,
                    "com.garmerex.arc.blood.provider", outputFile);

                startCameraIntent();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Failed to save the selfie image");
            FirebaseCrashlytics.getInstance().recordException(e);

            // Any failure creating the folder, file or URI ends the activity.
            Toast.makeText(this, "Could not obtain output files", Toast.LENGTH_LONG).show();

            finish();
        }
    }

    private void setOriginalImage() {
        try {
            // Any failure in decoding, reading EXIF or rotating shows a message and closes the
            // activity.
            originalImage = BitmapUtils.decodeSampleBitmapFromUri(this, imageUri);

            // The view first gets the unrotated bitmap; the rotated one replaces it once EXIF is
            // read.
            binding.capture.setImageBitmap(originalImage);

            // Orientation comes from EXIF data read through a fresh stream; a missing tag falls
            // back to ORIENTATION_UNDEFINED.
            InputStream input = getContentResolver().openInputStream(imageUri);

            if (input != null) {
                ExifInterface exifInterface = new ExifInterface(input);
                input.close();

                originalImage = BitmapUtils.fixOrientation(originalImage, exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
            }

            binding.capture.setImageBitmap(originalImage);
        } catch (Exception e) {
            Toast.makeText(this, "Could not load the image", Toast.LENGTH_LONG).show();

            finish();
        }
    }

    private void startCameraIntent() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full photo to imageUri; the grant flags let it write
            // through the content URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Launch throws when no app can take pictures, which leads to the message and finish
            // below.
            cameraRequestResultLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(this, "There are no apps available to take pictures with", Toast.LENGTH_LONG).show();

            finish();
        }
    }

    private void setupFilterFrames() {
        // One view per frame is added in the order FrameManager returns them; inflating with
        // attachToRoot false and adding afterwards keeps the container's layout params.
        for (Frame frame : FrameManager.getInstance().getFrames()) {
            View v = LayoutInflater
                .from(this)
                .inflate(R.layout.filter_stub,
                    binding.filterInnerContainer, false);

            if (!TextUtils.isEmpty(frame.getSrc())) {
                ImageView background = (ImageView) v.findViewById(R.id.background);
                ImageView preview = (ImageView) v.findViewById(R.id.preview);

                Glide.with(this).load(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(background);
                ImageLoader.getInstance().displayImage(frame.getSrc(), preview);
            }

            v.setOnClickListener(view -> {
                // The position is read from the view's index at click time rather than captured in
                // the loop.
                int clickedIndex = binding.filterInnerContainer.indexOfChild(view);

                // Tapping the frame that is already selected returns early, so nothing is logged
                // or reloaded; otherwise the old highlight is cleared and the new one drawn.
                if (selectedFramePosition == null || selectedFramePosition != clickedIndex) {
                    if (selectedFramePosition != null) {
                        binding.filterInnerContainer.getChildAt(selectedFramePosition).setBackground(null);
                    }

                    view.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.red_empty_square));

                    this.selectedFramePosition = clickedIndex;
                } else {
                    return;
                }

                // The frame captured by this listener becomes the selection; its image goes into
                // the overlay view and the next button is shown.
                selectedFrame = frame;

                StatsManager.getInstance().registerEvent("Blood Selfie", "Blood Selfie frame " +
                    frame.getId(), "Blood Selfie frame " + frame.getId());

                UiSettings.getInstance().getImageLoader()
                    .displayImage(selectedFrame.getSrc(), binding.frame);

                binding.nextAction.setVisibility(View.VISIBLE);
            });

            binding.filterInnerContainer.addView(v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Lifecycle start here and pause in onPause keep the analytics session paired with the
        // time the activity is in the foreground.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobileCore.lifecyclePause();
    }
}
