/*
 * Adds extra lines to the debug-screen text lists and draws them with its own scaling, or, when
 * the debug branch is not taken and showClock is "yes", draws a clock and optional date as an
 * overlay. renderGameOverlay is the only entry point: it inserts lines into the left and right
 * lists through setLeftText/addLeftText and addRightText, and for the clock it calls getHudData
 * then showHUD. getHudData writes static fields that showHUD then reads, so it must run first on
 * each frame. The mc and window statics are set only by the constructor, so an instance must exist
 * before any event reaches the handler.
 */
package melbelor.B3M;

import com.mojang.blaze3d.platform.GlUtil;
import com.mojang.blaze3d.platform.Window;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.ForgeI18n;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.server.ServerLifecycleHooks;

@OnlyIn(Dist.CLIENT)
public class B3M_GuiIngame
{
	private static Minecraft mc;
	private static Level world;
	private static boolean moreInfo = true;
	private static long worldTime;
	private static float partialTicks = 0F;
	/**
	 * Filled by getHudData on each clock frame; showHUD reads currentTime and currentDate right
	 * after.
	 */
	private static String currentTime, currentDate;
	private static int currentHours, currentMins, currentDay;
	private static Window window;

	/**
	 * Stores the client and its window in statics shared by every instance and by the static
	 * helpers below.
	 */
	public B3M_GuiIngame(Minecraft minecraft)
	{
		mc = minecraft;
		window = mc.m_91268_();
	}


	/**
	 * Does nothing when the mod is disabled, and reacts only to the DebugText form of the event.
	 */
	@SubscribeEvent
	public void renderGameOverlay(CustomizeGuiOverlayEvent event)
	{
		if(!B3M_Core.isModEnabled())
			return;

		if (event instanceof CustomizeGuiOverlayEvent.DebugText debugText)
		{
			GuiGraphics guiGraphics = event.getGuiGraphics();
			// True here means the debug lists are extended and redrawn; false means the clock HUD
			// may be shown.
			if(mc.m_293199_().m_294516_())
			{
				ArrayList<String> listL = debugText.getLeft();
				// Picks the anchor line that the extra left lines go after: "Sounds: " when
				// present, otherwise "Local Difficulty: "; in the other branch it is
				// "Chunk-relative: ". With no anchor the lines are appended at the end.
				if(!mc.m_91299_())
				{
					int leftTextPos = getIndexInArray(listL, "Sounds: ", "startsWith");
					if(leftTextPos == -1)
						leftTextPos = getIndexInArray(listL, "Local Difficulty: ", "startsWith");
					setLeftText(listL, leftTextPos);

					// Rewrites some existing lines in place: "Facing: " gains the axis direction
					// and two angles, "Client Light: " is rebuilt from the block under the entity,
					// and "Local Difficulty: " keeps only the text before its first " (" with any
					// "//" turned into "/".
					for(int i = 0; i < listL.size(); i++)
					{
						String leftText = listL.get(i);
						if(leftText != null && leftText.startsWith("Facing: "))
						{
							Entity entity = mc.m_91288_();
							Direction facing = entity.m_6350_();
							String direction = "Unknown";
							if(facing == Direction.NORTH) direction = "Towards negative Z";
							else if(facing == Direction.SOUTH) direction = "Towards positive Z";
							else if(facing == Direction.WEST) direction = "Towards negative X";
							else if(facing == Direction.EAST) direction = "Towards positive X";
							// Shifts the value by 540 and wraps it to 360, e.g. 0 gives 180 and
							// -90 gives 90.
							float heading = (entity.m_146908_() + 540F) % 360F;
							listL.set(i, String.format("Facing: %s (%s) (%.2f / %.1f)", facing.name(), direction, heading, -entity.m_146909_() % 360F));
						}
						else if(leftText != null && leftText.startsWith("Client Light: "))
						{
							// The position is made from the floored x, floored bounding-box
							// minimum y and floored z of the entity.
							BlockPos blockpos = new BlockPos(Mth.m_14107_(mc.m_91288_().m_20185_()), Mth.m_14107_(mc.m_91288_().m_20191_().f_82289_), Mth.m_14107_(mc.m_91288_().m_20189_()));
							int sunLightReduction = B3M_Core.getSkylightSubtracted();
							listL.set(i, "Client Light: " + mc.f_91073_.m_7726_().m_7827_().m_75831_(blockpos, sunLightReduction) + " (" + mc.f_91073_.m_45517_(LightLayer.SKY, blockpos) + " sky, " + mc.f_91073_.m_45517_(LightLayer.BLOCK, blockpos) + " block)");
						}
						else if(leftText != null && leftText.startsWith("Local Difficulty: "))
								listL.set(i, leftText.substring(0, leftText.indexOf(" (")).replace("//", "/"));
					}
				}
				else
				{
					int leftTextPos = getIndexInArray(listL, "Chunk-relative: ", "startsWith");
					setLeftText(listL, leftTextPos);
				}


				ArrayList<String> listR = debugText.getRight();
				// The right-column lines go after the Forge "loading mods" line built with the
				// current mod count, or else after the GlUtil.m_84821_() line, or at the end if
				// neither is found.
				int rightTextPos = getIndexInArray(listR, ForgeI18n.parseMessage("fml.menu.loadingmods", ModList.get().size()), "equals");
				if(rightTextPos == -1)
					rightTextPos = getIndexInArray(listR, GlUtil.m_84821_(), "equals");

				if(rightTextPos != -1)
				{
					// Rebuilds the list from a copy so the loop reads the original entries while
					// the new lines are inserted right after index rightTextPos.
					ArrayList<String> right = new ArrayList<>();
					right.addAll(listR);
					listR.clear();
					for(int j = 0; j < right.size(); j++)
					{
						listR.add(right.get(j));
						if(j == rightTextPos)
							addRightText(listR);
					}
				}
				else
					addRightText(listR);



				// Draw the debug text ourselves at the mod's own text scale
				Window window = mc.m_91268_();
				// Everything below is drawn between this call and m_85849_() at the end of the
				// block, under two m_85841_ factors: 1 / window.m_85449_() and then
				// getScale(window).
				guiGraphics.m_280168_().m_85836_();
				guiGraphics.m_280168_().m_85841_((float) (1.0D / window.m_85449_()), (float) (1.0D / window.m_85449_()), 1.0F);
				float scale = getScale(window);
				guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
				Font font = mc.f_91062_;
				int top = 2;
				// Width of the screen in the scaled units, used to right-align the right column.
				int screenWidth = (int) (window.m_85445_() * window.m_85449_() / scale);
				for(String msg : listL)
				{
					// Null entries are skipped without moving down a row.
					if(msg == null)
					{
						continue;
					}
					// Empty strings draw nothing but still move down one 9-unit row, which leaves
					// a gap.
					if(!msg.isEmpty())
					{
						int textWidth = font.m_92895_(msg);
						int boxRight = 2 + textWidth + 1;
						guiGraphics.m_280509_(1, top - 1, boxRight, top + 9 - 1, 0x90505050);
						guiGraphics.m_280488_(font, msg, 2, top, 0xE0E0E0);
					}
					top += 9;
				}
				// Restarts at the top so the right column lines up row by row with the left one.
				top = 2;
				for(String msg : listR)
				{
					if(msg == null)
					{
						continue;
					}
					if(!msg.isEmpty())
					{
						int width = font.m_92895_(msg);
						// Right-aligns with a 2-unit margin, e.g. screenWidth 960 and width 100
						// give drawX 858 and a box from 857 to 959.
						int drawX = screenWidth - 2 - width;
						guiGraphics.m_280509_(drawX - 1, top - 1, drawX + width + 1, top + 9 - 1, 0x90505050);
						guiGraphics.m_280488_(font, msg, drawX, top, 0xE0E0E0);
					}
					top += 9;
				}
				guiGraphics.m_280168_().m_85849_();
			}
			else if(B3M_Core.showClock.equalsIgnoreCase("yes"))
			{
				if(getHudData())
					showHUD(event.getGuiGraphics());
			}
		}
	}

	/**
	 * Inserts the extra left lines right after index textPos, e.g. with five entries and textPos 2
	 * the order is entries 0 to 2, the new lines, then entries 3 and 4; with -1 they are appended.
	 */
	private static void setLeftText(ArrayList<String> left, int textPos)
	{
		if(textPos != -1)
		{
			ArrayList<String> listL = new ArrayList<>();
			listL.addAll(left);
			left.clear();
			for(int i = 0; i < listL.size(); i++)
			{
				left.add(listL.get(i));
				if(i == textPos)
					addLeftText(left);
			}
		}
		else
			addLeftText(left);
	}

	/**
	 * f3Mode 0 adds nothing; any other value adds the time line, and 2 also adds the celestial
	 * values.
	 */
	private static void addLeftText(ArrayList<String> left)
	{
		if(B3M_Core.f3Mode == 0)
			return;

		long worldTime = mc.f_91073_.m_6106_().m_6792_();
		// Example: worldTime 1500 gives h = 7500 % 24000 / 1000 = 7 and m = 500 * 60 / 1000 = 30,
		// so "07:30"; worldTime 18000 gives 00:00.
		int h = (int) ((worldTime + 6000L) % 24000L / 1000L);              // worldTime / 1000H + 6H
		int m = (int) (worldTime % 1000L * 60L / 1000L);      // worldTime % 1000H * 0.06M
		// Day counting starts at 1: worldTime 18000 gives (24000 / 24000) + 1 = 2.
		int d = (int) ((worldTime + 6000L) / 24000L) + 1;

		if(B3M_Core.hideSeed.equalsIgnoreCase("no"))
		{
			// The seed is shown only when hideSeed is "no", mc.m_91092_() is non-null,
			// mc.m_91299_() is false and the seed is not 0.
			if(mc.m_91092_() != null && !mc.m_91299_())
			{
				ServerLevel overworld = ServerLifecycleHooks.getCurrentServer().m_129880_(Level.f_46428_);
				if(overworld.m_7328_() != 0L)
				{
					left.add("Seed: " + overworld.m_7328_());
				}
			}
		}

		// The empty string leaves a blank row between the existing text and the lines added here.
		left.add("");
		left.add(String.format("Time: %02d:%02d (%d) Day: %d", h, m, worldTime, d));

		if(moreInfo && !mc.m_91299_())
		{
			left.add(String.format("Multiplier: %d (%s)", B3M_Core.getTimeMultiplier(), B3M_Core.tickScale));
			if(B3M_Core.f3Mode == 2)
			{
				float celestialAngle = B3M_Core.getCelestialAngle(mc.f_91073_, worldTime, partialTicks);
				left.add(String.format("CelestialAngle: %.5f (%.5f), SeasonVector: %.5f", celestialAngle, B3M_Core.getModdedCelestialAngle(mc.f_91073_, worldTime, partialTicks), B3M_Core.getSeasonVector(worldTime)));
				left.add(String.format("SunDeclination: %.2f", -B3M_Core.getSunTilt(worldTime, partialTicks)));
				left.add(String.format("SunHeightAngle: %.2f, SunHeading: %.2f", B3M_Core.getSunHeightAngle(celestialAngle), B3M_Core.getSunHeading(mc.f_91073_, partialTicks)));
				left.add(String.format("Latitude: %.5f, LocalOffset: %.5f", B3M_Core.getLatitude(), B3M_Core.getLongitudeOffset()));
			}
		}
	}

	private static void addRightText(ArrayList<String> right)
	{
		right.add("");
		right.add(String.format("%s %s-%s", ModInfo.modIdText, ModInfo.modVersion, ModInfo.modBuild));
	}

	/**
	 * Returns the index of the first non-null entry that matches, or -1 when none does, including
	 * for an empty list. Any mode other than "startsWith", "endsWith" or "contains" uses exact
	 * equality, which is how "equals" works.
	 */
	private static int getIndexInArray(ArrayList<String> list, String searchText, String posType)
	{
		if(posType.equals("startsWith"))
		{
			for(int i = 0; i < list.size(); i++)
			{
				String text = list.get(i);
				if(text != null && text.startsWith(searchText))
					return i;
			}
		}
		else if(posType.equals("endsWith"))
		{
			for(int i = 0; i < list.size(); i++)
			{
				String text = list.get(i);
				if(text != null && text.endsWith(searchText))
					return i;
			}
		}
		else if(posType.equals("contains"))
		{
			for(int i = 0; i < list.size(); i++)
			{
				String text = list.get(i);
				if(text != null && text.contains(searchText))
					return i;
			}
		}
		else
		{
			for(int i = 0; i < list.size(); i++)
			{
				String text = list.get(i);
				if(text != null && text.equals(searchText))
					return i;
			}
		}

		return -1;
	}

	/**
	 * Returns false and leaves the earlier text unchanged when there is no level. currentDay here
	 * is zero-based, unlike d in addLeftText.
	 */
	private static boolean getHudData()
	{
		world = mc.f_91073_;
		if(world != null)
		{
			worldTime = world.m_6106_().m_6792_();
			currentHours = (int) ((worldTime + 6000L) % 24000L / 1000L);              // worldTime / 1000H + 6H
			currentMins = (int) (worldTime % 1000L * 60L / 1000L);      // worldTime % 1000H * 0.06M
			currentDay = (int) ((worldTime + 6000L) / 24000L);

			GregorianCalendar date = new GregorianCalendar();
			date.set(Calendar.YEAR, 2000);
			// Year 2000 is a leap year; a day-of-year beyond its length rolls into later years
			// because GregorianCalendar is lenient by default.
			date.set(Calendar.DAY_OF_YEAR, currentDay + 1);

			if(B3M_Core.showTimeLabel.equalsIgnoreCase("yes"))
			{
				// When showDayOfYear is "yes", the day shown is the calendar day-of-year under
				// systemTime, otherwise the position in a cycle of seasonLength * 4 days, e.g.
				// seasonLength 30 and currentDay 125 give 125 % 120 + 1 = 6; otherwise it is
				// currentDay + 1. §f and §r are Minecraft formatting codes.
				if(B3M_Core.showDay.equalsIgnoreCase("yes"))
					currentTime = String.format("%s §f%d:%02d §r- %s§f %d", Component.m_237115_("text.B3M.time").getString(), currentHours, currentMins, Component.m_237115_("text.B3M.day").getString(), B3M_Core.showDayOfYear.equalsIgnoreCase("yes") ? (B3M_Core.systemTime.equalsIgnoreCase("yes") ? date.get(Calendar.DAY_OF_YEAR) : currentDay % (int) (B3M_Core.seasonLength * 4F) + 1) : currentDay + 1);
				else
					currentTime = String.format("%s §f%d:%02d", Component.m_237115_("text.B3M.time").getString(), currentHours, currentMins);
			}
			else
			{
				if(B3M_Core.showDay.equalsIgnoreCase("yes"))
					currentTime = String.format("§f%d:%02d §r- %s§f %d", currentHours, currentMins, Component.m_237115_("text.B3M.day").getString(), B3M_Core.showDayOfYear.equalsIgnoreCase("yes") ? (B3M_Core.systemTime.equalsIgnoreCase("yes") ? date.get(Calendar.DAY_OF_YEAR) : currentDay % (int) (B3M_Core.seasonLength * 4F) + 1) : currentDay + 1);
				else
					currentTime = String.format("§f%d:%02d", currentHours, currentMins);
			}

			if(B3M_Core.showDate.equalsIgnoreCase("yes"))
			{
				if(B3M_Core.systemTime.equalsIgnoreCase("yes"))
				{
					if(mc.f_91066_.f_92075_.equalsIgnoreCase("ru_ru"))
					{
						// For the ru_ru language, the month name comes from the "text.B3M.month"
						// key plus the month number (1 to 12) in place of "#".
						String s = new SimpleDateFormat("d # yyyy").format(date.getTime()).replace("#", Component.m_237115_("text.B3M.month" + (date.get(Calendar.MONTH) + 1)).getString());
						currentDate = String.format("§f%s", s);
					}
					else currentDate = String.format("§f%s", new SimpleDateFormat("d MMMM yyyy").format(date.getTime()));
				}
				else
				{
					// The year picks the calendar length: 2000 (366 days) when a cycle of
					// seasonLength * 4 days exceeds 365, and 2014 (365 days) otherwise.
					date.set(Calendar.YEAR, B3M_Core.seasonLength > 365F / 4F ? 2000 : 2014);
					date.set(Calendar.DAY_OF_YEAR, currentDay % (int) (B3M_Core.seasonLength * 4F) + 1);
					if(mc.f_91066_.f_92075_.equalsIgnoreCase("ru_ru"))
					{
						String s = new SimpleDateFormat("d # ").format(date.getTime()).replace("#", Component.m_237115_("text.B3M.month" + (date.get(Calendar.MONTH) + 1)).getString());
						// The year is the number of completed cycles plus startYear, padded to
						// four digits, e.g. currentDay 125, seasonLength 30 and startYear 1 give
						// "0002".
						currentDate = String.format("§f%s%04d", s, currentDay / (int) (B3M_Core.seasonLength * 4F) + B3M_Core.startYear);
					}
					else
						currentDate = String.format("§f%s%04d", new SimpleDateFormat("d MMMM ").format(date.getTime()), currentDay / (int) (B3M_Core.seasonLength * 4F) + B3M_Core.startYear);
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Draws the text made by getHudData, with the date 10 units below the time when showDate is
	 * "yes".
	 */
	private static void showHUD(GuiGraphics guiGraphics)
	{
		if(B3M_Core.showClock.equalsIgnoreCase("yes") && !mc.m_293199_().m_294516_() && world != null)
		{
			Font font = mc.f_91062_;

			guiGraphics.m_280168_().m_85836_();
			guiGraphics.m_280168_().m_85841_((float) (1.0D / window.m_85449_()), (float) (1.0D / window.m_85449_()), 1.0F);

			float scale = getScale(window);
			guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
			int horizontalPixel = B3M_Core.horizontalPixel;
			int verticalPixel = B3M_Core.verticalPixel;

			// The bounds use the time text's width only: e.g. displayWidth 1920, scale 2 and
			// textWidth 60 allow x up to 960 - 60 - 2 = 898. The upper limit is checked first.
			int displayWidth = window.m_85441_();
			int displayHeight = window.m_85442_();
			int textWidth = font.m_92895_(currentTime);

			// Keep the clock inside the screen
			if(horizontalPixel > (int) (displayWidth / scale) - textWidth - 2)
				horizontalPixel = (int) (displayWidth / scale) - textWidth - 2;
			else if(horizontalPixel < 2)
				horizontalPixel = 2;
			if(verticalPixel > (int) (displayHeight / scale) - 10)
				verticalPixel = (int) (displayHeight / scale) - 10;
			else if(verticalPixel < 2)
				verticalPixel = 2;

			guiGraphics.m_280488_(font, currentTime, horizontalPixel, verticalPixel, 0xFFE000);

			if(B3M_Core.showDate.equalsIgnoreCase("yes") && currentDate != null)
			{
				verticalPixel += 10;
				guiGraphics.m_280488_(font, currentDate, horizontalPixel, verticalPixel, 0xFFE000);
			}

			guiGraphics.m_280168_().m_85849_();
		}
	}

	/**
	 * Returns 2 when mc.m_91390_() is true; otherwise a whole-number base times B3M_Core.textSize.
	 */
	private static float getScale(Window window)
	{
		if(mc.m_91390_())
			return 2F;

		// Halves the integer part of m_85449_(), rounding up: 1 gives 1, 3 gives 2, 4 gives 2.
		int scale = (int) window.m_85449_() + 1 >> 1;
		if(mc.f_91066_.m_231928_().m_231551_() == 2)
		{
			// Largest scale that still fits 320x240 per step
			int i = 1;
			int displayWidth = window.m_85441_();
			int displayHeight = window.m_85442_();

			// Example: 1920x1080 passes for 640x480 through 1280x960 and stops at 1600x1200, so i
			// = 4 and scale = 5 >> 1 = 2.
			while(displayWidth >= (i + 1) * 320 && displayHeight >= (i + 1) * 240)
			{
				i++;
			}
			scale = i + 1 >> 1;
		}
		return scale * B3M_Core.textSize;
	}
}
