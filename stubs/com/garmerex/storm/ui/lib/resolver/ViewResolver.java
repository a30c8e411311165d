// Stand-in for the content framework's view resolver: ties a content class name to its model class
// and to the factory of the view holder that draws it (null for models not drawn as rows).
package com.garmerex.storm.ui.lib.resolver;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public interface ViewResolver
{
	Class<? extends Model> getModel();

	Class<? extends ViewHolderFactory> getHolder();
}
