/*
 * Seeds the record store on first run. When it holds no records, record 1 gets a random six-digit
 * int and record 2 gets zero, and then AppState loads from record 2. Record ids follow insertion
 * order, so the order of the two adds decides which id holds which value.
 */
package ixrivex.main;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

public final class DataSeeder {
	public Random random;
	
	public final byte[] generateRandomRecord() throws IOException{
		random = new Random();
		final int maxCode = 999999, minCode = 123456;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try{
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream( baos );
			// The shift by one clears the sign bit, so the remainder lies in 0..876543 and the
			// result in 123456..999999; for example, 1000000 % 876544 = 123456, plus 123456 gives
			// 246912.
			dos.writeInt( ((random.nextInt() >>> 1) % (maxCode + 1 - minCode) + minCode) );		
			return baos.toByteArray();
		}
		finally {
			if( dos != null )
				dos.close();
			if( baos != null )
				baos.close();
		}
	}
	
	public final byte[] generateZeroRecord() throws IOException{
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try{
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream( baos );
			dos.writeInt( 0 );		
			return baos.toByteArray();
		}
		finally {
			if( dos != null )
				dos.close();
			if( baos != null )
				baos.close();
		}
	}
	
	
    public final void initRecords(){
  	  try{
  		DbStore.getInstance().openStore();
    	if( DbStore.getInstance().getRecordCount() == 0 ){
    		DbStore.getInstance().addRecord( generateRandomRecord() );
    		DbStore.getInstance().addRecord( generateZeroRecord() );
    	}
    	DbStore.getInstance().closeStore();    	 
      } catch( IOException ioex ){	  
    	  DbErrorAlert.getInstance().setString( ioex + "" );
    	  SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
      }

      // Runs even after a seeding failure, so AppState still tries to read record 2.
      AppState.getInstance().loadState();
  }
}
