// Stand-in for the UC game SDK (an outside sign-in and payment service): only what the game calls.
package cn.uc.gamesdk;

/** Log level given to initSDK. The stand-in ignores it. */
public enum UCLogLevel {
	DEBUG
}
