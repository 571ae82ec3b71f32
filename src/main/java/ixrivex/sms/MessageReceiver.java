/*
 * Reads one message from the SMS connection on its own thread, which SmsService starts for each
 * incoming-message notification. Text messages are appended to the address and body lists, the
 * list screen is rebuilt and the tickers are shown. Binary payloads become a hex dump placed in
 * SentAlert's text.
 */
package ixrivex.sms;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import ixrivex.main.MainMenu;
import ixrivex.rubrica.ContactList;

public final class MessageReceiver implements Runnable{

    private MessageConnection connection;
    private Message message;
    String address;
    
    public MessageReceiver(MessageConnection connection){
        this.connection = connection;
    }
    
    public final void run()
    {
        try
        {
            // receive blocks until a message arrives, and running here keeps that wait off the
            // listener callback.
            message = connection.receive();

            if (message != null)
            {
                address = message.getAddress();
                if (message instanceof TextMessage ) {
                    // Address and body are appended back to back so both lists keep matching
                    // indices.
                    AddressList.getInstance().addAddress(address);
                    MessageBodyList.getInstance().addBody(((TextMessage)message).getPayloadText());
                    SmsListScreen.getInstance().rebuild();
                    ContactList.getInstance().showTicker();
                    MainMenu.getInstance().showTicker();
                }
                else{
                    StringBuffer buf = new StringBuffer();
                    byte[] data = ((BinaryMessage)message).getPayloadData();
                    for(int i=0; i < data.length; i++)
                    {
                        // Masking with 0xff maps a negative byte to 0-255, and values under 16 get
                        // a leading zero, so bytes 5 and -56 become "05 c8 ".
                        int ival = (data[i] & 0xff);
                        if(ival < 16) buf.append("0");
                        buf.append(Integer.toHexString(ival));
                        buf.append(' ');
                    }
                    SentAlert.getInstance().setString(buf.toString());
                }
            }
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }
    }
    
}
