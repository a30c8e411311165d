// Stand-in for the content framework's app model (cache://app.json): the map of the bundle's
// page descriptors.
package com.garmerex.storm.ui.model;

import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

import java.util.ArrayList;
import java.util.List;

public class App extends Model
{
	protected List<PageDescriptor> map = new ArrayList<>();

	/**
	 * Finds the descriptor whose name, or else whose src, is the given text; null when none is.
	 */
	public PageDescriptor findPageDescriptor(String nameOrSrc)
	{
		if (map == null || nameOrSrc == null) return null;
		for (PageDescriptor descriptor : map)
		{
			if (nameOrSrc.equals(descriptor.getName())) return descriptor;
		}
		for (PageDescriptor descriptor : map)
		{
			if (nameOrSrc.equals(descriptor.getSrc())) return descriptor;
		}
		return null;
	}
}
