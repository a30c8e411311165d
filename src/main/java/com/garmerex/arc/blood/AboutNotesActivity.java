package com.garmerex.arc.blood;

import com.garmerex.arc.blood.databinding.AboutNotesActivityViewBinding;

/**
 * Bottom sheet info screen whose layout comes from AboutNotesActivityViewBinding.
 */
public class AboutNotesActivity extends BottomSheetInfoActivity<AboutNotesActivityViewBinding> {
}
