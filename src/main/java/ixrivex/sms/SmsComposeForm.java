/*
 * Holds the message text and the destination SMS address. The address is set through setNumber or
 * setAddress, for example by PhoneNumberBox or ReplyBox, and then updateSendCommand offers Send
 * only when the address is non-empty. Send creates a MessageSender, which shows its own screen,
 * and runs it on a new thread.
 */
package ixrivex.sms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import ixrivex.main.MainMenu;
import ixrivex.main.SMSMidlet;
import ixrivex.rubrica.ContactList;

public final class SmsComposeForm extends TextBox implements CommandListener {
    private static SmsComposeForm instance = null;
    
    public Command sendCommand;
    public Command contactsCommand;
    public Command numberCommand;
    public Command emptyCommand;
    public Command backCommand;
    public MessageSender sender;
    public Thread sendThread;
    public String address;
    
    public SmsComposeForm() {
        super(null, null, 1000, TextField.ANY);
        instance = this;
        sendCommand = new Command("Send", Command.OK, 1);
        contactsCommand = new Command("Contacts", Command.OK, 2);
        numberCommand = new Command("Number", Command.OK, 3);
        emptyCommand = new Command("Empty", Command.OK, 4);
        backCommand = new Command("Back", Command.BACK, 0);
        // Send is not added here, and it appears only after updateSendCommand sees a non-empty
        // address.
        this.addCommand(backCommand);
        this.addCommand(contactsCommand);
        this.addCommand(numberCommand);
        this.addCommand(emptyCommand);
        this.setCommandListener(this);
    }
    
    public final static SmsComposeForm getInstance() {
        if(instance == null) {
            instance = new SmsComposeForm();
        }
        return instance;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        try {
            if(command == backCommand) {
                SMSMidlet.getInstance().showScreen(MainMenu.getInstance());
            }
            else if(command == sendCommand) {
                // The send runs on a new thread so its blocking network calls do not hold up the
                // thread that delivers commands. Each press makes a new sender and thread.
                sender = new MessageSender(address);
                sendThread = new Thread(sender);
                sendThread.start();
            }
            else if(command == numberCommand) {
                SMSMidlet.getInstance().showScreen(PhoneNumberBox.getInstance());
            }
            
            else if(command == contactsCommand) {
                ContactList.getInstance().parent = this;
                SMSMidlet.getInstance().showScreen(ContactList.getInstance());
            }
            else if(command == emptyCommand) {
                this.setString("");
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
    
    public final void setNumber(String number) {
        address = "sms://" + number + ":50000";
    }
    
    public final void setAddress(String address) {
        this.address = address;
    }
    
    /**
     * The address must be set first, because a null address throws when its length is read.
     */
    public final void updateSendCommand() {
        if(this.address.length()>0) {
            this.addCommand(sendCommand);
        }else{
            this.removeCommand(sendCommand);
        }
    }
    
    public final void clearAddress(){
        // An empty address makes the next updateSendCommand remove Send.
        this.address = "";
    }
    
}
