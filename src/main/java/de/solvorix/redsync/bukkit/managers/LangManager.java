package de.solvorix.redsync.bukkit.managers;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.bukkit.ChatColor;

/**
 * Simple Lang-Manager to provide a fast way to send internationalized messages to users. All messages
 * are stored in files on the classpath in the /lang folder.
 * Messages are formatted with Java's MessageFormat system and ChatColors are translated using '&'.
 *
 */
public class LangManager
{
    
    /**
     * The actual resource bundle to fetch and format messages from.
     */
    private ResourceBundle bundle;
    
    /**
     * Creates a new LangManager using the given file on classpath.
     * 
     * @param file The file to open with a preceeding 'lang/'.
     */
    public LangManager(String file)
    {
    	// ResourceBundle resolves the dotted name as a classpath path, so "messages" loads
    	// lang/messages*.properties for the default locale. A missing bundle throws
    	// MissingResourceException.
    	bundle = ResourceBundle.getBundle("lang." + file);
    }
    
    /**
     * Returns the message with the given key from the bundle formatted with given parameters.
     * 
     * @param key The key of the message in the bundle.
     * @param params The parameters to format the message with.
     * @return A formatted, colored message to send to players.
     */
    public String getMessage(String key, Object... params)
    {
    	// Formatting runs before colour translation, so '&' codes inside params are translated
    	// too. MessageFormat treats single quotes as escapes, so literal apostrophes in bundle
    	// texts must be doubled. An unknown key throws.
    	return ChatColor.translateAlternateColorCodes('&', MessageFormat.format(bundle.getString(key),
    			params));
    }
    
    /**
     * A simple method to print a warning, that can be seen in the console and is obvious, so it can't be
     * overseen!
     * 
     * @param logger The logger to print on.
     * @param pairs The lines to be printed in a certain way.
     */
    public static void logAlert(Logger logger, String... pairs)
    {
        // The star lines and blank lines frame the given lines so the alert stands out in the
        // console.
        logger.warning("********************************************");
        logger.warning("");
        for(String pair : pairs)
        {
            logger.warning(pair);
        }
        logger.warning("");
        logger.warning("********************************************");
    }
}
