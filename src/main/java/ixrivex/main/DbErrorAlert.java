/*
 * Singleton modal alert that the classes here retitle or refill with error text and then show.
 * Both its Exit command and the default dismiss command end the MIDlet, so any error it shows also
 * closes the application.
 */
package ixrivex.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class DbErrorAlert extends Alert implements CommandListener {
	private static DbErrorAlert instance;
	public static final DbErrorAlert getInstance(){
		if( instance == null )
			instance = new DbErrorAlert();
		return instance;
	}
	private Command exitCommand;
	private DbErrorAlert(){
		super("DB Error" , "DB Error." , null , AlertType.INFO );
		// The FOREVER timeout keeps the alert up until the user picks a command.
		this.setTimeout( Alert.FOREVER );
		exitCommand = new Command( "Exit" , Command.EXIT , 0 );
		this.addCommand( exitCommand );
		this.setCommandListener( this );
	}
	public final void commandAction( Command command , Displayable displayable ){
		if( command == exitCommand || command == Alert.DISMISS_COMMAND )
			SMSMidlet.getInstance().exitApp();
	}	
}
