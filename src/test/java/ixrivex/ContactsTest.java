/*
 * Drives the contact list from the Main Menu's third row: commands on an empty list leave it
 * shown, new contacts appear sorted by name, a fourth Add shows the lock screen instead of the
 * form, an empty number keeps the add or edit form open, and emptying the store leaves no rows and
 * no Send SMS command.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static ixrivex.Phone.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

import ixrivex.main.LockScreen;
import ixrivex.rubrica.ContactList;

public class ContactsTest {
	/**
	 * Fills the form's text fields in order, name then number, and waits to be back on the list.
	 */
	private static void add(String name, String number) throws Exception {
		press("Add");
		waitFor("Add new");
		type(name, number);
		press("Add");
		waitFor("Contacts");
	}

	@Test
	public void addEditDeleteAndEmpty() throws Exception {
		startAtMainMenu();
		choose(2);
		waitFor("Contacts");
		press("Send SMS"); // no row yet: these act on nothing
		press("Edit");
		press("Delete");
		assertSame(ContactList.getInstance(), current());
		add("Carol", "333");
		add("Alice", "111");
		add("Bob", "222");
		// Added as Carol, Alice, Bob, the rows read back in name order.
		assertEquals("Alice,Bob,Carol", rows());

		press("Add");
		assertSame(LockScreen.getInstance(), current());
		press("Back");
		waitFor("Contacts");
		press("Add");
		press("Unlock");
		waitFor("Registration");

		press("Back"); // to the lock screen
		press("Back"); // to the list
		waitFor("Contacts");
		((List) current()).setSelectedIndex(0, true);
		press("Edit");
		waitFor("Edit");
		type("Zed", ""); // no number: the form stays
		press("Edit");
		waitFor("Edit");
		type("Zed", "999");
		press("Edit");
		waitFor("Contacts");
		assertEquals("Bob,Carol,Zed", rows());

		((List) current()).setSelectedIndex(0, true);
		press("Delete");
		assertEquals("Carol,Zed", rows());

		press("Add");
		waitFor("Add new");
		type("Dan", ""); // no number: the form stays
		press("Add");
		waitFor("Add new");
		press("Back");
		press("Add");
		press("Back");
		waitFor("Contacts");
		press("Empty Contacts"); // Add closed the store again: it can be deleted
		waitFor("Contacts is Empty");
		assertEquals("", rows());
		assertNull(command("Send SMS"));
	}
}
