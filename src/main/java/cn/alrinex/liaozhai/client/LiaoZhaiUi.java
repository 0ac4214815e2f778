package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import javax.microedition.lcdui.Image;

public class LiaoZhaiUi implements IConst{
	public static short setScrX;
	public static short setScrY;
	public static int WIDE;
	public static int HEIGHT;
	/**
	 * Reset to false by showMe when the game canvas is put back on the display.
	 */
	public static boolean isShowForm = false;
	public Image[] mount_1;
	public Image[] mount_2;
	public Image[] define;
	public Image[] equWith;
	public Image[] shortcut;
	/**
	 * One flag per slide slot, matching moveSpeed and moveTime; the menu draw methods clear a
	 * slot's flag when its frame count runs out.
	 */
	public boolean[] isMove;
	/**
	 * Flipped by shortcut slot 4, which then calls gameSlecteSomeOne.judge(true).
	 */
	public boolean isShield;
	/**
	 * Gates both drawShortcut and shortcutEvent; tapping outside the panel, or choosing slots 4 to
	 * 6, resets it and releases the shortcut images.
	 */
	public boolean isShortOpen;
	/**
	 * 移动速度
	 */
	public int[] moveSpeed;
	/**
	 * 移动次数
	 */
	public int[] moveTime;
	public boolean[] moveType;
	/**
	 * 移动目标位置
	 */
	public int[][] moveDestPos;
	/**
	 * 底部导航图标
	 */
	public Image[] menuIcon_0;
	/**
	 * 左侧导航图标
	 */
	public Image[] menuIcon_1;

	/**
	 * 底部导航图标背景
	 */
	public Image circle;
	/**
	 * 菜单导航三角
	 */
	public Image arrow;
	/**
	 * 移动游戏摇杆
	 */
	Image[] move;
	/**
	 * True while the joystick base is shown. When false, only the knob sits in the bottom-left
	 * corner, and tapping it opens the joystick.
	 */
	boolean isOpeRod;
	/**
	 * Set when a press lands in the knob's centre zone and cleared if a drag leaves that zone, so
	 * a release there closes the joystick only after a tap that stayed inside.
	 */
	boolean isPress;
	/**
	 * 确定图片触摸
	 */
	public Image sure,sureUp,sureDonw;
	/**
	 * 所有按钮的坐标
	 * 每组4位,
	 * 按钮图片索引序号
	 * ---------------------------
	 * 0,1 按钮图片x-y
	 * 2,3 按钮图片宽-高
	 */
	int[][] pointXY;
	//摇杆
	int moveX, moveY;
	/**
	 * Receives OnKeyDown, isNormal and gotoCG calls, and is the canvas that showMe puts on screen.
	 */
	GameView gameView;
	int pointMoveX;
	int pointMoveY =- 10;
	/**
	 * 游戏触摸键值
	 */
	public int[] touckKeyGame={
			8192
			, 16384
			, 32768
			, 65536
			, 131072
	};
	/**
	 * 当前游戏触摸键索引
	 */
	public int keyTouchIndex=-1;

	public void showMe(){
		GameView.gameApp.getDisplay().setCurrent(gameView);
		isShowForm = false;
	}

	public static void setScrN5800(int wide, int height, short x, short y) {
		WIDE = wide;
		HEIGHT = height;
		setScrY = x;
		setScrX = y;
	}

	/**
	 * Only records the view; every image field stays null until a load method runs.
	 */
	public LiaoZhaiUi(GameView gv){
		gameView=gv;
		
	}

	/**
	 * 
	 * 左侧导航
	 */
	public void drawSignMenuLeft(int curX, int curY, boolean isNor,
			int _moveType, int _time) {
		//图标宽高
		int wide = menuIcon_1[0].getWidth();
		// Icon size comes from menuIcon_1[0], so loadMenuLeft must have filled the array first;
		// any other null slot is loaded in the loop below.
		int height = menuIcon_1[0].getHeight();
		// The arrow is shared with the bottom menu, and either clear method nulls it, so it is
		// reloaded here when needed.
		if (arrow == null){
			arrow = KUtils.LoadImage("ui/arrow.p");
		}
		int arrowW = arrow.getWidth();
		int arrowH = arrow.getHeight();

		//增量移动判断
		moveDestPos[_moveType][0] += moveSpeed[_moveType];
		// Runs one slide step per call; the slot's x has just been advanced by its speed. With
		// speed 12 and _time 5, starting from moveTime 0, the fifth call brings the total to 60
		// and then zeroes the speed. Later calls add nothing and hold moveTime at 5. The caller
		// must reset moveTime before a new slide, or the slide stops after one step.
		if (++moveTime[_moveType] > _time-1) {
			moveTime[_moveType] = _time;
			moveSpeed[_moveType] = 0;
			isMove[_moveType] = false;
		}
		// Places the arrow three quarters of its height (counted in whole quarters) left of curX
		// and centres it vertically over three icon widths; isNor selects transform code 5 or 6.
		KUtils.drawImage(GameView.g,arrow, 0, 0, arrowW, arrowH,
				isNor?5:6, curX - (arrowH >> 2) * 3,
				(wide * 3 - arrowW >> 1) + curY, 20);
		// Lays the icons out in two columns: icon i goes to column i%2 and row i/2, so the six
		// icons from loadMenuLeft fill three rows.
		for (int i = 0; i < menuIcon_1.length; i++) {
			int x = curX + i % 2 * wide;
			int y = curY + i / 2 * height;
			if (menuIcon_1[i] == null)
				menuIcon_1[i] = KUtils.LoadImage("ui/menuIcon_1_" + i + ".p");
			KUtils.drawImage(GameView.g,menuIcon_1[i], x, y, 20);
		}
	}

	/**
	 * 底部导航(横排)
	 */
	public int drawSignMenuBottom(int curX, int curY, boolean isNor,
			int _moveType, int _time) {
		// The arrow and circle are loaded here if missing, but menuIcon_0 must already be
		// allocated by loadMenuBottom, because its length drives the loop.
		if (arrow == null)
			arrow = KUtils.LoadImage("ui/arrow.p");
		if (circle == null)
			circle = KUtils.LoadImage("ui/circle.p");
		// Sets the button pitch to the circle width rounded down to a multiple of 16, times 15/16:
		// a 64-pixel circle gives (64>>4)*15 = 60, so neighbouring circles overlap by 4 pixels.
		int wide = (circle.getWidth()>>4) * 15;
		int height = (circle.getHeight()>>4) * 15;
		int arrowW = arrow.getWidth();
		int arrowH = arrow.getHeight();

		// Uses the same slide counter as the left menu, but advances the slot's y coordinate
		// instead of x.
		moveDestPos[_moveType][1] += moveSpeed[_moveType];
		if (++moveTime[_moveType] > _time-1) {
			moveTime[_moveType] = _time;
			moveSpeed[_moveType] = 0;
			isMove[_moveType] = false;
		}
		// Puts the arrow's left edge three button pitches from curX minus its own width, and
		// raises it by six eighths of its height.
		KUtils.drawImage(GameView.g,arrow, 0, 0, arrow.getWidth(),
				arrow.getHeight(), isNor ? 1 : 0, wide * 3 - arrowW + curX,
				curY - (arrowH >> 3) * 6, 20);
		for (int i = 0; i < menuIcon_0.length; i++) {
			int x = curX + i * wide;
			int y = curY;
			if (menuIcon_0[i] == null)
				menuIcon_0[i] = KUtils.LoadImage("ui/menuIcon_0_" + i
						+ ".p");
			KUtils.drawImage(GameView.g,circle, x, y, 20);
			// Insets the icon 16 pixels across and 18 down inside its circle.
			KUtils.drawImage(GameView.g,menuIcon_0[i], x + 16, y + 18, 20);
		}
		// Returns a y half the arrow's height above curY.
		return curY - (arrow.getHeight() >> 1);
	}
	public void drawTouchUp() {
		
	}
	/**
	 * 游戏移动摇杆
	 */
	public void drawMove(){
		
		// Draws nothing outside the normal view state. The confirm image is whichever of sureUp or
		// sureDonw the touch handlers assigned last.
		if(gameView.isNormal()){
			//确定按钮图片的绘制
			KUtils.drawImage(GameView.g,sure, pointXY[4][0], pointXY[4][1], 20);
			// Open joystick: the base is anchored 10 pixels in from the left and bottom, and the
			// knob sits at moveX/moveY, which the press and drag handlers move under the finger.
			if (isOpeRod) {
				KUtils.drawImage(GameView.g,move[0],10, GameView.SCREEN_HEIGHT
						 - move[0].getHeight()-10, 20);
				KUtils.drawImage(GameView.g,move[1], moveX, moveY, 20);
			}else{
				// Closed joystick: only the knob is drawn, flush in the bottom-left corner;
				// moveEventPress tests this same rectangle to reopen it.
				KUtils.drawImage(GameView.g,move[1], 0, GameView.SCREEN_HEIGHT
						 - move[1].getHeight(), 20);
			}
		}
		
	}
	public int moveEventReleased(int x,int y){
		int state=-1;
		if(!gameView.isNormal())
			return state;
		// x1,y1 is the knob's rest position, centred in the base. The hit box below is the centre
		// zone: it starts a quarter of the knob in and spans (size>>4)*10. For a 40-pixel knob
		// that is 10 pixels in and 20 wide.
		int x1=(move[0].getWidth()-move[1].getWidth()>>1)+10;
		int y1=GameView.SCREEN_HEIGHT
		 - (move[0].getHeight()+move[1].getHeight()>>1)-10;
		int w1=move[1].getWidth();
		int h1=move[1].getHeight();
		if (isOpeRod) {
			// Any release with the joystick open snaps the knob back to rest, whether or not the
			// finger was in the centre zone.
			moveX=(move[0].getWidth()-move[1].getWidth()>>1)+10;
			moveY=GameView.SCREEN_HEIGHT-(move[0].getHeight()+move[1].getHeight()>>1)-10;
			if (KUtils
					.isInRect(
							x,
							y,
							x1
									+ (w1 >> 2),
							y1
									+ (h1 >> 2),
							(w1 >> 4) * 10,
							(h1 >> 4) * 10)) {
				// Only a press that began in the centre zone and stayed there toggles the joystick
				// closed, but a release in the zone returns -2 either way.
				if(isPress){
					isOpeRod = !isOpeRod;
					isPress = false;
				}
				return -2;
			}
		}
		
		return state;
		
	}
	public int moveEventPress(int x,int y){
		int state=-1;
		if(!gameView.isNormal())
			return state;
		// x1,y1 is the base's top-left corner, and w,h are half its size, which splits the base
		// into four w-by-h quadrants; x2,y2 is the knob's rest position.
		int x1=10;
		int y1=GameView.SCREEN_HEIGHT
		 - move[0].getHeight()-10;
		int w=move[0].getWidth()>>1;
		int h=move[0].getHeight()>>1;
		int x2=(move[0].getWidth()-move[1].getWidth()>>1)+10;
		int y2=GameView.SCREEN_HEIGHT-(move[0].getHeight()+move[1].getHeight()>>1)-10;
		int w2=move[1].getWidth();
		int h2=move[1].getHeight();
		// Checks the confirm button first, so it wins even while the joystick is closed. A hit
		// fires slot 4, swaps in the pressed image and returns that key code.
		if(KUtils.collide(x,y,pointXY[4][0]+(pointXY[4][2]>>1),
				pointXY[4][1]+(pointXY[4][3]>>1),pointXY[4][2],pointXY[4][3])){
			GameView.isTouchScreen=false;
			gameView.OnKeyDown(touckKeyGame[4]);
			setTouchKey(touckKeyGame[4]);
			setTouchKeyIndex(4);
			sure = sureDonw;
			return touckKeyGame[4];
		}else if (isOpeRod) {
			// A press in the centre zone only sets isPress; the toggle happens on release.
			if (KUtils
					.isInRect(
							x,
							y,
							x2
									+ (w2 >> 2),
							y2
									+ (h2 >> 2),
							(w2 >> 4) * 10,
							(h2 >> 4) * 10)) {
				isPress = true;
				return -2;
			}else if (KUtils
					.isInRect(
							x,
							y,
							x1
									,
							y1
									,
							w<<1,
							h<<1)) {
				// Centres the knob image on the finger.
				moveX=x-(move[1].getWidth()>>1);
				moveY=y-(move[1].getHeight()>>1);
				GameView.isTouchScreen=false;
				// The base is cut by both diagonals into four triangles, and each quadrant test
				// compares the finger's offsets to find the nearer edge: top gives slot 0, bottom
				// 1, left 2, right 3. Example: a 100x100 base gives w=h=50, and a touch 20 right
				// and 10 down from the corner lies in the top-left quadrant with 20 > 10, giving
				// slot 0.
				if(KUtils.isInRect(x,y,x1,y1,w,h)){
					//左上
					if(x-x1>y-y1){
						gameView.OnKeyDown(touckKeyGame[0]);
						setTouchKey(touckKeyGame[0]);
						setTouchKeyIndex(0);
						return touckKeyGame[0];
					}else if(x-x1<y-y1){
						gameView.OnKeyDown(touckKeyGame[2]);
						setTouchKey(touckKeyGame[2]);
						setTouchKeyIndex(2);
						return touckKeyGame[2];
					}
				}else 	if(KUtils.isInRect(x,y,x1+w,y1,w,h)){
					if(x-(x1+w)>(y1+h)-y){
						gameView.OnKeyDown(touckKeyGame[3]);
						setTouchKey(touckKeyGame[3]);
						setTouchKeyIndex(3);
						return touckKeyGame[3];
					}else if(x-(x1+w)<(y1+h)-y){
						gameView.OnKeyDown(touckKeyGame[0]);
						setTouchKey(touckKeyGame[0]);
						setTouchKeyIndex(0);
						return touckKeyGame[0];
					}
				}else 	if(KUtils.isInRect(x,y,x1+w,y1+h,w,h)){
					if(x-(x1+w)<y-(y1+h)){
						gameView.OnKeyDown(touckKeyGame[1]);
						setTouchKey(touckKeyGame[1]);
						setTouchKeyIndex(1);
						return touckKeyGame[1];
					}else if(x-(x1+w)>y-(y1+h)){
						gameView.OnKeyDown(touckKeyGame[3]);
						setTouchKey(touckKeyGame[3]);
						setTouchKeyIndex(3);
						return touckKeyGame[3];
					}
				}else 	if(KUtils.isInRect(x,y,x1,y1+h,w,h)){
					if(x1+w-x>y-(y1+h)){
						gameView.OnKeyDown(touckKeyGame[2]);
						setTouchKey(touckKeyGame[2]);
						setTouchKeyIndex(2);
						return touckKeyGame[2];
					}else if(x1+w-x<y-(y1+h)){
						gameView.OnKeyDown(touckKeyGame[1]);
						setTouchKey(touckKeyGame[1]);
						setTouchKeyIndex(1);
						return touckKeyGame[1];
					}
				}
			}
		}else if(KUtils.isInRect(x, y, 0, GameView.SCREEN_HEIGHT-h2, w2, h2)){
			isOpeRod = !isOpeRod;
			return -2;
		}
		
		
		// Returns -1 when the touch hit neither the button nor the joystick.
		return state;
	}
	public int moveEventDragged(int x,int y){
		int state=-1;
		if(!gameView.isNormal())
			return state;
		int x1=10;
		int y1=GameView.SCREEN_HEIGHT
		 - move[0].getHeight()-10;
		int w=move[0].getWidth()>>1;
		int h=move[0].getHeight()>>1;
		int x2=(move[0].getWidth()-move[1].getWidth()>>1)+10;
		int y2=GameView.SCREEN_HEIGHT-(move[0].getHeight()+move[1].getHeight()>>1)-10;
		int w2=move[1].getWidth();
		int h2=move[1].getHeight();
		// A drag never reaches the confirm button, and does nothing while the joystick is closed.
		if (isOpeRod) {
			// Leaving the centre zone clears isPress, so the coming release will not close the
			// joystick.
			if (!KUtils
					.isInRect(
							x,
							y,
							x2
									+ (w2 >> 2),
							y2
									+ (h2 >> 2),
							(w2 >> 4) * 10,
							(h2 >> 4) * 10)) {
				isPress = false;
			}
			// Repeats the quadrant mapping of moveEventPress, so dragging across a diagonal
			// switches the dispatched key. Dragging off the base sends nothing new, and
			// GameView.key keeps its last value until touchEventUp clears it.
			if(KUtils
					.isInRect(
							x,
							y,
							x1
									,
							y1
									,
							w<<1,
							h<<1)) {
				moveX=x-(move[1].getWidth()>>1);
				moveY=y-(move[1].getHeight()>>1);
				GameView.isTouchScreen=false;
				if(KUtils.isInRect(x,y,x1,y1,w,h)){
					if(x-x1>y-y1){
						gameView.OnKeyDown(touckKeyGame[0]);
						setTouchKey(touckKeyGame[0]);
						setTouchKeyIndex(0);
						return touckKeyGame[0];
					}else if(x-x1<y-y1){
						gameView.OnKeyDown(touckKeyGame[2]);
						setTouchKey(touckKeyGame[2]);
						setTouchKeyIndex(2);
						return touckKeyGame[2];
					}
				}else 	if(KUtils.isInRect(x,y,x1+w,y1,w,h)){
					if(x-(x1+w)>(y1+h)-y){
						gameView.OnKeyDown(touckKeyGame[3]);
						setTouchKey(touckKeyGame[3]);
						setTouchKeyIndex(3);
						return touckKeyGame[3];
					}else if(x-(x1+w)<(y1+h)-y){
						gameView.OnKeyDown(touckKeyGame[0]);
						setTouchKey(touckKeyGame[0]);
						setTouchKeyIndex(0);
						return touckKeyGame[0];
					}
				}else 	if(KUtils.isInRect(x,y,x1+w,y1+h,w,h)){
					if(x-(x1+w)<y-(y1+h)){
						gameView.OnKeyDown(touckKeyGame[1]);
						setTouchKey(touckKeyGame[1]);
						setTouchKeyIndex(1);
						return touckKeyGame[1];
					}else if(x-(x1+w)>y-(y1+h)){
						gameView.OnKeyDown(touckKeyGame[3]);
						setTouchKey(touckKeyGame[3]);
						setTouchKeyIndex(3);
						return touckKeyGame[3];
					}
				}else 	if(KUtils.isInRect(x,y,x1,y1+h,w,h)){
					if(x1+w-x>y-(y1+h)){
						gameView.OnKeyDown(touckKeyGame[2]);
						setTouchKey(touckKeyGame[2]);
						setTouchKeyIndex(2);
						return touckKeyGame[2];
					}else if(x1+w-x<y-(y1+h)){
						gameView.OnKeyDown(touckKeyGame[1]);
						setTouchKey(touckKeyGame[1]);
						setTouchKeyIndex(1);
						return touckKeyGame[1];
					}
				}
			}
		}
		return state;
		
	}
	/**
	 * Records the active touch slot, 0 to 4, or -1 for none.
	 */
	private void setTouchKeyIndex(int i) {
		keyTouchIndex=i;
		
	}
	/**
	 * Ends any touch: clears the shared key to 0 and the slot to -1, and shows the released
	 * confirm image. The knob is moved back only by moveEventReleased.
	 */
	public boolean touchEventUp(int x,int y){
		setTouchKey(0);
		setTouchKeyIndex(-1);
		sure = sureUp;
		return true;
		
	}
	/**
	 * GameView.key is static, so the active key is shared through GameView rather than held per
	 * instance.
	 */
	private void setTouchKey(int key) {
		GameView.key=key;
		
	}
	public int getTouchKey() {
		return GameView.key;
		
	}
	/**
	 * 退出按键
	 * @param keyCode
	 */
	public void isExit(int keyCode) {
		// Only key code 17 opens the exit prompt through the midlet; any other code is ignored.
		if (keyCode == 17){
			GameView.gameApp.getMidlet().exitTips();
		}
	
		
	}
	/**
	 * Needs sure and move already loaded, because it sizes everything from their images, which is
	 * why loadNormal calls it last. Only row 4 of pointXY is filled, for the confirm button.
	 */
	public void initNormal() {
		pointXY = new int[5][4];
		moveDestPos = new int[5][2];
		// Places the button so 4 pixels hang past the right and bottom edges, and stores half its
		// size: a 64x64 image on a 640x360 screen gives x=580, y=300 and a stored size of 32x32.
		pointXY[4][0] = GameView.SCREEN_WIDTH-sure.getWidth()+4;
		pointXY[4][1] = GameView.SCREEN_HEIGHT-sure.getHeight()+4;
		pointXY[4][2] = sure.getWidth()>>1;
		pointXY[4][3] = sure.getHeight()>>1;
		
		// Starts the knob at its rest position in the base, the same value moveEventReleased
		// restores.
		moveX = (move[0].getWidth()-move[1].getWidth()>>1)+10;
		moveY = GameView.SCREEN_HEIGHT-(move[0].getHeight()+move[1].getHeight()>>1)-10;
		// Sets the starting coordinates of the five slide slots that the menu draw methods
		// advance. Slot 1's x is 7/32 of the width in steps of 32, e.g. (640>>5)*7 = 140; slot 3's
		// x on a 640 screen is (640-358)>>1 = 141.
		moveDestPos[0][0] = GameView.SCREEN_WIDTH;
		moveDestPos[0][1] = 100;
		moveDestPos[1][0] = (GameView.SCREEN_WIDTH>>5)*7;
		moveDestPos[1][1] = GameView.SCREEN_HEIGHT;
		moveDestPos[2][0] = GameView.SCREEN_WIDTH-42;
		moveDestPos[2][1] = GameView.SCREEN_HEIGHT-294-10;
		moveDestPos[3][0] = (GameView.SCREEN_WIDTH-336-22)>>1;
		moveDestPos[3][1] = GameView.SCREEN_HEIGHT-42;
		moveDestPos[4][0] = 0;
		moveDestPos[4][1] = 50;
		// Fresh arrays reset the speeds, counters and flags of all five slots, stopping any slide
		// in progress.
		moveType = new boolean[5];
		moveSpeed = new int[5];
		moveTime = new int[5];
		isMove = new boolean[5];
	}
	/**
	 * 加载普通的
	 */
	public void loadNormal() {
		// Loads the pressed confirm image from sure.p and derives the released one from it with
		// KUtils.getAlphaImage(…, 50); the released image is shown first.
		circle=KUtils.LoadImage("ui/circle.p");
		sureDonw = KUtils.LoadImage("ui/sure.p");
		sureUp = KUtils.getAlphaImage(sureDonw, 50);
		sure = sureUp;
		// Index 0 is the joystick base and 1 the knob; every draw and hit test relies on this
		// order.
		move = new Image[2];
		move[0]=KUtils.LoadImage("ui/move_0.p");
		move[1]=KUtils.LoadImage("ui/move_1.p");
		initNormal();
	}
	/**
	 * 清除普通的
	 */
	public void clearNormal() {
		
		// After this runs, drawMove and the move handlers would read null move or sure images, so
		// loadNormal must run again before they are used.
		if(circle!=null){
			circle.setNull();
			circle=null;
		}
		if(sureDonw!=null){
			sureDonw.setNull();
			sureDonw=null;
		}
		if(sureUp!=null){
			sureUp.setNull();
			sureUp=null;
		}
		if(sure!=null){
			sure.setNull();
			sure=null;
		}
		if(move!=null){
			for(int i=0;i<move.length;i++){
				if(move[i]!=null){
					move[i].setNull();
					move[i]=null;
				}
			}
			move=null;
		}	
	}
	public void loadNormalIcon(){
		loadMenuBottom();
		loadMenuLeft();
	}
	/**
	 * The shared arrow is released by whichever clear runs first; the second finds it already
	 * null.
	 */
	public void clearNormalIcon(){
		clearMenuBottom();
		clearMenuLeft();
	}
	/**
	 * Loads the icons only when the array is absent, so a repeat call reloads nothing; the static
	 * screen fields are then zeroed.
	 */
	public void loadMenuBottom() {
		if(menuIcon_0==null){
			menuIcon_0=new Image[5];
			for(int i=0;i<menuIcon_0.length;i++){
				menuIcon_0[i]=KUtils.LoadImage("ui/menuIcon_0_" + i
						+ ".p");
			}
		}
		if(arrow==null){
			arrow=KUtils.LoadImage("ui/arrow.p");
		}
		setScrN5800(0, 0, (short) 0, (short) 0);
	}
	public void loadMenuLeft() {
		if(menuIcon_1==null){
			menuIcon_1=new Image[6];
			for(int i=0;i<menuIcon_1.length;i++){
				menuIcon_1[i]=KUtils.LoadImage("ui/menuIcon_1_" + i + ".p");
			}
		}
		if(arrow==null){
			arrow=KUtils.LoadImage("ui/arrow.p");
		}
		setScrN5800(0, 0, (short) 0, (short) 0);
	}
	/**
	 * Also releases the shared arrow, leaving the left menu without one until a draw or load call
	 * brings it back.
	 */
	public void clearMenuBottom() {
		if(menuIcon_0!=null){
			for(int i=0;i<menuIcon_0.length;i++){
				if(menuIcon_0[i]!=null){
					menuIcon_0[i].setNull();
					menuIcon_0[i]=null;
				}
			}
			menuIcon_0=null;
		}
		if(arrow!=null){
			arrow.setNull();
			arrow=null;
		}
	}
	public void clearMenuLeft() {
		if(menuIcon_1!=null){
			for(int i=0;i<menuIcon_1.length;i++){
				if(menuIcon_1[i]!=null){
					menuIcon_1[i].setNull();
					menuIcon_1[i]=null;
				}
			}
			menuIcon_1=null;
		}
		if(arrow!=null){
			arrow.setNull();
			arrow=null;
		}
	}
	public Image[] warMenu;
	/**
	 * Loads twelve images once; they stay until clearWarMenu runs.
	 */
	public void loadWarMenu(){
		if(warMenu==null){
			warMenu=new Image[12];
			for(int i=0;i<warMenu.length;i++){
				warMenu[i]=KUtils.LoadImage("ui/warMenu_"+i+".p");
			}
		}
	}
	public void clearWarMenu(){
		if(warMenu!=null){
			for(int i=0;i<warMenu.length;i++){
				if(warMenu[i]!=null){
					warMenu[i].setNull();
					warMenu[i]=null;
				}
			}
			warMenu=null;
		}
	}
	public Image[] pro_1,pro_2,pro_3,pro_4
	,pro_5,pro_6,pro_7,pro_8,pro_9,pro_10;
	/**
	 * Each loadPro_n loads its set once behind a null check, with a fixed count per set; clearPro
	 * releases all ten sets.
	 */
	public void loadPro_1(){
		if(pro_1==null){
			pro_1=new Image[8];	
			for(int i=0;i<pro_1.length;i++){
				pro_1[i]=KUtils.LoadImage("ui/pro_1_"+i+".p");
			}
		}
	}
	public void loadPro_2(){
		if(pro_2==null){
			pro_2=new Image[11];
			for(int i=0;i<pro_2.length;i++){
				pro_2[i]=KUtils.LoadImage("ui/pro_2_"+i+".p");
			}
		}
	}
	public void loadPro_3(){
		if(pro_3==null){
			pro_3=new Image[33];	
			for(int i=0;i<pro_3.length;i++){
				pro_3[i]=KUtils.LoadImage("ui/pro_3_"+i+".p");
			}
		}
	}
	public void loadPro_4(){
		if(pro_4==null){
			pro_4=new Image[8];	
			for(int i=0;i<pro_4.length;i++){
				pro_4[i]=KUtils.LoadImage("ui/pro_4_"+i+".p");
			}
		}
	}
	public void loadPro_5(){
		if(pro_5==null){
			pro_5=new Image[2];	
			for(int i=0;i<pro_5.length;i++){
				pro_5[i]=KUtils.LoadImage("ui/pro_5_"+i+".p");
			}
		}
	}
	public void loadPro_6(){
		if(pro_6==null){
			pro_6=new Image[3];	
			for(int i=0;i<pro_6.length;i++){
				pro_6[i]=KUtils.LoadImage("ui/pro_6_"+i+".p");
			}
		}
	}
	public void loadPro_7(){
		if(pro_7==null){
			pro_7=new Image[8];	
			for(int i=0;i<pro_7.length;i++){
				pro_7[i]=KUtils.LoadImage("ui/pro_7_"+i+".p");
			}
		}
	}
	public void loadPro_8(){
		if(pro_8==null){
			pro_8=new Image[3];	
			for(int i=0;i<pro_8.length;i++){
				pro_8[i]=KUtils.LoadImage("ui/pro_8_"+i+".p");
			}
		}
	}
	public void loadPro_9(){
		if(pro_9==null){
			pro_9=new Image[8];	
			for(int i=0;i<pro_9.length;i++){
				pro_9[i]=KUtils.LoadImage("ui/pro_9_"+i+".p");
			}
		}
	}
	public void loadPro_10(){
		if(pro_10==null){
			pro_10=new Image[3];		
			for(int i=0;i<pro_10.length;i++){
				pro_10[i]=KUtils.LoadImage("ui/pro_10_"+i+".p");
			}
		}
	}
	/**
	 * Each clearPro_n does nothing on a set that is already null.
	 */
	public void clearPro() {
		clearPro_1();
		clearPro_2();
		clearPro_3();
		clearPro_4();
		clearPro_5();
		clearPro_6();
		clearPro_7();
		clearPro_8();
		clearPro_9();
		clearPro_10();
	}
	/**
	 * Every clear method follows this pattern: call setNull on each non-null image, then drop the
	 * array so the matching loader loads it again.
	 */
	public void clearPro_1() {
		if(pro_1!=null){
			for(int i=0;i<pro_1.length;i++){
				if(pro_1[i]!=null){
					pro_1[i].setNull();
					pro_1[i]=null;
				}
			}
			pro_1=null;
		}
	}
	public void clearPro_2() {
		if(pro_2!=null){
			for(int i=0;i<pro_2.length;i++){
				if(pro_2[i]!=null){
					pro_2[i].setNull();
					pro_2[i]=null;
				}
			}
			pro_2=null;
		}
	}
	public void clearPro_3() {
		if(pro_3!=null){
			for(int i=0;i<pro_3.length;i++){
				if(pro_3[i]!=null){
					pro_3[i].setNull();
					pro_3[i]=null;
				}
			}
			pro_3=null;
		}
	}
	public void clearPro_4() {
		if(pro_4!=null){
			for(int i=0;i<pro_4.length;i++){
				if(pro_4[i]!=null){
					pro_4[i].setNull();
					pro_4[i]=null;
				}
			}
			pro_4=null;
		}
	}
	public void clearPro_5() {
		if(pro_5!=null){
			for(int i=0;i<pro_5.length;i++){
				if(pro_5[i]!=null){
					pro_5[i].setNull();
					pro_5[i]=null;
				}
			}
			pro_5=null;
		}
	}
	public void clearPro_6() {
		if(pro_6!=null){
			for(int i=0;i<pro_6.length;i++){
				if(pro_6[i]!=null){
					pro_6[i].setNull();
					pro_6[i]=null;
				}
			}
			pro_6=null;
		}
	}
	public void clearPro_7() {
		if(pro_7!=null){
			for(int i=0;i<pro_7.length;i++){
				if(pro_7[i]!=null){
					pro_7[i].setNull();
					pro_7[i]=null;
				}
			}
			pro_7=null;
		}
	}
	public void clearPro_8() {
		if(pro_8!=null){
			for(int i=0;i<pro_8.length;i++){
				if(pro_8[i]!=null){
					pro_8[i].setNull();
					pro_8[i]=null;
				}
			}
			pro_8=null;
		}
	}
	public void clearPro_9() {
		if(pro_9!=null){
			for(int i=0;i<pro_9.length;i++){
				if(pro_9[i]!=null){
					pro_9[i].setNull();
					pro_9[i]=null;
				}
			}
			pro_9=null;
		}
	}
	public void clearPro_10() {
		if(pro_10!=null){
			for(int i=0;i<pro_10.length;i++){
				if(pro_10[i]!=null){
					pro_10[i].setNull();
					pro_10[i]=null;
				}
			}
			pro_10=null;
		}
	}
	public Image[] pet;
	public void loadPet() {
		if(pet==null){
			pet=new Image[3];
			for(int i=0;i<pet.length;i++){
				pet[i]=KUtils.LoadImage("ui/pet_0_"+i+".p");
			}
		}
	}
	public Image[] pet_1;
	public void loadPet_1() {
		if(pet_1==null){
			pet_1=new Image[7];
			for(int i=0;i<pet_1.length;i++){
				pet_1[i]=KUtils.LoadImage("ui/pet_1_"+i+".p");
			}
		}
	}
	public Image[] pet_2;
	public void loadPet_2() {
		if(pet_2==null){
			pet_2=new Image[11];	
			for(int i=0;i<pet_2.length;i++){
				// Reads the pro_2 file names, the same ones loadPro_2 uses, but into its own
				// array, so the two sets are released separately.
				pet_2[i]=KUtils.LoadImage("ui/pro_2_"+i+".p");
			}
		}
	}
	public  Image[] pet_3;
	public void loadPet_3() {
		if(pet_3==null){
			pet_3=new Image[5];
			for(int i=0;i<pet_3.length;i++){
				pet_3[i]=KUtils.LoadImage("ui/pet_3_"+i+".p");
			}
		}
	}
	public  Image[] pet_4;
	public void loadPet_4() {
		if(pet_4==null){
			pet_4=new Image[30];
			for(int i=0;i<pet_4.length;i++){
				pet_4[i]=KUtils.LoadImage("ui/pet_4_"+i+".p");
			}
		}
	}
	public  Image[] pet_5;
	public void loadPet_5() {
		if(pet_5==null){
			pet_5=new Image[15];
			for(int i=0;i<pet_5.length;i++){
				pet_5[i]=KUtils.LoadImage("ui/pet_5_"+i+".p");
			}
		}
	}
	public  void loadMount_1() {
		if(mount_1==null){
			mount_1=new Image[3];
			for(int i=0;i<mount_1.length;i++){
				mount_1[i]=KUtils.LoadImage("ui/mount_1_"+i+".p");
			}
		}
	}
	public  void loadMount_2() {
		if(mount_2==null){
			mount_2=new Image[10];
			for(int i=0;i<mount_2.length;i++){
				mount_2[i]=KUtils.LoadImage("ui/mount_2_"+i+".p");
			}
		}
	}
	/**
	 * Clears the first pet set itself and then delegates the other five.
	 */
	public  void clearPet() {
		if(pet!=null){
			for(int i=0;i<pet.length;i++){
				if(pet[i]!=null){
					pet[i].setNull();
					pet[i]=null;
				}
			}
			pet=null;
		}
		clearPet_1();
		clearPet_2();
		clearPet_3();
		clearPet_4();
		clearPet_5();
	}
	public  void clearPet_1() {
		if(pet_1!=null){
			for(int i=0;i<pet_1.length;i++){
				if(pet_1[i]!=null){
					pet_1[i].setNull();
					pet_1[i]=null;
				}
			}
			pet_1=null;
		}
	}
	public  void clearPet_2() {
		if(pet_2!=null){
			for(int i=0;i<pet_2.length;i++){
				if(pet_2[i]!=null){
					pet_2[i].setNull();
					pet_2[i]=null;
				}
			}
			pet_2=null;
		}
	}
	public  void clearPet_3() {
		if(pet_3!=null){
			for(int i=0;i<pet_3.length;i++){
				if(pet_3[i]!=null){
					pet_3[i].setNull();
					pet_3[i]=null;
				}
			}
			pet_3=null;
		}
	}
	public  void clearPet_4() {
		if(pet_4!=null){
			for(int i=0;i<pet_4.length;i++){
				if(pet_4[i]!=null){
					pet_4[i].setNull();
					pet_4[i]=null;
				}
			}
			pet_4=null;
		}
	}
	public  void clearPet_5() {
		if(pet_5!=null){
			for(int i=0;i<pet_5.length;i++){
				if(pet_5[i]!=null){
					pet_5[i].setNull();
					pet_5[i]=null;
				}
			}
			pet_5=null;
		}
	}
	public  void clearMount_1() {
		if(mount_1!=null){
			for(int i=0;i<mount_1.length;i++){
				if(mount_1[i]!=null){
					mount_1[i].setNull();
					mount_1[i]=null;
				}
			}
			mount_1=null;
		}
	}
	public  void clearMount_2() {
		if(mount_2!=null){
			for(int i=0;i<mount_2.length;i++){
				if(mount_2[i]!=null){
					mount_2[i].setNull();
					mount_2[i]=null;
				}
			}
			mount_2=null;
		}
	}
	public  void clearMount() {
		clearMount_1();
		clearMount_2();
	}
	/**
	 * The equipment screens share two arrays: equWith comes from equWith_* files and define from a
	 * prefix chosen per method. Both are guarded by a null check, so define keeps whichever
	 * screen's images were loaded first; clear_Refine must run before switching screens.
	 */
	public  void load_Refine() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/define_"+i+".p");
			}
		}
	}
	/**
	 * Same pattern, with identify_* images for define.
	 */
	public  void load_Identify() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/identify_"+i+".p");
			}
		}
	}
	public  void load_Punch() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/punch_"+i+".p");
			}
		}
	}
	public  void load_Intensity() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/intensify_"+i+".p");
			}
		}
	}
	public  void load_Inlay() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/inlay_"+i+".p");
			}
		}
	}
	public  void load_Magic_Equtp() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/magic_equtp_"+i+".p");
			}
		}
	}
	public  void load_Combine_Refine_Stone() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/combine_Refine_Stone_"+i+".p");
			}
		}
	}
	public  void load_Combine_Intensity_Stone() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/combine_Intensity_Stone_"+i+".p");
			}
		}
	}
	public  void load_Combine_Inlay_Stone() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/combine_Inlay_Stone_"+i+".p");
			}
		}
	}
	public  void load_Detach_Equip() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/detach_Equip_"+i+".p");
			}
		}
	}
	public  void load_remove_Inlay_Stone() {
		if(equWith==null){
			equWith=new Image[2];
			for(int i=0;i<equWith.length;i++){
				equWith[i]=KUtils.LoadImage("ui/equWith_"+i+".p");
			}
		}
		if(define==null){
			define=new Image[2];
			for(int i=0;i<define.length;i++){
				define[i]=KUtils.LoadImage("ui/remove_Inlay_Stone_"+i+".p");
			}
		}
	}
	/**
	 * Releases both shared arrays, whichever load_ method filled them.
	 */
	public void clear_Refine() {
		if(define!=null){
			for(int i=0;i<define.length;i++){
				if(define[i]!=null){
					define[i].setNull();
					define[i]=null;
				}
			}
			define=null;
		}
		if(equWith!=null){
			for(int i=0;i<equWith.length;i++){
				if(equWith[i]!=null){
					equWith[i].setNull();
					equWith[i]=null;
				}
			}
			equWith=null;
		}
		
	}
	/**
	 * Only the array allocation is guarded; every call loads all seven images again into the
	 * array.
	 */
	public void loadShortcut() {
		if(shortcut==null){
			shortcut=new Image[7];
		}
		for(int i=0;i<shortcut.length;i++){
			shortcut[i]=KUtils.LoadImage("ui/shortcut_"+i+".p");
		}
		
	}
	public void clearShortcut() {
		if(shortcut!=null){
			for(int i=0;i<shortcut.length;i++){
				if(shortcut[i]!=null){
					shortcut[i].setNull();
					shortcut[i]=null;
				}
			}
			shortcut=null;
		}
		
	}
	/**
	 * num must not exceed the seven slots, and loadShortcut must have run. The panel is 210 wide
	 * and centred, with (num-1)/5+1 rows and a height of rows*40+10: num=7 gives 2 rows and 90
	 * pixels, placed at y=135 on a 360-high screen. num=0 still gives one row, because -1/5
	 * truncates to 0.
	 */
	public void drawShortcut(int num) {
		if(isShortOpen){
			int x=(GameView.SCREEN_WIDTH-210)>>1;
			int y=(GameView.SCREEN_HEIGHT-((((num-1)/5)+1)*40+10))>>1;
			GameUI
					.drawAlphaRect(
							GameView.g,
							(GameView.SCREEN_WIDTH-210)
									>> 1,
							(GameView.SCREEN_HEIGHT-((((num-1)/5)+1)*40+10))
									>> 1,
							210, ((((num-1)/5)+1)*40+10),
							true);
			// Draws five icons per row on a 40-pixel pitch, inset 10 pixels from the panel corner.
			for(int i=0;i<num;i++){
				if(shortcut[i]!=null)
					KUtils.drawImage(GameView.g,shortcut[i],x+10
							+ (i % 5)
							* 40,
							y+10 + (i / 5)
									* 40, 20);
			}
		}
		
	}
	/**
	 * Returns 0 when the panel is closed, so the caller can pass the touch on; -1 means the touch
	 * was consumed. The geometry matches drawShortcut.
	 */
	public int shortcutEvent(int px,int py,int num){
		int state=0;
		if(!isShortOpen)
			return state;
		int x=(GameView.SCREEN_WIDTH-210)>>1;
		int y=(GameView.SCREEN_HEIGHT-((((num-1)/5)+1)*40+10))>>1;
		if(KUtils.isInRect(px,py,(GameView.SCREEN_WIDTH-210)>> 1,
				(GameView.SCREEN_HEIGHT-((((num-1)/5)+1)*40+10))>> 1,210, ((((num-1)/5)+1)*40+10))){
			for(int i=0;i<num;i++){
				// Each icon's hit box is 30x30 at its drawn position; a tap in the gaps hits
				// nothing but is still consumed.
				if(KUtils.isInRect(px,py,x+10
						+ (i % 5)
						* 40,
						y+10 + (i / 5)
								* 40, 30, 30)){
					// Slots 0 to 3 send a shortcut request and leave the panel open; slots 4 to 6
					// close it and release its images.
					switch (i) {
					// Slots 0 and 1 request types 1 and 2 with isPet false; slots 2 and 3 request
					// the same types with isPet true.
					case 0:
						send_ShortCut(false, (byte)1);
						break;
					case 1:
						send_ShortCut(false, (byte)2);
						break;
					case 2:
						send_ShortCut(true, (byte)1);
						break;
					case 3:
						send_ShortCut(true, (byte)2);
						break;
					case 4://屏蔽
						isShield=!isShield;
						isShortOpen=false;
						gameView.gameSlecteSomeOne.judge(true);
						clearShortcut();
						break;
					case 5://小活动;
						// Calls gotoCG before sending message 10475; slot 6 does the same with
						// 10474.
						gameView.gotoCG();
						Message msg=new Message(10475);
						GameView.gameApp.sendMessage(msg);
						isShortOpen=false;
						clearShortcut();
						break;
					case 6://活动帮助;
						gameView.gotoCG();
						Message msg1=new Message(10474);
						GameView.gameApp.sendMessage(msg1);
						isShortOpen=false;
						clearShortcut();
						break;
					default:
						break;
					}
					return -1;
				}
			}
			return -1;
		}else{
			// A tap outside the panel closes it and frees its images.
			isShortOpen=false;
			clearShortcut();
			return -1;
		}
		
	}
	/**
	 * Message 10910 carries the pet flag and then the type byte, in that order.
	 */
	public void send_ShortCut(boolean isPet,byte type) {
		Message msg=new Message(10910);
		msg.putBoolean(isPet);
		msg.putByte(type);
		GameView.gameApp.sendMessage(msg);
		
	}
	
}
