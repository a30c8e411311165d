/*
 * Row for one stage of a journey: a title, body, optional icon, optional share button, chevron and
 * a container of hospital location lines, all reached through a view binding inflated into this
 * layout. Init reads the styled attributes first, then inflates the binding, then applies the
 * values, because the setters write into the bound views. Each text setter hides its view for
 * empty or null text, so visibility follows content. stageCompleted() switches between completed
 * and pending looks, and setClickable() ties the chevron to clickability.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.BloodJourneyItemViewBinding;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.model.models.Journey;

import java.util.ArrayList;

public class BloodJourneyItemView extends ConstraintLayout
{
	private BloodJourneyItemViewBinding binding;

	public BloodJourneyItemView(Context context)
	{
		// No attributes are supplied here, so init falls back to its defaults.
		super(context);

		init(context, null);
	}

	public BloodJourneyItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context, attrs);
	}

	public BloodJourneyItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		String title;
		String body;
		boolean showShare;
		int imageResource;

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BloodJourneyItemView, 0, 0);

		try
		{
			title = typedArray.getString(3);
			body = typedArray.getString(0);
			showShare = typedArray.getBoolean(2, false);
			// -1 stands for no image attribute, and it hides the icon below instead of loading a
			// resource.
			imageResource = typedArray.getResourceId(1, -1);
		}
		finally
		{
			typedArray.recycle();
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing true attaches the inflated views as children of this layout. This must come
		// before the setters below, which write through the binding.
		binding = BloodJourneyItemViewBinding.inflate(inflater, this, true);

		setTitleText(title);
		setBodyText(body);
		if(imageResource == -1)
		{
			binding.bloodJourneyIcon.setVisibility(View.GONE);
		}
		else
		{
			binding.bloodJourneyIcon.setImageResource(imageResource);
		}

		binding.bloodJourneyShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
	}

	/**
	 * A null drawable both clears the image and hides the icon, so the row collapses instead of
	 * leaving an empty space.
	 */
	public void setIcon(Drawable icon)
	{
		binding.bloodJourneyIcon.setImageDrawable(icon);

		if(icon == null)
		{
			binding.bloodJourneyIcon.setVisibility(View.GONE);
		}
		else
		{
			binding.bloodJourneyIcon.setVisibility(View.VISIBLE);
		}
	}

	public void setTitleText(String titleText)
	{
		if(!TextUtils.isEmpty(titleText))
		{
			binding.bloodJourneyTitle.setText(titleText);
			binding.bloodJourneyTitle.setVisibility(VISIBLE);
		}
		else
		{
			binding.bloodJourneyTitle.setVisibility(GONE);
		}
	}

	public void setBodyText(String bodyText)
	{
		if(!TextUtils.isEmpty(bodyText))
		{
			binding.bloodJourneyBody.setText(bodyText);
			binding.bloodJourneyBody.setVisibility(VISIBLE);
		}
		else
		{
			binding.bloodJourneyBody.setVisibility(GONE);
		}
	}

	/**
	 * Lines are appended to whatever the container already holds, and nothing here removes earlier
	 * ones.
	 */
	public void setLocationText(ArrayList<Journey.Hospital> hospitals)
	{
		Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(inflater == null)
		{
			binding.bloodJourneyLocationContainer.setVisibility(GONE);
		}
		else
		{
			boolean hasItemsBeenAdded = false;
			for(Journey.Hospital hospital : hospitals)
			{
				final String formattedAddress = formattedAddress(hospital, context.getString(R.string.comma));

				if(formattedAddress != null)
				{
					final TextView view = (TextView) inflater.inflate(R.layout.location_view, null);
					view.setText(formattedAddress);

					binding.bloodJourneyLocationContainer.addView(view);

					hasItemsBeenAdded = true;
				}
			}

			// The container stays visible only if at least one hospital produced an address. For
			// example, a list whose hospitals all have empty names and no address hides it.
			if(hasItemsBeenAdded)
			{
				binding.bloodJourneyLocationContainer.setVisibility(VISIBLE);
			}
			else
			{
				binding.bloodJourneyLocationContainer.setVisibility(GONE);
			}
		}
	}

	@Nullable
	private static String formattedAddress(Journey.Hospital hospital, String comma)
	{
		ArrayList<String> addressBits = new ArrayList<>();

		String name = hospital.getName();
		if(!TextUtils.isEmpty(name))
		{
			addressBits.add(name);
		}

		Address_v4 address = hospital.getAddress();
		if(address != null)
		{
			String city = address.getCity();
			if(!TextUtils.isEmpty(city))
			{
				addressBits.add(city);
			}

			String state = address.getState();
			if(!TextUtils.isEmpty(state))
			{
				addressBits.add(state);
			}
		}

		if(addressBits.isEmpty())
		{
			return null;
		}

		return StringUtils.join(addressBits, comma);
	}


	/**
	 * A pending stage gets a null drawable, zero padding and a disabled share button, so toggling
	 * back and forth leaves no leftover tick or spacing.
	 */
	public void stageCompleted(boolean isComplete)
	{
		Drawable completedBadge = isComplete
			? ContextCompat.getDrawable(getContext(), R.drawable.ic_grey_tick)
			: null;

		int drawablePadding = isComplete
			? (int) getResources().getDimension(R.dimen.spacing_small)
			: 0;

		binding.bloodJourneyBody.setCompoundDrawablesWithIntrinsicBounds(completedBadge, null, null, null);
		binding.bloodJourneyBody.setCompoundDrawablePadding(drawablePadding);
		binding.bloodJourneyShare.setEnabled(isComplete);

		if(isComplete)
		{
			binding.bloodJourneyIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
			binding.bloodJourneyIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
		}
		else
		{
			binding.bloodJourneyIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_off_grey));
			binding.bloodJourneyIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
		}
	}

	public void setShareJourneyButtonText(String shareButtonText)
	{
		if(!TextUtils.isEmpty(shareButtonText))
		{
			binding.bloodJourneyShare.setText(shareButtonText);
			binding.bloodJourneyShare.setVisibility(VISIBLE);
		}
		else
		{
			binding.bloodJourneyShare.setVisibility(GONE);
		}
	}

	@Override
	public void setClickable(boolean clickable)
	{
		super.setClickable(clickable);

		binding.chevron.setVisibility(clickable ? VISIBLE : GONE);
	}
}
