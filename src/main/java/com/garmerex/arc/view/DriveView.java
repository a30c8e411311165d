package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.util.OnSponsorClick;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

/**
 * Compound card for one blood drive: a header cell (locationView), a body with open hours,
 * distance and type, and a footer with time, location and donation type. Each section can be
 * hidden from XML.
 */
public class DriveView extends LinearLayout {

	private TextView openHoursView;
	private TextView distanceView;
	private CellView locationView;
	private TextView driveType;
	private ImageView driveOpenIcon;
	private ImageView driveDistanceIcon;
	private ImageView driveTypeIcon;
	private View openHoursContainer;
	private View driveTypeContainer;
	private View driveDivider;
	private View bodyContainer;
	private View footerContainer;
	private View donationType;
	private View driveTime;
	private View driveLocation;
	private TextView sponsorName;
	private TextView sponsorNameIcon;
	private View sponsorNameIconContainer;
	private OnSponsorClick onSponsorClickInstance;

	private ImageView infoIcon;

	public DriveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DriveView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		init(context, attrs);
	}

	/**
	 * initialises the view
	 * @param context
	 * @param attrs
	 */
	private void init(Context context, AttributeSet attrs) {
		// Attributes are read by index into R.styleable.DriveView, so the indices must match the
		// declared attribute order. Every flag defaults to true, so a plain XML tag shows every
		// section with the chevron.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DriveView, 0, 0);
		boolean isBodyEnabled, isDriveEnabled;
		boolean isChevronEnabled, isHeaderEnabled;
		try {
			isHeaderEnabled = ta.getBoolean(3, true);
			isBodyEnabled = ta.getBoolean(1, true);
			isDriveEnabled = ta.getBoolean(2, true);
			isChevronEnabled = ta.getBoolean(0, true);
		} finally {
			// Recycled in finally so the TypedArray goes back to the pool even if a read throws.
			// All values are copied into locals first because ta is unusable afterwards.
			ta.recycle();
		}
		// Inflation must come before every findViewById below, or each lookup returns null and the
		// casts and visibility calls fail.
		inflate(context, R.layout.drive_view, this);
		openHoursView = (TextView) findViewById(R.id.drive_open);
		distanceView = (TextView) findViewById(R.id.drive_distance);
		locationView = (CellView) findViewById(R.id.drive_details);
		driveLocation = findViewById(R.id.drive_location);
		driveType = (TextView) findViewById(R.id.drive_type);
		donationType = findViewById(R.id.donation_type);
		driveTime = findViewById(R.id.drive_time);
		driveOpenIcon = (ImageView) findViewById(R.id.drive_open_icon);
		driveDistanceIcon = (ImageView) findViewById(R.id.drive_distance_icon);
		driveTypeIcon = (ImageView) findViewById(R.id.drive_type_icon);
		openHoursContainer = findViewById(R.id.open_hour_container);
		driveTypeContainer = findViewById(R.id.type_container);
		driveDivider = findViewById(R.id.drive_divider);
		bodyContainer = findViewById(R.id.drive_body_container);
		footerContainer = findViewById(R.id.drive_footer_container);
		sponsorName = (TextView) findViewById(R.id.sponsor_name);
		sponsorNameIcon = (TextView) findViewById(R.id.sponsor_name_icon);
		sponsorNameIconContainer = findViewById(R.id.sponsor_name_icon_container);
		infoIcon = (ImageView) findViewById(R.id.info_icon);

		// The header container is only toggled here and is never kept in a field, so later code
		// cannot show it again.
		findViewById(R.id.drive_header_container).setVisibility(isHeaderEnabled ? VISIBLE : GONE);
		bodyContainer.setVisibility(isBodyEnabled ? VISIBLE : GONE);
		footerContainer.setVisibility(isDriveEnabled ? VISIBLE : GONE);
		locationView.showChevron(isChevronEnabled);
	}

	/**
	 * sets the 'Drive' section title
	 * @param text
	 */
	public void setTitleText(String text) {
		locationView.setTitleText(text);
	}

	/**
	 * sets the 'Location' text view
	 * @param text
	 */
	public void setBodyText(String text) {
		locationView.setBodyText(text);
	}

	/**
	 * sets the 'Open hours' text view
	 * @param openHour
	 */
	public void setOpenHour(String openHour) {
		// A null value hides the whole container, and a non-null value shows it again.
		if (openHour == null) {
			openHoursContainer.setVisibility(GONE);
		} else {
			openHoursView.setText(openHour);
			openHoursContainer.setVisibility(VISIBLE);
		}
	}

	/**
	 * sets the distance view text
	 * @param distance
	 */
	public void setDistance(double distance) {
		// Only an exact 0 gets the "less than a mile" text. Any other value, even a very small
		// one, is passed through MILES_FORMATTING into the KEY placeholder.
		if (distance == 0) {
			distanceView.setText(LocalisationHelper.localise("_DISTANCE_LESS_THAN_MILE"));
		} else {
			distanceView.setText(LocalisationHelper.localise(
					"_SCHEDULING_DRIVE_DISTANCE_TITLE", new Mapping("KEY", Constants.MILES_FORMATTING.format(distance))
			));
		}
	}

	/**
	 * sets the drive time view's image and text
	 * @param textValue
	 * @param viewId
	 */
	public void setTime(String textValue, @DrawableRes int viewId) {
		((CardImageView) driveTime.findViewById(R.id.image)).setImageResource(viewId);
		((TextView) driveTime.findViewById(R.id.label)).setText(textValue);
	}

	/**
	 * sets the parameter of the drive's location
	 * @param textValue
	 * @param viewId
	 */
	public void setLocation(String textValue, @DrawableRes int viewId) {
		((CardImageView) driveLocation.findViewById(R.id.image)).setImageResource(viewId);
		((TextView) driveLocation.findViewById(R.id.label)).setText(textValue);
	}

	/**
	 * sets the parameter of the drives donation type
	 * @param textValue
	 * @param viewId
	 */
	public void setDonationType(String textValue, @DrawableRes int viewId) {

		((CardImageView) donationType.findViewById(R.id.image)).setImageResource(viewId);
		((TextView) donationType.findViewById(R.id.label)).setText(textValue);
	}

	/**
	 * sets the image and text for the blood drives type
	 * @param type
	 */

	public void setType(Drive.Type type) {
		// The icon is always the active one. populateIcons swaps it for the inactive icon when
		// there are no free slots, so calling setType after populateIcons undoes that swap.
		driveTypeIcon.setImageResource(type.getIcon());
		driveType.setText(LocalisationHelper.localise(type.getName()));
	}

	/**
	 * populates the drive view with the drives, text and image values
	 */
	public void populate(Drive drive, Timeslot timeslot) {
		// Assumes drive.getOpen(), getFrom(), the timeslot time, the address and the donation type
		// are all non-null. Any null here throws an exception.
		setTitleText(getContext().getString(R.string.commaLine,
				drive.getOpen().getFrom().getSmallFormattedDate(),
				timeslot.getTime().getFormattedTime()));
		setBodyText(getContext().getString(R.string.newLine, drive.getName(), drive.getAddress().getFormattedAddress()));

		Address_v4 address = drive.getAddress();
		// Falls back to the localised "not available" text unless both state and postal code are
		// non-empty. One field alone is never shown.
		String addressValue = LocalisationHelper.localise("_NOT_AVAILABLE");

		if (!TextUtils.isEmpty(address.getState()) && !TextUtils.isEmpty(address.getPostalCode())) {
			addressValue = getContext().getString(R.string.commaLine, address.getState(), address.getPostalCode());
		}
		setLocation(addressValue, R.drawable.ic_location);
		DonationType donation = timeslot.getDonationType();
		setDonationType(donation.getDisplayName(), donation.getIcon());

		// The time icon and label come from the hour of day as bucketed by TimeUtils.getTimeRange,
		// not from the exact minute.
		TimeUtils time = TimeUtils.getTimeRange(timeslot.getTime().getHourOfDay());
		setTime(time.getDisplayName(), time.getIcon());
		setType(drive.getType());
	}

	/**
	 * sets whether the chevron is shown in the location view
	 * @param isShow
	 */
	public void showChevron(boolean isShow) {
		locationView.showChevron(isShow);
	}

	/**
	 * populates the icons shown in the drive details cell depending on the number of available slots,
	 * and shows the type container only for bus drives.
	 * If there are any available slots, populate the icons red, if not, populate them grey.
	 * @param drive
	 */
	public void populateIcons(Drive drive) {
		// Only BUS drives show the type row. Every other type hides it.
		if (drive.getType() == Drive.Type.BUS) {
			driveTypeContainer.setVisibility(VISIBLE);
		} else {
			driveTypeContainer.setVisibility(GONE);
		}

		// A count of exactly 0 greys out the icons and disables the header cell and hides its
		// chevron. Any other count, including a negative one, takes the active branch.
		if (drive.getSearchedProcedureTypeAvailableSlots() == 0) {
			//show non active icons
			driveDistanceIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_current_location_grey));
			driveOpenIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_clock_grey));
			driveTypeIcon.setImageResource(drive.getType().getInactiveIcon());
			locationView.setEnabled(false);
			locationView.showChevron(false);
		} else {
			//show active icons
			driveDistanceIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_current_location));
			driveOpenIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_clock_red));
			driveTypeIcon.setImageResource(drive.getType().getIcon());
			locationView.setEnabled(true);
			locationView.showChevron(true);
		}



	}

	/**
	 * Show or hide the middle divider.View will be populated differently depending on whether
	 * the divider is shown or not
	 * @param isMiddleDividerShowing - whether the middle divider should be shown or not
	 */
	public void setShowMiddleDivider(boolean isMiddleDividerShowing) {

		driveDivider.setVisibility(isMiddleDividerShowing ? VISIBLE : GONE);
		final int footerPaddingTop;
		final int availableTimeSlotsPaddingBottom;
		final int cellContainerPaddingBottom;

		// The tight spacing is used only when the divider is hidden and the body is showing. A
		// hidden body falls back to the spaced layout even without a divider.
		if (!isMiddleDividerShowing && bodyContainer.getVisibility() == VISIBLE) {
			footerPaddingTop = 0;
			availableTimeSlotsPaddingBottom = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
			cellContainerPaddingBottom = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
		} else {
			footerPaddingTop = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
			availableTimeSlotsPaddingBottom = getResources().getDimensionPixelSize(R.dimen.spacing_large);
			cellContainerPaddingBottom = getResources().getDimensionPixelSize(R.dimen.spacing_xsmall);
		}
		View availableTimeSlots = findViewById(R.id.available_timeslots);
		View cellContainer = findViewById(R.id.cell_container);
		// available_timeslots and cell_container may be missing from the inflated layout. The
		// margins are changed only when both exist and the params support margins, otherwise the
		// padding is left untouched.
		ViewGroup.LayoutParams timeSlotsLayoutParams = availableTimeSlots != null ? availableTimeSlots.getLayoutParams() : null;
		ViewGroup.LayoutParams footerLayoutParams = footerContainer.getLayoutParams();
		if (footerLayoutParams instanceof MarginLayoutParams && timeSlotsLayoutParams instanceof MarginLayoutParams && cellContainer != null) {
			MarginLayoutParams footerMarginLayoutParams = (MarginLayoutParams) footerLayoutParams;
			footerMarginLayoutParams.setMargins(footerMarginLayoutParams.leftMargin, footerPaddingTop, footerMarginLayoutParams.rightMargin, footerMarginLayoutParams.bottomMargin);
			footerContainer.setLayoutParams(footerMarginLayoutParams);
			MarginLayoutParams timeSlotsMarginLayoutParams = (MarginLayoutParams) timeSlotsLayoutParams;
			// The top margin is negative, so the timeslots row is pulled up by the same amount
			// that cell_container is padded at the bottom, and the two cancel out visually.
			timeSlotsMarginLayoutParams.setMargins(timeSlotsMarginLayoutParams.leftMargin, -availableTimeSlotsPaddingBottom, timeSlotsMarginLayoutParams.rightMargin, cellContainerPaddingBottom);
			availableTimeSlots.setLayoutParams(timeSlotsMarginLayoutParams);
			cellContainer.setPadding(cellContainer.getPaddingLeft(), cellContainer.getPaddingTop(), cellContainer.getPaddingRight(), availableTimeSlotsPaddingBottom);
		}

		// Runs whether or not the margin block above was applied.
		locationView.toggleMinimumHeight(isMiddleDividerShowing);
	}

	/**
	 * Set the text and visibility of the sponsor name
	 * @param sponsor name
	 */
	public void setSponsorName(String sponsor) {
		if (!TextUtils.isEmpty(sponsor)) {
			// The {SPONSOR_NAME} token in the localised label is replaced as plain text. The
			// listener reads onSponsorClickInstance when clicked, so a callback set later still
			// fires.
			sponsorName.setText(LocalisationHelper.localise("_SPONSOR_LABEL").replace("{SPONSOR_NAME}", sponsor));
			sponsorName.setVisibility(View.VISIBLE);
			sponsorName.setOnClickListener((view) -> {
				if (onSponsorClickInstance != null) {
					onSponsorClickInstance.onSponsorClick();
				}
			});
		} else {
			// Unlike the icon variant, the old click listener is kept while the view is hidden.
			sponsorName.setVisibility(View.GONE);
		}
	}

	/**
	 * Set the text and visibility of the sponsor name icon
	 * @param sponsor name
	 */
	public void setSponsorIconName(String sponsor) {
		// The info icon is shown only when a sponsor callback is already set, so call
		// setOnSponsorClickInstance first if the icon should appear.
		setSponsorIconName(sponsor, onSponsorClickInstance == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * Set the text and visibility of the sponsor name icon
	 * and the visibility of infoIcon in the card
	 * @param sponsor name
	 * @param visibility of the infoIcon in the card
	 */
	public void setSponsorIconName(String sponsor, int visibility) {

		if (!TextUtils.isEmpty(sponsor)) {
			sponsorNameIcon.setText(LocalisationHelper.localise("_SPONSOR_LABEL").replace("{SPONSOR_NAME}", sponsor));
			sponsorNameIconContainer.setVisibility(View.VISIBLE);
			sponsorNameIconContainer.setOnClickListener((view) -> {
				if (onSponsorClickInstance != null) {
					onSponsorClickInstance.onSponsorClick();
				}
			});
		} else {
			sponsorNameIconContainer.setVisibility(View.GONE);
			// The listener is cleared so a hidden container cannot keep firing the sponsor
			// callback.
			sponsorNameIconContainer.setOnClickListener(null);
		}

		infoIcon.setVisibility(visibility);
	}

	/**
	 * Set the action on clicking the info icon.
	 * @param onSponsorClick instance
	 */
	public void setOnSponsorClickInstance(OnSponsorClick onSponsorClick) {
		// Passing null clears the callback and hides the info icon.
		setOnSponsorClickInstance(onSponsorClick, onSponsorClick == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * Set the action on clicking the info icon and set the visibility of the icon.
	 * @param onSponsorClick instance
	 */
	public void setOnSponsorClickInstance(OnSponsorClick onSponsorClick, int visibility) {
		onSponsorClickInstance = onSponsorClick;
		infoIcon.setVisibility(visibility);
	}
}
