/*
 * Wraps the RMS record store "DBRubrica" behind one shared instance. open sets the store field,
 * the other operations act on it, and close releases it. Each operation swallows its exceptions
 * and returns a default such as 0 or the buffer, so callers see a failure only as missing or
 * unchanged data.
 */
package ixrivex.rubrica;

import javax.microedition.rms.RecordStore;

public final class RecordStoreHelper {
	public RecordStore store;
	
	private static RecordStoreHelper instance = null;

	public static final RecordStoreHelper getInstance() {
		if (instance == null) {
			instance = new RecordStoreHelper();
		}
		return instance;
	}

	private RecordStoreHelper() {
	}
	
	public final void addRecord(byte[] bytes){
		//write
		 try{
		 store.addRecord(bytes, 0, bytes.length);
		 }catch(Exception ex){}
	}

	public final void deleteRecord(int recordId){	
		 try{
		 store.deleteRecord(recordId);
		 }catch(Exception ex){}
	}
	
	public final byte[] readRecord(int selectedId){
		// A 20-character name takes at most 2 + 60 bytes in modified UTF-8, and the number adds 8,
		// for 70 bytes, which fits in 82. A larger record makes getRecord throw, and the zeroed
		// buffer is returned.
		byte [] recordData =new byte[82];
		try{
		 store.getRecord(selectedId,recordData, 0);
		 }catch(Exception ex){}
		  return recordData;
	}
	
	public final int getCount()
	{
		int  i=0;
		try{
		i = store.getNumRecords();
		}catch(Exception ex){}
		return i;
	}
	
	public final void writeRecord(byte[] bytes,int recordId){
		try{
			 store.setRecord(recordId,bytes, 0, bytes.length);
			 }catch(Exception ex){}
	}
	
	
	public final void deleteStore(){
		try{
		 // RMS refuses to delete a store that is still open, and that exception is swallowed here.
		 RecordStore.deleteRecordStore("DBRubrica");
		}catch (Exception ex){}
	}
	
	/**
	 * Gives the same result as getCount; reload uses this one.
	 */
	public final int getRecordCount()
	{
		int  i=0;
		try{
		i = store.getNumRecords();
		}catch(Exception ex){}
		return i;
	}
	
	
	
	/**
	 * Passing true creates the store on first use, so reading an empty store yields 0 records
	 * rather than an error.
	 */
	public final void open(){
		try{		 
		 store = RecordStore.openRecordStore("DBRubrica", true);
		}catch (Exception ex){}
	}
	
	public final void close(){
        // close is safe to call before any open; the field is not cleared afterward.
        if(store == null){
            return;
        }
        try {
            store.closeRecordStore();
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }
}
