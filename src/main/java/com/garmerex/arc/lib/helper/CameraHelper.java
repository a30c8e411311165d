/*
 * Lets the edit-profile activity get an avatar image from the camera or the gallery, and then
 * upload it. retrievePhoto checks permissions and either asks the activity to request them or
 * shows a chooser. The activity launches the chosen intent and must pass the result back through
 * onCameraActivityResult or onGalleryActivityResult. Both paths leave the image in photoUri, which
 * the caller reads with getPhotoUri and passes to uploadAvatar. onSaveInstanceState and
 * onRestoreInstanceState carry that URI across activity recreation.
 */
package com.garmerex.arc.lib.helper;

import static androidx.core.content.PermissionChecker.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.Glide;
import com.garmerex.arc.blood.EditProfileActivity;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.controller.handler.AvatarResponseHandler;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.event.ProfileChangedEvent;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.BitmapUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraHelper {

    /**
     * Bundle key under which photoUri is saved as a string.
     */
    private static final String PHOTO_URI_STATE = "com.garmerex.media.PHOTO_URI_STATE";
    private final EditProfileActivity activity;
    /**
     * Tells onCameraStoragePermissionsGranted what to resume after a grant; retrievePhoto sets it
     * to BOTH, which reopens the chooser.
     */
    private PERMISSION mediaRequestPermission = PERMISSION.BOTH;
    private String title;

    /**
     * Chooser labels. popCameraDialog maps index 0 to the camera and index 1 to the gallery, so an
     * array passed to setItems must keep that order.
     */
    private CharSequence[] items = {"Take a Photo", "Choose from Library"};
    /**
     * Set before the camera launches, because the camera writes its image to this URI. It is
     * replaced after a gallery pick and cleared when either result is not RESULT_OK.
     */
    private Uri photoUri = null;

    private final UserManager userManager;
    private final APIManager apiManager;

    enum PERMISSION {BOTH, CAMERA, STORAGE}

    public CameraHelper(EditProfileActivity _activity, UserManager userManager, APIManager apiManager) {
        this.activity = _activity;
        this.userManager = userManager;
        this.apiManager = apiManager;
    }

    public void setItems(final CharSequence[] items) {
        this.items = items;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * When permission is missing, this only asks the activity to request it. A grant should then
     * call onCameraStoragePermissionsGranted to continue.
     */
    public void retrievePhoto() {
        mediaRequestPermission = PERMISSION.BOTH;
        if(!isStoragePermissionGranted()){
            askCameraStoragePermission();
            return;
        }

        popCameraDialog();
    }

    /**
     * Writes only when a URI exists, so a later restore leaves photoUri untouched if nothing was
     * saved.
     */
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null && this.photoUri != null) {
            savedInstanceState.putString(PHOTO_URI_STATE, photoUri.toString());
        }
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(PHOTO_URI_STATE)) {
            photoUri = Uri.parse(savedInstanceState.getString(PHOTO_URI_STATE));
        }
    }

    private void askCameraStoragePermission() {
        activity.requestCameraAndStoragePermissions();
    }

    /**
     * On API 33 and above only CAMERA decides the result; below 33, READ_EXTERNAL_STORAGE must
     * also be granted.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < 33) {
            if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                return false;
            }
        }

        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    private void popCameraDialog() {
        // Any index other than 0 or 1 does nothing.
        new AlertDialog.Builder(activity).setItems(items, (dialog, item) -> {
            if (item == 0) {
                cameraIntent();
            } else if (item == 1) {
                storageIntent();
            }
        }).setTitle(title).show();
    }

    /**
     * photoUri must be assigned before launching, because onCameraActivityResult reads it rather
     * than any returned data. For example, ts = 12345 names the file blood_avatar_12345.jpg.
     */
    private void cameraIntent() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        long ts = System.currentTimeMillis();

        File imageFile = BitmapUtils.getAvailableFilesRoot(activity, "blood_avatar_" + ts + ".jpg", ".jpg");

        // The authority must match a FileProvider declared by the app, otherwise getUriForFile
        // throws.
        photoUri = FileProvider.getUriForFile(activity,
                "com.garmerex.arc.blood.provider", imageFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        activity.startCameraActivityResultLauncher(cameraIntent);
    }

    private void storageIntent() {
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        activity.startGalleryResultLauncher(galleryIntent);
    }

    /**
     * On success, hands the URI that was set before launch to BitmapUtils.rotateImage.
     */
    public void onCameraActivityResult(final int resultCode) {

        if (resultCode != Activity.RESULT_OK) {
            photoUri = null;
            return;
        }

        BitmapUtils.rotateImage(activity, photoUri);
    }

    public void onGalleryActivityResult(final int resultCode, final Intent data) {

        if (resultCode != Activity.RESULT_OK) {
            photoUri = null;
            return;
        }

        onSelectFromGalleryResult(data);
    }

    /**
     * STORAGE or CAMERA go straight to that intent; BOTH, the only value retrievePhoto sets, shows
     * the chooser.
     */
    public void onCameraStoragePermissionsGranted() {
        if (this.mediaRequestPermission == PERMISSION.STORAGE) {
            storageIntent();
            return;
        } else if (mediaRequestPermission == PERMISSION.CAMERA) {
            cameraIntent();
            return;
        }

        popCameraDialog();
    }

    /**
     * Re-encodes the picked image as a JPEG at quality 50 into a new app file and exposes it
     * through the FileProvider. If any step throws, photoUri falls back to the gallery's own URI.
     * Null data leaves photoUri unchanged.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(final Intent data) {
        if (data != null) {
            Bitmap bm;
            try {
                bm = BitmapUtils.getBitmap(activity.getContentResolver(), data.getData());

                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                long ts = System.currentTimeMillis();
                File imageFile = BitmapUtils.getAvailableFilesRoot(activity, "blood_avatar_" + ts + ".jpg", ".jpg");
                FileOutputStream fo = new FileOutputStream(imageFile);
                fo.write(bytes.toByteArray());
                fo.close();

                photoUri = FileProvider.getUriForFile(activity, "com.garmerex.arc.blood.provider", imageFile);
            } catch (final Exception e) {
                e.printStackTrace();
                photoUri = data.getData();
            }
        }
    }

    /**
     * A progress dialog stays up until either the response handler dismisses it or the fallback
     * below does. Nothing happens when activity is null.
     */
    public void uploadAvatar(AppCompatActivity activity, final Uri originalUri, ImageView avatarImageView) {
        if(activity != null) {
            ProgressDialogFragment progressDialog = new ProgressDialogFragment(
                    LocalisationHelper.localise("_PROFILE_EDIT_AVATAR_UPLOADING")
            );
            progressDialog.show(activity.getSupportFragmentManager(), "dialog_camera");

            // Stays false when decoding threw or returned null, or when apiManager declines the
            // upload; in those cases the dialog is dismissed and an error toast is shown.
            boolean uploadStarted = false;
            Bitmap selected = null;
            try {
                selected = BitmapUtils.decodeSampleBitmapFromUri(activity, originalUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (selected != null) {
                // get compressed image
                final Uri resultedUri = BitmapUtils.getCompressedImageUri(activity, originalUri, selected, Bitmap.CompressFormat.JPEG, "blood_avatar_" + System.currentTimeMillis() + ".jpg");

                AvatarResponseHandler responseHandler = new AvatarResponseHandler() {
                    @Override
                    public void onFinish() {
                        // Skips all UI work, including dismissing the dialog, once the activity is
                        // finishing.
                        if(activity.isFinishing()){
                            return;
                        }

                        // Only 2xx counts as success: 204 / 100 = 2 succeeds, while 404 / 100 = 4
                        // fails.
                        boolean responseFailed = (getConnectionInfo().responseCode / 100) != 2 ? true : false;

                        Debug.out(getConnectionInfo());
                        Debug.out(getContent());

                        DialogFragmentHelper.dismissDialog(progressDialog);
                        if (!responseFailed) {
                            Uri localUri = resultedUri;
                            if (TextUtils.isEmpty(localUri.getScheme())) {
                                localUri = Uri.parse("file://" + localUri);
                            }
                            // add new avatar to user
                            userManager.getUser().setAvatar( getAvatars() );

                            Glide.with(activity).load(localUri).into(avatarImageView);
                            // notify listeners that the user profile is updated
                            BusHelper.getInstance().post(new ProfileChangedEvent());
                            return;
                        }
                        // Shows the server's fallback text. A null anywhere in that chain throws
                        // NullPointerException, which is caught and replaced by the generic
                        // localised message.
                        try {
                            Toast.makeText(activity, error.getClientError().getData().getFallback(), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException ignored) {
                            Toast.makeText(activity, LocalisationHelper.localise("_EDIT_PROFILE_ERROR_UPDATING_AVATAR"), Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                // make upload request
                uploadStarted = apiManager.uploadAvatar(activity, resultedUri.toString(), responseHandler);
            }
            if (!uploadStarted) {
                DialogFragmentHelper.dismissDialog(progressDialog);
                Toast.makeText(activity, LocalisationHelper.localise("_EDIT_PROFILE_ERROR_UPDATING_AVATAR"), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
