// Stand-in for the UC game SDK (an outside sign-in and payment service): only what the game calls.
package cn.uc.gamesdk;

/** Receives the answer of a UCGameSDK call: a status code (0 is success) and its data. */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
