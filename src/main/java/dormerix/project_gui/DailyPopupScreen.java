/*
 * Shows a modal countdown to the next daily reward over its parent and closes on its single
 * button. Each update also updates the parent screen and rewrites the timer text from
 * ApplicationData.dailyCountdown, read as seconds.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

import java.util.Locale;

public class DailyPopupScreen extends UIScreen {

	protected static final int ID_STATIC_DAILY_REWARD_TIMER = 111;
	protected static final int ID_BUTTON = 120;


	UIStaticText dailyRewardTimer;

	public DailyPopupScreen() {
		loadFromFile("/daily_popup.lrs");

		m_nModalScreen = 1;

		bDrawParent = true;

		dailyRewardTimer = (UIStaticText) findByID(ID_STATIC_DAILY_REWARD_TIMER);
		dailyRewardTimer.setAlignment(3);
		dailyRewardTimer.SetFontID(0);
		dailyRewardTimer.setFontSize(40);
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, -2013265920L);
	}

	@Override
    public void onUpdate(int dt) {
        super.onUpdate(dt);

        parentScreen.onUpdate(dt);

        // The count splits into hours, minutes and seconds, so 3725 shows 01:02:05. Hours do not
        // wrap, so 90000 shows 25:00:00.
        long sec = ApplicationData.dailyCountdown % 60;
        long min = (ApplicationData.dailyCountdown / 60) % 60;
        long hour = (ApplicationData.dailyCountdown / 3600);

        // Locale.US keeps the number formatting fixed whatever the device locale.
        String dailyCounter = String.format(Locale.US,"%02d:%02d:%02d", hour, min, sec);
        String next = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_NEXT_DAILY");
        dailyRewardTimer.setText(next + ApplicationData.defaultFont.encodeDynamicString(dailyCounter));
    }

	@Override
	public boolean onTouchUpAction(int id) {
		if (id == ID_BUTTON) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// A new main menu becomes the parent if none is set, before the inherited onBack runs.
			if (getParent() == null)
				setParent(new MainMenuScreen());
			UIScreen.SetNextScreen(null);

			readyForClose = true;

			onBack();
            return true;
		}
		return false;
	}
}
