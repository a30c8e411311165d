/*
 * Lets the user view and edit a stored delay, in minutes, that is added to a stored start time,
 * and shows the resulting date. onViewCreated reads both values from the "toast_refine"
 * preferences, then fills the text field and the preview. It wires three handlers: reset restores
 * the default delay, Done on the keyboard saves the typed minutes and closes the activity, and
 * each text change refreshes only the preview.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.RefineToastTimerViewBinding;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

/**
 * Allows changing the delay after which the toast is refined.
 */
public class RefineToastTimeFragment extends ViewBindingFragment<RefineToastTimerViewBinding> {

    @Override
    protected RefineToastTimerViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return RefineToastTimerViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for RefineToastTimeFragment");
        } else {
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("toast_refine", Context.MODE_PRIVATE);
            // Offset of the device zone at this moment, used to turn the stored epoch seconds into
            // a local date-time.
            ZoneOffset zoneOffset = ZoneId.systemDefault().getRules().getOffset(Instant.now());
            long toastRefineTime = sharedPreferences.getLong("toast_refine_field", 0);
            // Zero means no start time is stored; the current time is then used for the preview
            // only and is not written back.
            if (toastRefineTime == 0) toastRefineTime = Instant.now().getEpochSecond();
            LocalDateTime toastRefined = LocalDateTime.ofEpochSecond(toastRefineTime, 0, zoneOffset);
            // Defaults to two weeks, in seconds
            long refineAfterSeconds = sharedPreferences.getLong("toast_refine_timer", 1209600L);

            // Preview is the start plus the delay in ISO local date-time form; for example, 09:30
            // on the 1st plus 1209600 seconds (14 days) gives 09:30 on the 15th.
            binding.refineTime.setText(getString(R.string.refine_after_date, toastRefined.plusSeconds(refineAfterSeconds).toString()));
            binding.refineReset.setOnClickListener(v ->
            {
                // Reset writes the default at once, without waiting for Done, and refreshes both
                // the preview and the field; the field becomes 20160, the default in minutes.
                sharedPreferences.edit().putLong("toast_refine_timer", 1209600L).apply();
                binding.refineTime.setText(getString(R.string.refine_after_date, toastRefined.plusSeconds(1209600L).toString()));
                binding.refineToastTimeEdittext.setText(String.valueOf(1209600L / 60));
            });

            // The field shows whole minutes, and integer division drops leftover seconds; for
            // example, a stored 90 seconds shows as 1.
            binding.refineToastTimeEdittext.setText(String.valueOf(refineAfterSeconds / 60));
            binding.refineToastTimeEdittext.setOnEditorActionListener((v, actionId, event) ->
            {
                // Only the Done action saves; the typed minutes are multiplied by 60 and stored as
                // seconds, so 30 becomes 1800.
                if (actionId == EditorInfo.IME_ACTION_DONE && getActivity() != null) {
                    try {
                        sharedPreferences.edit().putLong(
                                "toast_refine_timer",
                                Long.valueOf(binding.refineToastTimeEdittext.getText().toString()) * 60).apply();
                        getActivity().finish();
                    } catch (Exception exception) {
                        Toast.makeText(getActivity(), getString(R.string.failed_save_timer), Toast.LENGTH_LONG).show();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of the action still runs.
                return false;
            });

            binding.refineToastTimeEdittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!TextUtils.isEmpty(editable)) {
                        // Only the preview updates here; nothing is stored until Done. Input that
                        // does not parse, or a date out of range, leaves the preview as it was.
                        try {
                            long newTimer = Long.parseLong(editable.toString()) * 60;
                            binding.refineTime.setText(getString(R.string.refine_after_date, toastRefined.plusSeconds(newTimer).toString()));
                        } catch (Exception exception) {
                            // The preview keeps its last valid time
                        }
                    }
                }
            });
        }
    }
}
