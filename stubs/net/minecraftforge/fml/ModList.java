// Stand-in for Forge.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList
{
	private static final ModList instance = new ModList();
	/**
	 * Filled by hand here, while Forge fills it from the mods it loads.
	 */
	public final List<String> mods = new ArrayList<>();

	public static ModList get() { return instance; }
	public int size() { return mods.size(); }
	public boolean isLoaded(String modId) { return mods.contains(modId); }
}
