/*
 * Walks the Main Menu's Help, Info and Exit commands: Help shows a form that mentions the partner
 * limit, Info shows the start canvas that FIRE leaves, and while the app runs it holds SMS port
 * 50000, which Exit frees again.
 */
package ixrivex;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ixrivex.Phone.*;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import ixrivex.main.HelpForm;
import ixrivex.main.SMSMidlet;
import ixrivex.main.StartScreen;

public class MainMenuTest {
	@Test
	public void helpInfoAndExitClosingTheSmsConnection() throws Exception {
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
		try {
			// The in-memory SMS connection refuses a second server connection on a port already
			// open, so this open must fail.
			Connector.open("sms://:50000");
			fail("port 50000 should be held by the app");
		} catch (IOException expected) {
		}
		press("Exit");
		assertNull(MIDletBridge.getMIDletContext(SMSMidlet.getInstance()));
		Connector.open("sms://:50000").close();
	}
}
