/*
 * With two texts received, Back from the SMS list returns to the Main Menu, Delete SMS removes one
 * row, and Read SMS opens the remaining row, which holds the second text; reading it clears the
 * New Message ticker from the Main Menu and the contact list.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ixrivex.Phone.*;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import ixrivex.main.MainMenu;
import ixrivex.rubrica.ContactList;

public class SmsListTest {
	@Test
	public void readDeleteAndBack() throws Exception {
		startAtMainMenu();
		receive("first");
		receive("second");
		choose(1);
		waitFor("SMS list");
		press("Back");
		waitFor("Main Menu");
		choose(1);
		press("Delete SMS");
		assertEquals("New SMS", rows());
		press("Read SMS");
		assertEquals("second", ((TextBox) waitFor("391234567")).getString());
		assertNull(MainMenu.getInstance().getTicker());
		assertNull(ContactList.getInstance().getTicker());
	}
}
