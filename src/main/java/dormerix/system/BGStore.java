package dormerix.system;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A named record store, kept as one private file of the application. A store opened to read is
 * read whole, so available() gives its full length; a store opened to write is saved on close.
 */
public class BGStore
{
	private final String name;
	private DataInputStream inStream;
	private ByteArrayOutputStream buffer;
	private DataOutputStream outStream;

	private BGStore(String name)
	{
		this.name = name;
	}

	/** null when the store was never written or cannot be read. */
	public static BGStore openStoreToRead(String name)
	{
		try
		{
			InputStream in = InternalStorage.m_Context.openFileInput(name);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) > 0)
				data.write(chunk, 0, n);
			in.close();

			BGStore store = new BGStore(name);
			store.inStream = new DataInputStream(new ByteArrayInputStream(data.toByteArray()));
			return store;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static BGStore openStoreToWrite(String name)
	{
		BGStore store = new BGStore(name);
		store.buffer = new ByteArrayOutputStream();
		store.outStream = new DataOutputStream(store.buffer);
		return store;
	}

	public DataInputStream getInStream()
	{
		return inStream;
	}

	public DataOutputStream getOutStream()
	{
		return outStream;
	}

	public void close() throws IOException
	{
		if (outStream != null)
		{
			outStream.flush();
			OutputStream out = InternalStorage.m_Context.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(buffer.toByteArray());
			out.close();
			outStream = null;
		}
		if (inStream != null)
		{
			inStream.close();
			inStream = null;
		}
	}
}
