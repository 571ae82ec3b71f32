/*
 * Holds the text of received messages at the same indices as the addresses in AddressList, so both
 * lists are appended to and removed from together.
 */
package ixrivex.sms;

import java.util.Vector;

public final class MessageBodyList extends Vector {
    private static MessageBodyList instance = null;
    
    public MessageBodyList() {
        instance = this;
    }
    
    public static final MessageBodyList getInstance() {
        if(instance == null) {
            instance = new MessageBodyList();
        }
        return instance;
    }
    
    public final void addBody(String body) {
        addElement(body);
    }
}
