// Stand-in for the content framework's event hook: told when a page opens and when a link of a
// view is clicked.
package com.garmerex.storm.ui.lib;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.page.Page;
import com.garmerex.storm.ui.model.property.LinkProperty;

public abstract class EventHook
{
	public void onPageOpened(Context context, Fragment fragment, Page page)
	{
	}

	public void onViewLinkedClicked(View view, Model model, LinkProperty linkProperty)
	{
	}
}
