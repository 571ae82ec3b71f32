/*
 * Checks that a binary SMS reaches the app as an alert showing its bytes in hex and adds no row to
 * the SMS list, while a later text message does add one.
 */
package ixrivex;

import static org.junit.Assert.assertEquals;
import static ixrivex.Phone.*;

import javax.wireless.messaging.BinaryMessage;

import org.junit.Test;

import ixrivex.sms.SentAlert;
import ixrivex.sms.SmsListScreen;

public class BinaryMessageTest {
	@Test
	public void binaryMessageBecomesHexInSentAlert() throws Exception {
		startAtMainMenu();
		SentAlert alert = SentAlert.getInstance(); // built here, not by two threads at once
		receive(new BinaryMessage() {
			private String address;

			public byte[] getPayloadData() {
				return new byte[] { 10, -1 };
			}

			public String getAddress() {
				return address;
			}

			public void setAddress(String address) {
				this.address = address;
			}
		});
		// Each byte shows as two lowercase hex digits and a space: 10 becomes 0a, and -1, read
		// unsigned, becomes ff.
		assertEquals("0a ff ", alert.getString());
		assertEquals(0, SmsListScreen.getInstance().size());
		receive("text");
		assertEquals(1, SmsListScreen.getInstance().size());
	}
}
