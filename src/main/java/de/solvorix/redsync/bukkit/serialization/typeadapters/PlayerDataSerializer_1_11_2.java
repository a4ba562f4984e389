/*
 * Converts a 1.11.2 player snapshot to and from one JSON object for Gson. write emits the owner
 * UUID as text, the inventory, off-hand, armor and ender chest as Base64 strings made by
 * Serializer, then an array of potion effect objects, then the plain stats. read walks the keys in
 * whatever order they arrive, rebuilds each value with the matching Serializer or Bukkit call and
 * fills a fresh PlayerData_1_11_2 through its setters. For most keys a JSON null is replaced by a
 * fixed default, and unknown keys are skipped, so JSON from the 1.8 adapter, which lacks offHand
 * and the per-effect particles and color keys, still parses.
 */
package de.solvorix.redsync.bukkit.serialization.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.solvorix.redsync.bukkit.objects.PlayerData_1_11_2;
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
 * Holds no fields, so one instance can serve any number of write and read calls.
 */
public class PlayerDataSerializer_1_11_2 extends TypeAdapter<PlayerData_1_11_2> {

    /**
     * Keys are written in a fixed order, but read matches them by name and does not depend on it;
     * the owner must be set, because toString is called on it directly.
     */
    @Override
    public void write(JsonWriter writer, PlayerData_1_11_2 playerData) throws IOException {
        writer.beginObject();
        writer.name("owner").value(playerData.getOwner().toString());
        // Each slot array becomes one Base64 string, which read turns back into an array with
        // itemStackArrayFromBase64 under the same key.
        writer.name("inventory").value(Serializer.itemStackArrayToBase64(playerData.getInventory()));
        writer.name("offHand").value(Serializer.itemStackToBase64(playerData.getOffHand()));
        writer.name("armor").value(Serializer.itemStackArrayToBase64(playerData.getArmor()));
        writer.name("enderchest").value(Serializer.itemStackArrayToBase64(playerData.getEnderchest()));
        // Each effect becomes its own object inside this array; read rebuilds a PotionEffect from
        // the same six keys.
        writer.name("potionEffects");
        writer.beginArray();
            for(PotionEffect potionEffect : playerData.getPotionEffects()) {
                writer.beginObject();
                    // The effect is stored by name, not by id, and read resolves it again with
                    // PotionEffectType.getByName.
                    writer.name("type").value(potionEffect.getType().getName());
                    writer.name("duration").value(potionEffect.getDuration());
                    writer.name("amplifier").value(potionEffect.getAmplifier());
                    writer.name("ambient").value(potionEffect.isAmbient());
                    writer.name("particles").value(potionEffect.hasParticles());
                    // color is written only when the effect carries one; when the key is absent,
                    // read passes a null color to the constructor.
                    if(potionEffect.getColor() != null)
                        writer.name("color").value(potionEffect.getColor().asRGB());
                writer.endObject();
            }
        writer.endArray();
        writer.name("maxHealth").value(playerData.getMaxHealth());
        writer.name("health").value(playerData.getHealth());
        writer.name("food").value(playerData.getFood());
        writer.name("exp").value(playerData.getExp());
        writer.name("level").value(playerData.getLevel());
        // The game mode is kept as a plain int; the null case in read fills it with the ordinal of
        // the server's default GameMode, so the int is used as an enum ordinal.
        writer.name("gameMode").value(playerData.getGameMode());
        writer.name("fireTicks").value(playerData.getFireTicks());
        writer.name("fallDistance").value(playerData.getFallDistance());
        writer.name("selectedSlot").value(playerData.getSelectedSlot());
        writer.name("exhaustion").value(playerData.getExhaustion());
        writer.name("saturation").value(playerData.getSaturation());
        writer.name("isEmpty").value(playerData.isEmpty());
        writer.name("serverGroup").value(playerData.getServerGroup());
        writer.endObject();
    }

    @Override
    public PlayerData_1_11_2 read(JsonReader reader) throws IOException {
        // Starts from a fresh object, so any field whose key is absent from the JSON keeps
        // whatever the PlayerData_1_11_2 constructor gives it.
        PlayerData_1_11_2 playerData = new PlayerData_1_11_2();
        reader.beginObject();
        // Keys may come in any order; if a key appears twice, its setter runs twice and the later
        // value wins.
        while(reader.hasNext()) {
            switch (reader.nextName()) {
                case "owner":
                    // UUID.fromString throws IllegalArgumentException on text that is not a UUID,
                    // which ends the whole read.
                    playerData.setOwner(UUID.fromString(reader.nextString()));
                    break;
                case "inventory":
                    playerData.setInventory(Serializer.itemStackArrayFromBase64(reader.nextString()));
                    break;
                case "offHand":
                    // A null off-hand becomes an empty AIR stack, so this branch never stores null
                    // for the off-hand.
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setOffHand(new ItemStack(Material.AIR));
                    } else {
                        playerData.setOffHand(Serializer.itemStackFromBase64(reader.nextString()));
                    }
                    break;
                case "armor":
                    playerData.setArmor(Serializer.itemStackArrayFromBase64(reader.nextString()));
                    break;
                case "enderchest":
                    playerData.setEnderchest(Serializer.itemStackArrayFromBase64(reader.nextString()));
                    break;
                case "potionEffects":
                    // A HashSet, so effects that compare equal are kept once; a null array still
                    // yields an empty set rather than null.
                    Collection<PotionEffect> potionEffects = new HashSet<>();
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                    } else {
                        reader.beginArray();
                            while (reader.hasNext()) {
                                // Start values for an entry that lacks a key. type stays null if no
                                // type key appears.
                                PotionEffectType type = null;
                                int duration = 0;
                                int amplifier = 0;
                                boolean ambient = true;
                                boolean particles = true;
                                Color color = null;
                                // The start values are declared inside the array loop, so a key
                                // missing from one effect never takes its value from the previous
                                // effect.
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    switch (reader.nextName()) {
                                        case "type":
                                            // getByName returns null for a name this server does
                                            // not know, and such an effect is skipped.
                                            type = PotionEffectType.getByName(reader.nextString());
                                            break;
                                        case "duration":
                                            duration = reader.nextInt();
                                            break;
                                        case "amplifier":
                                            amplifier = reader.nextInt();
                                            break;
                                        case "ambient":
                                            ambient = reader.nextBoolean();
                                            break;
                                        case "particles":
                                            particles = reader.nextBoolean();
                                            break;
                                        case "color":
                                            color = Color.fromRGB(reader.nextInt());
                                            break;
                                        default:
                                            // Unknown keys inside an effect are skipped, so an
                                            // entry with extra keys still parses.
                                            reader.skipValue();
                                    }
                                }
                                reader.endObject();
                                if(type != null)
                                    potionEffects.add(new PotionEffect(type, duration, amplifier, ambient, particles, color));
                            }
                        reader.endArray();
                    }
                    playerData.setPotionEffects(potionEffects);
                    break;
                // A null stat is replaced by a fixed value: 20.0 here and for health, 10 for food,
                // 2.0 for exhaustion, and 0 or 0.0 for exp, level, fire ticks, fall distance,
                // selected slot and saturation.
                case "maxHealth":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setMaxHealth(20.0D);
                    } else {
                        playerData.setMaxHealth(reader.nextDouble());
                    }
                    break;
                case "health":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setHealth(20.0D);
                    } else {
                        playerData.setHealth(reader.nextDouble());
                    }
                    break;
                case "food":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setFood(10);
                    } else {
                        playerData.setFood(reader.nextInt());
                    }
                    break;
                case "exp":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setExp(0.0F);
                    } else {
                        // JSON numbers are read as double and narrowed to float, so a stored 0.35
                        // becomes the nearest float to 0.35.
                        playerData.setExp((float) reader.nextDouble());
                    }
                    break;
                case "level":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setLevel(0);
                    } else {
                        playerData.setLevel(reader.nextInt());
                    }
                    break;
                case "gameMode":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        // A null game mode takes the ordinal of the server's current default game
                        // mode, so the result depends on the server that reads it.
                        playerData.setGameMode(Bukkit.getDefaultGameMode().ordinal());
                    } else {
                        playerData.setGameMode(reader.nextInt());
                    }
                    break;
                case "fireTicks":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setFireTicks(0);
                    } else {
                        playerData.setFireTicks(reader.nextInt());
                    }
                    break;
                case "fallDistance":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setFallDistance(0.0F);
                    } else {
                        playerData.setFallDistance((float) reader.nextDouble());
                    }
                    break;
                case "selectedSlot":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setSelectedSlot(0);
                    } else {
                        playerData.setSelectedSlot(reader.nextInt());
                    }
                    break;
                case "exhaustion":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setExhaustion(2.0F);
                    } else {
                        playerData.setExhaustion((float) reader.nextDouble());
                    }
                    break;
                case "saturation":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        playerData.setSaturation(0.0F);
                    } else {
                        playerData.setSaturation((float) reader.nextDouble());
                    }
                    break;
                case "isEmpty":
                    if(reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        // A null isEmpty is read as false.
                        playerData.setEmpty(false);
                    } else {
                        playerData.setEmpty(reader.nextBoolean());
                    }
                    break;
                case "serverGroup":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        // A null server group is replaced by the fixed name citybuild.
                        playerData.setServerGroup("citybuild");
                    } else {
                        playerData.setServerGroup(reader.nextString());
                    }
                    break;
                default:
                    // Unknown top-level keys are skipped, so JSON with extra fields still parses.
                    reader.skipValue();
            }
        }
        // Once hasNext is false the reader stands at the closing brace, which endObject requires.
        reader.endObject();
        return playerData;
    }
}
