// Stand-in for the UC game SDK (an outside sign-in and payment service): only what the game calls.
package cn.uc.gamesdk;

/** What IGameUserLogin.process answers: a result code (0 is success) and the sid it got. */
public class GameUserLoginResult {
	private int loginResult;
	private String sid;

	public void setLoginResult(int loginResult) {
		this.loginResult = loginResult;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	int getLoginResult() {
		return loginResult;
	}

	String getSid() {
		return sid;
	}
}
