// Stand-in for the content framework's UI settings: carries what the app registers at start-up
// (URI resolvers, text processor, intent providers, event hooks, Gson type adapters, view
// resolvers) and the app map, and hands them to the content screens. Images are shown through the
// served Universal Image Loader, set up here to read cache:// URIs from the content bundle.
package com.garmerex.storm;

import android.content.Context;

import com.garmerex.storm.lib.FileFactory;
import com.garmerex.storm.lib.IntentFactory;
import com.garmerex.storm.lib.LinkHandler;
import com.garmerex.storm.lib.UriResolver;
import com.garmerex.storm.lib.ViewBuilder;
import com.garmerex.storm.ui.data.ContentSize;
import com.garmerex.storm.ui.lib.EventHook;
import com.garmerex.storm.ui.lib.processor.TextProcessor;
import com.garmerex.storm.ui.lib.provider.IntentProvider;
import com.garmerex.storm.ui.lib.resolver.ViewResolver;
import com.garmerex.storm.ui.model.App;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UiSettings
{
	private static UiSettings instance;

	private final TextProcessor textProcessor;
	private final FileFactory fileFactory;
	private final ViewBuilder viewBuilder;
	private final IntentFactory intentFactory;
	private final LinkHandler linkHandler = new LinkHandler();
	private final List<EventHook> eventHooks;
	private final Map<String, ViewResolver> viewResolvers;
	private App app;

	private UiSettings(Builder builder)
	{
		textProcessor = builder.textProcessor;
		fileFactory = new FileFactory(builder.uriResolvers);
		viewResolvers = builder.viewResolvers;
		viewBuilder = new ViewBuilder(fileFactory, builder.typeAdapters, viewResolvers);
		intentFactory = new IntentFactory(builder.intentProviders);
		eventHooks = builder.eventHooks;
	}

	public static UiSettings getInstance()
	{
		return instance;
	}

	public App getApp()
	{
		return app;
	}

	public void setApp(App app)
	{
		this.app = app;
	}

	public TextProcessor getTextProcessor()
	{
		return textProcessor;
	}

	public FileFactory getFileFactory()
	{
		return fileFactory;
	}

	public ViewBuilder getViewBuilder()
	{
		return viewBuilder;
	}

	public IntentFactory getIntentFactory()
	{
		return intentFactory;
	}

	public LinkHandler getLinkHandler()
	{
		return linkHandler;
	}

	public List<EventHook> getEventHooks()
	{
		return eventHooks;
	}

	public Map<String, ViewResolver> getViewResolvers()
	{
		return viewResolvers;
	}

	public ImageLoader getImageLoader()
	{
		return ImageLoader.getInstance();
	}

	public static class Builder
	{
		private final Context context;
		private final Map<String, UriResolver> uriResolvers = new HashMap<>();
		private final List<IntentProvider> intentProviders = new ArrayList<>();
		private final List<EventHook> eventHooks = new ArrayList<>();
		private final Map<Type, Object> typeAdapters = new LinkedHashMap<>();
		private final Map<String, ViewResolver> viewResolvers = new HashMap<>();
		private TextProcessor textProcessor = new TextProcessor();

		public Builder(Context context)
		{
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		public Builder registerUriResolver(String scheme, UriResolver resolver)
		{
			uriResolvers.put(scheme, resolver);
			return this;
		}

		public Builder textProcessor(TextProcessor textProcessor)
		{
			this.textProcessor = textProcessor;
			return this;
		}

		/**
		 * The providers asked, in this order, for the intent that shows a page.
		 */
		public Builder setIntentProvider(IntentProvider... providers)
		{
			intentProviders.clear();
			intentProviders.addAll(Arrays.asList(providers));
			return this;
		}

		public Builder registerEventHook(EventHook hook)
		{
			eventHooks.add(hook);
			return this;
		}

		/**
		 * A Gson adapter (serializer, deserializer or TypeAdapter) for the type.
		 */
		public Builder registerType(Type type, Object typeAdapter)
		{
			typeAdapters.put(type, typeAdapter);
			return this;
		}

		public Builder registerViewResolver(Map<String, ViewResolver> resolvers)
		{
			viewResolvers.putAll(resolvers);
			return this;
		}

		// List dividers, the content size class and the video player's key are a renderer's
		// detail that this stand-in does not rebuild.
		public Builder dividerSpec(Object dividerSpec)
		{
			return this;
		}

		public Builder contentSize(ContentSize contentSize)
		{
			return this;
		}

		public Builder youtubeApiKey(String youtubeApiKey)
		{
			return this;
		}

		public UiSettings build()
		{
			instance = new UiSettings(this);
			if (!ImageLoader.getInstance().isInited())
			{
				ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
					.imageDownloader(new ContentImageDownloader(context))
					.build());
			}
			return instance;
		}
	}

	/**
	 * Reads images of the content bundle (cache://...) through the URI resolvers of the current
	 * settings.
	 */
	private static class ContentImageDownloader extends BaseImageDownloader
	{
		ContentImageDownloader(Context context)
		{
			super(context);
		}

		@Override
		protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException
		{
			InputStream stream = getInstance().fileFactory.loadFromUri(android.net.Uri.parse(imageUri));
			return stream != null ? stream : super.getStreamFromOtherSource(imageUri, extra);
		}
	}
}
