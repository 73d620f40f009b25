/* Plain stand-in for the mod loader's mod packet: a type and int, float and string data. */
package net.minecraft.server;

import java.util.Arrays;

public class Packet230ModLoader extends Packet
{
	/** Low priority. */
	public boolean k;
	public int modId;
	public int packetType;
	public int[] dataInt = new int[0];
	public float[] dataFloat = new float[0];
	public String[] dataString = new String[0];

	public String toString()
	{
		return "Packet230ModLoader type " + packetType + " ints " + Arrays.toString(dataInt) + " floats "
				+ Arrays.toString(dataFloat) + " strings " + Arrays.toString(dataString);
	}
}
