/*
 * A single error alert that stays up until the user dismisses it, then shows whatever screen the
 * caller stored in returnScreen.
 */
package ixrivex.password;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import ixrivex.main.SMSMidlet;

//Alert di errore della password
public final class PasswordErrorAlert extends Alert implements CommandListener 
{
    //Istanziazione dell'alert come singleton
    private static PasswordErrorAlert instance;
    private Command backCommand;
    /**
     * Shared by every caller; each one must set it just before showing the alert, and the last
     * value set wins.
     */
    public Displayable returnScreen;

    public static final PasswordErrorAlert getInstance() 
    {
        if (instance == null)
        {
            instance = new PasswordErrorAlert();
        }
        return instance;
    }

    //Costruttore di default
    private PasswordErrorAlert() 
    {
	super("Password Error", "Password Error", null, AlertType.ERROR);
	setTimeout(FOREVER);
	backCommand = new Command("Back", Command.BACK, 0);
	addCommand(backCommand);
	setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) 
    {
	// Back and the default dismiss command both lead to returnScreen.
	if (c == backCommand || c == DISMISS_COMMAND) 
	{
	    SMSMidlet.getInstance().showScreen(returnScreen);
	}
    }
}
