package ixrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.MIDletBridge;

import ixrivex.main.SMSMidlet;
import ixrivex.sms.SmsService;

/** Starts the MIDlet in MicroEmulator without a screen and acts on it as a user would. */
public final class Phone {
	private Phone() {
	}

	public static void start() throws Exception {
		System.setProperty("java.awt.headless", "true");
		org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "ixrivex.main.SMSMidlet" });
		for (int i = 0; i < 100 && (SMSMidlet.getInstance() == null || current() == null); i++) {
			Thread.sleep(50);
		}
	}

	/** Starts the app, sets the password 1234 and stops at the Main Menu. */
	public static void startAtMainMenu() throws Exception {
		start();
		waitFor("Initial Settings");
		type("1234", "1234");
		press("Ok");
		waitFor("Main Menu");
	}

	public static Displayable current() {
		return Display.getDisplay(SMSMidlet.getInstance()).getCurrent();
	}

	/** Waits until the shown screen has this title and returns it. */
	public static Displayable waitFor(String title) throws Exception {
		for (int i = 0; i < 100 && !title.equals(current().getTitle()); i++) {
			Thread.sleep(50);
		}
		assertEquals(title, current().getTitle());
		return current();
	}

	/** Types the values into the shown TextBox, or into the shown Form's TextFields in order. */
	public static void type(String... values) {
		Displayable screen = current();
		if (screen instanceof TextBox) {
			((TextBox) screen).setString(values[0]);
			return;
		}
		Form form = (Form) screen;
		for (int i = 0, v = 0; i < form.size() && v < values.length; i++) {
			if (form.get(i) instanceof TextField) {
				((TextField) form.get(i)).setString(values[v++]);
			}
		}
	}

	public static Command command(String label) throws Exception {
		for (Object c : (Vector<?>) call("getCommands", current())) {
			if (label.equals(((Command) c).getLabel())) {
				return (Command) c;
			}
		}
		return null;
	}

	/** Where a partner phone sends to this phone's app. */
	private static final String APP_URL = "sms://5550000:50000";

	/** A partner phone numbered 391234567 sends this text to the app. */
	public static void receive(String text) throws Exception {
		MessageConnection connection = (MessageConnection) Connector.open(APP_URL);
		TextMessage message = (TextMessage) connection.newMessage("text");
		message.setPayloadText(text);
		send(connection, message);
	}

	/** A partner phone numbered 391234567 sends this message to the app. */
	public static void receive(Message message) throws Exception {
		send((MessageConnection) Connector.open(APP_URL), message);
	}

	private static void send(MessageConnection connection, Message message) throws Exception {
		System.setProperty("sms.number", "+391234567");
		message.setAddress(APP_URL);
		connection.send(message);
		connection.close();
		delivered();
	}

	/** Waits until the app has taken in the message that was last delivered to it. */
	public static void delivered() throws Exception {
		SmsService.getInstance().receiverThread.join(5000);
	}

	/** Selects a row of the shown List and fires its select command. */
	public static void choose(int row) throws Exception {
		((List) current()).setSelectedIndex(row, true);
		fire(List.SELECT_COMMAND);
	}

	/** The rows of the shown List. */
	public static String rows() {
		List list = (List) current();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			rows.append(i == 0 ? "" : ",").append(list.getString(i));
		}
		return rows.toString();
	}

	/** Fires the shown screen's command of this label through its CommandListener. */
	public static void press(String label) throws Exception {
		Command c = command(label);
		if (c == null) {
			fail("no command " + label + " on " + current().getTitle());
		}
		fire(c);
	}

	public static void fire(final Command c) throws Exception {
		final Displayable screen = current();
		final CommandListener listener = (CommandListener) call("getCommandListener", screen);
		onEventThread(() -> listener.commandAction(c, screen));
	}

	/** Presses the key of a game action (Canvas.FIRE, Canvas.DOWN...) on the shown Canvas. */
	public static void key(int gameAction) throws Exception {
		final Canvas canvas = (Canvas) current();
		final Method keyPressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
		keyPressed.setAccessible(true);
		onEventThread(() -> {
			try {
				keyPressed.invoke(canvas, canvas.getKeyCode(gameAction));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Runs the action on the emulator's event thread, then waits for the screen it shows. */
	private static void onEventThread(Runnable action) throws Exception {
		inEventQueue(action);
		inEventQueue(() -> {});
	}

	private static void inEventQueue(Runnable action) throws Exception {
		if (MIDletBridge.getMIDletContext(SMSMidlet.getInstance()) == null) {
			return; // the MIDlet has ended
		}
		final Object done = new Object();
		final boolean[] ran = { false };
		final RuntimeException[] thrown = { null };
		synchronized (done) {
			Display.getDisplay(SMSMidlet.getInstance()).callSerially(() -> {
				try {
					action.run();
				} catch (RuntimeException e) {
					thrown[0] = e; // the app's handler failed: the test fails with it
				} finally {
					synchronized (done) {
						ran[0] = true;
						done.notifyAll();
					}
				}
			});
			while (!ran[0]) {
				done.wait(5000);
			}
		}
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	private static Object call(String name, Displayable screen) throws Exception {
		Method m = Displayable.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(screen);
	}
}
