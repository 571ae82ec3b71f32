/*
 * The SMS editor from the Main Menu's first row has no Send command until a recipient is set,
 * either a typed number or a contact chosen from the list, and its title shows that recipient;
 * Empty clears the text.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static ixrivex.Phone.*;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class NewSmsTest {
	@Test
	public void editorTakesNumberOrContact() throws Exception {
		startAtMainMenu();
		choose(0);
		waitFor("SMS to: ");
		assertNull(command("Send"));
		press("Number");
		waitFor("Insert number");
		type("5551234");
		press("Ok");
		waitFor("SMS to: 5551234");
		assertNotNull(command("Send"));
		type("hello");
		press("Empty");
		assertEquals("", ((TextBox) current()).getString());

		press("Contacts");
		waitFor("Contacts");
		press("Add");
		type("Alice", "111");
		press("Add");
		waitFor("Contacts");
		choose(0);
		waitFor("SMS to: Alice");
		assertNotNull(command("Send"));
	}
}
