/*
 * Lets the player buy boosts in a modal popup, then either start loading or cancel. The
 * constructor sets every entry of CGEngine.m_nSelectedBoosts to -1 and labels each boost's
 * widgets. It also hides boosts that are not available and disables select buttons the player
 * cannot afford. Selecting a boost charges CGUserCareer.m_nMoney at once and deselecting refunds
 * it. onBack refunds every selected boost, while Yes keeps them paid and hands over to the loading
 * screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGTutorial;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class BoostQuestionScreen extends UIScreen {

    /**
     * Per-boost widgets use these ids as bases plus the boost index, so boost 1 uses select 72,
     * info 82, cost image 105, cost text 111, header 108 and usage text 102.
     */
    protected static final int ID_STATIC_TEXT = 60;
    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;
    protected static final int ID_BUTTON_BOOST_SELECT = 71;
    protected static final int ID_BUTTON_BOOST_INFO = 81;
    protected static final int ID_IMAGE_BOOST_COST = 104;
    protected static final int ID_STATIC_BOOST_COST = 110;
    protected static final int ID_STATIC_BOOST_HEADER = 107;
    protected static final int ID_STATIC_BOOST_USE_FOR = 101;

    /**
     * Indexed first by boost, then by state: column 0 is the normal select texture and column 1 is
     * the checked one shown while that boost is selected.
     */
    private CGTexture m_arrBoostTexture[][] = new CGTexture[3][2];

    public BoostQuestionScreen() {

        // Load layout file
        loadFromFile("/boostquestionscreen.lrs");

        bDrawParent = true;
        m_nModalScreen = 1;

        ((UIImage) findByID(1)).SetAlpha(0.9f);

        UIStaticText s = (UIStaticText) findByID(ID_STATIC_TEXT);
        s.setFontSize(43);
        s.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_BOOST"));
        s.setAlignment(3);

        SetTransition(eTransitionType_None, eTransitionType_Black, 300);

        m_arrBoostTexture[0][0] = TextureManager.CreateFilteredTexture("/menu/boost_1.png");
        m_arrBoostTexture[0][1] = TextureManager.CreateFilteredTexture("/menu/boost_1_check.png");
        m_arrBoostTexture[1][0] = TextureManager.CreateFilteredTexture("/menu/boost_2.png");
        m_arrBoostTexture[1][1] = TextureManager.CreateFilteredTexture("/menu/boost_2_check.png");
        m_arrBoostTexture[2][0] = TextureManager.CreateFilteredTexture("/menu/boost_3.png");
        m_arrBoostTexture[2][1] = TextureManager.CreateFilteredTexture("/menu/boost_3_check.png");

        for (int iBoost = 0; iBoost < CGEngine.m_nSelectedBoosts.length; iBoost++) {
            // Every boost starts at -1, meaning unselected, because onBack refunds only entries
            // above 0 and SelectBoost toggles on the sign.
            CGEngine.m_nSelectedBoosts[iBoost] = -1;

            String  currentCost = Integer.toString(CGUserCareer.m_arrBoostPrice[iBoost]);

            UIStaticText boostHeader = (UIStaticText) findByID(ID_STATIC_BOOST_HEADER + iBoost);
            boostHeader.setFontSize(32);
            boostHeader.setAlignment(3);
            boostHeader.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_HEADER_" + iBoost));
            boostHeader.SetColor(19, 249, 255, 255);

            UIStaticText boostUsage = (UIStaticText) findByID(ID_STATIC_BOOST_USE_FOR + iBoost);
            boostUsage.setFontSize(32);
            boostUsage.setAlignment(3);
            boostUsage.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USEFOR"));

            UIStaticText boostCost = (UIStaticText) findByID(ID_STATIC_BOOST_COST + iBoost);
            boostCost.setFontSize(32);
            boostCost.setAlignment(6);
            boostCost.setText(ApplicationData.defaultFont.encodeDynamicString(currentCost));
            boostCost.SetColor(245, 186, 6, 255);

            ((UIButton) findByID(ID_BUTTON_BOOST_SELECT + iBoost)).SetChangeSizeOnSelect(1.1f);
            ((UIButton) findByID(ID_BUTTON_BOOST_INFO + iBoost)).SetChangeSizeOnSelect(1.1f);

            // A hidden boost still gets its select button's active state set on the next line,
            // from its price compared with the current money.
            UpdateBoostVisible(iBoost);
            findByID(ID_BUTTON_BOOST_SELECT + iBoost).setActive(CGUserCareer.m_arrBoostPrice[iBoost] <= CGUserCareer.m_nMoney);
        }
    }

    @Override
    public void onUpdate(int dt) {
        super.onUpdate(dt);

        // The shared menu bar is updated with this screen and painted on top of its foreground.
        MenuBarScreen.bar.onUpdate(dt);
    }

    @Override
    public void drawForeground() {
        super.drawForeground();
        MenuBarScreen.bar.paint();
    }

    /**
     * Visibility follows CGUserCareer.GetBoostAvailable and switches all six widgets of that boost
     * together through setBoostVisible.
     */
    private void UpdateBoostVisible(int nID)
    {
        if (CGUserCareer.GetBoostAvailable(nID))
        {
            setBoostVisible(nID, true);
        }
        else
        {
            setBoostVisible(nID, false);
        }
    }

    public void setBoostVisible(int nID, boolean bVisible)
    {
        findByID(ID_BUTTON_BOOST_SELECT + nID).setVisible(bVisible);
        findByID(ID_BUTTON_BOOST_INFO + nID).setVisible(bVisible);
        findByID(ID_IMAGE_BOOST_COST + nID).setVisible(bVisible);
        findByID(ID_STATIC_BOOST_COST + nID).setVisible(bVisible);
        findByID(ID_STATIC_BOOST_HEADER + nID).setVisible(bVisible);
        findByID(ID_STATIC_BOOST_USE_FOR + nID).setVisible(bVisible);
    }

    @Override
    public void onBack() {
        // Undoes every purchase made in this popup: entries set to 1 by SelectBoost are refunded
        // at their price, so cancelling restores the money the player had when the popup opened.
        for (int iBoost = 0; iBoost < CGEngine.m_nSelectedBoosts.length; iBoost++) {
            if (CGEngine.m_nSelectedBoosts[iBoost] > 0) {
                CGUserCareer.m_nMoney += CGUserCareer.m_arrBoostPrice[iBoost];
            }
        }

        UIScreen.SetNextScreen(null);

        readyForClose = true;

        StartAnimationOut();
    }

    @Override
    public boolean onTouchUpAction(int id) {
        if (id == ID_BUTTON_YES) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            // Yes keeps the boosts paid and queues the loading screen with this popup as its
            // parent, without starting an out-animation here.
            UIScreen.SetNextScreen(new LoadingScreen());
            UIScreen.GetNextScreen().setParent(this);

            readyForClose = true;

            return true;
        } else if (id == ID_BUTTON_NO) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
            return true;
        } else {
            // The id is matched against the info range first and then the select range, each being
            // a base plus a boost index of 0 to 2.
            for (int iBoost = 0; iBoost < 3; iBoost++) {
                if (id == iBoost + ID_BUTTON_BOOST_INFO) {
                    InfoBoost(iBoost);
                    return true;
                }
            }

            for (int iBoost = 0; iBoost < 3; iBoost++) {
                if (id == iBoost + ID_BUTTON_BOOST_SELECT) {
                    SelectBoost(iBoost);
                    return true;
                }
            }
        }
        return false;
    }

    private void SelectBoost(int nBoost) {
        if (nBoost < 0 || nBoost > CGEngine.m_nSelectedBoosts.length) {
            return;
        }

        // A negative entry means unselected. Buying sets it to 1 and deducts the price, but only
        // when the player can afford it; otherwise nothing changes. A selected boost can always be
        // deselected, which refunds its price.
        if (CGEngine.m_nSelectedBoosts[nBoost] < 0) {
            if (CGUserCareer.m_arrBoostPrice[nBoost] <= CGUserCareer.m_nMoney) {
                CGEngine.m_nSelectedBoosts[nBoost] = 1;
                CGUserCareer.m_nMoney -= CGUserCareer.m_arrBoostPrice[nBoost];

                ((UIButton) findByID(ID_BUTTON_BOOST_SELECT + nBoost)).changeNormalTextures(m_arrBoostTexture[nBoost][1]);
                ((UIButton) findByID(ID_BUTTON_BOOST_SELECT + nBoost)).changeSelectedTextures(m_arrBoostTexture[nBoost][1]);
            }
        } else {
            CGEngine.m_nSelectedBoosts[nBoost] = -1;
            CGUserCareer.m_nMoney += CGUserCareer.m_arrBoostPrice[nBoost];

            ((UIButton) findByID(ID_BUTTON_BOOST_SELECT + nBoost)).changeNormalTextures(m_arrBoostTexture[nBoost][0]);
            ((UIButton) findByID(ID_BUTTON_BOOST_SELECT + nBoost)).changeSelectedTextures(m_arrBoostTexture[nBoost][0]);
        }

        // After the money changes, every other available boost is checked again. An unselected one
        // is disabled when its price exceeds the remaining money, and selected ones stay active so
        // they can be refunded. For example, with 100 money and prices 60 and 50, buying the first
        // leaves 40 and disables the second; deselecting it restores 100 and re-enables the
        // second.
        for (int nOtherBoost = 0; nOtherBoost < CGEngine.m_nSelectedBoosts.length; nOtherBoost++) {
            if (nOtherBoost == nBoost)
                continue;
            if (CGUserCareer.GetBoostAvailable(nOtherBoost) == false)
                continue;

            if (CGEngine.m_nSelectedBoosts[nOtherBoost] < 0 && CGUserCareer.m_arrBoostPrice[nOtherBoost] > CGUserCareer.m_nMoney) {
                findByID(ID_BUTTON_BOOST_SELECT + nOtherBoost).setActive(false);
            } else {
                findByID(ID_BUTTON_BOOST_SELECT + nOtherBoost).setActive(true);
            }
        }
    }

    private void InfoBoost(int nBoost) {
        if (nBoost < 0 || nBoost > CGEngine.m_nSelectedBoosts.length) {
            return;
        }

        // Any running tutorial is hidden before the switch to the info screen.
        if (CGTutorial.m_bIsTutorial) {
            CGTutorial.Hide();
        }

        // The info screen for this boost becomes the next screen, with this popup as its parent,
        // and starts in its idle animation.
        UIScreen.SetNextScreen(new InfoBoostScreen(nBoost));
        UIScreen.GetNextScreen().setParent(this);
        UIScreen.GetNextScreen().StartAnimationIdle();

        readyForClose = true;
    }
}
