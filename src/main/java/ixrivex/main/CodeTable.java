/*
 * Singleton Hashtable filled once in its constructor with fixed string values under the keys "1"
 * to "9" and "APP_ID".
 */
package ixrivex.main;

import java.util.Hashtable;

public final class CodeTable extends Hashtable {
	private static CodeTable instance;
	public final static CodeTable getInstance(){
		if( instance == null )
			instance = new CodeTable();
		return instance;
	}
	public CodeTable() {
		instance = this;
		put( "1" , "674619");
		put( "2" , "848820");
		put( "3" , "941466");
		put( "4" , "436187");
		put( "5" , "454327");
		put( "6" , "347755");
		put( "7" , "917911");
		put( "8" , "466742");
		put( "9" , "878610");
		put( "APP_ID" , "18" );
	}
}
