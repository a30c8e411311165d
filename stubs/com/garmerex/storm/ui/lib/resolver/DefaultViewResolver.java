// Stand-in for the content framework's default view resolver: holds a model class and a view
// holder factory class.
package com.garmerex.storm.ui.lib.resolver;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class DefaultViewResolver implements ViewResolver
{
	private final Class<? extends Model> model;
	private final Class<? extends ViewHolderFactory> holder;

	public DefaultViewResolver(Class<? extends Model> model, Class<? extends ViewHolderFactory> holder)
	{
		this.model = model;
		this.holder = holder;
	}

	@Override
	public Class<? extends Model> getModel()
	{
		return model;
	}

	@Override
	public Class<? extends ViewHolderFactory> getHolder()
	{
		return holder;
	}
}
