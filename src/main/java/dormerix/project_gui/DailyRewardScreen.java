/*
 * Shows today's daily reward amount in a modal popup and pays it out when the claim button is
 * tapped. Claiming starts the out-animation and the black transition, clears the engine's active
 * and pause flags and CGUserCareer.isNewDaily, then adds the reward to the career money.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class DailyRewardScreen extends UIScreen {

	protected static final int ID_BUTTON = 200;

	protected static final int ID_STATIC_LABEL = 204;
	protected static final int ID_STATIC_REWARD = 201;

	protected static final int ID_STATIC_TEXT = 210;
	protected static final int ID_STATIC_CLAIM = 211;

	/**
	 * Base reward for each step of CGUserCareer.dailySequence, below 4; both the displayed and the
	 * paid amount multiply it.
	 */
	int value = 50;

	public DailyRewardScreen() {
		loadFromFile("/daily_reward.lrs");

		m_nModalScreen = 1;

		bDrawParent = true;

		UIStaticText st = (UIStaticText) findByID(ID_STATIC_CLAIM);
		st.setFontSize(40);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,
				"TID_CLAIM"));
		st.setAlignment(3);

		st = (UIStaticText) findByID(ID_STATIC_LABEL);
		st.setFontSize(40);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,
				"TID_DAILY_REWARD"));
		st.setAlignment(3);
		
		st = (UIStaticText) findByID(ID_STATIC_TEXT);
		st.setFontSize(40);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,
				"TID_NOTIFICATION_TEXT"));
		st.setAlignment(3);

		st = (UIStaticText) findByID(ID_STATIC_REWARD);
		st.setFontSize(120);
		st.SetFontID(1);
		// The displayed amount is what claiming pays, for example 150 on day 3 and 200 from day 4 on.
		st.setText(ApplicationData.hudFont.encodeDynamicString("" + (CGUserCareer.dailySequence < 4 ? value * CGUserCareer.dailySequence : 200)));		
		st.setAlignment(3);
		
		// Uses no transition in and a black transition out, with 300 as the duration value.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			CGUserCareer.isNewDaily = false;
			
			
			// The payment is recomputed with the same formula as the displayed amount rather than
			// read back from the text, so it matches what was shown, for example 100 on day 2.
			CGUserCareer.m_nMoney += (CGUserCareer.dailySequence < 4 ? (value * CGUserCareer.dailySequence) : 200);

			return true;
		}
		return false;
	}
}
