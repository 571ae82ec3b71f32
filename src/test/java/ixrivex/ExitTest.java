package ixrivex;

import static ixrivex.Phone.*;

import java.io.IOException;

import javax.microedition.io.Connector;

import org.junit.Test;

public class ExitTest {
	@Test
	public void exitClosesTheSmsConnection() throws Exception {
		startAtMainMenu();
		try {
			Connector.open("sms://:50000");
			org.junit.Assert.fail("port 50000 should be held by the app");
		} catch (IOException expected) {
		}
		press("Exit");
		Connector.open("sms://:50000").close();
	}
}
