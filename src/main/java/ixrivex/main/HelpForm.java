/*
 * Singleton help screen showing a fixed paragraph about the contact limits and background
 * activation, with a Back command. Its public constructor also assigns the static instance, so
 * building one directly replaces the singleton.
 */
package ixrivex.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class HelpForm extends Form implements CommandListener {
	private static HelpForm instance;
	public static final HelpForm getInstance(){
		if( instance == null )
			instance = new HelpForm();
		return instance;
	}
	private Command backCommand;
	public HelpForm(){
		super( "Help 'SMS Me & You'" );
		instance = this;
		append("This application works only if also the destination phone (partner phone) has installed SMS Me & and You. You can add max 3 partner in the contacts in the locked version, unlimited in the unlocked. For security reasons you can quickly empty your Contacts using the Empty command. SMS sent and received will not saved. This application works in background and will be automatically activated every time receive and SMS.");
		backCommand = new Command( "Back" , Command.BACK , 1 );
		this.addCommand( backCommand );
		this.setCommandListener( this );
	}
	/**
	 * Back always leads to MainMenu, whichever screen opened the help, and other commands are
	 * ignored.
	 */
	public final void commandAction( Command command , Displayable displayable ){
		if( command == backCommand )
			SMSMidlet.getInstance().showScreen( MainMenu.getInstance() );
	}
}
