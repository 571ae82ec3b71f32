/*
 * On a first start the app seeds record store DBC with two records and asks for the password
 * twice; mismatched entries and empty entries both give Password Error, and matching ones reach
 * the Main Menu.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static ixrivex.Phone.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class FirstStartTest {
	@Test
	public void firstStartSeedsStoreAndSetsPassword() throws Exception {
		start();
		waitFor("Initial Settings");
		RecordStore store = RecordStore.openRecordStore("DBC", false);
		assertEquals(2, store.getNumRecords());
		store.closeRecordStore();
		type("1234", "4321");
		press("Ok");
		waitFor("Password Error");
		press("Back");
		waitFor("Initial Settings");
		type("", "");
		press("Ok");
		waitFor("Password Error");
		press("Back");
		waitFor("Initial Settings");
		type("1234", "1234");
		press("Ok");
		waitFor("Main Menu");
	}
}
