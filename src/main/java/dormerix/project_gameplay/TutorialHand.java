/*
 * Animates a tutorial hand pointer along a list of points, with all of its state held statically.
 * Callers Init, add points, then call Update each frame with the elapsed milliseconds, plus Draw;
 * the getters expose position, alpha and click. Update fades the hand in at the first point, moves
 * it to each following point in turn, fades it out after the last, waits a second and starts over.
 * A click flag on points shows the hand pressed, with a one-second pause when the press starts and
 * when it ends.
 */
package dormerix.project_gameplay;

import java.util.ArrayList;
import java.util.List;

public class TutorialHand
{
    public static class TutorialPoint
    {
        float x = 0;
        float y = 0;
        /**
         * Speed multiplier for the leg that ends at this point.
         */
        float speed = 1;
        boolean click = false;
    }

    public static boolean m_bOnBoard = true;

    /**
     * -1 while fading in at the first point, -2 while fading out after the last, otherwise the
     * index of the point the hand last reached.
     */
    private static int m_nCurrPoint = -1;
    private static TutorialPoint m_HandPoint = new TutorialPoint();
    private static float m_fSpeed = 1f;
    private static float m_fInOutTime = 0f;
    private static float m_fAlpha = 0f;
    private static float m_fDelay = 0f;
    /**
     * Full vector of the current leg; both zero means no leg is active, so the next Update picks
     * one.
     */
    private static float m_fDeltaX = 0f;
    private static float m_fDeltaY = 0f;
    private static boolean isHidden = false;

    private static List<TutorialPoint> points = new ArrayList<TutorialPoint>();

    public static void Init(float fSpeed, float fInOutTime, boolean bOnBoard)
    {
        // Reset runs first, so Init discards any earlier points; add points after calling it.
        Reset();
        m_fSpeed = fSpeed;
        m_fInOutTime = fInOutTime;
        m_bOnBoard = bOnBoard;
    }

    public static void AddPoint(float x, float y)
    {
        TutorialPoint point = new TutorialPoint();
        point.x = x;
        point.y = y;
        // Inherits the previous point's click flag, so a run of points stays pressed until a point
        // added with the four-argument form clears it.
        point.click = points.size() > 0 ? points.get(points.size() - 1).click : false;
        points.add(point);
    }

    public static void AddPoint(float x, float y, float fSpeed, boolean bClick)
    {
        TutorialPoint point = new TutorialPoint();
        point.x = x;
        point.y = y;
        point.speed = fSpeed;
        point.click = bClick;
        points.add(point);
    }

    public static void Update(int msec)
    {
        // With no points Update does nothing, so the hand stays where Reset left it.
        if(points.size() > 0)
        {
            float sec = (float)msec / 1000f;
            // A pending delay absorbs the whole frame, including any time left over once it passes
            // zero.
            if(m_fDelay > 0) {
                m_fDelay -= sec;
                return;
            }
            // The press ends, with a one-second pause, once the hand's next target is not a click
            // point.
            if(m_HandPoint.click && !(m_nCurrPoint+1 < points.size() && points.get(m_nCurrPoint+1).click)) {
                m_HandPoint.click = false;
                m_fDelay = 1f;
            }
            if(m_nCurrPoint == -1) {
                m_HandPoint.x = points.get(0).x;
                m_HandPoint.y = points.get(0).y;
                m_fDeltaX = 0;
                m_fDeltaY = 0;
                if(m_fInOutTime > 0) {
                    // With m_fInOutTime 0.5 s, alpha rises by 2 per second, so a 100 ms frame adds
                    // 0.2 and full opacity takes five such frames.
                    m_fAlpha += 1f / m_fInOutTime * sec;
                    if(m_fAlpha >= 1f) {
                        m_nCurrPoint = 0;
                        m_fAlpha = 1f;
                    }
                }
                else {
                    m_fAlpha = 1;
                    m_nCurrPoint = 0;
                }
            }
            // After the fade-out, the cycle restarts from the first point one second later.
            if(m_nCurrPoint == -2) {
                if(m_fInOutTime > 0) {
                    m_fAlpha -= 1f / m_fInOutTime * sec;
                    if(m_fAlpha <= 0) {
                        m_nCurrPoint = -1;
                        m_fAlpha = 0;
                        m_fDelay = 1f;
                    }
                }
                else {
                    m_nCurrPoint = -1;
                    m_fAlpha = 0;
                    m_fDelay = 1f;
                }
            }
            else if(m_nCurrPoint >= 0) {
                // Starting a leg: the vector is the gap to the next point, and the hand is
                // pressed, with a one-second pause, when the point it leaves is a click point.
                if(m_fDeltaX == 0 && m_fDeltaY == 0) {
                    if(m_nCurrPoint+1 < points.size()) {
                        m_fDeltaX = points.get(m_nCurrPoint+1).x - points.get(m_nCurrPoint).x;
                        m_fDeltaY = points.get(m_nCurrPoint+1).y - points.get(m_nCurrPoint).y;
                        if(!m_HandPoint.click && points.get(m_nCurrPoint).click) {
                            m_HandPoint.click = true;
                            m_fDelay = 1f;
                        }
                        // A point repeated in place has no way to go, so the hand is there already.
                        if(m_fDeltaX == 0 && m_fDeltaY == 0)
                            m_nCurrPoint ++;
                    }
                    else
                        m_nCurrPoint = -2;
                }
                else {
                    TutorialPoint point = points.get(m_nCurrPoint+1);
                    // The step scales with the whole leg vector, so any leg takes 1 / (m_fSpeed *
                    // speed) seconds whatever its length; at speeds 1 and 0.5 it lasts two
                    // seconds.
                    m_HandPoint.x += m_fDeltaX * m_fSpeed * point.speed * sec;
                    m_HandPoint.y += m_fDeltaY * m_fSpeed * point.speed * sec;
                    // Arrival is tested per axis in the direction of travel, and the hand is then
                    // snapped onto the point so overshoot does not carry into the next leg.
                    if( ((m_fDeltaX >= 0 && m_HandPoint.x >= point.x) || (m_fDeltaX < 0 && m_HandPoint.x < point.x)) &&
                            ((m_fDeltaY >= 0 && m_HandPoint.y >= point.y) || (m_fDeltaY < 0 && m_HandPoint.y < point.y)) ) {
                        m_HandPoint.x = point.x;
                        m_HandPoint.y = point.y;
                        m_nCurrPoint ++;
                        m_fDeltaX = 0;
                        m_fDeltaY = 0;
                    }
                }
            }
        }
    }

    public static void Draw()
    {
        // Nothing is drawn without points or while hidden, though Update keeps moving the hand
        // while it is hidden.
        if(points.size() > 0 && !isHidden) {
            CGEngineRenderer.RenderTutorialHand();
        }
    }

    public static void Hide(boolean hide)
    {
        isHidden = hide;
    }

    /**
     * Replaces any delay in progress; the value is in seconds.
     */
    public static void SetDelay(float fDelay)
    {
        m_fDelay = fDelay;
    }

    public static float GetX()
    {
        return m_HandPoint.x;
    }

    public static float GetY()
    {
        return m_HandPoint.y;
    }

    public static float GetAlpha()
    {
        return m_fAlpha;
    }

    public static boolean GetClick()
    {
        return m_HandPoint.click;
    }

    public static void Reset()
    {
        // Restores every animation field to its starting value and empties the point list;
        // m_bOnBoard and isHidden keep their current values.
        m_nCurrPoint = -1;
        m_HandPoint.x = 0;
        m_HandPoint.y = 0;
        m_HandPoint.click = false;
        m_fSpeed = 1f;
        m_fInOutTime = 0f;
        m_fAlpha = 0f;
        m_fDelay = 0f;
        m_fDeltaX = 0f;
        m_fDeltaY = 0f;
        for(int i = 0; i < points.size(); i++) {
            points.remove(0);
        }
        points.clear();
    }
}
