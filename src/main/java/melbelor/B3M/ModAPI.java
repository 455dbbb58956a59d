/*
 * Exposes a static facade over B3M_Core. Setters that change world-bound values do nothing while
 * B3M_Core.worldData is null, and getters pass through without that check. Daylight saving is kept
 * as the strings "yes" and "no", and default sun and moon sizes are clamped before being stored.
 */
package melbelor.B3M;

import net.minecraft.world.level.Level;

import org.apache.logging.log4j.Logger;

public final class ModAPI
{
	private ModAPI() {}

	/**
	 * Taken from B3M_Core.logger when this class is initialised.
	 */
	private static Logger logger = B3M_Core.logger;

	public static Level getWorld()
	{
		return B3M_Core.getWorld();
	}

	public static void setTimeMultiplierRaw(int multiplier)
	{
		if(B3M_Core.worldData != null)
			B3M_Core.setTimeMultiplierRaw(multiplier);
	}

	public static void resetTimeMultiplier()
	{
		if(B3M_Core.worldData != null)
			B3M_Core.resetTimeMultiplier();
	}

	public static void setTimeMultiplier(int multiplier)
	{
		if(B3M_Core.worldData != null)
		{
			B3M_Core.setTimeMultiplier(multiplier);
			// Logs the value read back from B3M_Core after setting, not the argument passed in.
			logger.info("Time multiplier is now " + B3M_Core.getTimeMultiplier());
		}
	}

	public static int getTimeMultiplier()
	{
		return B3M_Core.getTimeMultiplier();
	}

	public static long getDawnTime(Level world, long worldTime)
	{
		return B3M_Core.getDawnTime(world, worldTime);
	}

	public static float getLatitude()
	{
		return B3M_Core.getLatitude();
	}

	public static float getLocalOffset()
	{
		return B3M_Core.getLongitudeOffset();
	}

	public static void setLatitude(float degrees)
	{
		if(B3M_Core.worldData != null)
			B3M_Core.setLatitude(degrees);
	}

	public static void setLocalOffset(float degrees)
	{
		if(B3M_Core.worldData != null)
			B3M_Core.setLongitudeOffset(degrees);
	}

	public static boolean getDaylightSaving()
	{
		return B3M_Core.daylightSaving.equalsIgnoreCase("yes");
	}

	/**
	 * Stores the same strings that getDaylightSaving compares against, ignoring case.
	 */
	public static void setDaylightSaving(boolean active)
	{
		if(active)
			B3M_Core.daylightSaving = "yes";
		else
			B3M_Core.daylightSaving = "no";
	}

	public static float getDefaultSunSize()
	{
		return B3M_Core.sunSize;
	}

	public static void setDefaultSunSize(float size)
	{
		// Values are held to 7.5 to 40, e.g. 50 becomes 40 and 3 becomes 7.5.
		B3M_Core.sunSize = clampFloat(size, 7.5F, 40.0F);
	}

	public static float getDefaultMoonSize()
	{
		return B3M_Core.moonSize;
	}

	public static void setDefaultMoonSize(float size)
	{
		B3M_Core.moonSize = clampFloat(size, 7.5F, 40.0F);
	}

	public static boolean isModEnabled()
	{
		return B3M_Core.isModEnabled();
	}

	public static boolean doesGuiPauseGame()
	{
		return B3M_Core.doesGuiPauseGame();
	}

	public static boolean hasShadersMod()
	{
		return B3M_Core.hasShadersModCore();
	}

	public static boolean isShaderActive()
	{
		return B3M_Core.isShaderActive();
	}


	/**
	 * A NaN value fails both comparisons and is returned unchanged.
	 */
	private static float clampFloat(float value, float min, float max)
	{
		return value < min ? min : value > max ? max : value;
	}
}
