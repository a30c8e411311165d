package com.garmerex.arc.blood;

import com.garmerex.arc.blood.databinding.PlateletInfoActivityViewBinding;

/**
 * Bottom sheet info screen whose layout comes from PlateletInfoActivityViewBinding.
 */
public class PlateletInfoActivity extends BottomSheetInfoActivity<PlateletInfoActivityViewBinding> {
}
