/*
 * Sending to 5551234 shows a Message form, and Back returns to the editor with the text kept; with
 * an empty number, Send shows Problem sending SMS instead and nothing more arrives.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ixrivex.Phone.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import ixrivex.sms.MessageSender;
import ixrivex.sms.SmsComposeForm;
import ixrivex.sms.SmsListScreen;

public class SendTest {
	@Test
	public void sendShowsSentFormOrProblem() throws Exception {
		startAtMainMenu();
		choose(0);
		press("Number");
		type("5551234");
		press("Ok");
		waitFor("SMS to: 5551234");
		type("hello partner");
		press("Send");
		assertTrue(SmsComposeForm.getInstance().sender instanceof MessageSender);
		Form sent = (Form) waitFor("Message");
		assertEquals("Message has been sent", ((StringItem) sent.get(0)).getText());
		press("Back");
		waitFor("SMS to: 5551234");
		assertEquals("hello partner", ((TextBox) current()).getString());
		// The in-memory network delivers by port alone, so the message sent to 5551234 reaches
		// this app's own port, and a row appears once the receiver thread has taken it in.
		delivered();
		assertEquals(1, SmsListScreen.getInstance().size());

		press("Number");
		type("");
		press("Ok");
		press("Send");
		waitFor("Problem sending SMS");
		press("Back");
		waitFor("SMS to: ");
		assertEquals(1, SmsListScreen.getInstance().size());
	}
}
