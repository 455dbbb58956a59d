// Stand-in for Forge.
package net.minecraftforge.common;

import java.text.MessageFormat;

public class ForgeI18n
{
	public static String parseMessage(String key, Object... args)
	{
		// Keys other than this one come back unformatted and untranslated.
		return key.equals("fml.menu.loadingmods") ? MessageFormat.format("{0} mods loaded", args) : key;
	}
}
