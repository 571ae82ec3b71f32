/*
 * Runnable that registers SMSMidlet for push activation by SMS arriving on port 50000. SMSMidlet
 * starts it on its own thread. Each failure type retitles the shared DbErrorAlert, sets a specific
 * message and shows it; because that alert's commands exit the application, a failed registration
 * ends the session.
 */
package ixrivex.main;

import java.io.IOException;

import javax.microedition.io.PushRegistry;

public final class PushRegistrar implements Runnable {
 
	public String midletClassName = "ixrivex.main.SMSMidlet";
	public String connectionUrl = "sms://:50000";
	/**
	 * "*" as the sender filter accepts messages from any sender.
	 */
	public String senderFilter =  "*";
	public final void run() {
		try{
			PushRegistry.registerConnection( connectionUrl, midletClassName, senderFilter );
			return;
		}catch( SecurityException e ) {
			DbErrorAlert.getInstance().setTitle("Warning ...");
			DbErrorAlert.getInstance().setString( "SecurityException,insufficient permissions.\n Uscire dall'applicazione e riprovare");
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
		} catch( ClassNotFoundException e ) {				
			DbErrorAlert.getInstance().setTitle("Warning ...");
			DbErrorAlert.getInstance().setString( "ClassNotFoundException,MIDlet name not found");
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
		} catch( IOException e ) {				
			DbErrorAlert.getInstance().setTitle("Warning ...");
			DbErrorAlert.getInstance().setString( "IOException,possibly port already in use.\n Uscire dall'applicazione e riprovare");
			SMSMidlet.getInstance().showScreen( DbErrorAlert.getInstance() );
		}
	}
}
