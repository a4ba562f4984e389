/* Stand-in for the Bukkit server API: only what RedSync, its tests and its example call. */
package org.bukkit.event;

public abstract class Event
{
}
