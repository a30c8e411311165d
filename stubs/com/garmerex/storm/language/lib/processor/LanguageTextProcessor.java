// Stand-in for the content framework's language text processor: a text that is a localisation key
// of the loaded language becomes that key's text; any other text is kept as it is.
package com.garmerex.storm.language.lib.processor;

import com.garmerex.storm.LanguageSettings;

public class LanguageTextProcessor
{
	public String process(CharSequence text)
	{
		if (text == null) return "";

		String localised = LanguageSettings.getInstance() == null ? null : LanguageSettings.getInstance().getLanguage().get(text.toString());
		return localised != null ? localised : text.toString();
	}
}
