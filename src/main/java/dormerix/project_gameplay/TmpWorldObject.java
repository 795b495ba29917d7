package dormerix.project_gameplay;

/**
 * One object template from a level file header, as TmpWorldObjectsDataBase.Import reads it.
 * WorldObject.Load copies every field into the objects that name this template.
 */
public class TmpWorldObject
{
	public String m_szTextureName;
	public String m_szTexture2Name;
	public int m_fW;
	public int m_fH;
	public int m_nMirrored;
	public int m_nAnimSize;
	public int m_nAnimGridX;
	public int m_nAnimGridY;
	public int m_nAnimFrameTime;
	public int m_nAnimStopDelay;
	/**
	 * Greater than 0: objects start on a random frame.
	 */
	public int m_nStartFrame;
	public float m_fMoveByX;
	public int m_nCollisionID;
	public int m_nStayOnLastFrame;
	public int m_nHideCollisionObject;
	public float m_arrParams[] = new float[5];
}
