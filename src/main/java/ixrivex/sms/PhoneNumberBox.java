/*
 * Lets the user type a phone number for the compose form. Ok turns the number into the form's SMS
 * address, refreshes its Send command, titles the form with the number and shows it. Back returns
 * to the form unchanged.
 */
package ixrivex.sms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import ixrivex.main.SMSMidlet;

public final class PhoneNumberBox extends TextBox implements CommandListener {
    private static PhoneNumberBox instance = null;
    public Command okCommand;
    public Command backCommand;
    
    /**
     * Public construction also replaces the shared instance returned by getInstance.
     */
    public PhoneNumberBox() {
        // Up to 20 characters, only digits and an optional minus sign.
        super("Insert number", null, 20, TextField.NUMERIC);
        instance = this;
        okCommand = new Command("Ok", Command.OK, 1);
        backCommand = new Command("Back", Command.BACK, 0);
        this.addCommand(backCommand);
        this.addCommand(okCommand);
        this.setCommandListener(this);
    }
    
    public final static PhoneNumberBox getInstance() {
        if(instance == null) {
            instance = new PhoneNumberBox();
        }
        return instance;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        
        try {
            if(command == backCommand) {
                SMSMidlet.getInstance().showScreen(SmsComposeForm.getInstance());
            }
            else if(command == okCommand) {
                SmsComposeForm.getInstance().setNumber(this.getString());
                SmsComposeForm.getInstance().updateSendCommand();
                SmsComposeForm.getInstance().setTitle("SMS to: " + this.getString());
                SMSMidlet.getInstance().showScreen(SmsComposeForm.getInstance());
            }
        }
        catch(Exception exception) {
            // Any exception from these screen updates is only printed, leaving the current screen
            // displayed.
            exception.printStackTrace();
        }
    }
    
}
