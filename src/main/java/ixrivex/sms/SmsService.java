/*
 * Listens for incoming SMS on port 50000 and hands each arrival to a MessageReceiver on a new
 * thread. openConnection must run first to open the server connection and register this listener,
 * and closeConnection closes it.
 */
package ixrivex.sms;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public final class SmsService implements MessageListener {
    private static SmsService instance = null;
    
    public MessageConnection connection;
    public String port = "50000";
    MessageReceiver receiver;
    public Thread receiverThread;
    
    public SmsService() {
        instance = this;
    }
    
    public final static SmsService getInstance() {
        if(instance == null) {
            instance = new SmsService();
        }
        return instance;
    }
    
    public final void openConnection() {
        String url = "sms://:" + port;
        try {
            this.connection = (MessageConnection) Connector.open(url);
            this.connection.setMessageListener(this);
        }
        catch(IOException exception) {
            exception.printStackTrace();
        }
    }
    
    public final void notifyIncomingMessage(MessageConnection connection) {
        // A new thread for each notification lets the receiver's blocking receive run outside the
        // listener callback. The stored connection is passed rather than the argument.
        receiver = new MessageReceiver(this.connection);
        receiverThread = new Thread(receiver);
        receiverThread.start();
    }
    
    public final void closeConnection() {
        try {
            connection.close();
        }
        catch(IOException exception) {
            exception.printStackTrace();
        }
    }
    
}
