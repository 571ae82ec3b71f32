package ixrivex;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ixrivex.Phone.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import ixrivex.main.HelpForm;
import ixrivex.main.SMSMidlet;
import ixrivex.main.StartScreen;

public class MainMenuTest {
	@Test
	public void helpInfoAndExit() throws Exception {
		startAtMainMenu();
		press("Help");
		assertSame(HelpForm.getInstance(), current());
		assertTrue(((StringItem) HelpForm.getInstance().get(0)).getText().contains("max 3 partner"));
		press("Back");
		waitFor("Main Menu");
		press("Info");
		assertSame(StartScreen.getInstance(), current());
		key(Canvas.FIRE);
		waitFor("Main Menu");
		press("Exit");
		assertNull(MIDletBridge.getMIDletContext(SMSMidlet.getInstance()));
	}
}
