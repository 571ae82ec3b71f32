/*
 * Shows a failed-send alert that stays up until the user leaves it, then returns to the compose
 * form. MessageSender replaces its text with the failure's message before showing the single
 * instance that getInstance builds on first use.
 */
package ixrivex.sms;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import ixrivex.main.SMSMidlet;

public final class ErrorAlert extends Alert implements CommandListener {
    private static ErrorAlert instance = null;
    
    private Command backCommand;
    
    private ErrorAlert() {
        super("Problem sending SMS", "Wrong phone number or network problem.", null, AlertType.INFO);
        // FOREVER keeps the alert on screen until a command is chosen instead of letting it time
        // out.
        this.setTimeout(FOREVER);
        backCommand = new Command("Back", Command.BACK, 0);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }
    
    public static final ErrorAlert getInstance() {
        if(instance == null) {
            instance = new ErrorAlert();
        }
        return instance;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        
        // Either command returns to the compose form, whose text and address this code leaves as
        // they were.
        if(command == backCommand || command == Alert.DISMISS_COMMAND) {
            SMSMidlet.getInstance().showScreen(SmsComposeForm.getInstance());
        }
        
    }
    
}
