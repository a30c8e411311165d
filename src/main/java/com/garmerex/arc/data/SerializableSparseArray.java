package com.garmerex.arc.data;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable version of {@link android.util.SparseArray}, with generic params
 */
public class SerializableSparseArray<E> extends SparseArray<E> implements Serializable
{
	/**
	 * Constructor values from {@link android.util.SparseArray}
	 */
	public SerializableSparseArray(int initialCapacity)
	{
		super(initialCapacity);
	}

	public SerializableSparseArray()
	{
		super();
	}

	/**
	 * Custom serialise
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Each entry is written as a two-element key/value pair, since SparseArray's own storage
		// is not serialised.
		Object[] swap = new Object[size()];
		for(int i = swap.length - 1; i >= 0; i--)
		{
			swap[i] = new Object[] {keyAt(i), valueAt(i)};
		}
		out.writeObject(swap);
	}

	/**
	 * Custom deserialise
	 */
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Get swap
		Object[] swap = (Object[])in.readObject();

		// Stuff array back again
		for(int i = swap.length - 1; i >= 0; i--)
		{
			Object[] obs = (Object[])swap[i];
			this.append((Integer)obs[0], (E)obs[1]);
		}
	}
}
