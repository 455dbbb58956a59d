/*
 * Checks what the mod's overlay handlers add to the F3 lists, and what they draw with F3 off,
 * against literal lines. The settings changed here are static; each later start restores them from
 * config/B3M.cfg once that file exists.
 */
package melbelor.B3M;

import static org.junit.jupiter.api.Assertions.*;

import host.Example;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent.DebugText;
import org.junit.jupiter.api.Test;

class B3M_GuiIngameTest
{
	@Test
	void debugScreenGetsTheModsLines()
	{
		Example.start(0L, "en_us");
		DebugText event = Example.frame(true);
		List<String> left = event.getLeft();
		assertEquals(List.of("Seed: 8675309", "", "Time: 06:00 (0) Day: 1", "Multiplier: 1 (yes)"), left.subList(left.indexOf("Sounds: 0/247 + 0/8 (Mood 0%)") + 1, left.size()));
		assertTrue(left.containsAll(List.of("Facing: SOUTH (Towards positive Z) (180.00 / -0.0)", "Client Light: 4 (15 sky, 0 block)", "Local Difficulty: 2.25 / 0.00")));
		// The three mods come from the list that Example.start installs.
		assertEquals(List.of("Java: 17 64bit", "3 mods loaded", "", "B3M 1.20-02", "Stand-in renderer"), event.getRight());
		assertTrue(event.getGuiGraphics().drawn.contains("B3M 1.20-02 at 926.0, 14.5"));
	}

	@Test
	void clockAndDateAreDrawnWithF3Off()
	{
		Example.start(0L, "en_us");
		assertEquals(List.of("Time: §f6:00 §r- Day§f 1 at 1.0, 1.0", "§f1 January 0001 at 1.0, 6.0"), Example.frame(false).getGuiGraphics().drawn);
	}

	@Test
	void settingsLanguageAndMissingWorldChangeWhatIsShown()
	{
		Example.start(24000L * 121L, "ru_ru");
		// 121 days into a 120-day year (4 × seasonLength 30) is the second day of year 2, which is
		// shown as day 122.
		assertEquals(List.of("Время: §f6:00 §r- День§f 122 at 1.0, 1.0", "§f2 января 0002 at 1.0, 6.0"), Example.frame(false).getGuiGraphics().drawn);
		Minecraft.m_91087_().reducedDebugInfo = true;
		List<String> left = Example.frame(true).getLeft();
		Minecraft.m_91087_().reducedDebugInfo = false;
		assertEquals("Time: 06:00 (2904000) Day: 122", left.get(left.indexOf("Chunk-relative: 0 64 0") + 2));
		B3M_Core.f3Mode = 0;
		assertFalse(Example.frame(true).getLeft().contains(""));
		B3M_Core.modEnabled = "no";
		DebugText event = Example.frame(true);
		// With the mod disabled it adds nothing: only frame's own three right-hand lines remain,
		// and nothing is drawn.
		assertTrue(event.getRight().size() == 3 && event.getGuiGraphics().drawn.isEmpty());
		B3M_Core.modEnabled = "yes";
		Minecraft.m_91087_().f_91073_ = null;
		assertTrue(Example.frame(false).getGuiGraphics().drawn.isEmpty());
	}
}
