/*
 * Shows one TermAndCondition handed in through the fragment's arguments. getInstance stores it
 * under "term_and_condition", and onViewCreated reads it back once the ViewBindingFragment binding
 * exists. It fills in a localised title and a markdown body with tappable links. If the binding is
 * missing, it shows a localised failure toast and logs to Crashlytics instead of drawing anything.
 */
package com.garmerex.arc.blood.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.TermsAndConditionsViewBinding;
import com.garmerex.arc.lib.util.MarkdownLinkedText;
import com.garmerex.arc.model.models.TermAndCondition;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class TermsAndConditionsFragment extends ViewBindingFragment<TermsAndConditionsViewBinding>
{
	// ********************************************************************************
	// Public API
	
	public static TermsAndConditionsFragment getInstance(TermAndCondition termAndCondition)
	{
		Bundle arguments = new Bundle();
		// The object must be Serializable to fit in the Bundle, and this key must match the one
		// read back in onViewCreated.
		arguments.putSerializable("term_and_condition", termAndCondition);
		
		TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
		fragment.setArguments(arguments);
		
		return fragment;
	}
	
	// ********************************************************************************
	// ViewBindingFragment
	
	@Override
	protected TermsAndConditionsViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToContainer)
	{
		return TermsAndConditionsViewBinding.inflate(layoutInflater, container, attachToContainer);
	}
	
	// ********************************************************************************
	// Lifecycle
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		if(binding == null)
		{
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for " + TermsAndConditionsFragment.class.getSimpleName());
			
			return;
		}
		
		// requireArguments throws if the fragment has no arguments bundle at all, as happens when
		// it is built without getInstance. A bundle without the key gives null, and the title and
		// body are then left as inflated.
		TermAndCondition termAndCondition = (TermAndCondition) requireArguments().getSerializable("term_and_condition");
		
		if(termAndCondition != null)
		{
			// String.replace swaps every "{KEY}" in the localised title template for the term's
			// title.
			binding.title.setText(LocalisationHelper.localise("_PROMOTIONAL_TERM_AND_CONDITION_TITLE").replace("{KEY}", termAndCondition.getTitle()));
			binding.body.setText(new MarkdownLinkedText(termAndCondition.getBody()).getSpanned());
			// Without LinkMovementMethod, the link spans built from the markdown would be drawn
			// but would not react to taps.
			binding.body.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
}
