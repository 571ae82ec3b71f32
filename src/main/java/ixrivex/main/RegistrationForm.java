/*
 * Lets the user register the application: at construction it reads a phone identifier from record
 * 1 of DbStore and shows it, then on Unlock it checks the typed code against that identifier. A
 * valid code is 10 to 12 digits and at least 10000. A key digit is taken from the second-to-last
 * character, the digits from index 2 up to the third-from-last character are divided by it, and
 * two CodeTable values are subtracted. If the result equals the stored identifier, the int 1 is
 * written as record 2 and AppState is reloaded. The caller must set returnScreen before showing
 * the form, because Back goes there.
 */
package ixrivex.main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

//Questa classe, un form, permette all'utente di registrare l'app

public final class RegistrationForm extends Form implements CommandListener
{
    /**
     * Set both by getInstance and by the constructor, so a form built directly with new also
     * becomes the shared instance.
     */
    private static RegistrationForm instance;
    private Command backCommand, unlockCommand;
    private StringItem phoneIdItem;
    private TextField unlockCodeField;
    /**
     * Reused across attempts: phoneIdBuffer holds the stored identifier as decimal text, while
     * codeBuffer and digitBuffer are emptied at the end of each Unlock attempt.
     */
    private StringBuffer phoneIdBuffer, codeBuffer, digitBuffer;
    /**
     * Receives the typed code through getChars; its 30 slots exceed the 20-character limit of the
     * field.
     */
    char[] charBuffer;
    int index=0;
    /**
     * expectedCode is parsed from phoneIdBuffer and computedCode is derived from the typed code;
     * they are compared to accept or reject the unlock.
     */
    long expectedCode, computedCode;
    int keyDigit=0;
    /**
     * Screen shown on Back; it is public so the screen that opens this form can set it first.
     */
    public Displayable returnScreen;

    public static final RegistrationForm getInstance() 
    {
        if (instance == null)
	{
	    instance = new RegistrationForm();
	}
	return instance;
    }

    public RegistrationForm() 
    {
	super("Registration");
	instance = this;
        phoneIdBuffer = new StringBuffer(20);
        codeBuffer = new StringBuffer(30);
        digitBuffer = new StringBuffer(5);
	charBuffer = new char[30];
	phoneIdItem = new StringItem("Phone ID: ", "ID");
	// The field accepts up to 20 characters, but commandAction only goes on to decode codes of 10
	// to 12 characters.
	unlockCodeField = new TextField("Unlock Code:", "", 20, TextField.NUMERIC);
	backCommand = new Command("Back", Command.BACK, 2);
	unlockCommand = new Command("Unlock", Command.SCREEN, 0);
	addCommand(backCommand);
	addCommand(unlockCommand);
	append(phoneIdItem);
	append(unlockCodeField);
	append("Go to www.vendor.example/en to get the Unlock Code");
	// Runs during construction, so DbStore must be usable the first time this form is created.
	loadRecord(1);
	setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d)
    {
	if (c == backCommand)
	{
	    SMSMidlet.getInstance().showScreen(returnScreen);
	}

	else if (c == unlockCommand)
	{
            //Verifica della chiave di sblocco
	    if (unlockCodeField.size() < 10) //Se il codice è troppo corto
	    {
                InvalidCodeAlert.getInstance().setString("Insert a valid Unlock Code");
                SMSMidlet.getInstance().showScreen(InvalidCodeAlert.getInstance());
	    }
            else if (unlockCodeField.size() > 12) //Se il codice è troppo lungo
            {
                InvalidCodeAlert.getInstance().setString("Insert a valid Unlock Code");
                SMSMidlet.getInstance().showScreen(InvalidCodeAlert.getInstance());
            }
            else if (Long.parseLong(unlockCodeField.getString()) < (long) 10000) //Se il codice è troppo piccolo
            {
                // Parsing happens only after the length checks, so at most 12 characters reach
                // Long.parseLong. A leading minus sign, which NUMERIC allows, gives a negative
                // value and is rejected here as well.
                InvalidCodeAlert.getInstance().setString("Insert a valid Unlock Code");
                SMSMidlet.getInstance().showScreen(InvalidCodeAlert.getInstance());
            }
	    else
	    {
		try
		{
		    // If opening fails, the error alert is shown but the decoding below still runs.
		    DbStore.getInstance().openStore();
		}
		catch (Exception ex)
		{
		    DbErrorAlert.getInstance().setString(ex+"");
		    SMSMidlet.getInstance().showScreen(DbErrorAlert.getInstance());
		}

		unlockCodeField.getChars(charBuffer); //Scompattamento della chiave
	        // For a 10-character code the key digit is at index 8; for 12 characters it is at
	        // index 10.
	        digitBuffer.append(charBuffer[unlockCodeField.size()-2]);	    
	        keyDigit = Integer.parseInt(digitBuffer.toString());
	        index=2;                                             

	        //Ciclo di creazione del codice numerico
	        while (index <= unlockCodeField.size()-3) 
	        {
                    codeBuffer.append(charBuffer[index]);
		    index++;    
	        }
	    
	        //Calcolo del codice
	        computedCode = Long.parseLong(codeBuffer.toString());
	        // Worked example: the code 1234567893 has key digit 9 (index 8) and middle digits
	        // 345678 (indices 2 to 7). 345678 / 9 gives 38408 by integer division. The CodeTable
	        // entry keyed by "9" and the APP_ID entry are then subtracted.
	        computedCode = (computedCode / keyDigit) - Long.parseLong((String)CodeTable.getInstance().get(keyDigit+"")) - Integer.parseInt((String)CodeTable.getInstance().get("APP_ID"));
	    
	        //Convalidazione del codice
	        expectedCode = Long.parseLong(phoneIdBuffer.toString());

	        // Equality with the identifier from record 1 is the only condition for unlocking.
	        if (computedCode == expectedCode)
                {
		    //Scrittura del record di sblocco
		    try
                    {
                        // Record 2 receives the bytes from toRecordBytes, the int 1.
                        DbStore.getInstance().writeRecord(toRecordBytes(), 2);
		    }
                    catch (Exception ex) 
                    {
	                DbErrorAlert.getInstance().setString(ex+"");
	                SMSMidlet.getInstance().showScreen(DbErrorAlert.getInstance());
                    }

		    //Aggiornamento dell'applicazione
		    try
                    {
		        DbStore.getInstance().openStore();
                        // The store is opened and closed around loadState so AppState rereads it
                        // after record 2 has been written.
                        AppState.getInstance().loadState();
		        DbStore.getInstance().closeStore();
		    }
                    catch (Exception ex)
                    {
	                DbErrorAlert.getInstance().setString(ex+"");
                        SMSMidlet.getInstance().showScreen(DbErrorAlert.getInstance());
                    }

		    //Applicazione sbloccata
		    phoneIdBuffer.delete(0, 100);
		    // phoneIdBuffer was emptied just above, so the identifier text is gone after a
		    // successful unlock.
		    SMSMidlet.getInstance().showScreen(UnlockedAlert.getInstance());
	        }
	        else
	        {
                    InvalidCodeAlert.getInstance().setString("Wrong Unlock Code.");
                    SMSMidlet.getInstance().showScreen(InvalidCodeAlert.getInstance());
	        }

	        // Clearing is required because keyDigit parses the whole content of digitBuffer and
	        // the code number parses the whole content of codeBuffer; leftovers would corrupt the
	        // next attempt.
	        clearChars(charBuffer, 30);
	        codeBuffer.delete(0, 100);
	        digitBuffer.delete(0, 100);
	    }
	}
    }

    //Metodo che mostra il PhoneId
    public final void showPhoneId(byte[] pb) throws IOException
    {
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
	// Reads the first four bytes of the record as a big-endian int and appends its decimal text to
	// phoneIdBuffer, which starts empty after construction.
	phoneIdBuffer.append(dis.readInt()+"");
	phoneIdItem.setText(phoneIdBuffer.toString());
    }

    //Caricamento del record dallo Store
    public final void loadRecord(int recNum)
    {
        // The store is opened before reading and closed afterwards. A read or parse failure shows
        // DbErrorAlert instead of the identifier.
        DbStore.getInstance().openStore();
	try
	{
	    showPhoneId(DbStore.getInstance().readRecord(recNum));
	}
	catch (Exception ex)
	{
	    DbErrorAlert.getInstance().setString(ex+"");
	    SMSMidlet.getInstance().showScreen(DbErrorAlert.getInstance());
	}
	DbStore.getInstance().closeStore();
    }

    //Metodo che cancella i caratteri dal buffer operativo
    public final void clearChars(char[] c, int len)
    {
	// Zeroes the first len entries, so len must not exceed c.length.
	int index=0;
	while(index <= len-1)
	{
	    c[index] = 0;
	    index++;
	}
    }
    
    //Metodo per convertire in bytes un record nello Store
    public final byte[] toRecordBytes() throws IOException
    {
	ByteArrayOutputStream baos = null;
	DataOutputStream dos = null;
	byte[] recordArr = null;

	try
	{
	    baos = new ByteArrayOutputStream();
	    dos = new DataOutputStream(baos);                    
	    // Produces four bytes, 00 00 00 01, as the unlock record.
	    dos.writeInt(1);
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
}
