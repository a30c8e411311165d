package com.garmerex.arc.blood;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.GeofencingMapFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Developer screen hosting {@link GeofencingMapFragment}, the map of the stored geofences. It asks
 * for the location permission on the fragment's behalf and tells it when the permission is granted.
 */
@AndroidEntryPoint
public class GeofencingMapActivity extends Hilt_GeofencingMapActivity<FragmentHolderViewBinding>
{
	// Registered when the activity is built, as the result API requires, before the fragment can
	// ask for the permission.
	private final ActivityResultLauncher<String> locationPermissionLauncher = registerForActivityResult(
		new ActivityResultContracts.RequestPermission(), isGranted -> {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
			// Denials are not reported to the fragment. Neither is a grant when the holder holds
			// another fragment.
			if (isGranted && fragment instanceof GeofencingMapFragment)
			{
				((GeofencingMapFragment)fragment).onLocationPermissionGranted();
			}
		});

	@Override
	protected FragmentHolderViewBinding inflateBinding(LayoutInflater layoutInflater)
	{
		return FragmentHolderViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The holder layout's toolbar becomes the action bar for the title and the up arrow.
		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle("Geofence Map");

		// A recreated activity gets its fragment back from the saved state
		if (savedInstanceState == null)
		{
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, GeofencingMapFragment.class, null)
				.commit();
		}
	}

	/**
	 * Asks for fine location; a grant is passed on to the hosted fragment.
	 */
	public void requestLocationPermission()
	{
		// Only fine location is asked for. The callback looks the fragment up when the answer
		// arrives, so a recreated fragment still hears the grant.
		locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Up finishes this screen rather than navigating to a parent activity.
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
