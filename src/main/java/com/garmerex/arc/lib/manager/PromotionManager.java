package com.garmerex.arc.lib.manager;

import com.garmerex.arc.model.models.promotions.Promotion;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the promotions last fetched from the API, so that screens can show them without asking
 * again. Empty until the first fetch.
 */
public class PromotionManager
{
	private static final PromotionManager instance = new PromotionManager();

	private List<Promotion> promotions = new ArrayList<>();

	public static PromotionManager getInstance()
	{
		return instance;
	}

	public List<Promotion> getPromotions()
	{
		// The stored list itself is returned, not a copy.
		return promotions;
	}

	public void setPromotions(List<Promotion> promotions)
	{
		// Null is stored as an empty list, so getPromotions never returns null.
		this.promotions = promotions == null ? new ArrayList<>() : promotions;
	}
}
