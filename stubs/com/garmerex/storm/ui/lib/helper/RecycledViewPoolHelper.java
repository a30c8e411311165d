// Stand-in for the content framework's shared pool of recycled list rows, one for every content list.
package com.garmerex.storm.ui.lib.helper;

import androidx.recyclerview.widget.RecyclerView;

public class RecycledViewPoolHelper
{
	private static final RecycledViewPoolHelper INSTANCE = new RecycledViewPoolHelper();

	private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

	public static RecycledViewPoolHelper getInstance()
	{
		return INSTANCE;
	}

	public RecyclerView.RecycledViewPool getRecycledViewPool()
	{
		return recycledViewPool;
	}
}
