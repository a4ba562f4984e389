/*
 * Converts a 1.8 player snapshot to and from one JSON object for Gson, in the same layout as the
 * 1.11.2 adapter but without the off-hand slot and without the per-effect particles and color
 * keys. write emits the owner UUID, Base64 strings from Serializer for inventory, armor and ender
 * chest, an array of potion effect objects and then the plain stats. read matches keys by name in
 * any order, replaces a JSON null with a fixed default on most stats, skips keys it does not know
 * and fills a fresh PlayerData_1_8 through its setters. Because unknown keys are skipped, JSON
 * from the 1.11.2 adapter also reads here, losing offHand, particles and color.
 */
package de.solvorix.redsync.bukkit.serialization.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.solvorix.redsync.bukkit.objects.PlayerData_1_8;
import de.solvorix.redsync.bukkit.serialization.Serializer;

import java.io.IOException;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no fields, so one instance can serve any number of write and read calls.
 */
public class PlayerDataSerializer_1_8 extends TypeAdapter<PlayerData_1_8> {
	/**
	 * The owner must be set, because toString is called on it directly; the keys come out in a
	 * fixed order that read does not rely on.
	 */
	@Override
	public void write(JsonWriter jsonWriter, PlayerData_1_8 playerData_1_8) throws IOException {
		jsonWriter.beginObject();
		jsonWriter.name("owner").value(playerData_1_8.getOwner().toString());
		// Each slot array becomes one Base64 string, which read reverses with
		// itemStackArrayFromBase64 under the same key.
		jsonWriter.name("inventory").value(Serializer.itemStackArrayToBase64(playerData_1_8.getInventory()));
		jsonWriter.name("armor").value(Serializer.itemStackArrayToBase64(playerData_1_8.getArmor()));
		jsonWriter.name("enderchest").value(Serializer.itemStackArrayToBase64(playerData_1_8.getEnderchest()));
		jsonWriter.name("potionEffects");
		jsonWriter.beginArray();
		for (PotionEffect potionEffect : playerData_1_8.getPotionEffects()) {
			jsonWriter.beginObject();
			// Only type, duration, amplifier and ambient are written, the same four values the
			// PotionEffect constructor in read takes; the type goes out by name for getByName to
			// resolve.
			jsonWriter.name("type").value(potionEffect.getType().getName());
			jsonWriter.name("duration").value(potionEffect.getDuration());
			jsonWriter.name("amplifier").value(potionEffect.getAmplifier());
			jsonWriter.name("ambient").value(potionEffect.isAmbient());
			jsonWriter.endObject();
		}
		jsonWriter.endArray();
		jsonWriter.name("maxHealth").value(playerData_1_8.getMaxHealth());
		jsonWriter.name("health").value(playerData_1_8.getHealth());
		jsonWriter.name("food").value(playerData_1_8.getFood());
		jsonWriter.name("exp").value(playerData_1_8.getExp());
		jsonWriter.name("level").value(playerData_1_8.getLevel());
		// The game mode is kept as a plain int; the null case in read fills it with the ordinal of
		// the server's default GameMode.
		jsonWriter.name("gameMode").value(playerData_1_8.getGameMode());
		jsonWriter.name("fireTicks").value(playerData_1_8.getFireTicks());
		jsonWriter.name("fallDistance").value(playerData_1_8.getFallDistance());
		jsonWriter.name("selectedSlot").value(playerData_1_8.getSelectedSlot());
		jsonWriter.name("exhaustion").value(playerData_1_8.getExhaustion());
		jsonWriter.name("saturation").value(playerData_1_8.getSaturation());
		jsonWriter.name("isEmpty").value(playerData_1_8.isEmpty());
		jsonWriter.name("serverGroup").value(playerData_1_8.getServerGroup());
		jsonWriter.endObject();
	}

	@Override
	public PlayerData_1_8 read(JsonReader jsonReader) throws IOException {
		// Starts from a fresh object, so any field whose key is absent keeps whatever the
		// PlayerData_1_8 constructor gives it.
		PlayerData_1_8 playerData_1_8 = new PlayerData_1_8();
		jsonReader.beginObject();
		// Keys may come in any order; if a key appears twice, its setter runs again and the later
		// value wins.
		while (jsonReader.hasNext()) {
			switch (jsonReader.nextName()) {
				case "owner":
					// UUID.fromString throws IllegalArgumentException on text that is not a UUID,
					// which ends the whole read.
					playerData_1_8.setOwner(UUID.fromString(jsonReader.nextString()));
					break;
				case "inventory":
					playerData_1_8.setInventory(Serializer.itemStackArrayFromBase64(jsonReader.nextString()));
					break;
				case "armor":
					playerData_1_8.setArmor(Serializer.itemStackArrayFromBase64(jsonReader.nextString()));
					break;
				case "enderchest":
					playerData_1_8.setEnderchest(Serializer.itemStackArrayFromBase64(jsonReader.nextString()));
					break;
				case "potionEffects":
					// A HashSet, so effects that compare equal are kept once; a null array still
					// yields an empty set rather than null.
					HashSet<PotionEffect> potionEffects = new HashSet<>();
					if (jsonReader.peek() != JsonToken.NULL) {
						PotionEffectType type = null;
						int duration = 0;
						int amplifier = 0;
						boolean ambient = true;
						jsonReader.beginArray();
						while (jsonReader.hasNext()) {
							jsonReader.beginObject();
							while (jsonReader.hasNext()) {
								switch (jsonReader.nextName()) {
									case "type":
										// getByName returns null for an effect name this server
										// does not know, and such an effect is skipped.
										type = PotionEffectType.getByName(jsonReader.nextString());
										break;
									case "duration":
										duration = jsonReader.nextInt();
										break;
									case "amplifier":
										amplifier = jsonReader.nextInt();
										break;
									case "ambient":
										ambient = jsonReader.nextBoolean();
										break;
									default:
										// Unknown keys inside an effect, such as particles or
										// color from the 1.11.2 layout, are skipped.
										jsonReader.skipValue();
								}
							}
							jsonReader.endObject();
							if (type != null)
							{
								potionEffects.add(new PotionEffect(type, duration, amplifier, ambient));
							}
						}
						jsonReader.endArray();
					} else {
						jsonReader.nextNull();
					}
					playerData_1_8.setPotionEffects(potionEffects);
					break;
				// A null stat is replaced by a fixed value: 20.0 here and for health, 10 for food,
				// 2.0 for exhaustion, and 0 or 0.0 for exp, level, fire ticks, fall distance,
				// selected slot and saturation.
				case "maxHealth":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setMaxHealth(20.0D);
					} else {
						playerData_1_8.setMaxHealth(jsonReader.nextDouble());
					}
					break;
				case "health":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setHealth(20.0D);
					} else {
						playerData_1_8.setHealth(jsonReader.nextDouble());
					}
					break;
				case "food":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setFood(10);
					} else {
						playerData_1_8.setFood(jsonReader.nextInt());
					}
					break;
				case "exp":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setExp(0.0F);
					} else {
						// JSON numbers are read as double and narrowed to float, so a stored 0.35
						// becomes the nearest float to 0.35.
						playerData_1_8.setExp((float) jsonReader.nextDouble());
					}
					break;
				case "level":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setLevel(0);
					} else {
						playerData_1_8.setLevel(jsonReader.nextInt());
					}
					break;
				case "gameMode":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						// A null game mode takes the ordinal of the reading server's current
						// default game mode.
						playerData_1_8.setGameMode(Bukkit.getDefaultGameMode().ordinal());
					} else {
						playerData_1_8.setGameMode(jsonReader.nextInt());
					}
					break;
				case "fireTicks":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setFireTicks(0);
					} else {
						playerData_1_8.setFireTicks(jsonReader.nextInt());
					}
					break;
				case "fallDistance":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setFallDistance(0.0F);
					} else {
						playerData_1_8.setFallDistance((float) jsonReader.nextDouble());
					}
					break;
				case "selectedSlot":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setSelectedSlot(0);
					} else {
						playerData_1_8.setSelectedSlot(jsonReader.nextInt());
					}
					break;
				case "exhaustion":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setExhaustion(2.0F);
					} else {
						playerData_1_8.setExhaustion((float) jsonReader.nextDouble());
					}
					break;
				case "saturation":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						playerData_1_8.setSaturation(0.0F);
					} else {
						playerData_1_8.setSaturation((float) jsonReader.nextDouble());
					}
					break;
				case "isEmpty":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						// A null isEmpty is read as false.
						playerData_1_8.setEmpty(false);
					} else {
						playerData_1_8.setEmpty(jsonReader.nextBoolean());
					}
					break;
				case "serverGroup":
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						// A null server group is replaced by the fixed name citybuild.
						playerData_1_8.setServerGroup("citybuild");
					} else {
						playerData_1_8.setServerGroup(jsonReader.nextString());
					}
					break;
				default:
					// Unknown top-level keys, such as offHand, are skipped, so their values are
					// lost on this path.
					jsonReader.skipValue();
			}
		}
		// Once hasNext is false the reader stands at the closing brace, which endObject requires.
		jsonReader.endObject();
		return playerData_1_8;
	}
}
