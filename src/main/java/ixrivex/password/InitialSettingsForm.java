/*
 * Shown on first run to set the password: the user types a four-digit numeric value twice. When
 * both match, the value is written with writeUTF as a new record of PasswordStore and the main
 * menu opens. Otherwise PasswordErrorAlert opens and returns to this form. There is no Back
 * command, so Ok is the only way forward.
 */
package ixrivex.password;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import ixrivex.main.MainMenu;
import ixrivex.main.SMSMidlet;

//Form che compare alla prima apertura del programma
public final class InitialSettingsForm extends Form implements CommandListener 
{
    private static InitialSettingsForm instance;
    private TextField passwordField, confirmField;
    private Command okCommand;

    public static final InitialSettingsForm getInstance()
    {
        if (instance == null)
        {
            instance = new InitialSettingsForm();
        }
        return instance;
    }

    //Costruttore della classe
    public InitialSettingsForm() 
    {
	super("Initial Settings");
	instance = this;
	// At most four characters in numeric password mode, the same limits ChangePasswordForm uses.
	passwordField = new TextField("Password", "", 4, TextField.NUMERIC | TextField.PASSWORD);
	confirmField = new TextField("Confirm Password", "", 4, TextField.NUMERIC | TextField.PASSWORD);
	okCommand = new Command("Ok", Command.SCREEN, 0);
	addCommand(okCommand);
	append(passwordField);
	append(confirmField);
	setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d)
    {
	if (c == okCommand)
	{
	    if (passwordsMatch() == 1) 
	    {
		//Ottenuta la coincidenza delle due password
		try
		{
		    PasswordStore.getInstance().openStore();
		    // addRecord appends; on an empty store the new record gets ID 1, the record that
		    // ChangePasswordForm later reads and overwrites.
		    PasswordStore.getInstance().addRecord(encodePassword());
		    PasswordStore.getInstance().closeStore();
		}
		catch(IOException ioex)
		{

		}
		// Calls passwordsMatch a second time only for console output, which prints "1OK !!!".
		System.out.println(passwordsMatch()+"OK !!!");
		//Apertura schermata principale
		SMSMidlet.getInstance().showScreen(MainMenu.getInstance()); 	    
	    }
	    else
	    {
                //Errore della password
                PasswordErrorAlert.getInstance().returnScreen = this;
		SMSMidlet.getInstance().showScreen(PasswordErrorAlert.getInstance());
	    }
	}
    }
    
    //Conversione in bytes della password
    public final byte[] encodePassword() throws IOException
    {
    
        // Same format as ChangePasswordForm.encodeNewPassword: a two-byte length followed by the
        // characters.
        ByteArrayOutputStream baos = null;
	DataOutputStream dos = null;
	byte[] recordArr = null;

	try 
	{
	    baos = new ByteArrayOutputStream();
	    dos = new DataOutputStream(baos);
	
	    //Scrittura della password
	    dos.writeUTF(passwordField.getString());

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

    //Metodo di verifica della coincidenza delle password
    public final int passwordsMatch()
    {
	// The size checks come first so that empty fields never reach Integer.parseInt.
	if ((passwordField.size() > 0) && (confirmField.size() > 0))	
	{
	    if (Integer.parseInt(passwordField.getString()) == Integer.parseInt(confirmField.getString()))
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
}
