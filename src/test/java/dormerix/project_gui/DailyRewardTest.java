package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.Player;
import dormerix.project_gameplay.CGUserCareer;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest
{
	/** Plays a first run, then stores a last play some days ago; returns the next start's menu. */
	private static Player startAfter(int daysAgo, int sequence)
	{
		new Player().toMainMenu();
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls over month and year, so one day before the 1st of a month gives the
		// last day of the previous month.
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		CGUserCareer.day = c.get(Calendar.DAY_OF_MONTH);
		CGUserCareer.month = c.get(Calendar.MONTH);
		CGUserCareer.year = c.get(Calendar.YEAR);
		CGUserCareer.dailySequence = sequence;
		CGUserCareer.isNewDaily = false;
		CGUserCareer.Save();
		Player p = new Player().toMainMenu();
		assertFalse(p.control(106).getVisible());
		p.host.frames(40);
		assertTrue(p.control(106).getVisible());
		return p;
	}

	@Test
	public void theNextDayTheDailyButtonPulsesAndPaysThenCountsDownToMidnight()
	{
		// On a first run with no earlier play date, the daily button stays hidden even after 60
		// frames.
		Player p = new Player().toMainMenu();
		p.host.frames(60);
		assertFalse(p.control(106).getVisible());

		p = startAfter(1, 0);
		assertTrue(p.animating(106));
		// With 10 coins, the first day's reward makes the total 60, so sequence 0 pays 50.
		CGUserCareer.m_nMoney = 10;
		p.tap(106, 30).until(DailyRewardScreen.class, 1);
		p.tap(200, 30).until(MainMenuScreen.class, 1);
		assertEquals(60, CGUserCareer.m_nMoney);
		assertFalse(p.animating(106));

		p.tap(106, 30).until(DailyPopupScreen.class, 1);
		// The popup text has the form "Next reward in H:M:S"; the prefix is stripped and the three
		// fields are parsed into seconds.
		String[] hms = p.text(111).replace("Next reward in ", "").split(":");
		Calendar midnight = Calendar.getInstance();
		long now = midnight.getTimeInMillis();
		// The calendar is lenient, so hour 24 rolls to 00:00 of the next day, which is the coming
		// midnight.
		midnight.set(Calendar.HOUR_OF_DAY, 24);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		long shown = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
		// A delta of 2 seconds allows for the time that passes between the popup drawing its text
		// and the test reading the clock.
		assertEquals((midnight.getTimeInMillis() - now) / 1000, shown, 2);
		p.tap(120, 30).until(MainMenuScreen.class, 1);
	}

	@Test
	public void fromTheFifthDayTheRewardShownAndPaidIs200()
	{
		// A sequence of 4 means four days in a row have already been rewarded, so this start is
		// the fifth day and must show and pay 200.
		Player p = startAfter(1, 4);
		p.tap(106, 30).until(DailyRewardScreen.class, 1);
		assertEquals("200", p.text(201));
		CGUserCareer.m_nMoney = 0;
		p.tap(200, 30);
		assertEquals(200, CGUserCareer.m_nMoney);
	}

	@Test
	public void aMissedDayBreaksTheSequenceWithoutAReward()
	{
		// The last play was two days ago, so one day was missed: the sequence resets to 0, the
		// button does not pulse and it opens the popup instead of a reward.
		Player p = startAfter(2, 3);
		assertEquals(0, CGUserCareer.dailySequence);
		assertFalse(p.animating(106));
		p.tap(106, 30).until(DailyPopupScreen.class, 1);
	}

	@Test
	public void midnightWhileTheGameRunsStartsTheNextDaily()
	{
		// The last play was today with a sequence of 2, so no new daily is due until the date
		// changes while the game runs.
		Player p = startAfter(0, 2);
		TimeZone zone = TimeZone.getDefault();
		try
		{
			// a zone where it is now 23:59:59.05
			long offset = Math.floorMod(86399050L - System.currentTimeMillis(), 86400000L);
			// Offsets over 12 hours are moved down by one day, which gives the same local time of
			// day. For example, 50,000,000 ms becomes -36,400,000 ms.
			TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "late"));
			p.host.frames(2);
		}
		finally
		{
			// Restored in finally so that later tests run under the real default zone even if the
			// frames throw.
			TimeZone.setDefault(zone);
		}
		// The date change seen during the two frames must advance the sequence from 2 to 3 and
		// make the reward available.
		assertEquals(3, CGUserCareer.dailySequence);
		p.tap(106, 30).until(DailyRewardScreen.class, 1);
	}
}
