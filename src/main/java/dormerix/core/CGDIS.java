/*
 * Static helpers over DataInputStream; neither keeps any state.
 */
package dormerix.core;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Little-endian reads, as DDS headers are written.
 */
public class CGDIS
{
	public static int readByte(DataInputStream is) throws IOException
	{
		return is.readUnsignedByte();
	}

	public static int readInt(DataInputStream is) throws IOException
	{
		// readInt assembles big-endian, so reversing the bytes gives the little-endian value.
		return Integer.reverseBytes(is.readInt());
	}
}
