/*
 * Represents one NPC on the map. The constructor reads its fields from a server Message and loads
 * its actor animation, and the draw methods place the body, name, task mark and speech bubble
 * relative to GameView.screenX/screenY. Talking runs in two steps: gotoDialog with coordinates
 * sends an interaction request when the role is close enough, and rec_Interactive parses an
 * interaction message into dialog, info and pointTo before gotoDialog(short) packs them into a
 * one-page dialog for comUI. info and pointTo are parallel arrays, so btnText and btnRequest give
 * labels and requests of matching length.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

public class GameNPC {

	public short id;
	public String name;
	public AniManage.Actor Anim;
	public short aniIndex;
	/**
	 * Frame state for Anim, passed to its changeAniID, OnShow and nextFrame calls.
	 */
	public short[] actorStatus = new short[3];
	/**
	 * Separate frame state for the task-mark animation drawn above the NPC in drawName.
	 */
	public short[] tastStatus = new short[3];
	public short currPosX, currPosY;
	public String signOb;
	public GameView gameView;
	public String str;
	/**
	 * Holds one of the TASK_STATUS_* values, and drawName picks the mark from it.
	 */
	public byte tastState;
	public byte dir;
	public String function = "NPC";
	public final static byte TASK_STATUS_NO_TASK = 0;

	public final static byte TASK_STATUS_NOACCEPT = 1;

	public final static byte TASK_STATUS_CAN_ACCEPT = 2;

	public final static byte TASK_STATUS_ACCEPT_NOFINISH = 3;

	public final static byte TASK_STATUS_ACCEPT_FINISH = 4;

	public final static byte TASK_STATUS_NONE = 5;
	// 据点战
	public final static byte TASK_STATUS_WAR = 6;
	public short faceID = 16;
	public byte autoOpen;
	public String functionInfo;
	/** 以下为处理对话信息 */
	public String dialog;

	public String[] info;

	public byte[] pointTo;

	public String[] usedText;

	public byte[] usedId;

	public byte fontID;

	/**
	 * Reads the fields in this fixed order, so the order must match the message layout.
	 * Coordinates arrive as bytes and GameMap.getPosXY turns them into positions. For aniIndex 105
	 * the actor is looked up as "ani/105.k".
	 */
	public GameNPC(GameView gm, Message ms) {
		this.gameView = gm;
		this.id = ms.getShort();
		this.name = ms.getString();
		// signOb starts as the name and is later replaced by the title read in rec_Interactive.
		this.signOb = this.name;
		this.aniIndex = ms.getShort();
		this.currPosX = GameMap.getPosXY(ms.getByte());
		this.currPosY = GameMap.getPosXY(ms.getByte());
		this.str = ms.getString();
		this.tastState = ms.getByte();
		this.dir = ms.getByte();
		this.faceID = ms.getShort();
		this.autoOpen = ms.getByte();
		this.functionInfo = ms.getString();
		AniManage.Actor ani = gm.aniManage
				.getActor("ani/" + this.aniIndex + ".k");
		loadAni(ani);
	}

	/**
	 * State 1 carries a dialog, and states 2 and 3 carry only an optional cue before the view
	 * switches. Any other state reads nothing from the message.
	 */
	public void rec_Interactive(Message ms, byte state) {
		switch (state) {
		case 1:
			// 压返回值
			if (ms.getBoolean()) {
				String msg = ms.getString();
				gameView.gameGuiCue.gotoCue(msg, (byte) 0);
			}
			// Every field is read into a local before any is stored. The message order is font id,
			// title, text, then infoLen pairs of option text and pointer byte.
			final byte fontID = ms.getByte();
			final String signOb = ms.getString();
			final String dialog = ms.getString();
			byte infoLen = ms.getByte();
			final String[] info = new String[infoLen];
			final byte[] point = new byte[infoLen];
			for (int i = 0; i < infoLen; i++) {
				info[i] = ms.getString();
				point[i] = ms.getByte();
			}
			this.fontID = fontID;
			this.signOb = signOb;
			this.dialog = dialog;
			this.info = info;
			this.pointTo = point;
			// npcNearId, not this.id, is the id that goes into the button requests.
			gotoDialog(gameView.role.npcNearId);
			break;
		case 2:
		case 3:
			// 压返回值
			if (ms.getBoolean()) {
				String msg = ms.getString();
				gameView.gameGuiCue.gotoCue(msg, (byte) 0);
			}
			gameView.OnSwitch((byte) 20);
			break;
		}
	}

	/**
	 * Builds one request per pointer: for id 12 and pointTo {3, 5} this gives "T:12&3" and
	 * "T:12&5". pointTo must already have been filled by rec_Interactive.
	 */
	public String[] btnRequest(short id) {
		String[] tmp = new String[this.pointTo.length];
		for (int i = 0; i < this.pointTo.length; i++) {
			tmp[i] = ("T:" + id + "&" + this.pointTo[i]);
		}
		return tmp;
	}

	public String[] btnText() {
		// Copies info into a fresh array, and like btnRequest it needs info to be set first.
		String[] tmp = new String[this.info.length];
		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = this.info[i];
		}
		return tmp;
	}

	public boolean gotoDialog(int roleX, int roleY, int radius, short npcID) {
		boolean isTalk = false;
		// The radius check is inclusive, and true means an interaction request with byte 0 was
		// sent.
		if (KUtils.getDistance(roleX, roleY, this.currPosX, this.currPosY) <= radius) {
			GameView.gameApp.send_Npc_InterActive(npcID,
					(byte) 0, null);
			isTalk = true;
		}
		return isTalk;
	}

	public void gotoDialog(short npcID) {
		// No dialog opens while GameView.isWar is set.
		if (!GameView.isWar) {
			final byte[] type = new byte[] { 30 };
			final String[] title = new String[] { this.signOb };
			final String[] text = new String[] { dialog };
			final String[] cellTitle = new String[1];
			// A fontID of -1 selects a fixed text instead of the NPC-specific one. This string is
			// passed in the request slot of recvLocalData, so the dialog's corner button hands it
			// to doBtn.
			cellTitle[0] = fontID == -1 ? ComUI.getLState(20)
					: ComUI.getTState(id, fontID);
			final String[][] cellText = null;
			final String[][] cellRequest = null;
			final String[][] btnText = new String[][] { this.btnText() };
			final String[][] btnRequest = new String[][] { this
					.btnRequest(npcID) };
			final String[][] tableTitle = null;
			final byte[][] tableAnchor = null;
			this.gameView.comUI.recvLocalData(type, title, text, cellTitle,
					cellText, cellRequest, null, btnText, btnRequest,
					tableTitle, tableAnchor);
		}
	}

	public void drawName() {
		// The name sits 60 pixels above the NPC position, and the task mark sits above the name.
		int y = this.currPosY - 60;
		// 画名字
		if (this.name != null) {
			// The name is centred by halving its measured width less the width of "|00|00".
			GameUI.drawColorString(
					this.name,
					this.currPosX
							- GameView.screenX
							- ((IConst.FONT.stringWidth(this.name) - IConst.FONT
									.stringWidth("|00|00")) >> 1),
					y - IConst.FONT_HEIGHT - GameView.screenY,
					(byte) 1, 20);
		}
		// 画任务状态
		if (this.tastState != TASK_STATUS_NONE
				&& this.tastState != TASK_STATUS_NO_TASK) {
			// The war flag is raised by GameView.FONT_HEIGHT and other marks by 15 pixels. The
			// shared task animation is set to sequence 0, drawn and advanced with this NPC's
			// tastStatus on each call.
			if (this.tastState == TASK_STATUS_WAR) {
				y = y - GameView.FONT_HEIGHT;
				drawWarFlag(this.currPosX - GameView.screenX, y
						- GameView.screenY);
			} else {
				y = y - 15;
				this.gameView.getAni(getTaskState(this.tastState)).changeAniID(
						this.tastStatus, (short) 0);
				this.gameView.getAni(getTaskState(this.tastState)).OnShow(
						this.currPosX - GameView.screenX, y - GameView.screenY,
						this.tastStatus, false);
				this.gameView.getAni(getTaskState(this.tastState)).nextFrame(
						this.tastStatus);
			}
		}
	}

	/**
	 * Only the four accept-related states reach this from drawName, and any other value maps to 0.
	 */
	private short getTaskState(int state) {
		// 取对应动画索引
		int aniID;
		switch (state) {
		case TASK_STATUS_NOACCEPT:
			aniID = 6003;
			break;
		case TASK_STATUS_CAN_ACCEPT:
			aniID = 6004;
			break;
		case TASK_STATUS_ACCEPT_FINISH:
			aniID = 6006;
			break;
		case TASK_STATUS_ACCEPT_NOFINISH:
			aniID = 6005;
			break;
		default:
			aniID = 0;
			break;
		}
		return (short) aniID;
	}

	public void drawDialog() {
		// The bubble shows only while the role is closer than 48, wrapped to a width of eight font
		// widths.
		int y = this.currPosY - 55;
		// 画对话
		if (KUtils.getDistance(this.currPosX, this.currPosY,
				this.gameView.role.currPosX, this.gameView.role.currPosY) < 48) {
			y = y - 20;
			GameUI.drawAlpStr(
					this.currPosX - GameView.screenX,
					y - GameView.screenY,
					IConst.FONT_WIDTH << 3,
					GameUI.strSplit(this.str, IConst.FONT_WIDTH << 3),
					9);
		}
	}

	public void drawWarFlag(int x, int y) {
		// 动态显示
		int frameIndex = (GameView.frameTimer / 2) % 10;
		if (frameIndex < 5) {
			switch (frameIndex) {
			case 0:
			case 4:
				KUtils.drawImage(GameView.g, GameView.getUiClip(615), x, y, 9);
				break;
			case 2:
				KUtils.drawImage(GameView.g, GameView.getUiClip(635), x, y, 9);
				// 继续画 625
			case 1:
			case 3:
				KUtils.drawImage(GameView.g, GameView.getUiClip(625), x, y, 9);
				break;
			}
		}
	}

	public void loadAni(AniManage.Actor ani) {
		this.Anim = ani;
		// The actor starts on animation 7.
		Anim.changeAniID(actorStatus, (short) 7);
	}

	public void OnShow() {
		// Without an actor a fixed clip is drawn in its place. With one, the NPC is drawn only
		// when id is positive and it lies on screen within the given margins.
		if (Anim == null)
			KUtils.drawImage(GameView.g, GameView.getUiClip(595), this.currPosX
					- GameView.screenX, this.currPosY - GameView.screenY,
					9);
		else if (this.id > 0 && GameView.getInScreen(this.currPosX, currPosY, 25, 40)) {
			// 阴影
			KUtils.drawImage(GameView.g, GameView.getUiClip(85), this.currPosX
					- GameView.screenX, this.currPosY - GameView.screenY,
					3);
			// A dir of 1 draws the actor mirrored.
			Anim.OnShow(this.currPosX - GameView.screenX, this.currPosY
					- GameView.screenY, this.actorStatus, this.dir == 1);
			// When nextFrame returns true, the next animation is 1 if KUtils.getRandom(0, 12)
			// returns 1 and 0 otherwise, which gives an occasional variation.
			if (Anim.nextFrame(actorStatus)) {
				Anim.changeAniID(actorStatus, (short) (KUtils.getRandom(0, 12) == 1 ? 1
						: 0));
			}
		}
	}

	public void OnShow_Name() {
		// Uses the same screen test as OnShow, so names appear only for NPCs that are drawn.
		if (GameView.getInScreen(this.currPosX, currPosY, 25, 40)) {
			drawName();
		}
	}
}
