/*
 * Card that reports itself to accessibility services as a button. It sets the Button class name
 * both when a node is filled in and when one is created, so screen readers announce it as a
 * button.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.cardview.widget.CardView;

public class ButtonCardView extends CardView
{
	public ButtonCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
	{
		super.onInitializeAccessibilityNodeInfo(info);

		if(info != null)
		{
			info.setClassName(Button.class.getName());
		}
	}

	@Override
	public AccessibilityNodeInfo createAccessibilityNodeInfo()
	{
		AccessibilityNodeInfo node = super.createAccessibilityNodeInfo();
		if(node != null)
		{
			node.setClassName(Button.class.getName());
		}
		return node;
	}
}
