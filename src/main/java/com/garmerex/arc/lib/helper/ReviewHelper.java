package com.garmerex.arc.lib.helper;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Asks Google Play to show its in-app review prompt. Play decides whether the prompt shows; a
 * failed request shows nothing.
 */
public class ReviewHelper
{
	public static void launchReviewFlow(Activity activity)
	{
		ReviewManager reviewManager = ReviewManagerFactory.create(activity);

		reviewManager.requestReviewFlow().addOnCompleteListener(request -> {
			// The request answers later, so the activity may be finishing by then; in that case
			// nothing is launched.
			if (request.isSuccessful() && !activity.isFinishing())
			{
				reviewManager.launchReviewFlow(activity, request.getResult());
			}
		});
	}
}
