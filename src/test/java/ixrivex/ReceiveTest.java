/*
 * Each received text adds a row to the SMS list and sets the New Message ticker on both the Main
 * Menu and the contact list; the Main Menu's second row opens that list, where every row reads New
 * SMS.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static ixrivex.Phone.*;

import org.junit.Test;

import ixrivex.main.MainMenu;
import ixrivex.rubrica.ContactList;
import ixrivex.sms.SmsListScreen;

public class ReceiveTest {
	@Test
	public void eachTextAddsARowAndTheTickers() throws Exception {
		startAtMainMenu();
		receive("first");
		assertEquals(1, SmsListScreen.getInstance().size());
		receive("second");
		assertEquals(2, SmsListScreen.getInstance().size());
		assertEquals("New Message !!!", MainMenu.getInstance().getTicker().getString());
		assertEquals("New Message !!!", ContactList.getInstance().getTicker().getString());
		choose(1);
		waitFor("SMS list");
		assertEquals("New SMS,New SMS", rows());
	}
}
