/*
 * Edits an existing contact. loadRecord reads the record whose id ContactList passes, fills both
 * fields and remembers the id. Save re-encodes the fields in the same layout as the add form,
 * overwrites that record in place, reloads the list and returns to it.
 */
package ixrivex.rubrica;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import ixrivex.main.SMSMidlet;

public final class ContactEditForm extends Form implements CommandListener {

	private Command backCommand;
	private Command saveCommand;

	private TextField nameField;
	private TextField numberField;

	// singleton
	private static ContactEditForm instance = null;
	/**
	 * Record id being edited, set by loadRecord and used by Save; it is 0 until the first load and
	 * keeps its value between uses of the shared form.
	 */
	int editedId = 0;

	public static final ContactEditForm getInstance() {
		if (instance == null) {
			instance = new ContactEditForm();
		}
		return instance;
	}

	public ContactEditForm() {
		super("Edit");
		instance = this;
		nameField = new TextField("Name", "", 20, TextField.ANY);
		// Twenty digits exceed a long, whose largest value 9223372036854775807 has 19, so such
		// input fails Long.parseLong on save and the form stays.
		numberField = new TextField("Number", "", 20, TextField.NUMERIC);
		backCommand = new Command("Back", Command.BACK, 2);
		// This is the save action, though its label reads "Edit"; commandAction matches it by
		// identity, not by label.
		saveCommand = new Command("Edit", Command.OK, 0);

		this.addCommand(backCommand);
		this.addCommand(saveCommand);

		this.append(nameField);
		this.append(numberField);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			SMSMidlet.getInstance().showScreen(ContactList.getInstance());
		} else if (c == saveCommand) {
			try {
				RecordStoreHelper.getInstance().open();
				// setRecord replaces the bytes under the same id, so the row's entry in
				// RecordIdList still matches after reload.
				RecordStoreHelper.getInstance().writeRecord(toRecordBytes(),editedId);
				RecordStoreHelper.getInstance().close();

			} catch (java.io.IOException e) {
			} catch (NumberFormatException e) {
				// No number, or one too long for a long: the form stays for it to be corrected.
				RecordStoreHelper.getInstance().close();
				return;
			}
			ContactList.getInstance().reload();
			SMSMidlet.getInstance().showScreen(ContactList.getInstance());
		}
	}

	/**
	 * Decodes a record in write order: UTF name, then long number. Closing a ByteArrayInputStream
	 * has no effect, so the reads after the finally block still see the data.
	 */
	public final void loadFields(byte[] data) throws IOException {

		ByteArrayInputStream bais = null;
        DataInputStream is = null;
        try {

            bais = new ByteArrayInputStream(data);
            is = new DataInputStream(bais);

        } finally {
            if (is != null) {
                is.close();
            }
            if (bais != null) {
                bais.close();
            }
        }

    nameField.setString(is.readUTF());

    //load number
    numberField.setString(""+is.readLong());
	}

	/**
	 * Same encoding as ContactAddForm.toRecordBytes, so edited and new records decode alike.
	 */
	public final byte[] toRecordBytes() throws java.io.IOException {
		ByteArrayOutputStream baos = null;
		DataOutputStream os = null;
		try {
			baos = new ByteArrayOutputStream();
			os = new DataOutputStream(baos);

			os.writeUTF(nameField.getString());
			
			// An empty number field makes parseLong throw NumberFormatException, which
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
	 * Opens the store, records the id, and fills the fields. Any decoding exception is swallowed,
	 * leaving the fields with their previous contents, and the store is closed either way.
	 */
	public final void loadRecord(int selectedId)
	{
		RecordStoreHelper.getInstance().open();
		editedId = selectedId;
		try{
		loadFields(RecordStoreHelper.getInstance().readRecord(selectedId));
		}catch(Exception ex){}
		RecordStoreHelper.getInstance().close();
		
	}
}
