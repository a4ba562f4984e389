/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Plain ObjectOutputStream; Bukkit's wraps ConfigurationSerializable objects.
 */
public class BukkitObjectOutputStream extends ObjectOutputStream
{
	public BukkitObjectOutputStream(OutputStream out) throws IOException
	{
		super(out);
	}
}
