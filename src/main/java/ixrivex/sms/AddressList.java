/*
 * Holds sender addresses of received text messages in arrival order, index-aligned with
 * MessageBodyList so that entry i in both lists is one message.
 */
package ixrivex.sms;

import java.util.Vector;

public final class AddressList extends Vector {
    private static AddressList instance = null;
    
    /**
     * Any public construction replaces the shared instance returned by getInstance.
     */
    public AddressList() {
        instance = this;
    }
    
    public static final AddressList getInstance() {
        if(instance == null) {
            instance = new AddressList();
        }
        return instance;
    }
    
    public final void addAddress(String address) {
        addElement(address);
    }
    
}
