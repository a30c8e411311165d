/*
 * Hands BottomSheetInfoActivity the platelet layout binding through inflateBinding, inflating it
 * with a null parent so nothing gets attached at this point.
 */
package com.garmerex.arc.blood;

import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.PlateletInfoActivityViewBinding;

public class PlateletInfoActivity extends BottomSheetInfoActivity<PlateletInfoActivityViewBinding> {

    @Override
    protected PlateletInfoActivityViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return PlateletInfoActivityViewBinding.inflate(layoutInflater);
    }
}
