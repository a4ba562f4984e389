/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Plain ObjectInputStream; Bukkit's rebuilds ConfigurationSerializable objects.
 */
public class BukkitObjectInputStream extends ObjectInputStream
{
	public BukkitObjectInputStream(InputStream in) throws IOException
	{
		super(in);
	}
}
