package de.solvorix.redsync.bukkit.objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Abstraction of a Command that can be sent via Redis to communicate between server units.
 * The class itself is very simple and covers a command and a list of arguments that may be used with the command.
 * It can be serialized to a Json-string using GSON and deserialized to an object therefor.
 */
public class RedisCommand
{
	
	/**
	 * serializeNulls keeps a null command or argument list as an explicit key. fromJSON's
	 * "command" check still finds the key then.
	 */
	private static final Gson gson = new GsonBuilder().serializeNulls().create();
	
	/**
	 * The string-representation of the command.
	 */
	private String command;
	
	/**
	 * The list of arguments of a command.
	 */
	private String[] arguments;
	
	/**
	 * Creates a new RedisCommand with the given command and arguments.
	 *
	 * @param command Stringrepresentation
	 * @param arguments List of arguments
	 */
	public RedisCommand(String command, String... arguments)
	{
		this.command = command;
		this.arguments = arguments;
	}
	
	/**
	 * Returns the stringreprentation of the command.
	 */
	public String getCommand()
	{
		return command;
	}
	
	/**
	 * Sets the stringrepresentation of the command.
	 *
	 * @param command the command to set
	 */
	public void setCommand(String command)
	{
		this.command = command;
	}
	
	/**
	 * Returns the list of arguments of the command.
	 */
	public String[] getArguments()
	{
		return arguments;
	}
	
	/**
	 * Sets the list of arguments of the command.
	 *
	 * @param arguments the arguments to set
	 */
	public void setArguments(String[] arguments)
	{
		this.arguments = arguments;
	}
	
	/**
	 * Serializes this object to a JSON-String using GSON.
	 *
	 * @return JSON-String of this object
	 */
	public String toJSON()
	{
		return gson.toJson(this);
	}
	
	/**
	 * Creates a new RedisCommand-object from its serialized JSON-String.
	 *
	 * @param json String to deserialize
	 * @return the RedisCommand-object
	 */
	public static RedisCommand fromJSON(String json)
	{
		try
		{
			// Input that is not a JSON object throws here and ends in the catch, which returns
			// null.
			JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
			boolean valid = false;
			
			for(Map.Entry<String, JsonElement> entry : jsonObject.entrySet())
			{
				// Only the presence of the key is checked; its value may still be null.
				if(entry.getKey().equalsIgnoreCase("command"))
				{
					valid = true;
				}
			}
			if(!valid)
			{
				return null;
			}
			return gson.fromJson(json, RedisCommand.class);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
