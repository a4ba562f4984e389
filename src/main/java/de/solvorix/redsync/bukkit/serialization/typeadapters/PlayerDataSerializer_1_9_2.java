/*
 * Converts a PlayerData_1_9 snapshot to and from one flat JSON object for Gson. write emits every
 * field in a fixed order, turning item arrays and the off-hand item into Base64 strings through
 * Serializer and potion effects into an array of small objects. read accepts the keys in any order
 * and skips unknown ones. For most scalar fields and the off-hand, potion and server-group
 * entries, it substitutes a fallback when the value is JSON null. Keys absent from the JSON leave
 * the fresh PlayerData_1_9 at its own initial values.
 */
package de.solvorix.redsync.bukkit.serialization.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.solvorix.redsync.bukkit.objects.PlayerData_1_9;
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
 * Holds no fields, so all state for a call lives in the JsonWriter or JsonReader passed in.
 */
public class PlayerDataSerializer_1_9_2 extends TypeAdapter<PlayerData_1_9> {

    @Override
    public void write(JsonWriter out, PlayerData_1_9 value) throws IOException {
        out.beginObject();
        // The UUID is stored as its string form and read back with UUID.fromString, so the two
        // formats must stay in step.
        out.name("owner").value(value.getOwner().toString());
        out.name("inventory").value(Serializer.itemStackArrayToBase64(value.getInventory()));
        // Stored as a single Base64 item, unlike the three arrays around it; read maps a null here
        // to an AIR stack instead of leaving the field null.
        out.name("offHand").value(Serializer.itemStackToBase64(value.getOffHand()));
        out.name("armor").value(Serializer.itemStackArrayToBase64(value.getArmor()));
        out.name("enderchest").value(Serializer.itemStackArrayToBase64(value.getEnderchest()));

        out.name("potionEffects");
        out.beginArray();
        for (PotionEffect potionEffect : value.getPotionEffects()) {
            out.beginObject();
            // Effects are keyed by their Bukkit name, which read resolves again with getByName.
            out.name("type").value(potionEffect.getType().getName());
            out.name("duration").value(potionEffect.getDuration());
            out.name("amplifier").value(potionEffect.getAmplifier());
            out.name("ambient").value(potionEffect.isAmbient());
            out.name("particles").value(potionEffect.hasParticles());
            // The color key is written only when the effect has one, and read leaves color null
            // when the key is missing, so colorless effects survive a round trip unchanged.
            if (potionEffect.getColor() != null) out.name("color").value(potionEffect.getColor().asRGB());
            out.endObject();
        }
        out.endArray();

        out.name("maxHealth").value(value.getMaxHealth());
        out.name("health").value(value.getHealth());
        out.name("food").value(value.getFood());
        out.name("exp").value(value.getExp());
        out.name("level").value(value.getLevel());
        // Written as a plain int; read's null fallback uses the ordinal of the server's default
        // GameMode, so the stored number is treated as an enum ordinal.
        out.name("gameMode").value(value.getGameMode());
        out.name("fireTicks").value(value.getFireTicks());
        out.name("fallDistance").value(value.getFallDistance());
        out.name("selectedSlot").value(value.getSelectedSlot());
        out.name("exhaustion").value(value.getExhaustion());
        out.name("saturation").value(value.getSaturation());
        out.name("isEmpty").value(value.isEmpty());
        out.name("serverGroup").value(value.getServerGroup());
        out.endObject();
    }

    @Override
    public PlayerData_1_9 read(JsonReader in) throws IOException {
        // Starting from a new object means any key the JSON lacks keeps the constructor's value
        // rather than a fallback from the cases below.
        PlayerData_1_9 value = new PlayerData_1_9();
        in.beginObject();
        // Each key is dispatched independently, so field order in the JSON does not matter; the
        // default branch consumes unknown values so the reader stays aligned on the next name.
        while (in.hasNext()) switch (in.nextName()) {
            case "owner": value.setOwner(UUID.fromString(in.nextString())); break;
            case "inventory": value.setInventory(Serializer.itemStackArrayFromBase64(in.nextString())); break;
            case "offHand":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setOffHand(new ItemStack(Material.AIR));
                } else value.setOffHand(Serializer.itemStackFromBase64(in.nextString()));
                break;
            case "armor": value.setArmor(Serializer.itemStackArrayFromBase64(in.nextString())); break;
            case "enderchest": value.setEnderchest(Serializer.itemStackArrayFromBase64(in.nextString())); break;

            case "potionEffects":
                // A null array yields an empty set rather than null, and effects that are equal
                // collapse into one entry because of the HashSet.
                Collection<PotionEffect> potionEffects = new HashSet<>();
                if (in.peek() != JsonToken.NULL) {
                    in.beginArray();
                    while (in.hasNext()) {
                        // Per-effect defaults apply when a key is missing: an object holding only
                        // a type becomes that effect with duration 0, amplifier 0, ambient and
                        // particles on, and no color.
                        PotionEffectType type = null;
                        int duration = 0, amplifier = 0;
                        boolean ambient = true, particles = true;
                        Color color = null;
                        in.beginObject();
                        while (in.hasNext()) {
                            switch (in.nextName()) {
                                // getByName gives null for a name the server does not know; that
                                // effect is skipped.
                                case "type": type = PotionEffectType.getByName(in.nextString()); break;
                                case "duration": duration = in.nextInt(); break;
                                case "amplifier": amplifier = in.nextInt(); break;
                                case "ambient": ambient = in.nextBoolean(); break;
                                case "particles": particles = in.nextBoolean(); break;
                                // Reverses asRGB from write, taking the packed RGB int.
                                case "color": color = Color.fromRGB(in.nextInt()); break;
                                default: in.skipValue();
                            }
                        }
                        in.endObject();
                        // An effect whose type key is absent is dropped the same way as one with
                        // an unrecognised name.
                        if (type != null) potionEffects.add(new PotionEffect(type, duration, amplifier, ambient, particles, color));
                    }
                    in.endArray();
                } else in.nextNull();
                value.setPotionEffects(potionEffects);
                break;

            // Each block from here on peeks first because nextDouble, nextInt and nextBoolean
            // throw on a NULL token. On null it consumes the token and stores a fixed fallback,
            // here 20.
            case "maxHealth":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setMaxHealth(20);
                } else value.setMaxHealth(in.nextDouble());
                break;
            case "health":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setHealth(20);
                } else value.setHealth(in.nextDouble());
                break;
            case "food":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setFood(10);
                } else value.setFood(in.nextInt());
                break;
            case "exp":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setExp(0);
                } else value.setExp((float) in.nextDouble());
                break;
            case "level":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setLevel(0);
                } else value.setLevel(in.nextInt());
                break;
            case "gameMode":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    // Evaluated at read time, so the fallback follows the server's current default
                    // game mode, not the one present when the data was written.
                    value.setGameMode(Bukkit.getDefaultGameMode().ordinal());
                } else value.setGameMode(in.nextInt());
                break;
            case "fireTicks":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setFireTicks(0);
                } else value.setFireTicks(in.nextInt());
                break;
            case "fallDistance":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setFallDistance(0f);
                } else value.setFallDistance((float) in.nextDouble());
                break;
            case "selectedSlot":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setSelectedSlot(0);
                } else value.setSelectedSlot(in.nextInt());
                break;

            case "exhaustion":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    // Unlike most fields here, the null fallback for exhaustion is 2 rather than
                    // 0.
                    value.setExhaustion(2f);
                } else value.setExhaustion((float) in.nextDouble());
                break;
            case "saturation":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setSaturation(0f);
                } else value.setSaturation((float) in.nextDouble());
                break;
            // A null means not empty.
            case "isEmpty":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    value.setEmpty(false);
                } else value.setEmpty(in.nextBoolean());
                break;

            case "serverGroup":
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    // A null group is assigned the fixed group name citybuild.
                    value.setServerGroup("citybuild");
                } else value.setServerGroup(in.nextString());
                break;
            default: in.skipValue();
        }
        // Closing the object leaves the reader just past it, as Gson expects of a TypeAdapter.
        in.endObject();
        return value;
    }
}
