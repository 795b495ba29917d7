/*
 * A UI control that draws one texture, or one cell of a sprite-sheet grid, either inside a
 * scrollable panel with clipping and on-demand texture loading or directly on the screen with
 * keyframed position, scale and rotation. update moves an extra scale factor toward a target at a
 * fixed rate per second and picks the current sheet cell from the accumulated lifetime; draw reads
 * both results. loadFrom fills the geometry, texture name and grid data from a stream, and
 * LoadTexture later builds the texture from that name. Padding stores left and top as fractions
 * but right and bottom as the far edge (1 minus the fraction), so the same values serve as pixel
 * offsets and texture coordinates.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;

/**
 * Each of the four constructors sets m_nType to 5.
 */
public class UIImage extends UIControll {
    /**
     * A null texture means nothing is drawn; inside a panel it also makes draw queue the control
     * for dynamic loading.
     */
    protected CGTexture texture;
    protected AnimationData animData;
    /**
     * Only loadFrom and setTextureName change this name; the String constructor loads its texture
     * directly and leaves it empty.
     */
    protected String szTextureName;

    /**
     * The current scale moves toward this target in update at m_fExtSpeedScale units per second,
     * and draw multiplies it into the keyframe scale.
     */
    protected float m_fExtTargetScale;
    protected float m_fExtCurrentScale;
    protected float m_fExtSpeedScale;


    // if the texture is animated
    protected int m_nCurrentAnimationFrame;
    // texture padding
    protected float m_fPaddingLeft;
    /**
     * Right and bottom hold the far edge, not the padding amount, so the default 1.0 means no
     * padding on that side.
     */
    protected float m_fPaddingRight;
    protected float m_fPaddingTop;
    protected float m_fPaddingBottom;

    /**
     * Position after subtracting the parent panel's scroll offset, recomputed on every visible
     * draw inside a panel and reused for the quad corners.
     */
    private float m_fStartX = 0;
    private float m_fStartY = 0;

    /**
     * When false, the idle animation still sets scale and rotation but leaves left and top as they
     * are.
     */
    public boolean m_bReadAnim = true;

    public UIImage() {
        texture = null;
        animData = new AnimationData();
        szTextureName = "";

        m_fExtTargetScale = 1.0f;
        m_fExtCurrentScale = 1.0f;
        m_fExtSpeedScale = 1.0f;

        // animation 
        m_nCurrentAnimationFrame = 0;

        // padding
        m_fPaddingLeft = 0.0f;
        m_fPaddingTop = 0.0f;
        m_fPaddingRight = 1.0f;
        m_fPaddingBottom = 1.0f;

        m_nType = 5;
    }

    public UIImage(int nLeft, int nTop, int nWidth, int nHeight, int nControlID) {
        texture = null;
        animData = new AnimationData();
        szTextureName = "";

        m_fExtTargetScale = 1.0f;
        m_fExtCurrentScale = 1.0f;
        m_fExtSpeedScale = 1.0f;

        // animation 
        m_nCurrentAnimationFrame = 0;

        // padding
        m_fPaddingLeft = 0.0f;
        m_fPaddingTop = 0.0f;
        m_fPaddingRight = 1.0f;
        m_fPaddingBottom = 1.0f;

        // image properties
        controllID = nControlID;
        top = nTop;
        left = nLeft;
        width = nWidth;
        height = nHeight;

        m_nType = 5;
    }

    /**
     * Uses the given texture as is, so no name is stored and LoadTexture would look under "/menu/"
     * with an empty name.
     */
    public UIImage(int nLeft, int nTop, int nWidth, int nHeight, CGTexture texture, int nControlID) {
        animData = new AnimationData();
        szTextureName = "";

        m_fExtTargetScale = 1.0f;
        m_fExtCurrentScale = 1.0f;
        m_fExtSpeedScale = 1.0f;

        // animation 
        m_nCurrentAnimationFrame = 0;

        // padding
        m_fPaddingLeft = 0.0f;
        m_fPaddingTop = 0.0f;
        m_fPaddingRight = 1.0f;
        m_fPaddingBottom = 1.0f;

        // image properties
        controllID = nControlID;
        top = nTop;
        left = nLeft;
        width = nWidth;
        height = nHeight;
        this.texture = texture;

        isSelected = false;
        isVisible = true;
        isActive = true;

        m_nType = 5;
    }

    // 2D PARAMETERS CONSTRUCTOR
    public UIImage(int nLeft, int nTop, int nWidth, int nHeight, String szTextName, int nControlID) {
        animData = new AnimationData();
        szTextureName = "";

        m_fExtTargetScale = 1.0f;
        m_fExtCurrentScale = 1.0f;
        m_fExtSpeedScale = 1.0f;

        m_nCurrentAnimationFrame = 0;
        // padding
        m_fPaddingLeft = 0.0f;
        m_fPaddingTop = 0.0f;
        m_fPaddingRight = 1.0f;
        m_fPaddingBottom = 1.0f;

        // The texture is created at once from the full name given here, without the "/menu/"
        // prefix that LoadTexture adds.
        texture = TextureManager.CreateFilteredTexture(szTextName);

        // image properties
        top = nTop;
        left = nLeft;
        width = nWidth;
        height = nHeight;
        controllID = nControlID;

        isSelected = false;
        isChecked = false;
        isVisible = true;
        isActive = true;

        m_nType = 5;
    }

    public int getCurrentAnimationFrame() {
        return m_nCurrentAnimationFrame;
    }

    public void SetExtTargetScale(float fTarget) {
        m_fExtTargetScale = fTarget;
    }

    public float GetExtTargetScale() {
        return m_fExtTargetScale;
    }

    public void SetExtCurrentScale(float fCur) {
        m_fExtCurrentScale = fCur;
    }

    public float GetExtCurrentScale() {
        return m_fExtCurrentScale;
    }

    /**
     * Units per second; for example a speed of 2 with a 16 ms update changes the current scale by
     * 0.032.
     */
    public void SetExtScaleSpeedperSec(float fScale) {
        m_fExtSpeedScale = fScale;
    }

    public void setTexture(CGTexture tex) {
        texture = tex;
    }

    public void setTexture(String szTextName) {
        texture = TextureManager.CreateFilteredTexture(szTextName);
    }

    /**
     * Each side is ignored when out of range, and right and bottom are checked against the
     * argument for the opposite side, not the stored value. Example: setPadding(0.1, 0, 0.2, 0)
     * stores left 0.1 and right 0.8, so only 0.1 to 0.8 of the width and of the texture is drawn.
     */
    public void setPadding(float fLeft, float fTop, float fRight, float fBottom) {
        if ((fLeft >= 0.0f) && (fLeft <= 1.0f)) {
            m_fPaddingLeft = fLeft;
        }
        if ((fTop >= 0.0f) && (fTop <= 1.0f)) {
            m_fPaddingTop = fTop;
        }
        if ((fRight >= 0.0f) && ((fLeft + fRight) <= 1.0f)) {
            m_fPaddingRight = 1.0f - fRight;
        }
        if ((fBottom >= 0.0f) && ((fTop + fBottom) <= 1.0f)) {
            m_fPaddingBottom = 1.0f - fBottom;
        }
    }

    public AnimationData getAnimationData() {
        return animData;
    }

    @Override
    public void LoadTexture() {
        // Uses the name set by loadFrom or setTextureName, so one of them must run first.
        texture = TextureManager.CreateFilteredTexture("/menu/" + szTextureName);
    }

    // draw
    @Override
    public void draw() {
        // An invisible image neither draws nor clips, so Clip and UnClip stay paired.
        if (isVisible) {
            // manage scrollable panel dynamic loading
            if (m_ParentPanel != null) {
                // Every visible path after this Clip reaches an UnClip, either after the clipped
                // draw or in the final else branch when no texture is loaded.
                m_ParentPanel.Clip();
                m_fStartX = left - m_ParentPanel.GetCurrentOffsetX();
                m_fStartY = top - m_ParentPanel.GetCurrentOffsetY();
                if (texture == null) {
                    // The screen size is divided by the UI scale to compare in unscaled units (for
                    // example, height 1280 at scale 2 gives 640), and the bounds are widened by
                    // m_nDynamicLoadSize so textures are queued shortly before they scroll into
                    // view.
                    if (((m_fStartY + height) >= -m_ParentPanel.m_nDynamicLoadSize) && ((m_fStartY - m_ParentPanel.m_nDynamicLoadSize) <= (ApplicationData.screenHeight / UIScreen.m_fScreenScale)) && ((m_fStartX + width) >= -m_ParentPanel.m_nDynamicLoadSize) && ((m_fStartX - m_ParentPanel.m_nDynamicLoadSize) <= (ApplicationData.screenWidth / UIScreen.m_fScreenScale))) {
                        TextureManager.AddDynamicTexture(this);
                    }
                    // Only an image actually overlapping the screen forces the queued textures to
                    // load in this frame.
                    if (((m_fStartY + height) >= (0.0f)) && (m_fStartY <= (ApplicationData.screenHeight / UIScreen.m_fScreenScale)) && ((m_fStartX + width) >= (0.0f)) && (m_fStartX <= (ApplicationData.screenWidth / UIScreen.m_fScreenScale))) {
                        TextureManager.LoadDynamicTexture();
                    }
                } else if (((m_fStartY + height) < -m_ParentPanel.m_nDynamicLoadSize) || (m_fStartY - m_ParentPanel.m_nDynamicLoadSize > (ApplicationData.screenHeight / UIScreen.m_fScreenScale)) || ((m_fStartX + width) < -m_ParentPanel.m_nDynamicLoadSize) || (m_fStartX - m_ParentPanel.m_nDynamicLoadSize > (ApplicationData.screenWidth / UIScreen.m_fScreenScale))) {
                    // A texture that has scrolled past the widened margin is dropped here, and the
                    // null check above queues it again when it comes back.
                    texture = null;
                }
            }
            // check if the texture is loaded
            if (texture != null) {
                // calculate layout offsets
                float fXOffset = ownScreen.GetOffsetXForLayout(m_nLayout);
                float fYOffset = ownScreen.GetOffsetYForLayout(m_nLayout);

                // position
                if (m_ParentPanel != null) {
                    // calculate padding
                    float fPaddingLeftW = width * m_fPaddingLeft;
                    // Right and bottom padding are far edges, so these are absolute offsets: width
                    // 100 with right padding 0.2 stores 0.8 and gives 80.
                    float fPaddingRightW = width * m_fPaddingRight;
                    float fPaddingTopH = height * m_fPaddingTop;
                    float fPaddingBottomH = height * m_fPaddingBottom;

                    // calculate texture coordinates if animated
                    float m_fUL = m_fPaddingLeft;
                    float m_fUR = m_fPaddingRight;
                    float m_fVT = m_fPaddingTop;
                    float m_fVB = m_fPaddingBottom;
                    // With a single frame the padding fractions are used directly as texture
                    // coordinates.
                    if (animData.m_nSize > 1) {
                        // calculate frame coordinates
                        int nFrameX = (m_nCurrentAnimationFrame % animData.m_nGridSizeX);
                        // Cells are numbered row by row: frame 5 in a grid 4 cells wide is column
                        // 1, row 1.
                        int nFrameY = (m_nCurrentAnimationFrame / animData.m_nGridSizeX);

                        // calculate texture coordinates
                        // UL = upper left corner, VB = bottom right corner  
                        m_fUL = ((nFrameX / ((float) animData.m_nGridSizeX)) + (m_fPaddingLeft / animData.m_nGridSizeX));
                        // Each cell spans 1/grid of the texture and the padding is scaled into
                        // that cell; column 1 of 4 with no padding gives U from 0.25 to 0.5.
                        m_fVT = ((nFrameY / ((float) animData.m_nGridSizeY)) + (m_fPaddingTop / animData.m_nGridSizeY));
                        m_fUR = ((nFrameX / ((float) animData.m_nGridSizeX)) + (m_fPaddingRight / animData.m_nGridSizeX));
                        m_fVB = ((nFrameY / ((float) animData.m_nGridSizeY)) + (m_fPaddingBottom / animData.m_nGridSizeY));
                    }
                    
                    // Screen corners are the layout offset plus the unscaled position times the UI
                    // scale, and Render runs only when CreateClippedGood returns a positive value.
                    if (Graphic2D.CreateClippedGood(
                            (fXOffset + (m_fStartX + fPaddingLeftW) * UIScreen.m_fScreenScale),
                            (fYOffset + (m_fStartY + fPaddingTopH) * UIScreen.m_fScreenScale),
                            m_fUL, m_fVT,
                            (fXOffset + (m_fStartX + fPaddingRightW) * UIScreen.m_fScreenScale),
                            (fYOffset + (m_fStartY + fPaddingBottomH) * UIScreen.m_fScreenScale),
                            m_fUR, m_fVB) > 0) {
                        Graphic2D.Render(texture);
                    }

                    m_ParentPanel.UnClip();
                }// if not panel then draw on the screen
                else {
                    // if animating get position from animation data
                    float fScaleX = 1.0f;
                    float fScaleY = 1.0f;
                    float fRotation = 0.0f;
                    // A running per-control start animation takes precedence over the screen's in
                    // and idle animations.
                    if (m_nStartAnimationType >= 0) {
                        // check if the animation has finished
                        int nFrame = m_nAnimationStartFrame + (int) (m_nStartAnimationTime / 33.33f);
                        // The animation ends when it passes either the keyframe array or its
                        // configured frame count; resetting to -1 lets later draws fall through to
                        // the screen animations. Because left and top are overwritten, the control
                        // keeps the last keyframe position.
                        if ((nFrame < m_AnimationTranslateX[m_nStartAnimationType].m_arrValues.length) && (nFrame <= (m_nAnimationStartFrame + m_nAnimationFrames))) {
                            left = m_AnimationTranslateX[m_nStartAnimationType].m_arrValues[nFrame];
                            top = m_AnimationTranslateY[m_nStartAnimationType].m_arrValues[nFrame];
                            fScaleX = (m_AnimationScaleX[m_nStartAnimationType].m_arrValues[nFrame]);
                            fScaleY = (m_AnimationScaleY[m_nStartAnimationType].m_arrValues[nFrame]);
                            fRotation = (m_AnimationRotation[m_nStartAnimationType].m_arrValues[nFrame]);
                        } else {
                            m_nStartAnimationType = -1;
                        }
                    }// process "in" animation if any
                    else if (ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_In) {
                        int nIndex = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);

                        left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex];
                        top = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex];
                        fScaleX = (m_AnimationScaleX[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                        fScaleY = (m_AnimationScaleY[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                        fRotation = (m_AnimationRotation[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                    }// process "idle" animation
                    else if (ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Idle) {
                        // The idle animation loops over the first m_nIdleMaxKeyIndex keyframes.
                        int nIndex = ((int) (ownScreen.m_nCurrentAnimationTime / 33.33f)) % m_nIdleMaxKeyIndex;
                        if (m_bReadAnim == true) {
                            left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex];
                            top = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex];
                        }

                        fScaleX = (m_AnimationScaleX[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                        fScaleY = (m_AnimationScaleY[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                        fRotation = (m_AnimationRotation[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                    }
                    // process "out" animation
                    if (ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Out) {
                        // This is a separate if, not part of the chain, so during the out
                        // animation its values replace any set by the start animation in the same
                        // draw.
                        int nIndex = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);

                        left = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex];
                        top = m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex];
                        fScaleX = (m_AnimationScaleX[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                        fScaleY = (m_AnimationScaleY[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                        fRotation = (m_AnimationRotation[ownScreen.m_nCurrentAnimation].m_arrValues[nIndex]);
                    }

                    // apply extra scale
                    if (fScaleX <= 0.0f) {
                        // A keyframe scale of zero or below is treated as 1 before the extra scale
                        // is applied.
                        fScaleX = 1.0f;
                    }
                    if (fScaleY <= 0.0f) {
                        fScaleY = 1.0f;
                    }
                    float fExtraScale = m_fExtCurrentScale;
                    fScaleX *= fExtraScale;
                    fScaleY *= fExtraScale;

                    // calculate padding
                    float fPaddingLeftW = width * m_fPaddingLeft;
                    float fPaddingRightW = width * m_fPaddingRight;
                    float fPaddingTopH = height * m_fPaddingTop;
                    float fPaddingBottomH = height * m_fPaddingBottom;

                    // calculate texture coordinates if animated
                    if (animData.m_nSize > 1) {
                        // calculate frame coordinates
                        int nFrameX = (m_nCurrentAnimationFrame % animData.m_nGridSizeX);
                        int nFrameY = (m_nCurrentAnimationFrame / animData.m_nGridSizeX);
                        // calculate texture coordinates
                        float m_fUL = ((nFrameX / ((float) animData.m_nGridSizeX)) + (m_fPaddingLeft / animData.m_nGridSizeX));
                        float m_fVT = ((nFrameY / ((float) animData.m_nGridSizeY)) + (m_fPaddingTop / animData.m_nGridSizeY));
                        float m_fUR = ((nFrameX / ((float) animData.m_nGridSizeX)) + (m_fPaddingRight / animData.m_nGridSizeX));
                        float m_fVB = ((nFrameY / ((float) animData.m_nGridSizeY)) + (m_fPaddingBottom / animData.m_nGridSizeY));

                        // Rotation keyframes are in degrees and are converted to radians with
                        // 3.1415 as pi.
                        Graphic2D.DrawRegionScaleRotateAlpha(texture, (fXOffset + (left + fPaddingLeftW) * UIScreen.m_fScreenScale), (fYOffset + (top + fPaddingTopH) * UIScreen.m_fScreenScale), m_fUL, m_fVT, (fXOffset + (left + fPaddingRightW) * UIScreen.m_fScreenScale), (fYOffset + (top + fPaddingBottomH) * UIScreen.m_fScreenScale), m_fUR, m_fVB, (fRotation * 3.1415f / 180), fScaleX, fScaleY, m_fAlpha);
                    } else {
                        // The same quad as above, with the padding fractions used as texture
                        // coordinates.
                        Graphic2D.DrawRegionScaleRotateAlpha(texture, (fXOffset + (left + fPaddingLeftW) * UIScreen.m_fScreenScale), (fYOffset + (top + fPaddingTopH) * UIScreen.m_fScreenScale), m_fPaddingLeft, m_fPaddingTop, (fXOffset + (left + fPaddingRightW) * UIScreen.m_fScreenScale), (fYOffset + (top + fPaddingBottomH) * UIScreen.m_fScreenScale), m_fPaddingRight, m_fPaddingBottom, (fRotation * 3.1415f / 180), fScaleX, fScaleY, m_fAlpha);
                    }
                }
            } else if (m_ParentPanel != null) {
                // Inside a panel with no texture loaded, the clip set at the top of draw must
                // still be released.
                m_ParentPanel.UnClip();
            }
        }
    }

    /**
     * Unlike draw, this checks neither visibility nor texture, ignores panel scroll and animation,
     * and passes angle × 180 to DrawRotatedArea with the extra scale on both axes.
     */
    public void drawInRotatedArea(float angle) {
        // calculate layout offsets
        float fXOffset = ownScreen.GetOffsetXForLayout(m_nLayout);
        float fYOffset = ownScreen.GetOffsetYForLayout(m_nLayout);


        float fScale = m_fExtCurrentScale;

        // calculate padding
        float fPaddingLeftW = width * m_fPaddingLeft;
        float fPaddingRightW = width * m_fPaddingRight;
        float fPaddingTopH = height * m_fPaddingTop;
        float fPaddingBottomH = height * m_fPaddingBottom;

        Graphic2D.DrawRotatedArea(texture, (fXOffset + (left + fPaddingLeftW) * UIScreen.m_fScreenScale), (fYOffset + (top + fPaddingTopH) * UIScreen.m_fScreenScale), m_fPaddingLeft, m_fPaddingTop, (fXOffset + (left + fPaddingRightW) * UIScreen.m_fScreenScale), (fYOffset + (top + fPaddingBottomH) * UIScreen.m_fScreenScale), m_fPaddingRight, m_fPaddingBottom, angle * 180.0f, fScale, fScale);
    }

    // updating
    @Override
    public void update(int nDeltaMS) {
        // update base class
        super.update(nDeltaMS);

        // For example, current 1.0, target 1.5, speed 2 and a 50 ms update give 1.1; the clamp
        // stops the last step from overshooting the target.
        if(m_fExtCurrentScale > m_fExtTargetScale) {
            m_fExtCurrentScale = (m_fExtCurrentScale - (m_fExtSpeedScale * nDeltaMS / 1000));
            if(m_fExtCurrentScale < m_fExtTargetScale)
                m_fExtCurrentScale = m_fExtTargetScale;
        }
        else if(m_fExtCurrentScale < m_fExtTargetScale) {
            m_fExtCurrentScale = (m_fExtCurrentScale + (m_fExtSpeedScale * nDeltaMS / 1000));
            if(m_fExtCurrentScale > m_fExtTargetScale)
                m_fExtCurrentScale = m_fExtTargetScale;
        }

        // see if it is visibile before updating anything
        if ((isVisible == true)) {
            // update particles
            StepParticles();
            // update animation if any
            m_nCurrentAnimationFrame = 0;
            // Lifetime only advances while the image is visible; 350 ms with a 100 ms frame time
            // and 4 frames gives frame 3.
            m_nLifeTime += nDeltaMS;
            m_nCurrentAnimationFrame = ((int) (m_nLifeTime / animData.m_nFrameTime)) % animData.m_nSize;
        }
    }

    @Override
    public boolean loadFrom(DataInputStream is) {
        try {
            // read all data
            controllID = is.readInt();
            left = (int) is.readFloat();
            top = (int) is.readFloat();
            width = (int) is.readFloat();
            height = (int) is.readFloat();

            String szTexName;
            szTexName = Utils.importString(is);
            // a missing texture name fails the load
            szTexName.length();

             {
                // read animation data
                szTextureName = szTexName;
                // A size above 1 turns on the sprite-sheet texture coordinates in draw.
                animData.m_nSize = is.readInt();
                animData.m_nGridSizeX = is.readInt();
                animData.m_nGridSizeY = is.readInt();
                animData.m_nFrameTime = is.readInt();

                // load instant animation if any
                loadAnimations(is);
            }

            // No texture is created here; LoadTexture or dynamic loading does that later.
            return true;
        } catch (Exception ex) {
            // Any failure, including a stream that ends early, returns false with the fields read
            // so far already overwritten.
            Log.DEBUG_LOG(Log.LOG_INFOS, "UIImage loading error!!!");
        }

        return false;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getTop() {
        return top;
    }

    @Override
    public float getLeft() {
        return left;
    }

    public String getTextureName() {
        return szTextureName;
    }

    public void setTextureName(String szTextName) {
        szTextureName = szTextName;
    }

    @Override
    public boolean checkTouch(int x, int y, int localX, int localY, int state) {
        // The image never handles touches, so input goes to other controls.
        return false;
    }


}
