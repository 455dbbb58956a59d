package melbelor.B3M;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The mod's start. Settings are the public static fields named in SETTINGS, read from
 * config/B3M.cfg. Angles are in degrees; celestial angle 0 is noon and day time 0 is 06:00.
 */
@Mod(ModInfo.modId)
public class B3M_Core
{
	public static Logger logger = LogManager.getLogger(ModInfo.modIdText);

	public static String modEnabled = "yes", showClock = "yes", showDate = "yes", showDay = "yes", showTimeLabel = "yes";
	public static String showDayOfYear = "no", systemTime = "no", hideSeed = "no", daylightSaving = "no", tickScale = "yes";
	public static int f3Mode = 1, horizontalPixel = 2, verticalPixel = 2, startYear = 1, timeMultiplier = 1;
	public static float textSize = 1F, seasonLength = 30F, sunSize = 15F, moonSize = 15F, latitude = 45F, longitudeOffset = 0F;
	/**
	 * Each name must be a public static field of this class. An unknown name throws inside
	 * readSettings and stops the remaining settings from loading.
	 */
	private static final String[] SETTINGS = { "modEnabled", "showClock", "showDate", "showDay", "showTimeLabel", "showDayOfYear", "systemTime", "hideSeed", "daylightSaving", "tickScale",
			"f3Mode", "horizontalPixel", "verticalPixel", "startYear", "timeMultiplier", "textSize", "seasonLength", "sunSize", "moonSize", "latitude", "longitudeOffset" };

	/** Null until a world loads. */
	public static B3M_WorldData worldData;

	// The day time this mod last left the overworld at, and the game's ticks counted since.
	private long lastDayTime = Long.MIN_VALUE, scaledTicks;

	public B3M_Core()
	{
		readSettings(new File("config", "B3M.cfg"));
		PacketHandler.init();
		MinecraftForge.EVENT_BUS.register(this);
		if(FMLEnvironment.dist == Dist.CLIENT)
			MinecraftForge.EVENT_BUS.register(new B3M_GuiIngame(Minecraft.m_91087_()));
	}

	/**
	 * Keys are the field names. A missing file is written with the current values.
	 */
	private static void readSettings(File file)
	{
		Properties settings = new Properties();
		try
		{
			if(file.exists())
				try(Reader reader = new FileReader(file))
				{
					settings.load(reader);
				}
			for(String key : SETTINGS)
			{
				Field field = B3M_Core.class.getField(key);
				// A key missing from the file keeps the field's current value. It is put back into
				// the properties so a newly written file lists every setting.
				String value = settings.getProperty(key, String.valueOf(field.get(null))).trim();
				settings.setProperty(key, value);
				// Only int and float fields are parsed; every other field receives the string. A
				// bad number throws, leaving this field and later ones unchanged and no file
				// written.
				field.set(null, field.getType() == int.class ? Integer.valueOf(value) : field.getType() == float.class ? Float.valueOf(value) : value);
			}
			// An existing file is never rewritten, so settings added later are not appended to it.
			if(!file.exists())
			{
				file.getParentFile().mkdirs();
				try(Writer writer = new FileWriter(file))
				{
					settings.store(writer, ModInfo.modIdText + " settings");
				}
			}
		}
		catch(IOException | ReflectiveOperationException | NumberFormatException e)
		{
			logger.error("Could not read " + file, e);
		}
	}

	@SubscribeEvent
	public void onLevelLoad(LevelEvent.Load event)
	{
		// Any level that is not a ServerLevel counts as a client level and asks the server for
		// world data. Other server dimensions are ignored. Each overworld load resets worldData to
		// the settings.
		if(!(event.getLevel() instanceof ServerLevel))
			PacketDispatcher.sendPacketToServer(new PacketSyncRequest());
		else if(event.getLevel() == getOverworld())
			worldData = new B3M_WorldData(timeMultiplier, latitude, longitudeOffset);
	}

	/**
	 * With multiplier m, only every m-th tick of the game's own is let through. A day time that
	 * did not move by exactly one since this mod left it was set by someone else and is left alone.
	 */
	@SubscribeEvent
	public void onLevelTick(TickEvent.LevelTickEvent event)
	{
		if(event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level) || level != getOverworld())
			return;
		long dayTime = level.m_6106_().m_6792_();
		int multiplier = getTimeMultiplier();
		// The first tick always passes, since lastDayTime starts at Long.MIN_VALUE. scaledTicks
		// counts only ticks that moved by exactly one. Example, multiplier 3: 30 ticks from 0 give
		// the free tick plus 9 of the next 29, ending at 10.
		if(tickScale.equalsIgnoreCase("yes") && multiplier > 1 && dayTime == lastDayTime + 1 && ++scaledTicks % multiplier != 0)
			level.m_8615_(--dayTime);
		// Stores the possibly lowered value, so the next tick's +1 check compares against what
		// this mod wrote.
		lastDayTime = dayTime;
	}

	private static ServerLevel getOverworld()
	{
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? null : server.m_129880_(Level.f_46428_);
	}

	public static Level getWorld()
	{
		// A loaded client level wins over the server's overworld. Null when neither exists.
		if(FMLEnvironment.dist == Dist.CLIENT && Minecraft.m_91087_().f_91073_ != null)
			return Minecraft.m_91087_().f_91073_;
		return getOverworld();
	}

	public static boolean isModEnabled()
	{
		return modEnabled.equalsIgnoreCase("yes");
	}

	public static boolean doesGuiPauseGame()
	{
		return FMLEnvironment.dist == Dist.CLIENT && Minecraft.m_91087_().m_91104_();
	}

	public static boolean hasShadersModCore()
	{
		try
		{
			// forName never returns null. It throws when OptiFine is absent, and the catch turns
			// that into false.
			return ModList.get().isLoaded("oculus") || Class.forName("net.optifine.shaders.Shaders") != null;
		}
		catch(ClassNotFoundException | LinkageError e)
		{
			return false;
		}
	}

	/**
	 * Asks the shaders mod by reflection: Oculus' API, else OptiFine's static field.
	 */
	public static boolean isShaderActive()
	{
		try
		{
			if(ModList.get().isLoaded("oculus"))
			{
				Object api = Class.forName("net.irisshaders.iris.api.v0.IrisApi").getMethod("getInstance").invoke(null);
				return (Boolean) api.getClass().getMethod("isShaderPackInUse").invoke(api);
			}
			return Class.forName("net.optifine.shaders.Shaders").getField("shaderPackLoaded").getBoolean(null);
		}
		catch(ReflectiveOperationException | LinkageError | RuntimeException e)
		{
			return false;
		}
	}

	public static int getTimeMultiplier()
	{
		return worldData != null ? worldData.timeMultiplier : timeMultiplier;
	}

	/**
	 * Needs worldData. Unlike setTimeMultiplier, the value is neither clamped to 1..72 nor sent to
	 * clients.
	 */
	public static void setTimeMultiplierRaw(int multiplier)
	{
		worldData.timeMultiplier = multiplier;
	}

	/**
	 * Kept within 1..72; 72 makes a day last 24 real hours.
	 */
	public static void setTimeMultiplier(int multiplier)
	{
		// For example, 100 becomes 72 and 0 becomes 1.
		worldData.timeMultiplier = Math.max(1, Math.min(72, multiplier));
		sync();
	}

	public static void resetTimeMultiplier()
	{
		setTimeMultiplier(timeMultiplier);
	}

	public static float getLatitude()
	{
		return worldData != null ? worldData.latitude : latitude;
	}

	public static float getLongitudeOffset()
	{
		return worldData != null ? worldData.longitudeOffset : longitudeOffset;
	}

	public static void setLatitude(float degrees)
	{
		worldData.latitude = Math.max(-90F, Math.min(90F, degrees));
		sync();
	}

	public static void setLongitudeOffset(float degrees)
	{
		// Not clamped; localAngle wraps any offset into one turn.
		worldData.longitudeOffset = degrees;
		sync();
	}

	private static void sync()
	{
		// Without a running server nothing is sent and the change stays local.
		if(ServerLifecycleHooks.getCurrentServer() != null)
			PacketDispatcher.sendPacketToAllPlayers(new PacketSync(getTimeMultiplier(), getLatitude(), getLongitudeOffset()));
	}

	/**
	 * -1 at the December solstice, +1 at the June one; day 0 is 1 January.
	 */
	public static float getSeasonVector(long worldTime)
	{
		double year = seasonLength * 4D;
		// Adding 6000 counts days from midnight instead of 06:00. 10 * year / 365 puts the minimum
		// about ten scaled days before 1 January. Example, 120-day year: day time 630000 gives
		// -0.0111.
		return (float) -Math.cos(2D * Math.PI * ((worldTime + 6000D) / 24000D + 10D * year / 365D) / year);
	}

	/**
	 * The negative of the sun's declination.
	 */
	public static float getSunTilt(long worldTime, float partialTicks)
	{
		return -23.44F * getSeasonVector(worldTime);
	}

	/**
	 * The game's own angle.
	 */
	public static float getCelestialAngle(Level world, long worldTime, float partialTicks)
	{
		// At worldTime 6000, noon, f is 0 and the angle is 0.
		double f = frac((worldTime + partialTicks) / 24000D - 0.25D);
		return (float) ((f * 2D + 0.5D - Math.cos(f * Math.PI) / 2D) / 3D);
	}

	/**
	 * The angle that puts the game's sun at the real altitude of the local time.
	 */
	public static float getModdedCelestialAngle(Level world, long worldTime, float partialTicks)
	{
		double angle = localAngle(worldTime, partialTicks);
		// Zenith distance in turns. Example: altitude 44.74 at an equinox noon, latitude 45, gives
		// 0.12572. The second half of the local day mirrors the first.
		double zenith = (90D - altitude(angle, -getSunTilt(worldTime, partialTicks))) / 360D;
		return (float) (angle < 0.5D ? zenith : 1D - zenith);
	}

	public static float getSunHeightAngle(float celestialAngle)
	{
		Level world = getWorld();
		// With no world the declination is taken as 0.
		return (float) altitude(celestialAngle, world == null ? 0D : -getSunTilt(world.m_6106_().m_6792_(), 0F));
	}

	/**
	 * Compass heading: 0 north (-Z), 90 east (+X), 180 south.
	 */
	public static float getSunHeading(Level world, float partialTicks)
	{
		long worldTime = world.m_6106_().m_6792_();
		double hourAngle = 2D * Math.PI * localAngle(worldTime, partialTicks);
		double lat = Math.toRadians(getLatitude()), dec = Math.toRadians(-getSunTilt(worldTime, partialTicks));
		// atan2 gives -180..180, so adding 180 and taking the remainder keeps 0..360, with 360
		// turned into 0. Local noon at latitude 45 gives 180.
		double heading = Math.toDegrees(Math.atan2(Math.sin(hourAngle), Math.cos(hourAngle) * Math.sin(lat) - Math.tan(dec) * Math.cos(lat))) + 180D;
		return (float) (heading % 360D);
	}

	/**
	 * The day time of the first sunrise after worldTime; the next multiple of 24000 where the sun
	 * does not rise or does not set that day.
	 */
	public static long getDawnTime(Level world, long worldTime)
	{
		// Cosine of the sunrise hour angle. Beyond ±1 the sun stays up or stays down all day.
		double cosHourAngle = -Math.tan(Math.toRadians(getLatitude())) * Math.tan(Math.toRadians(-getSunTilt(worldTime, 0F)));
		// floorDiv rounds negative day times down to their own day's start.
		long day = Math.floorDiv(worldTime, 24000L) * 24000L;
		if(Math.abs(cosHourAngle) > 1D)
			return day + 24000L;
		// Adding 0.25 below undoes localAngle's shift. Example: declination -0.26 at latitude 45
		// gives hour angle 89.74 and sunriseAngle 0.7507. Day time 630000 then yields about
		// 648017.
		double sunriseAngle = 1D - Math.toDegrees(Math.acos(cosHourAngle)) / 360D;
		long dawn = day + (long) (frac(sunriseAngle + 0.25D - getLongitudeOffset() / 360D) * 24000D);
		// Strictly after worldTime: a dawn at or before it moves to the next day.
		return dawn > worldTime ? dawn : dawn + 24000L;
	}

	/**
	 * Darkness 0..11 of the client level now, as the game computes it, on the modded angle.
	 */
	public static int getSkylightSubtracted()
	{
		Level world = getWorld();
		// Needs a world; a null from getWorld throws here.
		double angle = getModdedCelestialAngle(world, world.m_6106_().m_6792_(), 1F);
		// Clamping cos to ±0.25 keeps light in 0..1 before weather. Example: full rain and thunder
		// at noon leave 11/16 squared, 0.473, so (1 - 0.473) * 11 truncates to 5. Midnight gives
		// 11.
		double light = 0.5D + 2D * Math.max(-0.25D, Math.min(0.25D, Math.cos(angle * Math.PI * 2D)));
		light *= 1D - world.m_46722_(1F) * 5D / 16D;
		light *= 1D - world.m_46661_(1F) * 5D / 16D;
		return (int) ((1D - light) * 11D);
	}

	private static double localAngle(long worldTime, float partialTicks)
	{
		// The offset is in degrees: 90 moves local time 6000 ticks ahead.
		return frac((worldTime + partialTicks) / 24000D - 0.25D + getLongitudeOffset() / 360D);
	}

	/**
	 * The sun's altitude at celestial angle (hour angle 360 * angle) for the latitude and a
	 * declination.
	 */
	private static double altitude(double angle, double declination)
	{
		double lat = Math.toRadians(getLatitude()), dec = Math.toRadians(declination);
		return Math.toDegrees(Math.asin(Math.sin(lat) * Math.sin(dec) + Math.cos(lat) * Math.cos(dec) * Math.cos(2D * Math.PI * angle)));
	}

	private static double frac(double value)
	{
		// Always in [0, 1), also for negatives: -0.25 gives 0.75.
		return value - Math.floor(value);
	}
}
