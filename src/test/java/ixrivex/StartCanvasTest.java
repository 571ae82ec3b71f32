package ixrivex;

import static org.junit.Assert.assertTrue;
import static ixrivex.Phone.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class StartCanvasTest {
	@Test
	public void lockedCanvasLeadsToMenuOrRegistration() throws Exception {
		startAtMainMenu();
		press("Info");
		key(Canvas.FIRE);
		waitFor("Main Menu");
		press("Info");
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		Form registration = (Form) waitFor("Registration");
		String phoneId = ((StringItem) registration.get(0)).getText();
		assertTrue(phoneId, phoneId.matches("[1-9][0-9]{5}"));
	}
}
