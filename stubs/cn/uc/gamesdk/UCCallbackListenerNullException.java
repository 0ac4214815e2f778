// Stand-in for the UC game SDK (an outside sign-in and payment service): only what the game calls.
package cn.uc.gamesdk;

/** Thrown by UCGameSDK when it is given a null listener. */
public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String msg) {
		super(msg);
	}
}
