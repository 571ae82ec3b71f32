// Stand-in for the phone's SMS service: an SMS network held in memory in this runtime.
// MicroEmulator's Connector opens "sms://..." URLs through this class. "sms://:<port>" is a server
// connection that gets the messages sent to its port; "sms://<number>:<port>" is a client
// connection. A delivered message's address is "sms://" and this phone's own number, taken from
// the system property sms.number.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	/** The server connections open in this runtime, by port. */
	private static final Hashtable servers = new Hashtable();

	private String serverPort;
	private final Vector inbox = new Vector();
	private MessageListener listener;

	public javax.microedition.io.Connection open(String name) throws IOException {
		if (number(name).length() == 0) {
			String port = port(name);
			synchronized (servers) {
				if (servers.containsKey(port)) {
					throw new IOException("Port " + port + " is already open");
				}
				servers.put(port, this);
				serverPort = port;
			}
		}
		return this;
	}

	public Message newMessage(String type) {
		if (!"text".equals(type)) {
			throw new IllegalArgumentException("Unsupported message type: " + type);
		}
		return new Text();
	}

	public void send(Message message) throws IOException {
		String address = message.getAddress();
		if (address == null || number(address).length() == 0) {
			throw new IOException("No phone number in " + address);
		}
		Connection server = (Connection) servers.get(port(address));
		message.setAddress("sms://" + System.getProperty("sms.number", "+15550100"));
		if (server != null) {
			server.deliver(message);
		}
	}

	private void deliver(Message message) {
		synchronized (inbox) {
			inbox.addElement(message);
			inbox.notifyAll();
		}
		if (listener != null) {
			listener.notifyIncomingMessage(this);
		}
	}

	public Message receive() throws IOException {
		synchronized (inbox) {
			try {
				while (inbox.isEmpty()) {
					inbox.wait();
				}
			} catch (InterruptedException e) {
				throw new InterruptedIOException(e.getMessage());
			}
			Message message = (Message) inbox.firstElement();
			inbox.removeElementAt(0);
			return message;
		}
	}

	public void setMessageListener(MessageListener listener) {
		this.listener = listener;
	}

	public void close() {
		if (serverPort != null) {
			servers.remove(serverPort);
			serverPort = null;
		}
	}

	/** The number in "sms://<number>:<port>", empty for a server address. */
	private static String number(String address) {
		int colon = address.indexOf(':', 6);
		return colon < 0 ? address.substring(6) : address.substring(6, colon);
	}

	private static String port(String address) {
		int colon = address.indexOf(':', 6);
		return colon < 0 ? "" : address.substring(colon + 1);
	}

	private static final class Text implements TextMessage {
		private String address;
		private String payloadText;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getPayloadText() {
			return payloadText;
		}

		public void setPayloadText(String text) {
			payloadText = text;
		}
	}
}
