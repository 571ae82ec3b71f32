/*
 * Holds the unlock status, read as a big-endian int from record 2 of the shared record store.
 * loadRecord opens the store, reads and parses that record, and closes the store again. Any
 * failure is shown in the error alert rather than thrown to the caller.
 */
package ixrivex.main;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class AppState {
	private static AppState instance;
	public int unlockStatus;
	public final static AppState getInstance(){
		if( instance == null )
			instance = new AppState();
		return instance;
	}
	public AppState(){
		instance = this;
	}
	public static final String[] menuItems = { "New SMS" , "SMS List" , "Contacts" , "Password" };
	public final void loadState(){
		loadRecord( 2 );
	}
	public final void parseState( byte[] record ) throws IOException{
	    ByteArrayInputStream bais = null;
	    DataInputStream dis = null;
	    try{
	    	bais = new ByteArrayInputStream( record );			
	    	dis = new DataInputStream( bais );	
    	    // Only the first four bytes are read and any further bytes in the record are ignored;
    	    // StartScreen treats zero as the locked state.
    	    unlockStatus = dis.readInt();
	    }
	    finally {
	    	if( dis != null )
	    		dis.close();
	    	if( bais != null )
	    		bais.close();
	    }
	  }
	
	public final void loadRecord( int recordId ){
		DbStore.getInstance().openStore();
	    try{
	    	byte[] record = DbStore.getInstance().readRecord( recordId );
	        parseState( record );		
	    }catch( Exception ex ){
	    	DbErrorAlert.getInstance().setString( ex + "" );
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
	    }
	    // Runs even when reading fails, because the exception is caught above.
	    DbStore.getInstance().closeStore();
	}
}
