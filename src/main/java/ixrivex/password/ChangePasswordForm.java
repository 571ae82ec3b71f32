/*
 * Replaces the password kept as record 1 of PasswordStore. On Ok, validateChange reads record 1,
 * checks it against the old-password field, and requires all three fields to be non-empty with new
 * and confirm equal. On success, the new value is encoded with writeUTF, written over record 1,
 * and the main menu is shown. Otherwise PasswordErrorAlert opens with this form as its return
 * screen.
 */
package ixrivex.password;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import ixrivex.main.MainMenu;
import ixrivex.main.SMSMidlet;

public final class ChangePasswordForm extends Form implements CommandListener 
{
    //Istanziazione del form come singleton
    private static ChangePasswordForm instance;
    /**
     * Each field takes at most four characters in numeric password mode.
     */
    private TextField oldPasswordField, newPasswordField, confirmField;
    private Command backCommand, okCommand;

    public static final ChangePasswordForm getInstance() 
    {
	if (instance == null) 
	{
	    instance = new ChangePasswordForm();
	}
	return instance;
    }

    //Costruttore della classe
    public ChangePasswordForm() 
    {
	super("Change Password");
	instance = this;
	oldPasswordField = new TextField("Old Password", "", 4, TextField.NUMERIC | TextField.PASSWORD);
	newPasswordField = new TextField("New Password", "", 4, TextField.NUMERIC | TextField.PASSWORD);
	confirmField = new TextField("Confirm Password", "", 4, TextField.NUMERIC | TextField.PASSWORD);
	backCommand = new Command("Back", Command.BACK, 2);
	okCommand = new Command("Ok", Command.SCREEN, 0);
	addCommand(backCommand);
	addCommand(okCommand);
	append(oldPasswordField);
	append(newPasswordField);
	append(confirmField);
	setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) 
    {
	//Quando viene premuto il comando di etichetta "OK"
	if (c == okCommand) 
	{
	    try
	    {
		PasswordStore.getInstance().openStore();
	    }
	    catch(Exception e)
	    {
			
	    }
	    // validateChange returns 1 to accept and 0 for any other outcome.
	    if (validateChange() == 1)
	    {
		try
		{
		    PasswordStore.getInstance().openStore();
		    // Overwrites record 1 in place with setRecord, so the store keeps a single password
		    // record.
		    PasswordStore.getInstance().updateRecord(encodeNewPassword(),1);
		    PasswordStore.getInstance().closeStore();
		}
		catch(IOException ioex)
		{
			
		}
		SMSMidlet.getInstance().showScreen(MainMenu.getInstance());
	    }
	    else
	    {
                // The return screen is set before showing the shared alert, so its Back brings the
                // user here.
                PasswordErrorAlert.getInstance().returnScreen = this;
                SMSMidlet.getInstance().showScreen(PasswordErrorAlert.getInstance());
	    }
	}
	else if (c == backCommand)
	{
            SMSMidlet.getInstance().showScreen(MainMenu.getInstance());
	}
    }
    
    //Metodo per convertire la nuova password in bytes
    public final byte[] encodeNewPassword() throws IOException
    {
	// writeUTF stores a two-byte length and then the characters. For example, "1234" becomes 6
	// bytes.
	ByteArrayOutputStream baos = null;
	DataOutputStream dos = null;
	byte[] recordArr = null;

	try 
	{
	    baos = new ByteArrayOutputStream();
	    dos = new DataOutputStream(baos);
	
	    //Scrittura della password
	    dos.writeUTF(newPasswordField.getString());

	    //Ottenimento del record
	    recordArr = baos.toByteArray();
	}
	finally 
	{            
	    if (dos != null) 
	    {
                dos.close();
	    }
            if (baos != null) 
	    {
                baos.close();
	    }
	}
	return recordArr;
    }

    //Metodo di conferma del cambiamento della password
    public final int validateChange()
    {
        // The old password is checked first. An empty old field makes parseInt throw inside
        // verifyOldPassword; the exception is caught and oldPwdOk stays 0.
        int oldPwdOk = 0;
	try
	{
	    PasswordStore.getInstance().openStore();
	    if (verifyOldPassword(PasswordStore.getInstance().readRecord(1)) == 1)
	    {
		oldPwdOk = 1;
	    }
	}   
	catch(Exception e)
	{

	}
	PasswordStore.getInstance().closeStore();
	
	if ((oldPasswordField.size() > 0) && (newPasswordField.size() > 0) && (confirmField.size() > 0) && (oldPwdOk == 1)) 
	{
	    // Values are compared as integers, so "0012" and "12" count as equal.
	    if (Integer.parseInt(newPasswordField.getString()) == Integer.parseInt(confirmField.getString()))   
	    {
		return 1;
	    }
	    else
	    {
		return 0;
	    }
	}
	else
	{
	    return 0;
	}
    }
    
    //Metodo di verifica della vecchia password
    public final int verifyOldPassword(byte[] pb) throws IOException 
    {
	// readUTF reads only the length-prefixed string, so the unused trailing bytes of the 82-byte
	// buffer from readRecord are ignored.
	ByteArrayInputStream bais = null;
	DataInputStream dis = null;

	try 
        {
            bais = new ByteArrayInputStream(pb);
	    dis = new DataInputStream(bais);
        }
	finally 
	{      
	    if (dis != null) 
	    {
		dis.close();
	    }
	    if (bais != null) 
	    {
		bais.close();
	    }
	}
	if (Integer.parseInt(oldPasswordField.getString()) == Integer.parseInt(dis.readUTF()))
	{
	    return 1;
	}
	else return 0;
    }
}
