/*
 * Shows a sent-confirmation alert that stays until the user leaves it, then returns to the compose
 * form. getInstance builds the only instance. MessageReceiver also replaces its text with a hex
 * dump of binary messages.
 */
package ixrivex.sms;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import ixrivex.main.SMSMidlet;

public final class SentAlert extends Alert implements CommandListener {
    private static SentAlert instance = null;
    private Command backCommand;
    
    private SentAlert() {
        super("Sending SMS...", "Message has been sent", null, AlertType.INFO);
        // Without FOREVER the alert would close on its own after the default timeout.
        this.setTimeout(FOREVER);
        backCommand = new Command("Back", Command.BACK, 0);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }
    
    public static final SentAlert getInstance() {
        if(instance == null) {
            instance = new SentAlert();
        }
        return instance;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        
        if(command == backCommand || command == Alert.DISMISS_COMMAND) {
            SMSMidlet.getInstance().showScreen(SmsComposeForm.getInstance());
        }
    }
}
