/*
 * Reply on a read message shows the lock screen, and Back from it deletes that message: of two
 * received, only the second stays in the SMS list.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static ixrivex.Phone.*;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import ixrivex.main.LockScreen;

public class ReadingTest {
	@Test
	public void backDropsTheMessageAndReplyNeedsUnlock() throws Exception {
		startAtMainMenu();
		receive("first");
		receive("second");
		choose(1);
		choose(0);
		// The reader is titled with the sender's number, +391234567, without the plus sign.
		waitFor("391234567");
		press("Reply");
		assertSame(LockScreen.getInstance(), current());
		press("Back");
		waitFor("391234567");
		press("Back");
		waitFor("SMS list");
		assertEquals("New SMS", rows());
		choose(0);
		assertEquals("second", ((TextBox) waitFor("391234567")).getString());
	}
}
