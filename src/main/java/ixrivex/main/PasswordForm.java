/*
 * Screen asking for a numeric password of up to four digits. On Ok it opens PasswordStore and
 * reads record 1, and verifyPassword compares that record with the entry as integers. A match
 * leads to MainMenu and a mismatch to PasswordErrorAlert. Exceptions while reading or comparing
 * are swallowed, so the form stays on screen; the store is closed in either case.
 */
package ixrivex.main;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import ixrivex.password.PasswordErrorAlert;
import ixrivex.password.PasswordStore;

public final class PasswordForm extends Form implements CommandListener {
	private static PasswordForm instance;
	public static final PasswordForm getInstance(){
		if( instance == null )
			instance = new PasswordForm();
		return instance;
	}
	private Command okCommand;
	private Command exitCommand;
	private TextField passwordField;
	public PasswordForm() {
		super( "Digit Password" );
		instance = this;
		passwordField = new TextField( "Password" , "" , 4 , 
				TextField.PASSWORD | TextField.NUMERIC );
		passwordField.setString("");

		okCommand = new Command( "Ok" , Command.OK , 0 );
		exitCommand = new Command( "Exit" , Command.EXIT , 2 );

		this.addCommand( okCommand );
		this.addCommand( exitCommand );

		this.append( passwordField );

		this.setCommandListener( this );
	}
	public final void commandAction( Command command , Displayable displayable ) {
		if( command == okCommand ){
			
			try{
				PasswordStore.getInstance().openStore();
				verifyPassword( PasswordStore.getInstance().readRecord( 1 ) );
			} catch( Exception ex ) {
				
			}
			PasswordStore.getInstance().closeStore();
		}
		else if( command == exitCommand )
			SMSMidlet.getInstance().exitApp();		
	}
	public final void verifyPassword( byte[] data ) throws IOException {
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;
		
		try{
			bais = new ByteArrayInputStream( data );			
	    	dis = new DataInputStream( bais );	
		}
		finally {
	    	if( dis != null )
	    		dis.close();
	    	if( bais != null )
	    		bais.close();
	    }
		
		// Both sides are parsed as ints, so leading zeros don't matter: "0042" matches a stored
		// "42". An empty field throws NumberFormatException, which the catch in commandAction
		// swallows.
		if( Integer.parseInt( passwordField.getString() ) == Integer.parseInt( dis.readUTF() ) ){
			SMSMidlet.getInstance().showScreen( MainMenu.getInstance() );
		}
		else {
			// Makes this form PasswordErrorAlert's returnScreen before showing it.
			PasswordErrorAlert.getInstance().returnScreen = this;	
			SMSMidlet.getInstance().showScreen( PasswordErrorAlert.getInstance() );
		}
	}	
}
