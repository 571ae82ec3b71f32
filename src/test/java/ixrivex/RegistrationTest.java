/*
 * From the Info canvas, DOWN then FIRE opens Registration, which shows a six-digit phone id with
 * no leading zero; a nine-digit code is refused as invalid, a wrong ten-digit one as wrong, and
 * the unlock status stays 0.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ixrivex.Phone.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import ixrivex.main.AppState;

public class RegistrationTest {
	@Test
	public void shortOrWrongCodesAreRefused() throws Exception {
		startAtMainMenu();
		press("Info");
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		String phoneId = ((StringItem) ((Form) waitFor("Registration")).get(0)).getText();
		assertTrue(phoneId, phoneId.matches("[1-9][0-9]{5}"));
		type("123456789");
		press("Unlock");
		// The nine-digit code gets a different message from the wrong ten-digit code below, so it
		// is refused before its value is compared.
		assertEquals("Insert a valid Unlock Code", ((Alert) waitFor("Invalid Code")).getString());
		press("Back");
		waitFor("Registration");
		type("1234567890");
		press("Unlock");
		assertEquals("Wrong Unlock Code.", ((Alert) waitFor("Invalid Code")).getString());
		press("Back");
		waitFor("Registration");
		assertEquals(0, AppState.getInstance().unlockStatus);
	}
}
