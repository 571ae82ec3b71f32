/*
 * MIDlet entry point whose static instance the screens here use to switch displays or exit.
 * startApp starts push registration on a background thread if no MIDlet holds the SMS port yet. It
 * then seeds the records and shows InitialSettingsForm when PasswordStore has no records, or
 * PasswordForm otherwise. It opens the SMS connection last.
 */
package ixrivex.main;

import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class SMSMidlet extends MIDlet {
	
	public final void showScreen(Displayable d){
		Display.getDisplay( this ).setCurrent(d);
	}
	private static SMSMidlet instance = null;
	private PushRegistrar pushListener;
	private Thread pushThread;
	public static final SMSMidlet getInstance(){
		// Returns null until the constructor has run.
		return instance;
	}
	public final void exitApp(){
		destroyApp( false );
		notifyDestroyed();
	}
	public DataSeeder dataSeeder;
	public SMSMidlet() {
		instance = this;
		dataSeeder = new DataSeeder();
	}
	protected final void destroyApp( boolean unconditional ) {
		// Closes the SMS connection only if one exists, then clears the reference either way.
		if( ixrivex.sms.SmsService.getInstance().connection != null )
			ixrivex.sms.SmsService.getInstance().closeConnection();
		ixrivex.sms.SmsService.getInstance().connection = null;
	}
	protected final void pauseApp() {}
	protected final void startApp() {
		if( PushRegistry.getMIDlet("sms://:50000") == null ) {
			pushListener = new PushRegistrar();
			pushThread = new Thread( pushListener );
			pushThread.start();
		} 
		dataSeeder.initRecords();
		showStartScreen();
		ixrivex.sms.SmsService.getInstance().openConnection();
	}
	public final void showStartScreen(){
		
	    try {ixrivex.password.PasswordStore.getInstance().openStore();}
		catch( Exception ex ) {
			
		}
		
		if( ixrivex.password.PasswordStore.getInstance().getRecordCount() <= 0 ){
			ixrivex.password.PasswordStore.getInstance().closeStore();
			this.showScreen( ixrivex.password.InitialSettingsForm.getInstance() );
		}
		else {
			ixrivex.password.PasswordStore.getInstance().closeStore();
			this.showScreen( PasswordForm.getInstance() );
		}

	}
}
