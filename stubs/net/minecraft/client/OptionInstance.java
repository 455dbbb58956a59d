// Stand-in for the game.
package net.minecraft.client;

public class OptionInstance<T>
{
	public T value;

	public OptionInstance(T value) { this.value = value; }
	public T m_231551_() { return value; }
}
