package dormerix.core_gui;

/**
 * One keyframe channel of one animation (In, Idle or Out): a value per 33.33 ms frame.
 */
public class AnimationTrack
{
	public float[] m_arrValues;
}
