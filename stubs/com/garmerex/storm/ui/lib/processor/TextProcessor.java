// Stand-in for the content framework's text processor: turns a text property into the text that is
// shown. The base form gives the property's content; an app extends it to localise that content.
package com.garmerex.storm.ui.lib.processor;

import com.garmerex.storm.ui.model.property.TextProperty;

public class TextProcessor
{
	public CharSequence process(TextProperty src)
	{
		return src == null ? null : src.getContent();
	}
}
