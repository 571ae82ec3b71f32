/*
 * Canvas that draws a red "Locked" label on white and offers Back and Unlock. Back shows whatever
 * returnScreen the caller set, so the caller must set it before showing this screen. Unlock first
 * makes this canvas RegistrationForm's returnScreen, so the form can come back here.
 */
package ixrivex.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class LockScreen extends Canvas implements CommandListener {
	
	public Command backCommand;
	public Command pendingCommand;
	public Command unlockCommand;
	private static LockScreen instance;
	public Displayable returnScreen;
	public static final LockScreen getInstance(){
		if( instance == null )
			instance = new LockScreen();
		return instance;
	}
	public LockScreen(){
		instance = this;
		this.setFullScreenMode( false );
		// The size is captured once at construction, in non-full-screen mode, and paint fills only
		// that area.
		screenWidth = getWidth(); screenHeight = getHeight();
		backCommand = new Command( "Back" , Command.BACK , 0 );
		unlockCommand = new Command( "Unlock" , Command.OK , 1 );
		this.addCommand( backCommand );
		this.addCommand( unlockCommand );
		this.setCommandListener( this );
	}
	
	public final void commandAction( Command command , Displayable displayable ){
		if( command == backCommand)
			SMSMidlet.getInstance().showScreen( returnScreen );
		else if( command == unlockCommand ){
			RegistrationForm.getInstance().returnScreen = this;
			SMSMidlet.getInstance().showScreen( RegistrationForm.getInstance() );
		}
	}		
	
	public int rowIndex = 0, screenWidth = 0, screenHeight = 0 , textHeight;
	public Font font;
	protected final void paint( Graphics gg ) {
		rowIndex = 0;
		gg.setFont( Font.getFont(Font.FACE_PROPORTIONAL , Font.STYLE_BOLD, Font.SIZE_MEDIUM ) );
		font = gg.getFont();		
		textHeight = font.getHeight();
		gg.setColor( 0xffffff );
		gg.fillRect(0, 0, screenWidth , screenHeight );
		
		// Each repaint re-adds Unlock after removing pendingCommand; adding a command that is
		// already present has no effect.
		this.removeCommand( pendingCommand );
		this.addCommand( unlockCommand );
		
		// Four increments put the label on the fifth text row; with a 20-pixel font, y = 20 * 4 =
		// 80.
		rowIndex++; rowIndex++; rowIndex++; rowIndex++; 
		
		gg.setColor( 0xff0000 );
		gg.drawString("Locked",
			    (screenWidth - font.stringWidth("Locked")) / 2,
			    textHeight * rowIndex,
			    Graphics.LEFT | Graphics.TOP);				
		rowIndex++;
	
	}
	
}
