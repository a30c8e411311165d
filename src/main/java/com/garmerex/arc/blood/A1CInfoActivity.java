/*
 * Supplies the A1c layout binding that BottomSheetInfoActivity asks for through inflateBinding,
 * inflating it with no parent and leaving it unattached.
 */
package com.garmerex.arc.blood;

import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.A1cInfoActivityViewBinding;

public class A1CInfoActivity extends BottomSheetInfoActivity<A1cInfoActivityViewBinding> {

    @Override
    protected A1cInfoActivityViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return A1cInfoActivityViewBinding.inflate(layoutInflater);
    }
}
