/*
 * Implicit list of the four AppState.menuItems entries. Selecting a row dispatches by its index to
 * SmsComposeForm, SmsListScreen, ContactList or ChangePasswordForm, so the cases must stay in the
 * order of menuItems. The Exit, Help and Info commands exit, show HelpForm or show StartScreen.
 * showTicker and hideTicker switch the new-message ticker on and off.
 */
package ixrivex.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public final class MainMenu extends List implements CommandListener {
	private static MainMenu instance;
	public static final MainMenu getInstance() {
		if( instance == null )
			instance = new MainMenu();
		return instance;
	}
	public Command exitCommand;
	public Command infoCommand;
	public Command helpCommand;
	public Ticker newMessageTicker;
	public MainMenu() {
		super( "Main Menu" , List.IMPLICIT , AppState.menuItems , null );
		instance = this;
		newMessageTicker = new Ticker( "New Message !!!" );
		exitCommand = new Command("Exit", Command.EXIT , 1);
		infoCommand = new Command("Info", Command.OK, 2);
		helpCommand = new Command("Help", Command.OK, 3);
		this.addCommand(exitCommand);
		this.addCommand(helpCommand);
		this.addCommand(infoCommand);
	
		this.setCommandListener(this);
	}
	public final void commandAction( Command c , Displayable d ) {
		if( c == exitCommand ){
			SMSMidlet.getInstance().exitApp();
		}
		if( c == helpCommand ){
				SMSMidlet.getInstance().showScreen( HelpForm.getInstance() );
		}
		if( c == infoCommand ){
				SMSMidlet.getInstance().showScreen( StartScreen.getInstance() );
		}
		// An IMPLICIT List sends SELECT_COMMAND when the user picks an entry.
		if( c == SELECT_COMMAND ){
			int selectedRow = this.getSelectedIndex();
			switch( selectedRow ){
				case 0:
					// The same compose form instance is reused for each new message, so its text,
					// title and address are reset before it is shown.
					ixrivex.sms.SmsComposeForm.getInstance().setString(""); 
					ixrivex.sms.SmsComposeForm.getInstance().setTitle("SMS to: ");
					ixrivex.sms.SmsComposeForm.getInstance().clearAddress();ixrivex.sms.SmsComposeForm.getInstance().updateSendCommand();
					SMSMidlet.getInstance().showScreen( ixrivex.sms.SmsComposeForm.getInstance() );
				break;				
				case 1:
					SMSMidlet.getInstance().showScreen( ixrivex.sms.SmsListScreen.getInstance() );
					
				break;				
				case 2:
					// Sets this menu as ContactList's parent before showing it.
					ixrivex.rubrica.ContactList.getInstance().parent = this;
					SMSMidlet.getInstance().showScreen( ixrivex.rubrica.ContactList.getInstance() );
				break;
				case 3 :
					SMSMidlet.getInstance().showScreen( ixrivex.password.ChangePasswordForm.getInstance() );
				break;
			}
		}
	}
	public final void showTicker(){
		this.setTicker( newMessageTicker );
	}
	public final void hideTicker(){
		this.setTicker( null );
	}
}
