/*
 * Drives ModAPI and B3M_Core against the fake server, covering tick scaling, the client sync round
 * trip, setter clamping and host queries. B3M_Core statics that one test changes, such as latitude
 * or tickScale, are reset from config/B3M.cfg by the next start.
 */
package melbelor.B3M;

import static org.junit.jupiter.api.Assertions.*;

import host.Example;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

class ModAPITest
{
	@Test
	void multiplierSlowsTheOverworldsDayButNotCommandsOrTickScaleNo()
	{
		MinecraftServer server = Example.start(0L, "en_us");
		ServerLevel overworld = server.m_129880_(Level.f_46428_);
		ModAPI.setTimeMultiplier(3);
		for(int i = 0; i < 30; i++)
			server.tick();
		// The first tick passes through, because lastDayTime starts at Long.MIN_VALUE. After that
		// only every third tick keeps its step, so the day time is 1 + 29 / 3 = 10.
		assertEquals(10L, overworld.m_6106_().m_6792_());
		overworld.m_8615_(5000L);
		server.tick();
		// 5000 is not lastDayTime 10 plus one, so the set time is left alone and ticking resumes
		// from it.
		assertEquals(5001L, overworld.m_6106_().m_6792_());
		B3M_Core.tickScale = "no";
		server.tick();
		server.tick();
		assertEquals(5003L, overworld.m_6106_().m_6792_());
	}

	@Test
	void clientGetsTheServersWorldData()
	{
		Example.start(0L, "en_us");
		B3M_WorldData before = B3M_Core.worldData;
		ModAPI.setLocalOffset(90F);
		assertNotSame(before, B3M_Core.worldData);
		assertEquals(90F, ModAPI.getLocalOffset());
		B3M_Core.worldData = null;
		B3M_Core.latitude = 30F;
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(Minecraft.m_91087_().f_91073_));
		// With worldData null, the reply carries getLatitude's fallback, the static value 30.
		assertEquals(30F, B3M_Core.worldData.latitude);
	}

	@Test
	void settersClampAndWaitForWorldData()
	{
		Example.start(0L, "en_us");
		ModAPI.setTimeMultiplier(100);
		assertEquals(72, ModAPI.getTimeMultiplier());
		ModAPI.setTimeMultiplier(0);
		assertEquals(1, ModAPI.getTimeMultiplier());
		ModAPI.setTimeMultiplierRaw(100);
		ModAPI.setLatitude(-120F);
		assertEquals(-90F, ModAPI.getLatitude());
		// The raw setter skips the 1..72 clamp.
		assertEquals(100, ModAPI.getTimeMultiplier());
		ModAPI.resetTimeMultiplier();
		assertEquals(1, ModAPI.getTimeMultiplier());
		B3M_Core.worldData = null;
		ModAPI.setLatitude(10F);
		ModAPI.setTimeMultiplier(5);
		// Without worldData the getters fall back to the statics, 45 and 1, so these setters leave
		// them unchanged.
		assertEquals(45F, ModAPI.getLatitude());
		assertEquals(1, ModAPI.getTimeMultiplier());
	}

	@Test
	void hostStateIsReported()
	{
		Example.start(0L, "en_us");
		assertSame(Minecraft.m_91087_().f_91073_, ModAPI.getWorld());
		Minecraft.m_91087_().paused = true;
		assertTrue(ModAPI.doesGuiPauseGame() && ModAPI.isModEnabled());
		Minecraft.m_91087_().paused = false;
		assertFalse(ModAPI.hasShadersMod() || ModAPI.isShaderActive());
		ModList.get().mods.add("oculus");
		assertTrue(ModAPI.hasShadersMod());
		assertFalse(ModAPI.isShaderActive());
	}
}
