/*
 * Vector of record ids as strings, one per ContactList row in row order, shared through
 * getInstance so each selected row maps back to its record.
 */
package ixrivex.rubrica;

import java.util.Vector;

public final class RecordIdList extends Vector { 

	private static RecordIdList instance = null;

	public static final RecordIdList getInstance() {
		if (instance == null) {
			instance = new RecordIdList();
		}
		return instance;
	}

	public RecordIdList() {
		
		instance = this;
	}

	public final void addId(String id) {
		this.addElement(id);
	}

	public final void clearIds() {
		this.removeAllElements();
	}
}
