// Stand-in for the content framework's property model: a value object of a content item (text,
// image, link, button). Properties travel as Serializable models; the parcel methods are there
// for subclasses that also write themselves to a parcel, and write nothing here.
package com.garmerex.storm.ui.model.property;

import android.os.Parcel;

import com.garmerex.storm.ui.model.Model;

public class Property extends Model
{
	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
	}
}
