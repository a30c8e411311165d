/*
 * Gives BottomSheetInfoActivity the about-notes layout binding through inflateBinding, inflated
 * without a parent and not attached to any container.
 */
package com.garmerex.arc.blood;

import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.AboutNotesActivityViewBinding;

public class AboutNotesActivity extends BottomSheetInfoActivity<AboutNotesActivityViewBinding> {

    @Override
    protected AboutNotesActivityViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return AboutNotesActivityViewBinding.inflate(layoutInflater);
    }
}
