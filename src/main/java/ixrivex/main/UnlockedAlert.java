/*
 * Singleton alert saying the application has been unlocked, which stays until the user responds.
 * Back or the default dismiss command shows the StartScreen singleton. That screen draws its
 * unlocked layout when AppState.unlockStatus is non-zero.
 */
package ixrivex.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class UnlockedAlert extends Alert implements CommandListener {
	private static UnlockedAlert instance;
	public static final UnlockedAlert getInstance(){
		if( instance == null )
			instance = new UnlockedAlert();
		return instance;
	}
	private Command backCommand;
	private UnlockedAlert(){
		super( "Unlocked" , "Application has been unlocked." , null , AlertType.INFO );
		this.setTimeout( Alert.FOREVER );
		backCommand = new Command( "Back" , Command.BACK , 0 );
		this.addCommand( backCommand );
		this.setCommandListener( this );
	}
	public final void commandAction( Command command , Displayable displayable ){
		if( command == backCommand || command == Alert.DISMISS_COMMAND )
			SMSMidlet.getInstance().showScreen( StartScreen.getInstance() );
	}

}
