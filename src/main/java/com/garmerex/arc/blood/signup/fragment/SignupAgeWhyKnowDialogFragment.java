/*
 * Bottom sheet that inflates its layout, localises it and closes when the okay button is tapped.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.databinding.SignupAgeWhyKnowBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

/**
 * Sheet that explains why signup asks for the date of birth; the okay action closes it.
 */
public class SignupAgeWhyKnowDialogFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework attaches the returned root
        // view.
        SignupAgeWhyKnowBinding binding = SignupAgeWhyKnowBinding.inflate(inflater, container, false);
        // The whole inflated tree is localised first; the okay button then gets its own localised
        // text.
        LocalisationHelper.localise(binding.getRoot());

        binding.actionOkay.setText(LocalisationHelper.localise("_SIGNUP_DOB_WHY_OKAY"));
        // dismiss() closes the sheet with no other result.
        binding.actionOkay.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }
}
