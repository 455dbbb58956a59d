/*
 * Checks B3M_Core's sun model at fixed day times, rebuilding the host in each test. Day time
 * 630000 is day 26 plus 6000, which is local noon. There the season phase ((630000 + 6000) / 24000
 * + 10 * 120 / 365) / 120 is about 0.248, so the vector is near 0. June and December noons come 30
 * and 90 days later in the 120-day year.
 */
package melbelor.B3M;

import static org.junit.jupiter.api.Assertions.*;

import host.Example;
import java.util.List;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class B3M_CoreSunTest
{
	static final long EQUINOX_NOON = 630000L, JUNE_NOON = EQUINOX_NOON + 24000L * 30L, DECEMBER_NOON = JUNE_NOON + 24000L * 60L;

	@Test
	void debugScreenShowsTheSunAtAnEquinoxNoon()
	{
		Example.start(EQUINOX_NOON, "en_us");
		B3M_Core.f3Mode = 2;
		List<String> left = Example.frame(true).getLeft();
		// 0.00000 is the game's angle at local noon, (0 + 0.5 - cos 0 / 2) / 3. 0.12572 is the
		// modded angle, the zenith fraction (90 - 44.74) / 360.
		assertEquals(List.of("CelestialAngle: 0.00000 (0.12572), SeasonVector: -0.01112", "SunDeclination: -0.26", "SunHeightAngle: 44.74, SunHeading: 180.00",
				"Latitude: 45.00000, LocalOffset: 0.00000"), left.subList(left.size() - 4, left.size()));
		assertEquals(648000L, ModAPI.getDawnTime(null, EQUINOX_NOON), 30L);
	}

	@Test
	void solsticesMoveDeclinationDawnAndNoonHeight()
	{
		Example.start(0L, "en_us");
		assertEquals(-23.44F, B3M_Core.getSunTilt(JUNE_NOON, 0F), 0.01F);
		assertEquals(23.44F, B3M_Core.getSunTilt(DECEMBER_NOON, 0F), 0.01F);
		assertTrue(ModAPI.getDawnTime(null, JUNE_NOON) % 24000L > 18000L);
		assertTrue(ModAPI.getDawnTime(null, DECEMBER_NOON) % 24000L < 6000L);
		// At latitude 45 the noon altitude is about 68.4 in June and 21.6 in December, which gives
		// zenith fractions near 0.06 and 0.19.
		assertTrue(B3M_Core.getModdedCelestialAngle(null, JUNE_NOON, 0F) < B3M_Core.getModdedCelestialAngle(null, DECEMBER_NOON, 0F));
	}

	@Test
	void moddedAngleFollowsLocalTimeAndOffsetAtTheEquator()
	{
		Example.start(0L, "en_us");
		ModAPI.setLatitude(0F);
		long september = EQUINOX_NOON + 24000L * 60L;
		// At latitude 0 with near-zero declination, local angle 0.875 has altitude 45 and zenith
		// fraction 0.125; because the angle is at least 0.5, it is mirrored to 0.875.
		assertEquals(0.875F, B3M_Core.getModdedCelestialAngle(null, september - 3000L, 0F), 0.001F);
		assertEquals(0.125F, B3M_Core.getModdedCelestialAngle(null, september + 3000L, 0F), 0.001F);
		ModAPI.setLocalOffset(90F);
		assertEquals(0.25F, B3M_Core.getModdedCelestialAngle(null, september, 0F), 0.001F);
	}

	@Test
	void polarNightAndDayHaveNoDawn()
	{
		Example.start(0L, "en_us");
		ModAPI.setLatitude(80F);
		assertEquals(24000L, ModAPI.getDawnTime(null, 6000L));
		assertEquals(1368000L, ModAPI.getDawnTime(null, JUNE_NOON));
	}

	@Test
	void skyDarkensAtNightAndInRain()
	{
		Example.start(EQUINOX_NOON, "en_us");
		Level level = ModAPI.getWorld();
		assertEquals(0, B3M_Core.getSkylightSubtracted());
		level.rain = level.thunder = 1F;
		// Rain and thunder of 1 each scale full light by 11/16, twice; (1 - 0.473) * 11 truncates
		// to 5.
		assertEquals(5, B3M_Core.getSkylightSubtracted());
		level.m_6106_().dayTime = EQUINOX_NOON + 12000L;
		assertEquals(11, B3M_Core.getSkylightSubtracted());
	}
}
