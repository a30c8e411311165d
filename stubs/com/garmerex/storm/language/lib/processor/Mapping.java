// Stand-in for the content framework's text mapping: fills the placeholder {KEY} of a localised
// text with a value.
package com.garmerex.storm.language.lib.processor;

public class Mapping
{
	private final String key;
	private final String value;

	public Mapping(String key, Object value)
	{
		this.key = key;
		this.value = String.valueOf(value);
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}
}
