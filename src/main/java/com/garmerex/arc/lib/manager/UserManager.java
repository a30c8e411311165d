package com.garmerex.arc.lib.manager;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.controller.handler.DeviceRegistrationResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.util.WebDataHelper;
import com.garmerex.arc.model.models.Device;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.callumtaylor.asynchttp.response.BasicResponseHandler;

/**
 * This class can be used to manage the current user's account. It provides functions for logging a user into and
 * out of the application as well as storing and retrieving that users data.
 */
public class UserManager
{
	/**
	 * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
	 */
	private static final long USER_CACHE_TIMEOUT = 1000L * 60L * 60L;

	/**
	 * A reference to the user object
	 */
	private User user;

	/**
	 * A reference to the auth token
	 */
	private String token;

	/**
	 * The ApiController for this class.
	 */
	private final APIManager apiManager;
	private Context context;

	/**
	 * Gets the context that the UserManager was initialised with.
	 *
	 * @return The UserManager context.
	 */
	public Context getContext()
	{
		return this.context;
	}

	/**
	 * Gets the current logged in user.
	 *
	 * @return The user
	 */
	public User getUser()
	{
		return this.user;
	}

	/**
	 * Sets the current logged in user.
	 *
	 * @param user The user
	 */
	public void setUser(final User user)
	{
		this.user = user;
	}

	/**
	 * Gets the auth token.
	 *
	 * @return The auth token
	 */
	public String getToken()
	{
		return this.token;
	}

	/**
	 * Sets the auth token.
	 *
	 * @param token The auth token
	 */
	public void setToken(final String token)
	{
		this.token = token;
	}

	/**
	 * Whether the user can smart schedule or not: we look through their history to check
	 * that they've already donated.
	 *
	 * @return true if the user's history shows at least one donation
	 */
	public boolean canSmartSchedule()
	{
		return getUser() != null
			&& getUser().getHistory() != null
			&& getUser().getHistory().getTotals() != null
			&& getUser().getHistory().getTotals().getDonations() > 0;
	}

	/**
	 * Create a new instance of UserManager (login/logout/profile controller) with the specified ApiHandler object.
	 *
	 * @param apiManager An initialised ApiManager object to provide actions for
	 */
	public UserManager(final APIManager apiManager)
	{
		this.apiManager = apiManager;
	}

	/**
	 * Loads the user data from local storage.
	 */
	private void load()
	{
		// Reads the plain-storage copies; used only as the fallback when the encrypted read
		// throws.
		KryoManager.getInstance().removeDrivesAndSlots();
		this.token = KryoManager.getInstance().read("user_token.bin", String.class);
		try
		{
			this.user = KryoManager.getInstance().read("user.bin", User.class);
		}
		catch (Exception ex)
		{
			FirebaseCrashlytics.getInstance().recordException(ex);
			Debug.out(getClass().getName(), ex.getMessage());
		}

		// Never leaves user null, so callers can call getUser() methods after loading.
		if (this.user == null)
		{
			Debug.out("User object was null, creating new object");
			this.user = new User();
		}
	}

	/**
	 * Store encrypted credentials locally in shared prefs so that we can verify the user entered the password correctly next time
	 */
	public void setEncryptedUserCredentials(EncryptedDataWrapper credentials)
	{
		Gson gson = new Gson();
		String json = gson.toJson(credentials);
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("user_credentials", json).apply();
	}

	/**
	 * Check what the user encrypted their data with last time they logged in so that we can validate the password
	 * @return The wrapped encrypted user credentials or null.
	 */
	public EncryptedDataWrapper getEncryptedUserCredentials()
	{
		String encryptedDataStr = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("user_credentials", null);
		Gson gson = new Gson();
		// Returns null when nothing was stored, because Gson gives null for null input.
		return gson.fromJson(encryptedDataStr, EncryptedDataWrapper.class);
	}

	/**
	 * Check if the user has logged in and has a profile.
	 *
	 * @return If the user can proceed past the login page.
	 */
	public boolean isAuthenticated()
	{
		// A user, a user id and a non-empty token are all required; an empty User made after
		// logout fails this check.
		return this.user != null && this.user.getId() != null && !TextUtils.isEmpty(this.token);
	}

	/**
	 * Register a blood push token with the phone's current state.
	 * This will tell the demon server that, for our current user ID, our FCM token
	 * is the given FCM token, and let us receive blood notifications.
	 *
	 * @param fcmToken The FCM token to set
	 */
	public void registerBloodPushToken(final String fcmToken)
	{
		if (fcmToken == null || !isAuthenticated())
		{
			return;
		}

		Device currentDevice = null;
		if (getUser() != null)
		{
			currentDevice = getUser().getCurrentDevice();
		}

		final Response<Device> responseHandler = new Response<Device>()
		{
			@Override
			public void handleResponse(final Device data, final boolean more, final String key)
			{
				// The returned device is marked current and replaces the stored device with the
				// same id, or is appended when no id matches.
				data.setCurrent(true);
				if (getUser() != null && getUser().getDevices() != null)
				{
					ArrayList<Device> devices = getUser().getDevices();

					int i = 0;
					for (; i < devices.size(); ++i)
					{
						if (Objects.equals(devices.get(i).getId(), data.getId()))
						{
							devices.set(i, data);
							break;
						}
					}

					// The loop reaching the end without break means no device with a matching id
					// was found.
					if (i == devices.size())
					{
						devices.add(data);
					}

					UserManager.this.save();

					registerAppVersionIfNeeded();
				}
			}

			@Override
			public void handleError(final ResponseError error)
			{
				FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Unable to register push token for device"));
			}
		};

		DeviceRegistrationResponseHandler handler = new DeviceRegistrationResponseHandler();
		handler.attach(responseHandler);

		// Without a stored current device that has a token and an id there is nothing to update,
		// so a new registration is made instead.
		if ((currentDevice == null || currentDevice.getToken() == null) || TextUtils.isEmpty(currentDevice.getId()))
		{
			apiManager.registerDeviceForPushToken(fcmToken, handler);
		}
		else
		{
			apiManager.updateDevicePushToken(fcmToken, currentDevice.getId(), handler);
		}
	}

	/**
	 * Register the current version of the application if it has not yet been registered.
	 */
	public void registerAppVersionIfNeeded()
	{
		if (getUser() != null && getUser().getCurrentDevice() != null)
		{
			final Device currentDevice = getUser().getCurrentDevice();
			// Only devices that already have a push token are versioned, and the call is skipped
			// when the stored version already equals the app version.
			if (currentDevice.getToken() != null && (currentDevice.getAppVersion() == null || !currentDevice.getAppVersion().equals("2.24.0")))
			{
				apiManager.updateAppVersion(new BasicResponseHandler()
				{
					@Override
					public void onSuccess()
					{
						super.onSuccess();

						currentDevice.setAppVersion("2.24.0");
						UserManager.this.save();
					}
				});
			}
		}
	}

	/**
	 * Check whether the current FCM token has been uploaded to our server.
	 *
	 * @param fcmToken The token to compare with the uploaded one
	 */
	public boolean isTokenUploaded(String fcmToken)
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
		// The default is an empty string so equals can run without a null check; a null fcmToken
		// always gives false.
		String savedToken = sharedPreferences.getString("storm_push_id", "");
		return savedToken.equals(fcmToken);
	}

	/**
	 * Wrapper that registers a storm push token, and, if location permission has been given,
	 * registers it again once a device location has been found, so that the location is attached to the push token object.
	 * Note that the location isn't required; if permissions haven't been given, or location can't be found,
	 * we'll still register the token.
	 *
	 * @param fcmToken The token to register
	 */
	public void registerStormPushTokenWithLocation(final String fcmToken)
	{
		boolean coarseLocationAllowed = ContextCompat.checkSelfPermission(this.context,
			Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		if (!coarseLocationAllowed)
		{
			registerStormPushToken(fcmToken, null);
		}
		else
		{
			// Registers at once without a location so the token is sent even if no location ever
			// arrives; a found location then sends it a second time.
			registerStormPushToken(fcmToken, null);

			final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
			final OnSuccessListener<Location> locationListener = (Location location) ->
			{
				registerStormPushToken(fcmToken, location);
			};
			fusedLocationProviderClient.getLastLocation().addOnSuccessListener(location ->
			{
				// The last known location can be null, for example on a fresh device, so a current
				// fix is requested in that case.
				if (location == null)
				{
					fusedLocationProviderClient.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
						new CancellationTokenSource().getToken()).addOnSuccessListener(locationListener);
				}
				else
				{
					registerStormPushToken(fcmToken, location);
				}
			});
		}
	}

	/**
	 * Register a storm push token with the phone's current state.
	 * This will tell the demon server that, for our current user ID, our FCM token
	 * is the given FCM token, and let us receive storm notifications.
	 *
	 * @param fcmToken The FCM token to set
	 * @param location Any location we've managed to fetch
	 */
	private void registerStormPushToken(final String fcmToken, final Location location)
	{
		if (fcmToken == null || !isAuthenticated())
		{
			return;
		}

		this.apiManager.updateStormPushToken(fcmToken, location, new BasicResponseHandler()
		{
			@Override
			public void onSuccess()
			{
				super.onSuccess();

				// The token is stored as uploaded only when a current device exists, so
				// isTokenUploaded stays false otherwise.
				if (getUser() != null && getUser().getCurrentDevice() != null)
				{
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					sharedPreferences.edit().putString("storm_push_id", fcmToken).apply();
				}
			}
		});
	}

	public void saveEncrypted()
	{
		if (getUser() == null)
		{
			return;
		}

		KryoManager.getInstance().writeEncrypted("user.bin", getUser());
		// A null token is not written, so an earlier encrypted token file is kept as it is.
		if (getToken() != null)
			KryoManager.getInstance().writeEncrypted("user_token.bin", getToken());
	}

	/**
	 * Loads the user data from encrypted storage.
	 */
	private void loadEncrypted()
	{
		try
		{
			// Any exception here falls back to the plain files through load(); a missing file
			// instead yields null and an empty User.
			user = KryoManager.getInstance().readEncrypted("user.bin", User.class);
			token = KryoManager.getInstance().readEncrypted("user_token.bin", String.class);
		}
		catch (Exception e)
		{
			FirebaseCrashlytics.getInstance().recordException(e);
			Debug.out(getClass().getName(), "Failed to load encrypted user data: " + e.getMessage());
			load();
			return;
		}

		if (user == null)
		{
			user = new User();
		}
	}

	/**
	 * @return true if encrypted user data is older than USER_CACHE_TIMEOUT
	 */
	public boolean isEncryptedOutOfDate()
	{
		return KryoManager.getInstance().getEncryptedFileAge("user.bin") >= USER_CACHE_TIMEOUT;
	}

	/**
	 * Loads the user data from local storage and saves it to encrypted storage.
	 */
	public void migrateToEncrypted()
	{
		try
		{
			User oldUser = KryoManager.getInstance().read("user.bin", User.class);
			String oldToken = KryoManager.getInstance().read("user_token.bin", String.class);

			// If nothing to migrate, nothing to do!
			if (oldUser == null && oldToken == null)
			{
				return;
			}

			// Each value is migrated on its own, so a token with no user, or a user with no token,
			// is still moved over.
			if (oldUser != null)
			{
				KryoManager.getInstance().writeEncrypted("user.bin", oldUser);
				this.user = oldUser;
			}
			if (oldToken != null)
			{
				KryoManager.getInstance().writeEncrypted("user_token.bin", oldToken);
				this.token = oldToken;
			}

			// Successful so prune the old file(s)
			KryoManager.getInstance().removeUserFiles();
			KryoManager.getInstance().removeDrivesAndSlots();
		}
		catch (Exception e)
		{
			FirebaseCrashlytics.getInstance().recordException(e);
			Debug.out(getClass().getName(), "Failed to migrate to encrypted storage: " + e.getMessage());
		}
	}

	/**
	 * Initialises the user data. Plain data is migrated to encrypted storage if no encrypted data exists yet;
	 * otherwise the encrypted data is loaded, and any leftover plain files are cleaned.
	 */
	public void initialiseWithEncryption(Context context)
	{
		// The application context is kept so this long-lived manager holds no activity context.
		this.context = context.getApplicationContext();

		boolean plainDataExists = KryoManager.getInstance().fileExists("user.bin")
			|| KryoManager.getInstance().fileExists("user_token.bin");
		boolean encryptedDataExists = KryoManager.getInstance().encryptedFileExists("user.bin")
			|| KryoManager.getInstance().encryptedFileExists("user_token.bin");

		// If we've only got plaintext data, use that. Otherwise, prefer encrypted data.
		if (plainDataExists && !encryptedDataExists)
		{
			migrateToEncrypted();
		}
		else if (encryptedDataExists && plainDataExists)
		{
			loadEncrypted();
			// Both exist, so clean up the plain files.
			KryoManager.getInstance().clean();
		}
		else
		{
			loadEncrypted();
		}
	}

	/**
	 * Log the user out of the application
	 */
	public void logoutWithEncryption()
	{
		// The FCM token delete runs on a background thread.
		Runnable runFCMTokenDelete = () -> {
			try {
				FirebaseMessaging.getInstance().deleteToken();
			} catch (Exception exception) {
				Debug.out(exception);
				FirebaseCrashlytics.getInstance().recordException(exception);
			}
		};
		ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
		singleExecutor.submit(runFCMTokenDelete);

		// Tell the logged in device on this account that it can't send/receive notifications
		final Device mCurrentDevice = getUser().getCurrentDevice();
		if (mCurrentDevice != null && !TextUtils.isEmpty(mCurrentDevice.getId()))
		{
			this.apiManager.revokeAuthentication(mCurrentDevice.getId(), new BasicResponseHandler());
		}
		// Local state is reset before the files are wiped, so a save during logout writes only an
		// empty user.
		setUser(new User());
		setToken(null);

		// Clean up the saved files
		KryoManager.getInstance().clean();
		KryoManager.getInstance().cleanEncrypted();

		NotesDatabase.closeInstance();

		// Clear local SharedPrefs
		context.getSharedPreferences("badges", Context.MODE_PRIVATE).edit().clear().apply();

		// Clear out the data for the web view
		WebDataHelper.clearLoyaltyAuthenticationWebviewData();
	}

	/**
	 * Save the user data to storage
	 */
	public void save()
	{
		saveEncrypted();
	}

	/**
	 * Default initialisation encrypts and merges.
	 */
	public void initialise(Context context)
	{
		initialiseWithEncryption(context);
	}

	public void logout()
	{
		logoutWithEncryption();
	}

	/**
	 * Determines whether the data in the user store is out of date
	 *
	 * @return true if the data is out of date
	 */
	public boolean isOutOfDate()
	{
		// Encrypted age is used when the encrypted file exists; otherwise the plain file's age is
		// used, with the same one-hour limit.
		return KryoManager.getInstance().encryptedFileExists("user.bin") ? isEncryptedOutOfDate() :
			KryoManager.getInstance().getFileAge("user.bin") >= USER_CACHE_TIMEOUT;
	}
}
