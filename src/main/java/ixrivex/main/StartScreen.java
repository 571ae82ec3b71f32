/*
 * Full-screen canvas with a title, a centred menu and footer lines. When AppState.unlockStatus is
 * 0 it offers Unlock and Back rows, moved with UP and DOWN and chosen with FIRE. Otherwise it
 * shows "(Unlocked)" and FIRE goes to the main menu. Rows are placed upward from the vertical
 * centre, and selectedRow picks which row is highlighted.
 */
package ixrivex.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class StartScreen extends Canvas {
	private static StartScreen instance;
	public static final StartScreen getInstance(){
		if( instance == null )
			instance = new StartScreen();
		return instance;
	}
	
	public static int screenWidth , screenHeight;
	public Font currentFont , titleFont , menuFont;
	public int lineHeight ;	
	/**
	 * Row being drawn during paint: 1 is Unlock and 2 is Back. paint resets it to 1 at the end so
	 * the next paint starts from Unlock.
	 */
	int rowCounter = 1;
	/**
	 * Highlighted row, kept within 1..2 by keyPressed; it starts on Back.
	 */
	int selectedRow = 2;
	
	
	public StartScreen(){
		instance = this;
		this.setFullScreenMode( true );
		screenWidth = this.getWidth(); screenHeight = this.getHeight();	
		titleFont = Font.getFont(Font.FACE_PROPORTIONAL , Font.STYLE_BOLD, Font.SIZE_SMALL );
		menuFont = Font.getFont(Font.FACE_PROPORTIONAL , Font.STYLE_BOLD, Font.SIZE_MEDIUM );
	}
	
	
    protected final void paint( Graphics gg ){	
		currentFont = gg.getFont();
    	
		// Measured with the context's font before any setFont call, and every row offset below
		// uses it.
		lineHeight = currentFont.getHeight();

		gg.setColor(0xffffff);
    	gg.fillRect(0, 0, screenWidth , screenHeight );
    	
    	gg.setColor(0x0000ff);
    	
    	gg.setFont( titleFont );
		currentFont = gg.getFont();    	
    	gg.drawString("SMS Me & You v2.1",
    		    (screenWidth - currentFont.stringWidth("SMS Me & You v2.1")) / 2,
    		    0,
    		    Graphics.LEFT | Graphics.TOP);
    	
    	AppState as = AppState.getInstance();
		if( as.unlockStatus == 0 ){
	    	
			gg.setFont( menuFont );

	    	gg.setColor(0x000099);	    	
			currentFont = gg.getFont();    	
	    	// The bar's y is the centre minus lineHeight times selectedRow; with height 320 and
	    	// lineHeight 20, row 2 gives 160 - 40 = 120, just above Back at 122.
	    	gg.fillRect( 0 , screenHeight / 2 - lineHeight * (selectedRow) ,
	    			screenWidth , lineHeight + 2 );
			
			// Text on the highlighted row is drawn white over the bar, and other rows are drawn
			// black.
			if( rowCounter == selectedRow )
				gg.setColor( 0xffffff );
			else
				gg.setColor( 0x000000 );
			gg.drawString("Unlock",
		    (screenWidth - currentFont.stringWidth("Unlock")) / 2,
		    screenHeight / 2 - lineHeight * rowCounter + 2,
		    Graphics.LEFT | Graphics.TOP );
			rowCounter++;
			if( rowCounter == selectedRow )
				gg.setColor( 0xffffff );
			else
				gg.setColor( 0x000000 );
			gg.drawString("Back",
		    (screenWidth - currentFont.stringWidth("Back")) / 2,
		    screenHeight / 2 - lineHeight * rowCounter + 2,
		    Graphics.LEFT | Graphics.TOP);
			
    	
		
		}
		else {
	    	gg.setColor(0x0f9000);	    	
	    	gg.setFont( menuFont );			
			currentFont = gg.getFont();    	
	    	// The bar is sized to "Back" and placed one line above centre to sit behind it; the
	    	// green set above also colours the "(Unlocked)" text.
	    	gg.fillRect( (screenWidth - currentFont.stringWidth("Back")) / 2 - 2 , screenHeight / 2 - lineHeight ,
	    			currentFont.stringWidth("Back") + 2 , lineHeight + 2 );
			gg.drawString("(Unlocked)",
				    (screenWidth - currentFont.stringWidth("(Unlocked)")) / 2,
				    screenHeight / 2 - lineHeight * 2 + 2,
				    Graphics.LEFT | Graphics.TOP);
			
			gg.setColor(0xffffff);
	    	
			gg.drawString("Back",
				    (screenWidth - currentFont.stringWidth("Back")) / 2,
				    screenHeight / 2 - lineHeight + 2,
				    Graphics.LEFT | Graphics.TOP);			
		
		}
    	
    	gg.setColor(0x000000);
    	gg.setFont( menuFont );		
		currentFont = gg.getFont();    	
    	// Footer lines sit two lines and one line above the bottom edge.
    	gg.drawString("www.midletsoft.example",
    		    (screenWidth - currentFont.stringWidth("www.midletsoft.example")) / 2,
    		    screenHeight - lineHeight * 2,
    		    Graphics.LEFT | Graphics.TOP);

    	
    	gg.setFont(Font.getFont(Font.FACE_PROPORTIONAL , Font.STYLE_PLAIN , Font.SIZE_MEDIUM ) ); 
    	currentFont = gg.getFont();
		gg.drawString("Copyright ©"+" 2007",
			    (screenWidth - currentFont.stringWidth("Copyright ©"+" 2007")) / 2,
			    screenHeight - lineHeight,
			    Graphics.LEFT | Graphics.TOP);	
    	
    	
		rowCounter = 1;    	
    }
    
	public int lastAction = 0;
	
	// Rows are drawn upwards from the centre, so UP raises the selected row index
	protected final void keyPressed( int keyCode ) {
		lastAction = getGameAction( keyCode );
		// The bounds keep selectedRow within 1..2, so extra presses at either end change nothing
		// and trigger no repaint.
		if( lastAction == Canvas.UP && selectedRow <= 1 ){
			selectedRow++;
			repaint();
		}
		if( lastAction == Canvas.DOWN && selectedRow >= 2 ){
			selectedRow--;
			repaint();
		}
		if( lastAction == Canvas.FIRE ) {
			AppState as = AppState.getInstance();
			if( as.unlockStatus == 0 ){
				switch( selectedRow ){
					// Sets returnScreen first so RegistrationForm can lead back to this canvas.
					case 1: RegistrationForm.getInstance().returnScreen = this;
						SMSMidlet.getInstance().showScreen( RegistrationForm.getInstance() );
					break;
					case 2: SMSMidlet.getInstance().showScreen( MainMenu.getInstance() );	
					break;
	
				}
			}
			else
				SMSMidlet.getInstance().showScreen( MainMenu.getInstance() );	
		}
			
	}    

}
