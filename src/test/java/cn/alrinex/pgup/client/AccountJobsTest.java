package cn.alrinex.pgup.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.alrinex.liaozhai.client.GameView;
import cn.alrinex.liaozhai.client.IConst;
import cn.alrinex.liaozhai.client.LiaoZhaiUi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.Socket;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Account jobs on the login screen: about, the update site, login errors, deleting a role, back to login. */
public class AccountJobsTest extends AppSession {
	@Test
	public void aboutUpdateLoginErrorsDeleteRoleAndBack() throws Exception {
		d.toLogin();
		GameView v = d.view();
		// 关于 opens the about screen; its 返回 goes back to the login screen
		d.tap2(334, 348);
		d.waitFor("the about screen", () -> GameView.gameState == 11, 5000);
		d.tap(632, 379);
		d.waitFor("the login screen", () -> GameView.gameState == 4, 5000);
		// 更新 opens the update site in the browser
		d.tap2(466, 314);
		assertEquals("http://www.example.com/update", shadowOf(d.app).getNextStartedActivity().getData().toString());

		// Music: 设置, the options; 游戏声音 switched on plays music/1.mid, switched off stops it
		d.tap2(466, 280);
		d.waitFor("the options", () -> GameView.gameState == 5, 5000);
		int sx = (GameView.SCREEN_WIDTH >> 2) + (GameView.DTW >> 1);
		int sy = GameView.getUiClip(835).getHeight() + IConst.FONT_HEIGHT * 3 + IConst.FONT_HEIGHT / 2 + (GameView.DTH >> 1);
		d.waitFor("sound on", () -> {
			d.tap(sx, sy);
			return IConst.GAME_SET[1];
		}, 5000);
		assertTrue("music plays", playing());
		d.tap(sx, sy);
		assertFalse("music stopped", playing());
		d.tap(632, 379); // back to the login screen
		d.waitFor("the login screen", () -> GameView.gameState == 4, 5000);

		// A wrong password: the stand-in's 10001 text in a cue
		d.logIn("test", "wrong");
		d.waitFor("the error cue", () -> cueText().contains("用户名或密码错误"), 10000);
		d.tap(398, 228); // closes the cue
		d.waitMs(500);

		// The account is online on another connection (another device logged in): 2007, take it over
		try (Socket other = new Socket("127.0.0.1", 2004)) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			DataOutputStream b = new DataOutputStream(body);
			b.writeUTF("test");
			b.writeUTF("test");
			DataOutputStream out = new DataOutputStream(other.getOutputStream());
			out.writeShort(body.size() + 4);
			out.writeShort(2001);
			out.write(body.toByteArray());
			out.flush();
			DataInputStream in = new DataInputStream(other.getInputStream());
			in.readUnsignedShort();
			assertEquals(2001, in.readUnsignedShort()); // the other device is in
			d.logIn("test", "test");
			d.waitFor("the take-over question", () -> cueText().contains("已在别处登录"), 10000);
			d.cueButton(true);
			d.waitFor("the area list", () -> GameView.gameState == 6, 10000);
			while (in.read() >= 0) {
				// the other device's connection is closed
			}
		}

		// A role is made, then deleted from the role list
		d.waitMs(2000);
		d.tap(400, 160); // the first area, then its first line
		d.waitFor("the line list", () -> GameView.gameState == 7, 10000);
		d.waitMs(500);
		d.tap(400, 160);
		d.waitFor("the role list", () -> GameView.gameState == 8, 20000);
		d.waitMs(2000);
		d.tap2(205, 195); // the empty first slot: a new role
		d.waitFor("role creation", () -> GameView.gameState == 9, 10000);
		d.waitMs(2000);
		d.tap(165, 385); // the name form
		d.waitFor("the name form", () -> LiaoZhaiUi.isShowForm, 10000);
		d.text(0, "过客");
		d.click("#0");
		d.waitFor("the new role in the list", () -> GameView.gameState == 8 && v.roleName.length == 1, 20000);
		d.waitMs(1500);
		d.tap(400, 232); // closes the cue
		d.waitFor("the role menu", () -> {
			d.tap(205, 195);
			return v.gameGui2Menu.isSecond;
		}, 10000);
		menuRow(1); // 删除角色: selects, then acts
		menuRow(1);
		d.waitFor("the delete question", () -> cueText().contains("过客"), 5000);
		d.cueButton(true);
		d.waitFor("the role gone from the list", () -> v.roleName.length == 0, 10000);

		// The role list's back key logs out (10009) to the login screen
		d.waitMs(1000);
		d.tap(632, 379);
		d.waitFor("the login screen", () -> GameView.gameState == 4, 10000);

		// The second area and its line; at the next login that area is listed first, with its own line
		d.logIn("test", "test");
		d.waitFor("the area list", () -> GameView.gameState == 6, 10000);
		d.waitMs(2000);
		d.tap2(400, 190); // 二区 野狐
		d.waitFor("the line list", () -> GameView.gameState == 7, 10000);
		d.waitMs(500);
		d.tap2(400, 160);
		d.waitFor("the role list", () -> GameView.gameState == 8, 20000);
		d.waitMs(1000);
		d.tap(632, 379);
		d.waitFor("the login screen", () -> GameView.gameState == 4, 10000);
		d.logIn("test", "test");
		d.waitFor("the area list", () -> GameView.gameState == 6, 10000);
		ServerLineInfo[] lines = ((ServerLineInfo[][]) get(v, "line"))[0];
		assertEquals("二区 野狐(上次)", ((ServerAreaInfo[]) get(v, "ares"))[0].getName());
		assertEquals(1, lines.length);
		assertEquals(21, lines[0].getId());
		d.tap(632, 379);
		d.waitFor("the login screen", () -> GameView.gameState == 4, 10000);

		// Quitting with Back and 确定 opens the exit address
		d.key(android.view.KeyEvent.KEYCODE_BACK);
		d.click("确定");
		assertEquals("http://www.example.com/", shadowOf(d.app).getNextStartedActivity().getData().toString());
	}

	private boolean playing() throws ReflectiveOperationException {
		java.lang.reflect.Field f = javax.microedition.media.Media.class.getDeclaredField("musicPlayer");
		f.setAccessible(true);
		android.media.MediaPlayer p = (android.media.MediaPlayer) f.get(d.view().media);
		return p != null && p.isPlaying();
	}

	private String cueText() {
		String[] s = d.view().gameGuiCue.curRectStr;
		return d.view().gameGuiCue.isCueRect && s != null ? String.join("", s) : "";
	}

	/** Taps row i of the pop-up menu on screen. */
	private void menuRow(int i) {
		Image popup = GameView.getUiClip(495);
		int h = d.view().gameGui2Menu.secondMenuText.length * IConst.FONT_HEIGHT;
		int y = (GameView.SCREEN_HEIGHT - h - (popup.getHeight() >> 2)) >> 1;
		d.tap((GameView.SCREEN_WIDTH + GameView.DTW) >> 1,
				y + (popup.getHeight() >> 2) + IConst.FONT_HEIGHT * i + IConst.FONT_HEIGHT / 2 + (GameView.DTH >> 1));
	}
}
