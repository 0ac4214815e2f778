/*
 * Drives the login screen: registers an account through the form, checks that the name is stored,
 * changes the password, then logs in with the new one and waits for the area list, state 6.
 */
package cn.alrinex.pgup.client;

import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import org.junit.Test;

/** Registering an account and changing its password, on the login screen's grid. */
public class AccountTest extends AppSession {
	@Test
	public void registersAnAccountChangesItsPasswordAndLogsIn() {
		d.toLogin();
		GameView v = d.view();
		d.tap2(334, 280); // 注册
		d.waitFor("the register form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, "newbie");
		d.text(1, "pass123");
		d.text(2, "pass123");
		d.text(3, "13812345678");
		d.click("#0");
		// Waits until the name is stored and the form has closed, so the next tap lands on the
		// cue.
		d.waitFor("the account stored", () -> "newbie".equals(v.gameRms.Username) && !LiaoZhaiUi.isShowForm, 10000);
		d.waitMs(1000);
		d.tap(398, 228); // closes the cue
		d.tap2(334, 314); // 修改密码
		d.waitFor("the password form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, "newbie");
		d.text(1, "pass123");
		d.text(2, "pass456");
		d.text(3, "pass456");
		d.click("#0");
		d.waitFor("the new password stored", () -> "pass456".equals(v.gameRms.UserPassword), 10000);
		d.waitMs(1000);
		d.tap(398, 228);
		d.logIn("newbie", "pass456");
		d.waitFor("the area list", () -> GameView.gameState == 6, 10000); // the stand-in server took it
	}
}
