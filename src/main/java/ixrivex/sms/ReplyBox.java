/*
 * Shows one received message chosen in SmsListScreen, which sets its title, text and index. Back
 * deletes that message and returns to the rebuilt list. Reply shows the lock screen when locked,
 * or else loads the sender's address into the compose form, deletes the message and drops the
 * shared instance.
 */
package ixrivex.sms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import ixrivex.main.AppState;
import ixrivex.main.LockScreen;
import ixrivex.main.SMSMidlet;

public final class ReplyBox extends TextBox implements CommandListener {
    private static ReplyBox instance = null;
    
    public Command replyCommand;
    public Command backCommand;
    private int colonIndex = 0;
    
    int index = 0;
    
    public ReplyBox() {
        super(null, null, 1000, TextField.ANY);
        instance = this;
        replyCommand = new Command("Reply", Command.OK, 1);
        backCommand = new Command("Back", Command.BACK, 2);
        this.addCommand(backCommand);
        this.addCommand(replyCommand);
        this.setCommandListener(this);
    }
    
    public final static ReplyBox getInstance() {
        if(instance == null) {
            instance = new ReplyBox();
        }
        return instance;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        
        if(command == backCommand) {
            // Both lists drop the same index so later entries stay aligned.
            AddressList.getInstance().removeElementAt(index);
            MessageBodyList.getInstance().removeElementAt(index);
            SmsListScreen.getInstance().rebuild();
            SMSMidlet.getInstance().showScreen(SmsListScreen.getInstance());
        }
        
        else if(command == replyCommand) {
            // A zero unlock status shows the lock screen, with this box set as the screen to
            // return to.
            if(AppState.getInstance().unlockStatus==0){
                LockScreen.getInstance().returnScreen = this;
                SMSMidlet.getInstance().showScreen(LockScreen.getInstance());
            }else{
                SmsComposeForm.getInstance().setString("");
                SmsComposeForm.getInstance().setAddress(toSmsUrl(((String)AddressList.getInstance().elementAt(index)).substring(6)));
                SmsComposeForm.getInstance().updateSendCommand();
                SmsComposeForm.getInstance().setTitle("SMS to: " + ((String)AddressList.getInstance().elementAt(index)).substring(6));
                SMSMidlet.getInstance().showScreen(SmsComposeForm.getInstance());
                // Removal comes after both reads of elementAt(index), since removing first would
                // shift another message into that index.
                AddressList.getInstance().removeElementAt(index);
                MessageBodyList.getInstance().removeElementAt(index);
                // Clearing the shared instance makes the next getInstance build a new box.
                instance = null;
            }
        }
        
    }
    
    public final void setIndex(int index) {
        this.index = index;
    }
    
    private String toSmsUrl(String address) {
        colonIndex = address.indexOf(":");
        if(colonIndex > 0){
            return "sms://" + address.substring(0,colonIndex) + ":50000";
        }else{
            return "sms://" + address + ":50000";
        }
    }
    
}
