// Stand-in for the content framework's base content model: every object a content bundle
// describes (pages, list items, properties) carries an id; models travel in bundles as Serializable.
package com.garmerex.storm.ui.model;

import java.io.Serializable;
import java.util.Objects;

public class Model implements Serializable
{
	protected String id;

	public String getId()
	{
		return id;
	}

	protected boolean canEqual(Object other)
	{
		return other instanceof Model;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this) return true;
		if (!(o instanceof Model) || !((Model)o).canEqual(this)) return false;
		return Objects.equals(id, ((Model)o).id);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(id);
	}
}
