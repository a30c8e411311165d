/*
 * Builds a lookup from legacy view names to DefaultViewResolver instances, each pairing a model
 * class with a view holder factory class. Every LegacyViews constant is registered first under its
 * enum name, then a fixed set of extra names is added. HashMap.put replaces existing entries, so
 * an extra name equal to a constant's name would override that constant's resolver. Each call
 * builds and returns a new mutable map, so callers can add to it without affecting later calls.
 */
package com.garmerex.arc.lib.factory;

import com.garmerex.arc.data.badge.Badge;
import com.garmerex.arc.view.holder.BadgeCollectionItemViewHolder;
import com.garmerex.arc.view.holder.CollectionListItemViewHolder;
import com.garmerex.storm.ui.lib.migration.LegacyViews;
import com.garmerex.storm.ui.lib.resolver.DefaultViewResolver;
import com.garmerex.storm.ui.lib.resolver.ViewResolver;
import com.garmerex.storm.ui.model.list.LogoListItem;
import com.garmerex.storm.ui.model.list.VideoListItem;
import com.garmerex.storm.ui.model.list.collection.AppCollectionItem;
import com.garmerex.storm.ui.model.list.collection.CollectionListItem;
import com.garmerex.storm.ui.quiz.model.grid.QuizGridItem;
import com.garmerex.storm.ui.quiz.model.list.collection.BadgeCollectionItem;
import com.garmerex.storm.ui.quiz.model.list.collection.QuizCollectionItem;
import com.garmerex.storm.ui.quiz.model.page.QuizPage;
import com.garmerex.storm.ui.quiz.model.quiz.AreaQuizItem;
import com.garmerex.storm.ui.quiz.model.quiz.ImageQuizItem;
import com.garmerex.storm.ui.quiz.model.quiz.SliderQuizItem;
import com.garmerex.storm.ui.quiz.model.quiz.TextQuizItem;
import com.garmerex.storm.ui.quiz.view.holder.AreaQuizItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.ImageQuizItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.SliderQuizItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.TextQuizItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.grid.QuizGridItemViewHolder;
import com.garmerex.storm.ui.view.holder.list.AppCollectionItemViewHolder;
import com.garmerex.storm.ui.view.holder.list.LogoListItemViewHolder;
import com.garmerex.storm.ui.view.holder.list.VideoListItemViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps legacy view names to storm view resolvers
 */
public class LegacyViewHelper
{
    /**
     * Returns a map containing the resolvers for all {@link LegacyViews} plus additional legacy view resolvers
     */
    public static Map<String, ViewResolver> getLegacyViewResolvers()
    {
        Map<String, ViewResolver> resolvers = new HashMap<>();

        // Keys come from name(), so they match the constant identifiers exactly, case included.
        for (LegacyViews view : LegacyViews.values()) {
            resolvers.put(view.name(), new DefaultViewResolver(view.getModel(), view.getHolder()));
        }

        // Quiz question names map their quiz model classes to the nested Factory of the matching
        // quiz view holder.
        resolvers.put("TextSelectionQuestion", new DefaultViewResolver(TextQuizItem.class, TextQuizItemViewHolder.Factory.class));
        resolvers.put("QuizGridCell", new DefaultViewResolver(QuizGridItem.class, QuizGridItemViewHolder.Factory.class));
        // QuizCollectionCell and BadgeCollectionCell use different model classes but share
        // BadgeCollectionItemViewHolder's factory, so both render through the same holder.
        resolvers.put("QuizCollectionCell", new DefaultViewResolver(QuizCollectionItem.class, BadgeCollectionItemViewHolder.Factory.class));
        resolvers.put("BadgeCollectionCell", new DefaultViewResolver(BadgeCollectionItem.class, BadgeCollectionItemViewHolder.Factory.class));
        resolvers.put("CollectionListItemView", new DefaultViewResolver(CollectionListItem.class, CollectionListItemViewHolder.Factory.class));
        resolvers.put("ImageSelectionQuestion", new DefaultViewResolver(ImageQuizItem.class, ImageQuizItemViewHolder.Factory.class));
        resolvers.put("ImageSliderSelectionQuestion", new DefaultViewResolver(SliderQuizItem.class, SliderQuizItemViewHolder.Factory.class));
        resolvers.put("AreaSelectionQuestion", new DefaultViewResolver(AreaQuizItem.class, AreaQuizItemViewHolder.Factory.class));
        // QuizPage here and Badge below are paired with a null holder factory, so these names
        // carry only a model class.
        resolvers.put("QuizPage", new DefaultViewResolver(QuizPage.class, null));
        // MultiVideoListItemView maps onto the VideoListItem model and its holder factory under a
        // separate name.
        resolvers.put("MultiVideoListItemView", new DefaultViewResolver(VideoListItem.class, VideoListItemViewHolder.Factory.class));
        resolvers.put("Badge", new DefaultViewResolver(Badge.class, null));
        resolvers.put("AppCollectionCell", new DefaultViewResolver(AppCollectionItem.class, AppCollectionItemViewHolder.Factory.class));
        // LockedLogoListItemView reuses the LogoListItem model and LogoListItemViewHolder factory
        // under its own name.
        resolvers.put("LockedLogoListItemView", new DefaultViewResolver(LogoListItem.class, LogoListItemViewHolder.Factory.class));

        return resolvers;
    }
}
