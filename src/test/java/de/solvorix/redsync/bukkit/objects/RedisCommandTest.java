/*
 * Round-trips a RedisCommand through toJSON and fromJSON, keeping the command and the order of the
 * arguments. It also checks that fromJSON returns null, rather than throwing, for JSON without a
 * command and for text that is not JSON.
 */
package de.solvorix.redsync.bukkit.objects;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class RedisCommandTest
{
	
	@Test
	void roundTripsAndRejectsWhatIsNoCommand()
	{
		RedisCommand read = RedisCommand.fromJSON(new RedisCommand("sync", "Steve", "citybuild").toJSON());
		assertEquals("sync", read.getCommand());
		assertArrayEquals(new String[] {"Steve", "citybuild"}, read.getArguments());
		
		assertNull(RedisCommand.fromJSON("{\"arguments\":[\"Steve\"]}"));
		assertNull(RedisCommand.fromJSON("sync Steve"));
	}
}
