/*
 * Routes EditProfileFragment's photo flow through launchers owned by the activity. The fragment
 * calls requestCameraAndStoragePermissions, startCameraActivityResultLauncher or
 * startGalleryResultLauncher. Each result goes to whatever EditProfileFragment sits in
 * fragment_holder when it arrives. The fragment is looked up rather than held, so one rebuilt
 * after recreation still gets its results.
 */
package com.garmerex.arc.blood;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.EditProfileFragment;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts EditProfileFragment. The activity owns the permission, camera and gallery launchers that
 * the fragment's CameraHelper uses, and hands their results back to the fragment. The toolbar's
 * up button is handled by the fragment, which asks before dropping unsaved changes.
 */
@AndroidEntryPoint
public class EditProfileActivity extends Hilt_EditProfileActivity<FragmentHolderViewBinding>
{
	/**
	 * The launchers are registered as field initialisers, during construction. The result API
	 * requires registration before the activity is started and throws if it is done later.
	 */
	private final ActivityResultLauncher<String[]> permissionsLauncher =
		registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

	private final ActivityResultLauncher<Intent> cameraLauncher =
		registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			// If no EditProfileFragment is present when the result arrives, the result is dropped.
			final EditProfileFragment fragment = getEditProfileFragment();
			if (fragment != null)
			{
				// Only the result code is forwarded here, while the gallery result below also
				// passes getData().
				fragment.onCameraResult(result.getResultCode());
			}
		});

	private final ActivityResultLauncher<Intent> galleryLauncher =
		registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			final EditProfileFragment fragment = getEditProfileFragment();
			if (fragment != null)
			{
				fragment.onGalleryResult(result.getResultCode(), result.getData());
			}
		});

	/**
	 * Sets no extras itself. Callers add any fragment arguments to the returned intent.
	 */
	public static Intent getIntent(final Context context)
	{
		return new Intent(context, EditProfileActivity.class);
	}

	@Override
	protected FragmentHolderViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return FragmentHolderViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle(LocalisationHelper.localise("_EDIT_PROFILE_TITLE"));

		if (savedInstanceState == null)
		{
			// Launching extras such as "extra_scroll_to_details_section" reach the fragment as its
			// arguments.
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, EditProfileFragment.class, getIntent().getExtras())
				.commit();
		}

		// Back finishes unless the fragment consumes it to warn about unsaved changes.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
		{
			@Override
			public void handleOnBackPressed()
			{
				final EditProfileFragment fragment = getEditProfileFragment();
				// A true return means the fragment kept the screen open. With no fragment present,
				// Back simply closes it.
				if (fragment == null || !fragment.onBackPressed())
				{
					finish();
				}
			}
		});

		EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
	}

	private EditProfileFragment getEditProfileFragment()
	{
		// findFragmentById may return null or another fragment type. Both come back as null, so
		// callers need one null check.
		final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
		return fragment instanceof EditProfileFragment ? (EditProfileFragment)fragment : null;
	}

	/**
	 * Asks for the camera, and below API 33 also for reading storage, as CameraHelper checks.
	 */
	public void requestCameraAndStoragePermissions()
	{
		// From API 33 reading images uses per-media permissions, so READ_EXTERNAL_STORAGE is
		// requested only below it.
		if (Build.VERSION.SDK_INT < 33)
		{
			permissionsLauncher.launch(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
		}
		else
		{
			permissionsLauncher.launch(new String[]{Manifest.permission.CAMERA});
		}
	}

	/**
	 * The photo flow carries on only when every requested permission was granted.
	 */
	private void onPermissionsResult(final Map<String, Boolean> results)
	{
		// An empty map, as from a cancelled request, counts as a denial. For example,
		// {CAMERA=true, READ_EXTERNAL_STORAGE=false} stops here, and the fragment hears nothing.
		if (results.isEmpty() || results.containsValue(false))
		{
			return;
		}
		final EditProfileFragment fragment = getEditProfileFragment();
		if (fragment != null)
		{
			fragment.onCameraStoragePermissionsResult();
		}
	}

	public void startCameraActivityResultLauncher(final Intent cameraIntent)
	{
		// The outcome arrives in cameraLauncher's callback above, not back to the caller.
		cameraLauncher.launch(cameraIntent);
	}

	public void startGalleryResultLauncher(final Intent galleryIntent)
	{
		galleryLauncher.launch(galleryIntent);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// setApplication precedes lifecycleStart on each resume, and lifecyclePause in onPause
		// ends the session when the screen leaves the front.
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobileCore.lifecyclePause();
	}
}
