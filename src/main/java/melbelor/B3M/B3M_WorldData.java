package melbelor.B3M;

/**
 * The loaded world's time multiplier, latitude and longitude offset.
 */
public class B3M_WorldData
{
	/**
	 * Written directly by B3M_Core's setters; setTimeMultiplierRaw skips the 1..72 clamp.
	 */
	public int timeMultiplier;
	public float latitude, longitudeOffset;

	public B3M_WorldData(int timeMultiplier, float latitude, float longitudeOffset)
	{
		this.timeMultiplier = timeMultiplier;
		this.latitude = latitude;
		this.longitudeOffset = longitudeOffset;
	}
}
