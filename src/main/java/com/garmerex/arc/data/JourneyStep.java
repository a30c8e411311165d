/*
 * Enum of the steps in a blood donation journey as shown in the UI, each bundling a stage index, a
 * displayed step number, an icon and localisation keys for title, body and share text, plus an
 * optional info page name. Title methods pass the displayed number and the localised title into a
 * format string through LocalisationHelper mappings. getBodyText takes the journey so that
 * COMPLETION can choose its text from the journey's state and hospitals. The two NO_JOURNEY
 * constants carry negative stage indices and their own title formats, and showInfoPage opens the
 * named page through IntentFactory or shows an error toast.
 */
package com.garmerex.arc.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.factory.IntentFactory;
import com.garmerex.arc.model.models.Journey;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

public enum JourneyStep
{
	/**
	 * DONATION and COMPLETION have a share subject key; PROCESSING, TESTING and STORAGE pass null,
	 * so their getShareMessageSubject returns null.
	 */
	DONATION(1, 1, R.drawable.ic_blood_journey_donation, "_BLOODJOURNEY_STEP_TITLE_DONATION", "_BLOODJOURNEY_STEP_BODY_DONATION", "_BLOODJOURNEY_SHARE_DONATED_EMAIL_SUBJECT", "_BLOODJOURNEY_SHARE_DONATED_TEXT", "journey_step_donation"),
	PROCESSING(2, 2, R.drawable.ic_blood_journey_processing, "_BLOODJOURNEY_STEP_TITLE_PROCESSING", "_BLOODJOURNEY_STEP_BODY_PROCESSING", null, "_BLOODJOURNEY_SHARE_PROCESSING_TEXT", "journey_step_processing"),
	TESTING(3, 3, R.drawable.ic_blood_journey_testing, "_BLOODJOURNEY_STEP_TITLE_TESTING", "_BLOODJOURNEY_STEP_BODY_TESTING", null, "_BLOODJOURNEY_SHARE_TESTING_TEXT", "journey_step_testing"),
	STORAGE(4, 4, R.drawable.ic_blood_journey_storage, "_BLOODJOURNEY_STEP_TITLE_STORAGE", "_BLOODJOURNEY_STEP_BODY_STORAGE", null, "_BLOODJOURNEY_SHARE_STORAGE_TEXT", "journey_step_storage"),
	COMPLETION(5, 5, R.drawable.ic_blood_journey_complete, "_BLOODJOURNEY_STEP_TITLE_COMPLETION", "_BLOODJOURNEY_STEP_BODY_COMPLETION_HOSPITAL", "_BLOODJOURNEY_SHARE_DISTRIBUTION_EMAIL_SUBJECT", "_BLOODJOURNEY_SHARE_DISTRIBUTION_TEXT", "journey_step_completion")
	{
		@Override
		public String getBodyText(Journey journey)
		{
			// Here stageIndex is 5, so a null journey or a state below it, for example state 3,
			// gives the pending text.
			if (journey == null || journey.getState() < stageIndex)
			{
				return LocalisationHelper.localise("_BLOODJOURNEY_STEP_BODY_COMPLETION_PENDING");
			}

			// Reached only when the state is at least 5; a null or empty hospital list gives the
			// no-hospital text, otherwise the base body key ending in _HOSPITAL is used.
			if (journey.getHospitals() == null || journey.getHospitals().isEmpty())
			{
				return LocalisationHelper.localise("_BLOODJOURNEY_STEP_BODY_COMPLETION_NO_HOSPITAL");
			}

			return super.getBodyText(journey);
		}
	},
	/**
	 * Stage index -3 with display number 1, so titles show step 1 even though the stage index is
	 * negative.
	 */
	DONATION_NO_JOURNEY(-3, 1, R.drawable.ic_blood_journey_donation, "_BLOODJOURNEY_STEP_TITLE_DONATION_NO_JOURNEY", "_BLOODJOURNEY_STEP_BODY_DONATION_NO_JOURNEY", "_BLOODJOURNEY_SHARE_DONATED_EMAIL_SUBJECT_NO_JOURNEY", "_BLOODJOURNEY_SHARE_DONATED_TEXT_NO_JOURNEY", "journey_step_donation_no_journey")
	{
		@Override
		public String getDetailViewTitle()
		{
			// Uses the no-journey formatter with the default INDEX and TITLE placeholders.
			return getFormattedTitle("_BLOODJOURNEY_JOURNEY_STAGE_DETAIL_NO_JOURNEY");
		}

		@Override
		public String getListViewTitle()
		{
			return getFormattedTitle("_BLOODJOURNEY_JOURNEY_STAGE_NO_JOURNEY");
		}
	},
	/**
	 * A null info page name makes hasInfoPage false, and showInfoPage falls through to the error
	 * toast for this step.
	 */
	COMPLETION_NO_JOURNEY(-2, 2, R.drawable.ic_blood_journey_complete, "_BLOODJOURNEY_STEP_TITLE_COMPLETION_NO_JOURNEY", "_BLOODJOURNEY_STEP_BODY_COMPLETION_NO_JOURNEY", "_BLOODJOURNEY_SHARE_DISTRIBUTION_EMAIL_SUBJECT_NO_JOURNEY", "_BLOODJOURNEY_SHARE_DISTRIBUTION_TEXT_NO_JOURNEY", null)
	{
		@Override
		public String getDetailViewTitle()
		{
			return getFormattedTitle("_BLOODJOURNEY_JOURNEY_STAGE_DETAIL_NO_JOURNEY");
		}

		@Override
		public String getListViewTitle()
		{
			return getFormattedTitle("_BLOODJOURNEY_JOURNEY_STAGE_NO_JOURNEY");
		}
	};

	/**
	 * Compared with Journey.getState() in COMPLETION's getBodyText; the NO_JOURNEY steps use
	 * negative values.
	 */
	protected final int stageIndex;
	/**
	 * The number substituted into titles, which can differ from stageIndex, as in the NO_JOURNEY
	 * steps.
	 */
	protected final int displayStageIndex;
	protected final int iconDrawableResId;
	protected final String titleLocalisationKey;
	protected final String bodyLocalisationKey;
	protected final String shareMessageSubjectLocalisationKey;
	protected final String shareMessageLocalisationKey;
	protected final String stormInfoPageInternalName;

	public int getStageIndex()
	{
		return stageIndex;
	}

	public int getDisplayStageIndex()
	{
		return displayStageIndex;
	}

	public Drawable getIconDrawable(Context context)
	{
		return ContextCompat.getDrawable(context, iconDrawableResId);
	}

	/**
	 * The plain localised title, without the step number that the view titles add.
	 */
	public String getAnalyticsTitle()
	{
	    return LocalisationHelper.localise(titleLocalisationKey);
	}

	/**
	 * The format string is localised with indexKey replaced by displayStageIndex as text and
	 * titleKey by the localised title; for TESTING, INDEX becomes "3".
	 */
	protected String getFormattedTitle(String formatterKey, String indexKey, String titleKey)
	{
		return LocalisationHelper.localise(formatterKey,
		  new Mapping(indexKey, String.valueOf(displayStageIndex)),
		  new Mapping(titleKey, LocalisationHelper.localise(titleLocalisationKey))
		);
	}

	protected String getFormattedTitle(String formatterKey)
	{
		return getFormattedTitle(formatterKey, "INDEX", "TITLE");
	}

	public String getDetailViewTitle()
	{
		return getFormattedTitle("_BLOODJOURNEY_JOURNEY_STAGE_DETAIL");
	}

	public String getListViewTitle()
	{
		// The list format uses KEY1 and KEY2 as placeholder names, unlike the INDEX and TITLE used
		// by the other formats.
		return getFormattedTitle("_BLOODJOURNEY_JOURNEY_STAGE", "KEY1", "KEY2");
	}

	public String getBodyText(Journey journey)
	{
		return LocalisationHelper.localise(bodyLocalisationKey);
	}

	public String getShareMessageSubject()
	{
		// A null key returns null instead of being localised, so callers must handle a missing
		// subject.
		return shareMessageSubjectLocalisationKey == null ? null : LocalisationHelper.localise(shareMessageSubjectLocalisationKey);
	}

	public String getShareMessage()
	{
		return LocalisationHelper.localise(shareMessageLocalisationKey);
	}

	public boolean hasInfoPage()
	{
		return stormInfoPageInternalName != null;
	}

	public void showInfoPage(Context context)
	{
		// A missing page name and a null intent from the factory end the same way, with a long
		// toast.
		if (stormInfoPageInternalName == null)
		{
			Toast.makeText(context, LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
		}
		else
		{
			// Create the Intent
			Intent intent = IntentFactory.provideIntentForPageName(context, stormInfoPageInternalName);

			if (intent != null)
			{
				context.startActivity(intent);
			}
			else
			{
				Toast.makeText(context, LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			}
		}
	}

	JourneyStep(int stageIndex, int displayStageIndex, int iconDrawableResId, String titleLocalisationKey, String bodyLocalisationKey, String shareMessageSubjectLocalisationKey, String shareMessageLocalisationKey, String stormInfoPageInternalName)
	{
		this.stageIndex = stageIndex;
		this.iconDrawableResId = iconDrawableResId;

		this.titleLocalisationKey = titleLocalisationKey;
		this.bodyLocalisationKey = bodyLocalisationKey;
		this.shareMessageSubjectLocalisationKey = shareMessageSubjectLocalisationKey;
		this.shareMessageLocalisationKey = shareMessageLocalisationKey;

		this.stormInfoPageInternalName = stormInfoPageInternalName;
		this.displayStageIndex = displayStageIndex;
	}
}
