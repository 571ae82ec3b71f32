/*
 * Shows a "Sending..." canvas while the compose form's text is sent to one address on a background
 * thread. The constructor displays the canvas. Then run opens a connection, sends, switches to
 * SentForm on success or to ErrorAlert with the failure message, and closes the connection.
 */
package ixrivex.sms;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import ixrivex.main.SMSMidlet;

public final class MessageSender extends Canvas implements Runnable {
    private MessageConnection connection;
    private int textX;
    private Font font;
    
    public String address;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int position = 0;
    public int step = 0;
    
    
    public MessageSender(String address) {
        this.address = address;
        
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // Centres the text horizontally: a 240-pixel screen and 80-pixel text give textX = 80.
        this.textX = (this.screenWidth - this.font.stringWidth("Sending...")) /2;
        this.setFullScreenMode(false);
        
        // For a 240-pixel width, step = (240 - 10) / 5 = 46 and position becomes 46.
        step = (this.screenWidth-10)/5;
        position = position+step;
        
        // The canvas is shown here in the constructor, before run starts on its thread.
        SMSMidlet.getInstance().showScreen(this);
    }
    
    protected final void paint(Graphics graphics) {
        graphics.setFont(this.font);
        // Fill the screen white, then draw blue text.
        graphics.setColor(0xffffff);
        graphics.fillRect(0,0, screenWidth, screenHeight);
        
        graphics.setColor(0x0000ff);
        graphics.drawString("Sending...", textX, screenHeight/2, Graphics.LEFT | Graphics.TOP);
    }
    
    public final void run() {
        connection = null;
        
        try {
            connection = (MessageConnection) Connector.open(this.address);
            TextMessage message = (TextMessage) connection.newMessage("text");
            message.setAddress(address);
            // The body is read from the shared compose form when the thread runs, not when the
            // sender is built.
            message.setPayloadText(SmsComposeForm.getInstance().getString());
            connection.send(message);
            SMSMidlet.getInstance().showScreen(SentForm.getInstance());
        }
        catch(Throwable throwable) {
            ErrorAlert.getInstance().setString(throwable.getMessage());
            SMSMidlet.getInstance().showScreen(ErrorAlert.getInstance());
        }
        // Closing runs after both success and failure, and a close error also shows the alert in
        // place of the sent form.
        if(connection != null) {
            try {
                connection.close();
            }
            catch(Throwable throwable) {
                ErrorAlert.getInstance().setString(throwable.getMessage());
                SMSMidlet.getInstance().showScreen(ErrorAlert.getInstance());
            }
        }
    }
}
