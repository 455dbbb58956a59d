/*
 * Holds constant mod identity strings; modIdText, modVersion and modBuild form the line that
 * B3M_GuiIngame adds to the debug screen.
 */
package melbelor.B3M;

public class ModInfo
{
	public static final String modIdText = "B3M",
			modId = "b3m",
			modName = "Вращение Земли Майнкрафт",
			modNameLong = "Вращение Земли Майнкрафтская",
			modVersion = "1.20",
			modBuild = "02",
			modUpdateJson = "https://updates.example/files/update.json";
}
