/*
 * Changes the password from the Main Menu's fourth row: a wrong old password 9999 gives Password
 * Error, the right one 1234 succeeds, and afterwards the start screen refuses 1234 and accepts
 * 5678.
 */
package ixrivex;

import static ixrivex.Phone.*;

import org.junit.Test;

import ixrivex.main.SMSMidlet;

public class ChangePasswordTest {
	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		startAtMainMenu();
		choose(3);
		waitFor("Change Password");
		type("9999", "5678", "5678");
		press("Ok");
		waitFor("Password Error");
		press("Back");
		waitFor("Change Password");
		type("1234", "5678", "5678");
		press("Ok");
		waitFor("Main Menu");
		SMSMidlet.getInstance().showStartScreen();
		waitFor("Digit Password");
		type("1234");
		press("Ok");
		waitFor("Password Error");
		press("Back");
		type("5678");
		press("Ok");
		waitFor("Main Menu");
	}
}
