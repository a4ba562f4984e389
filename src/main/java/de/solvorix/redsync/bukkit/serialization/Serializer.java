package de.solvorix.redsync.bukkit.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

/**
 * Provides access to some simple methods to convert ItemStacks and ItemStack-Arrays from and to Base64-Strings.
 */
public class Serializer
{
	
	/**
	 * Serializes a ItemStack-Array to a Base64-String.
	 *
	 * @param items Array to serialize
	 * @return the Base64-String
	 */
	public static String itemStackArrayToBase64(ItemStack[] items)
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			BukkitObjectOutputStream dataOut = new BukkitObjectOutputStream(out);
			
			// The length prefix lets the reader size the array before reading. Null slots are
			// written and read back as null.
			dataOut.writeInt(items.length);
			
			for(ItemStack item : items)
			{
				dataOut.writeObject(item);
			}
			
			// Closing flushes the object stream; without it toByteArray could miss buffered bytes.
			dataOut.close();
			// encodeLines inserts line breaks; the matching decodeLines on the read side accepts
			// them.
			return Base64Coder.encodeLines(out.toByteArray());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Null on failure; the type adapter then writes it as JSON null.
			return null;
		}
	}
	
	/**
	 * Deserializes a Base64-String to an ItemStack-Array.
	 *
	 * @param str String to deserialize
	 * @return the ItemStack-Array
	 */
	public static ItemStack[] itemStackArrayFromBase64(String str) throws IOException
	{
		try
		{
			ByteArrayInputStream in = new ByteArrayInputStream(Base64Coder.decodeLines(str));
			BukkitObjectInputStream dataIn = new BukkitObjectInputStream(in);
			
			// Only ClassNotFoundException is caught, so corrupt or truncated data surfaces as an
			// IOException to the caller.
			ItemStack[] items = new ItemStack[dataIn.readInt()];
			for(int i = 0; i < items.length; i++)
			{
				items[i] = (ItemStack) dataIn.readObject();
			}
			
			dataIn.close();
			return items;
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Serializes a ItemStack to a Base64-String.
	 *
	 * @param item Item to serialize
	 * @return the Base64-String
	 */
	public static String itemStackToBase64(ItemStack item)
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			BukkitObjectOutputStream dataOut = new BukkitObjectOutputStream(out);
			
			dataOut.writeObject(item);
			
			dataOut.close();
			return Base64Coder.encodeLines(out.toByteArray());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Deserializes a Base64-String to an ItemStack.
	 *
	 * @param str String to deserialize
	 * @return the ItemStack
	 */
	public static ItemStack itemStackFromBase64(String str) throws IOException
	{
		try
		{
			ByteArrayInputStream in = new ByteArrayInputStream(Base64Coder.decodeLines(str));
			BukkitObjectInputStream dataIn = new BukkitObjectInputStream(in);
			
			ItemStack item = (ItemStack) dataIn.readObject();
			
			dataIn.close();
			return item;
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
