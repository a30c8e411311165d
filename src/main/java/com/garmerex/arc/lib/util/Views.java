/*
 * Binds views to fields by reflection. The inject method walks from the target's class up its
 * superclasses and sets every InjectView field to the view that root.findViewById returns for the
 * field's id.
 */
package com.garmerex.arc.lib.util;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Fills the {@link InjectView} fields of an {@link Injectable} class with the views of the given
 * root that carry their ids.
 */
public class Views
{
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Injectable
	{
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface InjectView
	{
		int value();
	}

	public static void inject(Object target, View root)
	{
		// The walk stops at the first class without Injectable, so no class above it is scanned
		// even if that class is marked.
		for (Class<?> type = target.getClass(); type != null && type.isAnnotationPresent(Injectable.class); type = type.getSuperclass())
		{
			for (Field field : type.getDeclaredFields())
			{
				InjectView injectView = field.getAnnotation(InjectView.class);

				if (injectView == null)
				{
					continue;
				}

				try
				{
					// Lets private fields be written. An id with no matching view sets the field
					// to null.
					field.setAccessible(true);
					field.set(target, root.findViewById(injectView.value()));
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
