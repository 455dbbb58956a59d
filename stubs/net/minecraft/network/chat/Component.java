// Stand-in for the game.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModList;

public class Component
{
	private final String key;

	private Component(String key) { this.key = key; }
	public static Component m_237115_(String key) { return new Component(key); }

	/**
	 * Reads the mods' lang files on each call rather than the game's loaded table: the chosen
	 * language first, then en_us, then the key itself.
	 */
	public String getString()
	{
		for(String language : new String[] { Minecraft.m_91087_().f_91066_.f_92075_, "en_us" })
			for(String mod : ModList.get().mods)
			{
				InputStream in = Component.class.getResourceAsStream("/assets/" + mod + "/lang/" + language + ".json");
				JsonObject texts = in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				if(texts.has(key))
					return texts.get(key).getAsString();
			}
		return key;
	}
}
