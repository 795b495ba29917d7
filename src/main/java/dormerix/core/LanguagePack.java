/*
 * Loads the translated game texts for one language from a binary file and looks them up by string
 * key. create opens the file, and deserializeLanguagePack reads every string key and ID. It then
 * walks each language block, decoding only the requested language's translations and font names
 * and skipping the rest. Translations are decoded through defaultFont, so fonts must be loaded
 * first. getTranslatedString searches the keys in order and returns the translation at the same
 * index.
 */
package dormerix.core;

import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class LanguagePack 
{
	private int numStringID;
	private int[] stringIDs = null;
	private int[] fontIDs = null;
	/**
	 * String keys in file order; stringTranslations holds the selected language's texts at
	 * matching indices.
	 */
	private Vector<String> stringHashIDs;
	
	private int numLanguages;
	private String[] languageNames;
	
	private Vector<String> stringTranslations;
	private Vector<String> stringTranslationsFonts;
	public static int currentLanguageID = -1;
	
	private final static int MAX_STRING_LETTERS = 1536;
	/**
	 * Shared scratch buffers reused by every read, so each string must be at most
	 * MAX_STRING_LETTERS units long and reads must not overlap.
	 */
	private static char[] charBuffer = new char[MAX_STRING_LETTERS];
	private static byte[] byteBuffer = new byte[MAX_STRING_LETTERS];
	private static byte[] byteBuffer2 = new byte[MAX_STRING_LETTERS*2];
	
	private String replaceText = "";
	
	public int getNumLanguages(){
		return numLanguages;
	}
	
	/**
	 * Returns null when the file cannot be opened or any read fails. currentLanguageID changes
	 * only after a complete successful load.
	 */
	public static LanguagePack create(String filename, int languageID)
	{
		LanguagePack langPack = new LanguagePack();
		DataInputStream dataIS = null;
		
		try {
                    System.out.println("LanguagePack info: gameTexts.EEE - null on server !!!");
			InputStream inputStream = FileManager.OpenFile(filename);
			if (inputStream == null)
			{
				return null;
			}
			dataIS = new DataInputStream(inputStream);
			langPack.deserializeLanguagePack(dataIS, languageID);
			dataIS.close();
			dataIS = null;
			LanguagePack.currentLanguageID = languageID;
		}
		catch (Exception e) {
			Log.DEBUG_LOG(Log.LOG_INFOS, "Error when loading lang pack!");
			e.printStackTrace();			
			langPack = null;
			try
			{
				if (dataIS != null)
					dataIS.close();
			}
			catch (IOException ex) {}
		}
		
		return langPack;
	}
	
	/**
	 * The languageID argument is only clamped and logged; the result always comes from the
	 * language loaded in create. If that ID matched no language block, stringTranslations is null,
	 * so the lookup lands in the catch and returns NO_STRING_FOUND.
	 */
	public String getTranslatedString(int languageID, String stringHashID)
	{
		String temp = "NO_STRING_FOUND";
		int i=0;
		
		if (languageID >= numLanguages)
			languageID = 0;
		
		try {
			for (i=0; i<stringHashIDs.size(); i++)
			{
				if (stringHashIDs.elementAt(i).compareTo(stringHashID) == 0)
				{
                    temp = stringTranslations.elementAt(i);
                    break;
				}
			}
		}
		catch (Exception e){
			Log.DEBUG_LOG(Log.LOG_INFOS, "Exception when taking string: " + languageID + "," + stringHashID + "," + i);
			temp = "NO_STRING_FOUND";
		}
		
		return temp;
		
	}
	
	/**
	 * source is a regular expression and replace is a replacement pattern for String.replaceAll,
	 * so characters such as $ and \ have special meaning. The text is decoded through defaultFont
	 * before the replacement and encoded again afterwards.
	 */
	public String replaceString(int languageID, String stringHashID, String source, String replace)
	{
		replaceText = getTranslatedString(languageID, stringHashID);

		replaceText = ApplicationData.defaultFont.decodeDynamicString(replaceText);
		replaceText = replaceText.replaceAll(source, replace);
		
		return ApplicationData.defaultFont.encodeDynamicString(replaceText);
	}
	
	private void deserializeLanguagePack(DataInputStream dataIS, int languageID)  throws IOException 
	{
		
		// The file starts with a string count, then gives each string an int ID, a length-prefixed
		// byte key and an int font ID.
		numStringID  = dataIS.readInt();
		Log.DEBUG_LOG(Log.LOG_GAME_DATA, "Number of stringIDs = " + numStringID);
		stringIDs		= new int[numStringID];
		stringHashIDs	= new Vector<String>();
		fontIDs			= new int[numStringID];
		for (int k=0; k<numStringID; k++)
		{
			stringIDs[k] = dataIS.readInt();
			stringHashIDs.addElement(LanguagePack.deSerializeString(dataIS));
			fontIDs[k] = dataIS.readInt();
			Log.DEBUG_LOG(Log.LOG_GAME_DATA, "(StringID, FontID) = " + stringIDs[k] + "," + fontIDs[k]);
		}
		
		
		// Each language block then holds a two-byte-per-character name, one length-prefixed short
		// string per key, a font count and that many byte-string font names.
		numLanguages	= dataIS.readInt();
		Log.DEBUG_LOG(Log.LOG_INFOS, "Number of languages = " + numLanguages);
		languageNames	= new String[numLanguages];
		stringTranslations			= null;
		stringTranslationsFonts	= null;
		String temp;
		for (int i=0; i<numLanguages; i++)
		{
			temp = LanguagePack.deSerializeString2(dataIS);
			Log.DEBUG_LOG(Log.LOG_INFOS, "Language: " + temp);
			languageNames[i] = temp;
			
			if (languageID == i)
				stringTranslations = new Vector<String>();
			int j=0;
			for (j=0; j<numStringID; j++)
			{
				Log.DEBUG_LOG(Log.LOG_GAME_DATA, "Decoding string: " + stringHashIDs.elementAt(j));
				if (languageID == i)
				{
					temp = LanguagePack.deSerializeAndDecodeString(dataIS);
					Log.DEBUG_LOG(Log.LOG_GAME_DATA, "String translation: " + temp + "  [langID,index]=" + i + "," + j);
					stringTranslations.addElement(temp);
				}
				else
				{
					// Other languages' strings are skipped by their length so the stream stays
					// aligned for the blocks that follow.
					LanguagePack.skipShortsString(dataIS);
				}
				
			}
			
			int numFonts = dataIS.readInt();
			if (languageID == i)
				stringTranslationsFonts = new Vector<String>();
			Log.DEBUG_LOG(Log.LOG_INFOS, "Num fonts for language: " + numFonts);
			for (j=0; j<numFonts; j++)
			{
				if (languageID == i)
				{
					temp = LanguagePack.deSerializeString(dataIS);
					Log.DEBUG_LOG(Log.LOG_INFOS, "Font name: " + j + "," + temp);
					stringTranslationsFonts.addElement(temp);
				}
				else
				{
					LanguagePack.skipString(dataIS);
				}
			}
			
		}
	}
	
	public static String deSerializeString(DataInputStream dataIS) throws IOException
	{
		
		int strLength = dataIS.readInt();
		dataIS.readFully(byteBuffer, 0, strLength);
		return new String(byteBuffer, 0, strLength);
	}
	
	public static String deSerializeString2(DataInputStream dataIS) throws IOException
	{
		
		int strLength = dataIS.readInt();
		dataIS.readFully(byteBuffer2, 0, strLength*2);
		
		// keep the low byte of each two-byte character
		int i=0;
		for (i=0; i<strLength; i++)
		{
			// Keeps the second byte of each pair; for example, 00 48 00 69 gives "Hi".
			byteBuffer[i] = byteBuffer2[i*2+1];
		}
		
		return new String(byteBuffer, 0, strLength);
	}
	
	public static String deSerializeAndDecodeString(DataInputStream dataIS) throws IOException
	{
		
		int strLength = dataIS.readInt();
		System.out.println(">>>>" + strLength);
		
		int i=0;
		short unit, nextUnit;
		for (i=0; i<strLength; i++)
		{
                unit = dataIS.readShort();
			// A CR followed by LF becomes a single char 255 and the length drops by one, so the
			// loop still reads every unit. For A, CR, LF, B with length 4, the result is three
			// chars: A, 255, B. A CR followed by anything else writes both units and advances i
			// twice.
			if (unit == 0x000D)
			{
                    nextUnit = dataIS.readShort();
				// CR LF becomes a single line break marker
				if (nextUnit == 0x000A)
				{
					charBuffer[i] = 255;
					strLength--;
				}
				else
				{
					charBuffer[i] = ApplicationData.defaultFont.getDecodedCharIndex(0x000D);
					charBuffer[++i] = ApplicationData.defaultFont.getDecodedCharIndex(nextUnit);
				}
			}
			else
			{
				charBuffer[i] = ApplicationData.defaultFont.getDecodedCharIndex(unit);
			}
			
		}
		
		return new String(charBuffer, 0, strLength);
	}
	
	
	/**
	 * The length is counted in bytes; skipShortsString doubles it for two-byte units.
	 */
	public static void skipString(DataInputStream dataIS) throws IOException
	{
		int strLength = dataIS.readInt();
		dataIS.skipBytes(strLength);
	}
	
	public static void skipShortsString(DataInputStream dataIS) throws IOException
	{
		int strLength = dataIS.readInt();
		dataIS.skipBytes(strLength*2);
	}
}
