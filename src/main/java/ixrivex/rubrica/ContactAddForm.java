/*
 * Shows a two-field form for a new contact; on Add it encodes the name and number into one record,
 * appends it to the shared record store, reloads the contact list and returns to it. One instance
 * is shared through getInstance, and ContactList clears its fields before each showing.
 */
package ixrivex.rubrica;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import ixrivex.main.SMSMidlet;

public final class ContactAddForm extends Form implements CommandListener {

	private Command backCommand;
	private Command addCommand;

	private TextField nameField;
	private TextField numberField;

	// singleton
	private static ContactAddForm instance = null;

	/**
	 * Built lazily on first call; the constructor also sets instance, so any later new replaces
	 * the shared form.
	 */
	public static final ContactAddForm getInstance() {
		if (instance == null) {
			instance = new ContactAddForm();
		}
		return instance;
	}

	public ContactAddForm() {
		super("Add new");
		instance = this;
		nameField = new TextField("Name", "", 20, TextField.ANY);
		numberField = new TextField("Number", "", 20, TextField.NUMERIC);
		backCommand = new Command("Back", Command.BACK, 2);
		// In MIDP a lower priority value is more important, so Add (0) is preferred over Back (2)
		// for the main soft key.
		addCommand = new Command("Add", Command.OK, 0);

		this.addCommand(backCommand);
		this.addCommand(addCommand);

		this.append(nameField);
		this.append(numberField);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			SMSMidlet.getInstance().showScreen(ContactList.getInstance());
		} else if (c == addCommand) {
			// Every RecordStoreHelper operation acts on the store opened last, so the add must sit
			// between open and close.
			try {
				RecordStoreHelper.getInstance().open();
				RecordStoreHelper.getInstance().addRecord(toRecordBytes());
				RecordStoreHelper.getInstance().close();
			} catch (java.io.IOException e) {
			} catch (NumberFormatException e) {
				// No number, or one too long for a long: the form stays for it to be corrected.
				RecordStoreHelper.getInstance().close();
				return;
			}
			// Also reached after an IOException, and reload re-enumerates so the new contact
			// appears in name order.
			ContactList.getInstance().reload();
			SMSMidlet.getInstance().showScreen(ContactList.getInstance());
		}
	}

	/**
	 * Record layout is writeUTF of the name (2-byte length then modified UTF-8) followed by an
	 * 8-byte long; ContactList and ContactEditForm read it back in the same order. Example: name
	 * "Ann" and number "5551234" give 2 + 3 + 8 = 13 bytes.
	 */
	public final byte[] toRecordBytes() throws java.io.IOException {
		ByteArrayOutputStream baos = null;
		DataOutputStream os = null;
		try {
			baos = new ByteArrayOutputStream();
			os = new DataOutputStream(baos);

			os.writeUTF(nameField.getString());
			
			// Leading zeros are lost, and an empty field throws NumberFormatException, which
			// commandAction takes by keeping the form up.
			os.writeLong(Long.parseLong(numberField.getString()));
			
			return baos.toByteArray();
		} finally {
			if (os != null) {
				os.close();
			}
			if (baos != null) {
				baos.close();
			}
		}
	}

	/**
	 * Resets both fields so the shared form does not show the previous entry.
	 */
	public final void clearFields()
	{
		nameField.setString("");
		numberField.setString("");		
	}
}
