/*
 * Main contact screen: an implicit list of contact names sorted by name, built from every record
 * in the store. RecordIdList holds each row's record id at the same index. Commands lead to SMS
 * compose, add, edit, delete and wipe; each path opens the shared store, acts on it and closes it.
 * After any change, reload rebuilds both the rows and the ids. Choosing a row acts like Send SMS.
 */
package ixrivex.rubrica;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;

import ixrivex.main.AppState;
import ixrivex.main.LockScreen;
import ixrivex.main.SMSMidlet;
import ixrivex.sms.SmsComposeForm;

public final class ContactList extends List implements CommandListener {

	/**
	 * Written by the comparator on each compare and read right after; on a decoding exception the
	 * previous value is used.
	 */
	int compareResult;
	/**
	 * Number of records counted by the last reload; it decides whether the Send command is shown.
	 */
	int recordCount;
	/**
	 * Back shows whatever screen is stored here; this class never assigns it.
	 */
	public Displayable parent;
	public Command sendCommand;
	public Command addContactCommand;
	public Command deleteCommand;
	public Command backCommand;
	public Command editCommand;
	public Command emptyCommand;

	// singleton
	private static ContactList instance = null;
	/**
	 * Record id resolved from the selected row through RecordIdList.
	 */
	int selectedId;
	public RecordComparator comparator;
	/**
	 * Snapshot enumeration built with keepUpdated false, so later store changes only show after
	 * reload enumerates again.
	 */
	public RecordEnumeration records;
	int currentRecordId = 0;
	
	//ticker
	public Ticker newMessageTicker;
	
	public static final ContactList getInstance() {
		if (instance == null) {
			instance = new ContactList();
		}
		return instance;
	}

	public ContactList() {
		super("Contacts", List.IMPLICIT);
		instance = this;
		
		//ticker
		 newMessageTicker = new Ticker("New Message !!!");
		 
		
		//entries comparator by name
		comparator = new RecordComparator() {
			// Orders records by decoded name using String.compareTo, which compares UTF-16 code
			// units. "Anna" vs "Bruno" is negative and gives PRECEDES; "Zoe" precedes "adam"
			// because uppercase letters sort before lowercase.
			public int compare(byte[] b1, byte[] b2) {
				try {
					compareResult = decodeNameChecked(b1).compareTo(
							decodeNameChecked(b2));
				} catch (Exception ex) {
				}

				if (compareResult == 0) {
					return RecordComparator.EQUIVALENT;
				} else if (compareResult < 0) {
					return RecordComparator.PRECEDES;
				} else {
					return RecordComparator.FOLLOWS;
				}
			}
		};

		//load entries to list
		try {
			RecordStoreHelper.getInstance().open();

			// A null filter takes all records, sorted by the name comparator.
			records = RecordStoreHelper.getInstance().store
					.enumerateRecords(null, comparator, false);

			while (records.hasNextElement()) {
				currentRecordId = records.nextRecordId();
				// Each row and its id are appended in the same step, so list index i and
				// RecordIdList index i name the same record.
				this
						.append(
								decodeName(RecordStoreHelper.getInstance()
										.readRecord(currentRecordId)),
								null);
				RecordIdList.getInstance().addId(
						"" + currentRecordId);
			}
			RecordStoreHelper.getInstance().close();
		} catch (Exception ex) {
		}

		// add buttons
		sendCommand = new Command("Send SMS", Command.OK, 0);
		addContactCommand = new Command("Add", Command.OK, 1);
		editCommand = new Command("Edit", Command.OK, 2);
		deleteCommand = new Command("Delete", Command.OK, 3);
		emptyCommand = new Command("Empty Contacts", Command.OK, 4);
		backCommand = new Command("Back", Command.BACK, 4);

		//add commands to list
		this.addCommand(sendCommand);
		this.addCommand(addContactCommand);
		this.addCommand(editCommand);
		this.addCommand(backCommand);
		this.addCommand(emptyCommand);
		this.addCommand(deleteCommand);

		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		//back
		if (c == backCommand) {
			SMSMidlet.getInstance().showScreen(parent);
		// send or select pressed
		} else if (((c == sendCommand) || (c == List.SELECT_COMMAND)) && getSelectedIndex() >= 0) {
			// read selected record id
			RecordStoreHelper.getInstance().open();
			// Row index maps to the id string stored at the same position, which is parsed back
			// into an RMS record id.
			selectedId = Integer.parseInt((String) RecordIdList.getInstance()
					.elementAt(getSelectedIndex()));

			// write record data to ui form
			try {
				showSmsForm(RecordStoreHelper.getInstance().readRecord(
						selectedId));
			} catch (Exception ex) {
			}
			// The compose form is shown even if reading or decoding the record failed.
			SMSMidlet.getInstance().showScreen(SmsComposeForm.getInstance());
			RecordStoreHelper.getInstance().close();
		// add entry pressed
		} else if (c == addContactCommand) {
			try {
				RecordStoreHelper.getInstance().open();
				//if lock enabled and 3 or more contacts
				//show lock screen
				if (AppState.getInstance().unlockStatus == 0
						&& RecordStoreHelper.getInstance().getCount() >= 3) {
					LockScreen.getInstance().returnScreen=this;
					SMSMidlet.getInstance().showScreen(LockScreen.getInstance());
				} else //else show add form
				{
					ContactAddForm.getInstance().clearFields();
					SMSMidlet.getInstance().showScreen(
							ContactAddForm.getInstance());
				}
				RecordStoreHelper.getInstance().close();
			} catch (Exception ex) {
			}
		//edit entry pressed
		} else if (c == editCommand && getSelectedIndex() >= 0) {
			selectedId = Integer.parseInt((String) RecordIdList.getInstance()
					.elementAt(getSelectedIndex()));
			ContactEditForm.getInstance().loadRecord(selectedId);
			SMSMidlet.getInstance().showScreen(ContactEditForm.getInstance());
		//delete all contacts
		} else if (c == emptyCommand) {
			// Removes the whole store. reload then reopens it with create enabled, finds 0
			// records, sets the title to "Contacts is Empty" and hides Send.
			RecordStoreHelper.getInstance().deleteStore();
			ContactList.getInstance().reload();
		//delete current contact
		} else if (c == deleteCommand && getSelectedIndex() >= 0) {
			RecordStoreHelper.getInstance().open();
			selectedId = Integer.parseInt((String) RecordIdList.getInstance()
					.elementAt(getSelectedIndex()));
			// Deleting shifts every later row up by one, so reload must rebuild both the list and
			// the ids to keep the indexes aligned.
			RecordStoreHelper.getInstance().deleteRecord(selectedId);
			RecordStoreHelper.getInstance().close();
			ContactList.getInstance().reload();
		}
	}

	/**
	 * Reads only the leading UTF name of a record; the number after it is left unread.
	 */
	public final String decodeName(byte[] recordData) throws IOException { // method
																		// to
																		// decode
																		// records
		ByteArrayInputStream bais = null;
        DataInputStream is = null;
        try{
			 bais = new ByteArrayInputStream(recordData);
			 is = new DataInputStream(bais);
		}catch(Exception ex){}
        is.close();
        bais.close();
		return is.readUTF();
	}

	/**
	 * Clears the rows, then counts records in a separate open/close. Adding Send again when it is
	 * already present has no effect in MIDP, so a non-empty store simply keeps it.
	 */
	public final void reload() {
		this.deleteAll();
		//read from db
		RecordStoreHelper.getInstance().open();
		recordCount = RecordStoreHelper.getInstance().getRecordCount();
		RecordStoreHelper.getInstance().close();
		try {
			// if not empty enumerate,
			// else hide send button
			if (recordCount > 0) {
				this.setTitle("Contacts");
				this.addCommand(sendCommand);

				// Ids are cleared before re-enumerating so that index 0 again maps to the first
				// row.
				RecordIdList.getInstance().clearIds();

				// read from db
				RecordStoreHelper.getInstance().open();

				records = RecordStoreHelper.getInstance().store
						.enumerateRecords(null, comparator, false);

				while (records.hasNextElement()) {
					currentRecordId = records.nextRecordId();
					this.append(decodeName(RecordStoreHelper.getInstance()
							.readRecord(currentRecordId)),
							null);
					RecordIdList.getInstance().addId(
							"" + currentRecordId);
				}
				RecordStoreHelper.getInstance().close();
			} else {
				this.setTitle("Contacts is Empty");
				this.removeCommand(sendCommand);
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	/**
	 * Used by the comparator; it decodes like decodeName, but closes the streams in a finally
	 * block.
	 */
	public final String decodeNameChecked(byte[] recordData) throws IOException {

        ByteArrayInputStream bais = null;
        DataInputStream is = null;
        try{

            bais = new ByteArrayInputStream(recordData);
            is = new DataInputStream(bais);
        }finally{
            if (is != null){ is.close(); }
            if (bais != null){ bais.close(); }
        }
        return is.readUTF();
	}

	/**
	 * Puts the decoded name into the compose form's title and the number into its number field,
	 * then lets the form update its send command for that number.
	 */
	public final void showSmsForm(byte[] recordData) throws IOException {
		ByteArrayInputStream bais = null;
        DataInputStream is = null;
        try{
            bais = new ByteArrayInputStream(recordData);
            is = new DataInputStream(bais);            
        }
        finally {
            if (is != null){  is.close();  }            
            if (bais != null){  bais.close();  }        }
            
            SmsComposeForm.getInstance().setTitle("SMS to: "+is.readUTF());

            //load number
            SmsComposeForm.getInstance().setNumber(""+is.readLong());
            SmsComposeForm.getInstance().updateSendCommand();
	}
	
	//ticker
	public final void showTicker(){
		setTicker(newMessageTicker);
	}

	//ticker
	public final void hideTicker(){
		setTicker(null);
	}
}
