// Stand-in for the game.
package net.minecraft.client;

public class Options
{
	public String f_92075_ = "en_us";
	public final OptionInstance<Integer> guiScale = new OptionInstance<>(0);

	public OptionInstance<Integer> m_231928_() { return guiScale; }
}
