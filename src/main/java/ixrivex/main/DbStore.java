/*
 * Singleton wrapper around one record store named "DBC", which is created if absent. Callers must
 * call openStore before reading or writing and closeStore afterwards. Each method catches its own
 * exceptions and shows DbErrorAlert instead, so a failure reaches the caller only as a default
 * return value. All but addRecord put a digit before the message.
 */
package ixrivex.main;

import javax.microedition.rms.RecordStore;

public final class DbStore {
	private static DbStore instance;
	private DbStore(){
		
	}
	public final static DbStore getInstance(){
		if( instance == null )
			instance = new DbStore();
		return instance;
	}
	private RecordStore recordStore;
	public final void addRecord( byte[] record ){
		try{
			recordStore.addRecord( record , 0 , record.length );
		}catch( Exception ex ){ 
			DbErrorAlert.getInstance().setString( ex + "" );
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
		}
	}
	public final byte[] readRecord( int recordId ){	   
		// getRecord copies into the start of this 100-byte buffer and the remaining bytes stay
		// zero. A record longer than the buffer makes getRecord throw, and the alert is shown.
		byte[] data = new byte[100];
		try { recordStore.getRecord( recordId , data , 0 );}
	    catch( Exception ex ){
			DbErrorAlert.getInstance().setString( "1 " + ex );
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
	    }
		return data;
	}
	/**
	 * Returns 0 when the count cannot be read, and DataSeeder treats that the same as an empty
	 * store.
	 */
	public final int getRecordCount(){
		int numRecords = 0;
		try{ numRecords = recordStore.getNumRecords();}
		catch( Exception ex ){
			DbErrorAlert.getInstance().setString( "2 "+ ex );
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
		}
		return numRecords;
	}
	public final void writeRecord( byte[] record , int recordId ){
		try{
			recordStore.setRecord( recordId , record , 0 , record.length );
		}catch( Exception ex ){ 
			DbErrorAlert.getInstance().setString( "3 "+ ex );
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
		}
	}

	public final void openStore(){
		try{
			recordStore = RecordStore.openRecordStore( "DBC" , true );
		}catch( Exception ex ){
			DbErrorAlert.getInstance().setString("6 " + ex );
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
		}
	}
	public final void closeStore(){
		// Returns quietly if no open has ever succeeded.
		if( recordStore == null )return;
		try{
			recordStore.closeRecordStore();
		}catch( Exception ex ){
			DbErrorAlert.getInstance().setString( "7 " +ex );
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
		}
	}
}
