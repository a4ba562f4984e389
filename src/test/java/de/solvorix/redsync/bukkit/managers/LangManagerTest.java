/*
 * Checks that LangManager formats the shipped data-applied message with its argument and turns its
 * colour codes into section-sign codes. It also checks that logAlert writes one log record per
 * line.
 */
package de.solvorix.redsync.bukkit.managers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class LangManagerTest
{
	
	@Test
	void getMessageFormatsAndColoursTheShippedMessage()
	{
		assertEquals("\u00A7aYour data of the server group \u00A7eskyblock\u00A7a has been applied.",
				new LangManager("messages").getMessage("data-applied", "skyblock"));
	}
	
	@Test
	void logAlertFramesItsLines()
	{
		List<String> lines = new ArrayList<>();
		Logger logger = Logger.getAnonymousLogger();
		// Without parent handlers, the records reach only the capturing handler below and not the
		// console, so the list holds exactly what logAlert wrote.
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler()
		{
			@Override
			public void publish(LogRecord record)
			{
				lines.add(record.getMessage());
			}
			
			@Override
			public void flush() {}
			
			@Override
			public void close() {}
		});
		
		LangManager.logAlert(logger, "Redis does not answer.", "Players keep their state.");
		
		String frame = "********************************************";
		assertEquals(Arrays.asList(frame, "", "Redis does not answer.", "Players keep their state.", "", frame), lines);
	}
}
