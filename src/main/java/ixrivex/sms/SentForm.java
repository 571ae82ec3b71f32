/*
 * Confirms a successful send, since MessageSender shows it after the message goes out. Back
 * returns to the compose form with its text and address kept.
 */
package ixrivex.sms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import ixrivex.main.SMSMidlet;

public final class SentForm extends Form implements CommandListener {
    private static SentForm instance = null;
    private Command backCommand;
    
    /**
     * Public construction also replaces the shared instance, so the last one built is what
     * getInstance returns.
     */
    public SentForm() {
        super("Message");
        instance = this;
        this.append("Message has been sent");
        backCommand = new Command("Back", Command.BACK, 2);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }
    
    public static final SentForm getInstance() {
        if(instance == null) {
            instance = new SentForm();
        }
        return instance;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        if(command == backCommand) {
            SMSMidlet.getInstance().showScreen(SmsComposeForm.getInstance());
        }
    }
}
