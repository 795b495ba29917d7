package dormerix.core;

import java.util.HashMap;

/**
 * The key/value pairs at the end of a level file.
 */
public class MissionParams
{
	private final HashMap<String, String> params = new HashMap<String, String>();

	public void Add(String key, String value)
	{
		params.put(key, value);
	}

	/** null when the level has no such key. */
	public String GetValue(String key)
	{
		return params.get(key);
	}
}
