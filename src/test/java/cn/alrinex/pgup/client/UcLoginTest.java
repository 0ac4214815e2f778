package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;

import cn.alrinex.liaozhai.client.GameView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.shadows.ShadowToast;

/** The UC build (DIFCLIENT=1): the UC sign-in, into the game, and the UC user centre from the HUD. */
@RunWith(UcLoginTest.UcBuild.class)
public class UcLoginTest extends AppSession {
	/** The app gets src/test/uc-info as its assets/info, as the start does with -Dinfo. */
	public static class UcBuild extends AppRunner {
		public UcBuild(Class<?> testClass) throws InitializationError {
			super(testClass);
			Device.useInfo(new File("src/test/uc-info"));
		}
	}

	@Test
	public void signsInWithUcAndOpensTheUserCentre() {
		GameView v = d.view();
		d.waitFor("the music prompt", () -> v.logoTime, 20000);
		d.tap(638, 387); // 否
		d.waitFor("the UC login screen", () -> GameView.gameState == 4, 30000);
		d.waitMs(2000);
		d.waitFor("the network set-up", () -> !v.netSet.isSetNet, 15000);
		d.tap(400, 200); // the login button: the UC sign-in, then 2011, 10478 and 2010
		d.waitFor("the area list", () -> GameView.gameState == 6, 20000);
		assertEquals("登录验证成功", ShadowToast.getTextOfLatestToast());
		d.newRoleIntoGame("优客");
		// the UC logo at the top of the HUD
		d.tap((GameView.SCREEN_WIDTH >> 2) + 6 + (GameView.DTW >> 1), 6 + (GameView.DTH >> 1));
		d.waitFor("the user centre's answer", () -> "用户中心暂不可用".equals(ShadowToast.getTextOfLatestToast()), 5000);
	}
}
