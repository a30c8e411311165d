// Stand-in for the content framework's localisation helper: the loaded language's text for a key
// (empty when the language lacks the key; a text that is no key, not beginning with "_", is kept),
// with {NAME} placeholders filled from mappings, and the localising of the keys that views and menus
// hold as their texts.
package com.garmerex.storm.language.lib.helper;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.storm.LanguageSettings;
import com.garmerex.storm.language.lib.processor.Mapping;

public class LocalisationHelper
{
	public static String localise(String key)
	{
		String text = lookUp(key);
		return text != null ? text : key == null || key.startsWith("_") ? "" : key;
	}

	public static String localise(String key, Mapping... mappings)
	{
		String text = localise(key);
		if (mappings != null)
		{
			for (Mapping mapping : mappings)
			{
				if (mapping != null) text = text.replace("{" + mapping.getKey() + "}", mapping.getValue());
			}
		}
		return text;
	}

	public static void localise(Activity activity)
	{
		if (activity.getWindow() != null)
		{
			localise(activity.getWindow().getDecorView());
		}
		String title = activity.getTitle() == null ? null : lookUp(activity.getTitle().toString());
		if (title != null) activity.setTitle(title);
	}

	/**
	 * Replaces each text, hint and content description in the view tree that is a key of the
	 * loaded language with its text.
	 */
	public static void localise(View view)
	{
		if (view == null) return;

		String description = view.getContentDescription() == null ? null : lookUp(view.getContentDescription().toString());
		if (description != null) view.setContentDescription(description);

		if (view instanceof TextView)
		{
			TextView textView = (TextView)view;
			String text = textView.getText() == null ? null : lookUp(textView.getText().toString());
			if (text != null) textView.setText(text);
			String hint = textView.getHint() == null ? null : lookUp(textView.getHint().toString());
			if (hint != null) textView.setHint(hint);
		}

		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup)view;
			for (int index = 0; index < group.getChildCount(); index++)
			{
				localise(group.getChildAt(index));
			}
		}
	}

	public static void localise(Menu menu)
	{
		if (menu == null) return;

		for (int index = 0; index < menu.size(); index++)
		{
			MenuItem item = menu.getItem(index);
			String title = item.getTitle() == null ? null : lookUp(item.getTitle().toString());
			if (title != null) item.setTitle(title);
			String description = item.getContentDescription() == null ? null : lookUp(item.getContentDescription().toString());
			if (description != null) item.setContentDescription(description);
			if (item.hasSubMenu()) localise(item.getSubMenu());
		}
	}

	private static String lookUp(String key)
	{
		if (key == null || LanguageSettings.getInstance() == null) return null;
		return LanguageSettings.getInstance().getLanguage().get(key);
	}
}
