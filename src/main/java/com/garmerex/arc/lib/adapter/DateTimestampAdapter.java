/*
 * Gson adapter that reads a DateTimestamp from a JSON string through DateTimestamp.parse and
 * writes it back as the string from getString. The value is therefore stored as one string, not as
 * a nested object.
 */
package com.garmerex.arc.lib.adapter;

import com.garmerex.arc.data.DateTimestamp;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Handles the ensurance that data provided to the {@link DateTimestamp} class is converted from
 * string into this object reference.
 */
@Deprecated
public class DateTimestampAdapter implements JsonDeserializer<DateTimestamp>, JsonSerializer<DateTimestamp>
{
	@Override
	public DateTimestamp deserialize(JsonElement json,
									 Type typeOfT,
									 JsonDeserializationContext context
									)
			throws JsonParseException
	{
		// A JSON number reaches parse in its string form, while an object element makes
		// getAsString throw before parse is called.
		return DateTimestamp.parse(json.getAsString());
	}

	@Override
	public JsonElement serialize(DateTimestamp src,
								 Type typeOfSrc,
								 JsonSerializationContext context
								)
	{
		return new JsonPrimitive(src.getString());
	}
}
