// Stand-in for the content framework's fragment intent: the fragment class to show, its title and
// its arguments.
package com.garmerex.storm.ui.data;

import android.os.Bundle;

public class FragmentIntent
{
	private Class fragment;
	private String title;
	private Bundle arguments;

	public FragmentIntent(Class fragment, String title, Bundle arguments)
	{
		this.fragment = fragment;
		this.title = title;
		this.arguments = arguments;
	}

	public Class getFragment()
	{
		return fragment;
	}

	public void setFragment(Class fragment)
	{
		this.fragment = fragment;
	}

	public String getTitle()
	{
		return title;
	}

	public Bundle getArguments()
	{
		return arguments;
	}
}
