/*
 * Singleton alert that reads "Invalid Code" and stays until the user responds. Back or the default
 * dismiss command shows the RegistrationForm singleton.
 */
package ixrivex.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class InvalidCodeAlert extends Alert implements CommandListener {
	private static InvalidCodeAlert instance;
	public static final InvalidCodeAlert getInstance(){
		if( instance == null )
			instance = new InvalidCodeAlert();
		return instance;
	}
	private Command backCommand;
	private InvalidCodeAlert(){
		super("Invalid Code" , "Invalid Code" , null , AlertType.INFO );
		this.setTimeout( Alert.FOREVER );
		backCommand = new Command( "Back" , Command.BACK , 0 );		
		this.addCommand( backCommand );
		this.setCommandListener( this );
	}
	public final void commandAction( Command c , Displayable displayable ){
		if( c == backCommand || c == Alert.DISMISS_COMMAND ){
			SMSMidlet.getInstance().showScreen( RegistrationForm.getInstance() );
		}
	}
	
}
