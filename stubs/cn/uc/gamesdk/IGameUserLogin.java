// Stand-in for the UC game SDK (an outside sign-in and payment service): only what the game calls.
package cn.uc.gamesdk;

/**
 * The game's own login, called by UCGameSDK.login with an account. It may block, so it is never
 * called on the UI thread.
 */
public interface IGameUserLogin {
	GameUserLoginResult process(String accountID, String sessionID);
}
