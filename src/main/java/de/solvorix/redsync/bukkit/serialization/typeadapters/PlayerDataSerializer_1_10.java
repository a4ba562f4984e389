/*
 * Converts PlayerData_1_10 to and from one flat JSON object with Gson's streaming API. The write
 * method stores item collections as Base64 strings made by Serializer, potion effects as an array
 * of small objects and the remaining stats as plain values. The read method walks the object by
 * key name, so key order does not matter and unknown keys are skipped. Keys missing from the JSON
 * keep whatever the no-arg PlayerData_1_10 constructor sets.
 */
package de.solvorix.redsync.bukkit.serialization.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.solvorix.redsync.bukkit.objects.PlayerData_1_10;
import de.solvorix.redsync.bukkit.serialization.Serializer;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The stream-based Json-TypeAdapter for the player-data implementation for version 1.10.
 * Fields that are null while reading are replaced by default values.
 */
public class PlayerDataSerializer_1_10 extends TypeAdapter<PlayerData_1_10>
{
	
	@Override
	public void write(JsonWriter writer, PlayerData_1_10 value) throws IOException {
		writer.beginObject();
		// The owner must be non-null here, because toString is called on it directly.
		writer.name("owner").value(value.getOwner().toString());
		// If Serializer fails, it returns null, and the writer then emits a JSON null for the key.
		writer.name("inventory").value(Serializer.itemStackArrayToBase64(value.getInventory()));
		writer.name("offHand").value(Serializer.itemStackToBase64(value.getOffHand()));
		writer.name("armor").value(Serializer.itemStackArrayToBase64(value.getArmor()));
		writer.name("enderchest").value(Serializer.itemStackArrayToBase64(value.getEnderchest()));
		writer.name("potionEffects");
		writer.beginArray();
		{
			for (PotionEffect potionEffect : value.getPotionEffects())
			{
				writer.beginObject();
				writer.name("type").value(potionEffect.getType().getName());
				writer.name("duration").value(potionEffect.getDuration());
				writer.name("amplifier").value(potionEffect.getAmplifier());
				writer.name("ambient").value(potionEffect.isAmbient());
				writer.name("particles").value(potionEffect.hasParticles());
				// The color key is written only when present, so reading an effect without it
				// leaves color null.
				if (potionEffect.getColor() != null)
				{
					writer.name("color").value(potionEffect.getColor().asRGB());
				}
				writer.endObject();
			}
		}
		writer.endArray();
		writer.name("maxHealth").value(value.getMaxHealth());
		writer.name("health").value(value.getHealth());
		writer.name("food").value(value.getFood());
		writer.name("exp").value(value.getExp());
		writer.name("level").value(value.getLevel());
		writer.name("gameMode").value(value.getGameMode());
		writer.name("fireTicks").value(value.getFireTicks());
		writer.name("fallDistance").value(value.getFallDistance());
		writer.name("selectedSlot").value(value.getSelectedSlot());
		writer.name("exhaustion").value(value.getExhaustion());
		writer.name("saturation").value(value.getSaturation());
		writer.name("isEmpty").value(value.isEmpty());
		writer.name("serverGroup").value(value.getServerGroup());
		writer.endObject();
	}
	
	@Override
	public PlayerData_1_10 read(JsonReader reader) throws IOException
	{
		// Starts from an empty instance that the setters fill key by key.
		PlayerData_1_10 player = new PlayerData_1_10();
		reader.beginObject();
		{
			while (reader.hasNext()) {
				// The switch dispatches on each key as it arrives, so any order works; a repeated
				// key overwrites the earlier value.
				switch (reader.nextName())
				{
					case "owner": {
						// The owner, inventory, armor and enderchest keys expect a string with no
						// null branch; a JSON null there makes nextString throw
						// IllegalStateException.
						player.setOwner(UUID.fromString(reader.nextString()));
						break;
					}
					case "inventory":
					{
						player.setInventory(Serializer.itemStackArrayFromBase64(reader.nextString()));
						break;
					}
					case "offHand":
					{
						// A null offHand becomes an AIR stack, so the field never ends up null
						// from this path.
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setOffHand(new ItemStack(Material.AIR));
							break;
						}
						player.setOffHand(Serializer.itemStackFromBase64(reader.nextString()));
						break;
					}
					case "armor":
					{
						player.setArmor(Serializer.itemStackArrayFromBase64(reader.nextString()));
						break;
					}
					case "enderchest":
					{
						player.setEnderchest(Serializer.itemStackArrayFromBase64(reader.nextString()));
						break;
					}
					case "potionEffects":
					{
						// The effects are collected in a HashSet, so effects that are equal by
						// PotionEffect.equals collapse into one entry.
						Collection<PotionEffect> effects = new HashSet<>();
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setPotionEffects(effects);
							break;
						}
						reader.beginArray();
						{
							while (reader.hasNext())
							{
								// These defaults apply per effect object when a key is missing,
								// for example an effect without "particles" is rebuilt with
								// particles on.
								PotionEffectType type = null;
								int duration = 0;
								int amplifier = 0;
								boolean ambient = true;
								boolean particles = true;
								Color color = null;
								reader.beginObject();
								{
									while (reader.hasNext())
									{
										switch (reader.nextName())
										{
											case "type":
											{
												// getByName returns null for a name the server does
												// not know, and such an effect is dropped at the
												// type check below.
												type = PotionEffectType.getByName(reader.nextString());
												break;
											}
											case "duration":
											{
												duration = reader.nextInt();
												break;
											}
											case "amplifier":
											{
												amplifier = reader.nextInt();
												break;
											}
											case "ambient":
											{
												ambient = reader.nextBoolean();
												break;
											}
											case "particles":
											{
												particles = reader.nextBoolean();
												break;
											}
											case "color":
											{
												// fromRGB accepts only 24-bit values, which asRGB
												// produces on write; for example, 16711680 is
												// 0xFF0000, pure red.
												color = Color.fromRGB(reader.nextInt());
												break;
											}
											default:
											{
												reader.skipValue();
												break;
											}
										}
									}
								}
								// The object must be closed before the type check so the reader
								// moves past dropped effects as well.
								reader.endObject();
								if (type != null)
								{
									effects.add(new PotionEffect(type, duration, amplifier, ambient, particles, color));
								}
							}
						}
						reader.endArray();
						player.setPotionEffects(effects);
						break;
					}
					case "maxHealth":
					{
						// Null falls back to 20.0 max health; health below uses the same 20.0.
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setMaxHealth(20.0);
							break;
						}
						player.setMaxHealth(reader.nextDouble());
						break;
					}
					case "health":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setHealth(20.0);
							break;
						}
						player.setHealth(reader.nextDouble());
						break;
					}
					case "food":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							// Null food falls back to 10.
							player.setFood(10);
							break;
						}
						player.setFood(reader.nextInt());
						break;
					}
					case "exp":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setExp(0);
							break;
						}
						// JsonReader has no nextFloat, so float fields are read as double and
						// narrowed.
						player.setExp((float) reader.nextDouble());
						break;
					}
					case "level":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setLevel(0);
							break;
						}
						player.setLevel(reader.nextInt());
						break;
					}
					case "gameMode":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							// A null game mode falls back to the ordinal of the server's default
							// game mode, matching the int form that is stored.
							player.setGameMode(Bukkit.getDefaultGameMode().ordinal());
							break;
						}
						player.setGameMode(reader.nextInt());
						break;
					}
					case "fireTicks": {
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setFireTicks(0);
							break;
						}
						player.setFireTicks(reader.nextInt());
						break;
					}
					case "fallDistance":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setFallDistance(0);
							break;
						}
						player.setFallDistance((float) reader.nextDouble());
						break;
					}
					case "selectedSlot":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setSelectedSlot(0);
							break;
						}
						player.setSelectedSlot(reader.nextInt());
						break;
					}
					case "exhaustion": {
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							// Null exhaustion falls back to 2, while null saturation falls back to
							// 0.
							player.setExhaustion(2);
							break;
						}
						player.setExhaustion((float) reader.nextDouble());
						break;
					}
					case "saturation":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							player.setSaturation(0);
							break;
						}
						player.setSaturation((float) reader.nextDouble());
						break;
					}
					case "isEmpty":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							// A null isEmpty flag is read as non-empty.
							player.setEmpty(false);
							break;
						}
						player.setEmpty(reader.nextBoolean());
						break;
					}
					case "serverGroup":
					{
						if (reader.peek() == JsonToken.NULL)
						{
							reader.nextNull();
							// A null server group falls back to the fixed group name "citybuild".
							player.setServerGroup("citybuild");
							break;
						}
						player.setServerGroup(reader.nextString());
						break;
					}
					default:
					{
						// skipValue consumes a whole nested value, so an unknown key holding an
						// object or array does not desync the reader.
						reader.skipValue();
						break;
					}
				}
			}
		}
		// Closes the outer object; the returned instance holds only the keys that were present
		// plus the null defaults above.
		reader.endObject();
		return player;
	}
}
