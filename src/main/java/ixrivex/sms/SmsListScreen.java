/*
 * Lists received messages as one "New SMS" row per stored address, so row i matches index i in
 * AddressList and MessageBodyList. Selecting a row or choosing Read fills the shared ReplyBox with
 * that message, hides the tickers and shows it. Delete removes the entry from both lists and
 * rebuilds the rows.
 */
package ixrivex.sms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import ixrivex.main.MainMenu;
import ixrivex.main.SMSMidlet;
import ixrivex.rubrica.ContactList;

public final class SmsListScreen extends List implements CommandListener {
    private static SmsListScreen instance = null;
    
    public Command readCommand;
    public Command deleteCommand;
    public Command backCommand;
    
    /**
     * Loop counter for rebuild, kept as a field.
     */
    int index = 0;
    int selectedIndex = 0;
    
    public SmsListScreen() {
        super("SMS list", List.IMPLICIT);
        instance = this;
        readCommand = new Command("Read SMS", Command.OK, 0);
        deleteCommand = new Command("Delete SMS", Command.OK, 1);
        backCommand = new Command("Back", Command.BACK, 2);
        this.addCommand(readCommand);
        this.addCommand(backCommand);
        this.addCommand(deleteCommand);
        this.setCommandListener(this);
    }
    
    public final static SmsListScreen getInstance() {
        if(instance == null) {
            instance = new SmsListScreen();
        }
        return instance;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        
        // The selection is read once before branching. On an empty list it is -1, and the size
        // checks below keep it from reaching elementAt.
        selectedIndex = getSelectedIndex();
        if(command == backCommand) {
            SMSMidlet.getInstance().showScreen(MainMenu.getInstance());
        }
        else if(command == readCommand || command == SELECT_COMMAND) {
            if(MessageBodyList.getInstance().size() > 0){
                // substring(7) drops the first seven characters of the stored address to form the
                // title.
                ReplyBox.getInstance().setTitle(((String)AddressList.getInstance().elementAt(selectedIndex)).substring(7));
                ReplyBox.getInstance().setString((String)MessageBodyList.getInstance().elementAt(selectedIndex));
                ReplyBox.getInstance().setIndex(selectedIndex);
                ContactList.getInstance().hideTicker();
                MainMenu.getInstance().hideTicker();
                SMSMidlet.getInstance().showScreen(ReplyBox.getInstance());
            }
        }
        else if(command == deleteCommand) {
            if(MessageBodyList.getInstance().size() > 0){
                // Only the contact list's ticker is hidden here, not the main menu's.
                ContactList.getInstance().hideTicker();
                AddressList.getInstance().removeElementAt(selectedIndex);
                MessageBodyList.getInstance().removeElementAt(selectedIndex);
                rebuild();
            }
        }
    
    }
    
    public final void rebuild() {
        this.deleteAll();
        // Counts from 1 through size, so three stored addresses give three rows and an empty list
        // leaves the screen empty.
        index = 1;
        while(index <= AddressList.getInstance().size()) {
            this.append("New SMS", null);
            index++;
        }
    }
}
