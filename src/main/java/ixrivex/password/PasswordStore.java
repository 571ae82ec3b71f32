package ixrivex.password;

import javax.microedition.rms.RecordStore;

//Classe che memorizza la password nel database (PasswordStore)

public final class PasswordStore 
{
    private static PasswordStore instance;
    private RecordStore store;

    public static final PasswordStore getInstance() 
    {
        if (instance == null) 
        {
            instance = new PasswordStore();
        }
        return instance;
    }
    
    //Costruttore di default
    private PasswordStore(){}

    //Aggiunta di un record al database
    public final void addRecord(byte[] record) 
    {
	try
	{
	    store.addRecord(record, 0, record.length);
	}
	catch (Exception ex)
	{  

	}
    }

    //Lettura di un record dal database
    public final byte[] readRecord(int recNum) 
    {
        byte[] record = new byte[82];
	try
	{
	    store.getRecord(recNum, record, 0);
	}
	catch (Exception ex)
	{

	}
        return record;
    }

    //Metodo che ritorna il numero dei record del database
    public final int getRecordCount() 
    {
        int storeSize = 0;
	try
	{
	    storeSize = store.getNumRecords();
	}
	catch (Exception ex)
	{
	    
	}
	return storeSize;
    }

    //Metodo che aggiorna il record del database
    public final void updateRecord(byte[] record, int recNum) 
    {
	try
	{
	    store.setRecord(recNum, record, 0, record.length);
	}
	catch (Exception ex)
	{
	    
	}
    }

    //Metodo che apre il database
    public final void openStore() 
    {
	try
	{
	    store = RecordStore.openRecordStore("DBPwd", true);
	}
	catch (Exception ex)
	{
	    
	}
    }

    //Metodo che chiude il database
    public final void closeStore() 
    {
        if (store == null) 
	{
            return;
	}
        try 
	{
            store.closeRecordStore();
        }
	catch (Exception e) 
	{
            System.err.println("Failed to close RMS" + " in person put, cause:\n" + e);
            e.printStackTrace();
        }
    }
}
