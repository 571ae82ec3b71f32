// Stand-in for the phone's WMA API (javax.wireless.messaging), which no registry serves: only the
// members that the app calls.
package javax.wireless.messaging;

public interface MessageListener {
	void notifyIncomingMessage(MessageConnection connection);
}
