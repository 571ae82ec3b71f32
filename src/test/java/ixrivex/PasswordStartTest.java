/*
 * Once a password is set, the start screen asks for it: an empty entry keeps the prompt, a wrong
 * one gives Password Error and 1234 opens the Main Menu.
 */
package ixrivex;

import static ixrivex.Phone.*;

import org.junit.Test;

import ixrivex.main.SMSMidlet;

public class PasswordStartTest {
	@Test
	public void startWithPasswordAsksForIt() throws Exception {
		startAtMainMenu();
		SMSMidlet.getInstance().showStartScreen();
		waitFor("Digit Password");
		type("");
		press("Ok");
		waitFor("Digit Password");
		type("9999");
		press("Ok");
		waitFor("Password Error");
		press("Back");
		waitFor("Digit Password");
		type("1234");
		press("Ok");
		waitFor("Main Menu");
	}
}
