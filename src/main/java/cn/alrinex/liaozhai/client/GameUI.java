/*
 * Static drawing helpers for a MIDP screen. They paint tiled and rounded frames, translucent
 * panels, bars, cursors, buttons and wave-distorted images onto the shared GameView.g, and render
 * chat text that carries inline markup. In that markup, '|' plus two digits picks a COLOR palette
 * entry, '#digits@' embeds an icon fetched by number from GameView.getUiClip, and FLAG_NEXTLINE
 * forces a line break. strSplit wraps marked-up text, stringWidth measures it without the markup,
 * and drawFaceString with drawColorString paints it, so these parsers must agree on the marker
 * syntax. Scroll state lives in static arrays indexed by a caller-chosen slot 0–3, and the
 * clipping helpers restore the full-screen clip when they finish.
 */
package cn.alrinex.liaozhai.client;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI implements IConst{

	//变量定义区
	private static long time = 0;
	public static final String ANCHOR = "(!)";
	/** 聊天框的定义格式 换行 */
	public static final char	FLAG_NEXTLINE	=	+958;
	public static final String	FLAG_NEXTLINE_STR	=	"\u03be";
	
	/** 聊天框的定义格式 颜色*/
	public static final char	FLAG_COLOR	    =	'|';
	/**
	 * A colour marker is this character followed by exactly two characters that parse as a byte,
	 * e.g. "|03" switches to COLOR[3] = 0xff0000; parsers skip a '|' whose next two characters
	 * don't parse.
	 */
	public static final String	FLAG_COLOR_STR	=	"|";
	
	/** 聊天框的定义格式 空格*/
	public static final char	FLAG_SPACE	=	'&';
	public static final String	FLAG_SPACE_STR	=	"&";
	
	/** 聊天框的定义格式 '^'、'$'标记*/
	public static final char	FLAG_MORE2	=	'$';
	public static final char	FLAG_MORE1	=	'^';
	public static final char	FLAG_MORE0	=	'$';

	/** 聊天框的定义格式 表情动画结束   @*/
	public static final char	FLAG_END     =	'@';
	
	/** 聊天框的定义格式 表情动画起始  #*/
	public static final char	FLAG_FACE =	'#';
	/**
	 * Icon markers run from '#' to the next '@' and are accepted only with 1 to 4 characters
	 * between them that parse as an int, e.g. "#123@".
	 */
	public static final String	FLAG_FACE_STR	=	"#";
	
	public static final int     COLORFONT = 0;
	//聊天框颜色定义
	public static final byte        COLOR_NONE  = 0;
	public static final byte        COLOR_BLACK = 1;
	public static final byte        COLOR_WHITE = 2;
	public static final byte        COLOR_RED   = 3;
	public static final byte        COLOR_BLUE  = 4;
	public static final byte        COLOR_YELLOR= 5;
	public static final byte        COLOR_GREEN = 6;
	public static final byte        COLOR_ORANGE= 7;
	public static final byte        COLOR_PURPLE= 8;
	public static final byte        COLOR_GRAY = 9;
	public static final byte        COLOR_GOLD= 10;
	public static final byte        COLOR_UNIQUE= 11;
	public static final byte        COLOR_BROWN= 12;
	/**
	 * Fallback index: getColor returns COLOR[15] for any index at or beyond the table length.
	 */
	public static final byte        COLOR_FONT = 15;
	
	
	
	/**
	 * Sixteen RGB values indexed by the COLOR_* bytes; indices 13 and 14 have no named constant.
	 * getColor only guards the upper bound, so callers must pass a non-negative index.
	 */
	public static final int[] COLOR =
	{
		0x000000,0x000002,0xfffffe,0xff0000,
		0x005ac3,0xffc600,0x00ff00,0xf5b01b,
		0xdd00dd,0x888888,0xf5b01b,0xffdb6d,
		0x9c5d18,0xffffff,0xffffff,0x000000
	};
	
	/**
	 * Translucency level on transImage's 0–10 scale; 6 becomes alpha 6*255/10 = 153.
	 */
	private static int TRANS_COLOR_PERENT = 6;
	
	/**
	 * Builds a frame from UI clip 495 by slicing it: the full image is a left cap, its right three
	 * quarters (src x from w/4, width 3w/4) are repeated as middle columns, and the same image
	 * drawn with transform 2 closes the right edge. Each column stands for about 30 pixels of
	 * requested width. When s is non-empty it is drawn in black, centred (anchor 17, HCENTER|TOP)
	 * at x+width/2 plus the image width, on the top row.
	 */
	public static void draw_Frame(String s,int x,int y,int width,int height){
		Image fImage = GameView.getUiClip(495);
		
		int nWidth = 0,nHeight = 0;
		//中间框的宽和高
		if(width < 30){//小于最小的是30
			nWidth = 1;
		} else {
			nWidth =width/30;
		}
		// Column count is width/30 plus one for any remainder, with a floor of one first: width 75
		// gives 2+1 = 3, while width 20 gives 1+1 = 2.
		if(width%30 > 0){
			nWidth += 1;
		}
		// Row count: with a 40-pixel-high clip and height 100, (100-20)/30 = 2, then (100-30)%30 =
		// 10 > 0 adds one for 3 rows; heights up to the image height start at 1 but usually gain
		// the extra row too.
		if(height <= fImage.getHeight())
		{
			nHeight = 1;
		}else {
			nHeight = (height -(fImage.getHeight()>>1))/30;
		}
		if((height -((fImage.getHeight()>>2)*3))%30 > 0)
		{
			nHeight += 1;
		}
		// With one row, the whole clip height is used for the left cap, the middle columns and the
		// mirrored right cap.
		if(nHeight <= 1){//只绘制一行的框 
			KUtils.drawImage(GameView.g, fImage, x, y, Graphics.LEFT|Graphics.TOP);
			for(byte i=0;i<nWidth;i++){
				KUtils.drawImage(GameView.g, fImage,fImage.getWidth()>>2,0,
						(fImage.getWidth() >> 2)*3,fImage.getHeight(),0,
						x+(fImage.getWidth() >> 2)*3*i+fImage.getWidth(),y, Graphics.LEFT|Graphics.TOP);
			}
			// The right cap sits just past the last middle column, at x + w + nWidth*(3w/4).
			KUtils.drawImage(GameView.g, fImage, 0,0,
					fImage.getWidth(),fImage.getHeight(),2,
					x+(fImage.getWidth() >> 2)*3*nWidth+fImage.getWidth(),y,Graphics.LEFT|Graphics.TOP);
		} else {//绘制完整的框 框的中间
			//绘制四个顶点框
			KUtils.drawImage(GameView.g, fImage, 0,0, fImage.getWidth(), fImage.getHeight()>>1,0,x,y, Graphics.LEFT|Graphics.TOP);
			KUtils.drawImage(GameView.g, fImage, 0,0,fImage.getWidth(),fImage.getHeight()>>1,2,
					x+(fImage.getWidth() >> 2)*3*nWidth+fImage.getWidth(),y, Graphics.LEFT|Graphics.TOP);
			// Bottom corners take the last quarter of the image (src y 3h/4), placed below nHeight
			// quarter-height side rows that start at y + h/2; the top corners use the upper half.
			KUtils.drawImage(GameView.g, fImage, 0,(fImage.getHeight() >> 2)*3,fImage.getWidth(),fImage.getHeight()>>2,0,
					x,(nHeight -1)*(fImage.getHeight()>>2)+y+(fImage.getHeight()>>2)*3, Graphics.LEFT|Graphics.TOP);
			KUtils.drawImage(GameView.g, fImage, 0, (fImage.getHeight() >> 2)*3,fImage.getWidth(),fImage.getHeight()>>2,2,
					x+(fImage.getWidth() >> 2)*3*nWidth+fImage.getWidth(),(nHeight-1)*(fImage.getHeight()>>2)+y+(fImage.getHeight()>>2)*3, Graphics.LEFT|Graphics.TOP);
			//横着画
			for(byte i=0;i<nWidth;i++){
				KUtils.drawImage(GameView.g, fImage,
						fImage.getWidth()>>2,0,
						(fImage.getWidth() >> 2)*3,fImage.getHeight()>>1,0,
						x+(fImage.getWidth() >> 2)*3*i+fImage.getWidth(),y, Graphics.LEFT|Graphics.TOP);
				KUtils.drawImage(GameView.g, fImage, 
						fImage.getWidth()>>2,(fImage.getHeight() >> 2)*3,
						(fImage.getWidth() >> 2)*3,fImage.getHeight()>>2,0,
						x+(fImage.getWidth() >> 2)*3*i+fImage.getWidth(),
						(nHeight-1)*(fImage.getHeight()>>2)+y+(fImage.getHeight()>>2)*3, Graphics.LEFT|Graphics.TOP);
			} 
			// Side strips and the interior fill both reuse the third quarter of the image (src y
			// h/2, height h/4), one strip per row, with the right side drawn using transform 2.
			for(byte i=0;i<nHeight;i++){
				KUtils.drawImage(GameView.g, fImage, 
						0,fImage.getHeight() >> 1,fImage.getWidth(),fImage.getHeight()>>2,0,
						x,(fImage.getHeight()>>2)*i+y+(fImage.getHeight()>>1), Graphics.LEFT|Graphics.TOP);
				KUtils.drawImage(GameView.g, fImage, 
						0,fImage.getHeight()>>1,fImage.getWidth(),fImage.getHeight()>>2,2,
						x+(fImage.getWidth() >> 2)*3*nWidth+fImage.getWidth(),
						(fImage.getHeight()>>2)*i+y+(fImage.getHeight()>>1), Graphics.LEFT|Graphics.TOP);
			}
			for(byte i=0;i<nHeight;i++){
				for(int j=0;j<nWidth;j++){
					KUtils.drawImage(GameView.g, fImage,
							fImage.getWidth()>>2,fImage.getHeight() >> 1,
							(fImage.getWidth() >> 2)*3,fImage.getHeight()>>2,0,
							x+(fImage.getWidth() >> 2)*3*j+fImage.getWidth(),
							(fImage.getHeight()>>1)+y+(fImage.getHeight()>>2)*i, Graphics.LEFT|Graphics.TOP);
				}
			}
		}
		//文字
		if( s!=null && !s.equals("") && s!="")
			drawString(s, (width>>1)+x+fImage.getWidth(), y, COLOR_BLACK, 17);
	}
	
	
	/**
	 * 描述：绘制圆角Frame
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param colorBack 背景颜色
	 * @param color1 外框线条颜色
	 * @param color2 内框线条颜色
	 * @param rw	弧度
	 * @param img 水晶石
	 */
	public static void draw_Frame0(int x, int y, int width, int height,int colorBack,int color1,int color2,int rw,Image img) {
		// Fills with color1 first and then with colorBack inset by one pixel, so a 1-pixel color1
		// rim is left; both outlines are then stroked over it.
		GameView.g.setColor(color1);															//外框线条
		GameView.g.fillRoundRect(x, y, width, height, rw, rw);
		GameView.g.setColor(colorBack);
		GameView.g.fillRoundRect(x+1, y+1, width-2, height-2, rw, rw);
		GameView.g.setColor(color1);															//外框线条
        // drawRoundRect covers width+1 by height+1 pixels, so this outer stroke reaches one pixel
        // beyond the fill.
        GameView.g.drawRoundRect(x, y, width, height, rw, rw);//放大了一个象素
        GameView.g.setColor(color2);
        GameView.g.drawRoundRect(x+1, y+1, width-2, height-2, rw, rw);
        //绘制线条
        drawLine(x+8, y+height+1,  x+width-8, y+height+1,  12944466);
        // When img is given, it is drawn at both bottom corners, the right copy with transform 2.
        if(img!=null){
        	KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 0, x+3, y+height-2, 12);
        	KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(), 2, x+width-2, y+height-2, 40);
        }
       
	}
	
	/**
	 * Same layered fill-and-stroke as draw_Frame0, without the underline and the corner images.
	 */
	public static void draw_Frame2(int x, int y, int width, int height,int colorBack,int color1,int color2,int rw) {
		GameView.g.setColor(color1);															//外框线条
		GameView.g.fillRoundRect(x, y, width, height, rw, rw);
		GameView.g.setColor(colorBack);
		GameView.g.fillRoundRect(x+1, y+1, width-2, height-2, rw, rw);
		GameView.g.setColor(color1);															//外框线条
        GameView.g.drawRoundRect(x, y, width, height, rw, rw);//放大了一个象素
        GameView.g.setColor(color2);
        GameView.g.drawRoundRect(x+1, y+1, width-2, height-2, rw, rw);
        
	}
	
	/** 滚动显示 */
	public static int[] timer_runStr = new int[4];
	/**
	 * Per-slot lap counter for the horizontal ticker: it goes up each time a slot's text scrolls
	 * fully past, and is set to Integer.MAX_VALUE while the text fits.
	 */
	public static int[] runTime = new int[4];
	
	/**
	 * A single flag shared by every slot of the vertical scroller, while startY keeps one offset
	 * per slot.
	 */
	public static boolean isStartDrawString = true;
	public static int[] startY = new int[4];
	/**
	 * Scrolls a block of lines upward, one pixel per call, inside a window of the given height
	 * when the lines (FONT_HEIGHT+2 each) don't fit; otherwise it draws them in place.
	 */
	public static void draw_Run_String(int x, int y, int height, String[] str, int no,byte bodyColor) {
		if(str.length*(FONT_HEIGHT+2) > height) {
			if(isStartDrawString)	{
				isStartDrawString = false;
				// Starts 2*GameView.TIME pixels below the top; the drawn position is clamped to y,
				// so those extra pixels act as a pause before scrolling begins.
				startY[no] = y +(GameView.TIME<<1);
			}
			if(startY[no] > y+(GameView.TIME<<1))	startY[no] = y + (GameView.TIME<<1);
			// Trace with 6 lines of 14 px (84 px), height 56, y 100, TIME 5: startY runs from 110
			// down to 62, the drawn top is clamped to the range 72..100, and after reaching 62 it
			// snaps to 72 and the next call restarts at 110.
			if(startY[no] > y-str.length*(FONT_HEIGHT+2)+height-(GameView.TIME<<1)) {
				startY[no]--;
			}
			else {
				startY[no] =  y-str.length*(FONT_HEIGHT+2)+height;
				isStartDrawString = true;
			}
			int tmp = 0;
			// tmp is startY clamped between the last-line-visible position and y, which creates
			// the pause at both ends.
			if(startY[no] > y  ) tmp = y;
			else tmp = startY[no];
			if(tmp < y-str.length*(FONT_HEIGHT+2)+height ) tmp = y-str.length*(FONT_HEIGHT+2)+height;
			
			// Clip to the window so that lines scrolled above or below it are hidden; the full
			// screen is restored afterwards.
			GameView.g.setClip(x, y, GameView.SCREEN_WIDTH, height);
			for(int i = 0; i < str.length; i++) {
				drawFaceString(str[i], x, (FONT_HEIGHT+2)*i+tmp, bodyColor, (byte) 1);	// 文字
			}
			GameView.g.setClip(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT);
		}
		else {
			for(int i = 0; i < str.length; i++) {
				drawFaceString(str[i], x, (FONT_HEIGHT+2)*i+y, bodyColor, (byte) 1);	// 文字
			}
		}
	}
	
/**
 * Horizontal ticker: text wider than the window slides left by speed pixels per call, with offsets
 * kept per slot number.
 */
public static void  draw_Run_String(String str, int x, int y, int width,
		int speed, byte bodyColor, byte imgType,int no) {
	// FONT_WIDTH adds a gap, so a wrap starts only after the text plus one character width has
	// passed.
	int temp = stringWidth(str)+FONT_WIDTH;
	// Example: text 150 px wide plus a 12-px gap is 162 > width 100; at speed 2 the offset goes 0,
	// 2, … 160, reaches 162, resets to 0 and adds one lap to runTime.
	if(temp > width) {
		timer_runStr[no] += speed;
		if(timer_runStr[no] >= temp ) {
			timer_runStr[no] = 0;
			runTime[no]++;
		}
	}
	else {
		timer_runStr[no] = 0;
		runTime[no] = Integer.MAX_VALUE;
	}
	GameView.g.setClip(x, 0, width, GameView.SCREEN_HEIGHT);
	// Math.max keeps the text from being drawn right of x if the offset ever goes negative.
	int xx = x-Math.max(timer_runStr[no],0);
	drawFaceString(str, xx, y, bodyColor, imgType);
	GameView.g.setClip(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT);
	
}
	
	
	/**
	 * 描述：j2me2d画透明框
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param isLine
	 */
	public static Image s_pCTransImage;
	/**
	 * Tiles a translucent grey image over the rectangle. The tile is built once with transImage
	 * (10 px wide, FONT_HEIGHT tall, level TRANS_COLOR_PERENT) and cached in s_pCTransImage, so
	 * later changes to those inputs have no effect.
	 */
	public static void drawAlphaRect(Graphics g,int x,int y, int width, int height,boolean isLine)
	{
		int i, j, k;
		int colourBack = 0x555555;
		int wide = 10;
		
		try
		{
			if(s_pCTransImage == null)
				s_pCTransImage = GameUI.transImage(wide, GameView.FONT_HEIGHT, TRANS_COLOR_PERENT, colourBack);
			// The last row is trimmed to the remaining height: height 30 with 12-px tiles gives
			// rows at 0, 12 and 24, and the last one is 12-(36-30) = 6 px tall.
			for(i = 0; i < height; i += s_pCTransImage.getHeight())
			{
				// 本行实际绘制的高度
				if((i + s_pCTransImage.getHeight()) > height)
					k = s_pCTransImage.getHeight() - ((i + s_pCTransImage.getHeight()) - height);
				else
					k = s_pCTransImage.getHeight();
				
				wide = s_pCTransImage.getWidth();
				// Whole tiles first, then a partial tile of width%wide px; a rectangle narrower
				// than one tile gets a single cropped tile.
				if(width > wide )
				{
					for(j = 0; j < (width/wide); j++)
					{
						KUtils.drawImage(g,s_pCTransImage,0,0,wide, k,0, x+ (j *wide), y+ i, Graphics.LEFT|Graphics.TOP);
						
					}
					if(width%wide>0){
						KUtils.drawImage(g,s_pCTransImage, 0, 0, (width%wide), k,0,x+(width/wide)*wide, y + i, Graphics.LEFT|Graphics.TOP);
					}
				}
				else
				{
				KUtils.drawImage(g,s_pCTransImage, 0, 0, width, k,0, x, y+ i, Graphics.LEFT|Graphics.TOP);
					
				}
			}
			
			// The outline goes through GameView.g rather than the g parameter, and
			// width-1/height-1 keeps it inside the rectangle.
			if(isLine)
			{
				GameView.g.setColor(0x000000);
				GameView.g.drawRoundRect(x, y, width-1, height-1, 5, 5);
			}
		}catch(Exception err)
		{
			// Any exception while building or drawing falls back to an opaque black fill of the
			// same area.
			err.printStackTrace();
			g.setColor(0x000000);
			g.fillRect(x, y, width, height);
		}
	}
	/**
	 * 描述：在半透明框中绘制多行文字
	 * @param	x			坐标
	 * @param	y			坐标		
	 * @param	w			宽度
	 * @param	str			文字
	 * @param	style		锚点
	 */
	public static void drawAlpStr(int x,int y,int w,String[] str,int style){
		int h = str.length*FONT_HEIGHT+3;
		// Example: 3 lines with FONT_HEIGHT 14 give h = 45; style 17 with w 60 at (100, 50) puts
		// the panel at (66, 47), 68 by 45.
		switch(style){
		
		case 9:
			y-=h;
			drawAlphaRect(GameView.g, x-w/2-4, y-3, w+8, h, true);
			y+=FONT_HEIGHT;
			break;
		case 12:
			y-=h;
			drawAlphaRect(GameView.g, x-4, y-3, w+8, h, true);
			y+=FONT_HEIGHT;
			break;
		case 17:
			drawAlphaRect(GameView.g, x-w/2-4, y-3, w+8, h, true);
			break;
		case 20:
			drawAlphaRect(GameView.g, x-4, y-3, w+8, h, true);
			break;
		case 40:	
			y-=h;
			drawAlphaRect(GameView.g, x-w-4, y-3, w+8, h, true);
			y+=FONT_HEIGHT;
			break;
		case 48:	
			drawAlphaRect(GameView.g, x-w-4, y-3, w+8, h, true);
			break;
		}
		for(int i = 0;i < str.length;i++){
			drawString(str[i], x, i * FONT_HEIGHT+y, COLOR_GREEN, style);
		}
	}
	
	/**
	 * 描述：画有图标
	 * @param x 
	 * @param y
	 */
	public static int drawBagRect(int x,int y){
		
		// Returns the icon width so the caller can place the next element after it.
		Image img = GameView.getUiClip(535);
		KUtils.drawImage(GameView.g, img, x, y, Graphics.LEFT|Graphics.TOP);
		return img.getWidth();
	}
    
	public static void drawBagCursor(int x, int y, int width, int height) {
        // i alternates between 0 and 1 every three frames, pulling all three nested rounded
        // rectangles in by one pixel per side to make the cursor pulse.
        int i = GameView.frameTimer/3%2;
        drawRoundRect(x+1+i, y+1+i, width-2-(i<<1), height-2-(i<<1), 6, 0xF699C6);
        drawRoundRect(x+i, y+i, width-(i<<1), height-(i<<1), 6, 0xEE00ED);
        drawRoundRect(x-1+i, y-1+i, width+2-(i<<1), height+2-(i<<1), 6, 0x600060);
	}
	
	public static void drawArrow(int x,int y,Image img,byte dt){
		
		int i = 0;
		// Maps direction 0–3 to the transform codes 5, 7, 2 and 0 passed to KUtils.drawImage; any
		// other value uses 0.
		switch(dt){
		case 0:
			i = 5;
			break;
		case 1:
			i = 7;
			break;
		case 2:
			i = 2;
			break;
		case 3:
			i = 0;
			break;
		}
		KUtils.drawImage(GameView.g, img, 0, 0, img.getWidth(), img.getHeight(),i, x, y, 9);
		
	}
	
	/**
	 * 描述：画血，经验，等值条
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param curNum 当前值
	 * @param maxNum 最大值
	 * @param color 颜色
	 */
	
	public static void drawBar(int x, int y, int width, int height, int curNum, int maxNum, int color) 
	{
		
		// Fill width is width * min(cur, max) / max, computed in long so width*cur can't overflow,
		// and a max of zero or less is divided as 1. The *100/100 cancels out: width 50, cur 30,
		// max 120 gives 150000/120 = 1250, then /100 = 12 px.
		if(curNum <= 0)
		 curNum = 0;
	        // 下面一段是形象的理解，描画进度条部分！
		int curNum1 = (int)((long)width * 100* (curNum >= maxNum ? maxNum : curNum) / ( maxNum <= 0 ? 1 : maxNum )/100);
	        //外框描画
	        drawRect(x, y, width, height, COLOR_BLACK);	//画框
	        // The grey track is painted first and the coloured portion over it, and only when at
	        // least one pixel is earned.
	        fillRect(x+1, y+1, width-1, height-1, COLOR_GRAY);
	        if(curNum1 > 0)
	        	fillRect(x+1, y+1, curNum1, height-1, color);
	        
    }
	
	/**
	 * Removes every occurrence of split, puts one space where it was, and also drops a single
	 * digit that directly follows it. It recurses after each removal until none is left, so
	 * "ab|3cd" with "|" becomes "ab cd". Null returns null, and whitespace-only input returns "".
	 */
	public static String newCharacters(String s,String split)
	{
		String name = null;
		if	(s==null)
		{
			name = null;
		}
		else
		{
			if	(s.trim().equals(""))
			{
				name = "";	// 空串
			}
			else
			{
				String strP = "";
				// The loop stops before the last split.length() positions, so a delimiter at the
				// very end of the string is never matched and stays.
				for	(int i=0; i<s.length()-split.length(); i++)
				{
					if	(s.substring(i,i+split.length()).equals(split))
					{	
						int skip = 0;
						try
						{
							// parseInt on the one character after the delimiter succeeds only for
							// a digit, which is then skipped along with the delimiter.
							if	(Integer.parseInt(s.substring(i+split.length(),i+split.length()+1)) >= 0)
							{
								skip = 1;
							}
						}
						catch	(Exception e){}
						
						strP = s.substring(0,i);
						s = s.substring(i+split.length()+skip,s.length());
						strP += (" " + s);	// 向前空1格
						name = newCharacters(strP,split);
						return name;
					}
				}
				name = s;
			}
		}
		
		return name;
	}
	
	
	/**
	 * Draws text with inline icons. Each valid "#n@" splits the string: the text before it goes to
	 * drawColorString, x moves past that text, and icon n is drawn centred on the line. Example
	 * "hi#12@yo": "hi", then icon 12, then "yo". A marker whose content isn't a number, or with
	 * imgType 0 an icon number of 430 or more, is left in the string and drawn as literal text.
	 */
	public static void drawFaceString(String str, int x, int y, byte colBorder, byte imgType) {
		int i = str.indexOf(GameUI.FLAG_FACE);		//#
		int j = str.indexOf(GameUI.FLAG_END);		//@
		int k = 0, faceNum;
		// j-i between 2 and 5 allows 1 to 4 characters between '#' and '@'; after a rejected
		// marker the search moves past its '@'.
		while(i != -1 && j != -1&& j-i>1&& j-i<6) {
			if(i >= k) {
				try{
					faceNum = Integer.parseInt(str.substring(i+1, j));
				}catch(Exception e){
					i = str.indexOf(GameUI.FLAG_FACE, j);
					j = str.indexOf(GameUI.FLAG_END, j+1);
					continue;
				}
				if(imgType == 0 && faceNum/10 >= 43) {
					i = str.indexOf(GameUI.FLAG_FACE, j);
					j = str.indexOf(GameUI.FLAG_END, j+1);
					continue;
				}
				String tmp = str.substring(k, i);
				// Counts colour markers in the preceding text, stepping 3 per marker, so their
				// "|NN" width can be subtracted when x is advanced.
				int colorCount = 0;
				int m = tmp.indexOf("|");
				while(m!=-1&&tmp.length()>(m+2)){
					 m = tmp.indexOf("|", m + 3);
					 colorCount ++;
				}
				drawColorString(tmp, x, y, colBorder, 20);
				// Example: "|03ab" counts 1 marker, so x moves by width("|03ab") + 1 -
				// width("|00"), roughly the width of "ab" plus a 1-px gap.
				x += (GameView.FONT.stringWidth(tmp)+1- (GameView.FONT.stringWidth("|00")*colorCount));
				Image img = GameView.getUiClip(faceNum);
				// The icon's centre is placed half its width right of x, and it is centred
				// vertically on the text line; a missing clip draws nothing and doesn't advance x.
				if(img!=null)KUtils.drawImage(GameView.g, img, x + (img.getWidth()/2), y + (FONT_HEIGHT/2) - (img.getHeight()/2), Graphics.HCENTER|Graphics.TOP);		// 图标
				if(img!=null) x += (img.getWidth()+1);
			}
			// k moves past the '@', so the next text run starts after the marker.
			k = j + 1;
			i = str.indexOf(GameUI.FLAG_FACE, j+1);
			j = str.indexOf(GameUI.FLAG_END, j+1);	
		}
		// The text after the last marker, or the whole string when there is no valid marker, is
		// drawn last.
		drawColorString(str.substring(k), x, y, colBorder, 20);
	}
	
   	/**
   	 * Paints text with "|NN" colour switches. A negative colBorder draws plain runs, starting in
   	 * whatever colour GameView.g already holds. Zero or more draws every run five times, offset
   	 * one pixel right, down, left and up in the border colour and then in the body colour on top,
   	 * which outlines the text. The body colour starts at COLOR[0].
   	 */
   	public static void  drawColorString(String str, int x, int y, byte colBorder, int style)  {
		if(colBorder < 0) {
		int i = str.indexOf( GameUI.FLAG_COLOR );		//|
		int j = 0;
		byte colorBody = 0, temp;
		while(i != -1 && str.length() > i+2) {
			try{
				temp = Byte.parseByte(str.substring(i+1, i+3));
			}catch(Exception e){
				i = str.indexOf(GameUI.FLAG_COLOR, i+1);
				continue;
			}
			if(i > j) 
			{
				GameView.g.drawString(str.substring(j, i), x, y, style);
				x += GameView.FONT.stringWidth(str.substring(j, i));
			}
			// Both arms give the same result; a code of 16 to 99 resolves through getColor to
			// COLOR[15].
			GameView.g.setColor(temp==0?GameUI.getColor((byte) 0):GameUI.getColor(temp));
			colorBody = temp==0?0:temp;
			j = i + 3;
			i = str.indexOf(GameUI.FLAG_COLOR, i + 3);
		}
		GameView.g.drawString(str.substring(j), x, y, style);
		}
		else {
		// Outlined mode: each run is drawn in the colour chosen before it, and colorBody only
		// changes after the run in front of the marker has been painted.
		int i = str.indexOf(GameUI.FLAG_COLOR);		//|
		int j = 0;
		byte colorBody = 0, temp;
		
		while(i != -1 && str.length() > i+2) {
			try{
				temp = Byte.parseByte(str.substring(i+1, i+3));
			}catch(Exception e){
				i = str.indexOf(GameUI.FLAG_COLOR, i+1);
				continue;
			}
			
			if(i > j) {
				//描边效果
				GameView.g.setColor(GameUI.getColor(colBorder));
				GameView.g.drawString(str.substring(j, i), x + 1, y, style);
				GameView.g.drawString(str.substring(j, i), x, y + 1, style);
				GameView.g.drawString(str.substring(j, i), x - 1, y, style);
				GameView.g.drawString(str.substring(j, i), x, y - 1, style);
				GameView.g.setColor(GameUI.getColor(colorBody));
				GameView.g.drawString(str.substring(j, i), x, y, style);
				x += GameView.FONT.stringWidth(str.substring(j, i));
			}
			
			colorBody = temp==0?0:temp;
			
			GameView.g.setColor(GameUI.getColor(colorBody));
			j = i + 3;
			i = str.indexOf(GameUI.FLAG_COLOR, i+3);
		}
		// The tail after the last marker gets the same four-offset outline plus body pass.
		GameView.g.setColor(GameUI.getColor(colBorder));
		GameView.g.drawString(str.substring(j), x+1, y, style);
		GameView.g.drawString(str.substring(j), x, y+1, style);
		GameView.g.drawString(str.substring(j), x-1, y, style);
		GameView.g.drawString(str.substring(j), x, y-1, style);
		GameView.g.setColor(GameUI.getColor(colorBody));
		GameView.g.drawString(str.substring(j), x, y, style);
		}
                    
    }

	//剪切颜色
    public static int stringWidth(String s) {
       	// On-screen width without markup. The raw width loses width("|00") for each parsed colour
       	// code and width("#000@") for each numeric icon marker, plus one more width("0") for icon
       	// numbers of 1000 or more. Markers are charged at these fixed lengths whatever their real
       	// length, and the icons themselves add no width here.
       	int i = s.indexOf(GameUI.FLAG_COLOR);		//|
       	int j = 0;
       	int colorCount = 0;
   		int a = 0,fFontCount = 0;
   		while(i != -1 && s.length() > i+2) {
   			try{
   				if(Byte.parseByte(s.substring(i+1, i+3)) >= 0) colorCount++;
   			}catch(Exception e){}
   			j = i + 3;
   			i = s.indexOf(GameUI.FLAG_COLOR, i + 3);
   		}
   		i = s.indexOf(GameUI.FLAG_FACE);		//#
		j = s.indexOf(GameUI.FLAG_END);		//@
		int k = 0, n = 0;
		// Uses the same 1-to-4-character '#…@' window as drawFaceString.
		while(i != -1 && j != -1&& j-i>1&& j-i<6) {
			if(i >= k) {
				try{
					n = Integer.parseInt(s.substring(i+1, j));
					if(n >= 0)
					{
						a++;
						if(n >= 1000) fFontCount++;
					}
				}catch(Exception e){
					i = s.indexOf(GameUI.FLAG_FACE, j);
					continue;
				}
				k = j + 1;
				i = s.indexOf(GameUI.FLAG_FACE, j+1);
				j = s.indexOf(GameUI.FLAG_END, j+1);	
			}
		}
   		// Example: "|03ab" returns width("|03ab") - width("|00"), which is width("ab") when the
   		// digits are equal in width.
   		return FONT.stringWidth(s) - (FONT.stringWidth("|00")*colorCount) - ((FONT.stringWidth("#000@")* a) + (FONT.stringWidth("0")*fFontCount)) ;
   	}

   	public static void drawCur(int x, int y, int width, int height, int colour)
	{
		GameView.g.setColor(colour);
		GameView.g.fillRect(x, y, width, height);
	}
    /**
     * Overloads that take a byte colour treat it as a COLOR index through getColor, and int
     * overloads take a raw 0xRRGGBB value; a byte constant such as COLOR_BLACK selects the byte
     * version.
     */
    public static void drawLine(int x,int y,int x1,int y1,byte colour)
	{
		GameView.g.setColor(getColor(colour));
		GameView.g.drawLine(x, y, x1, y1);
	}
    public static void drawLine(int x,int y,int x1,int y1,int colour)
	{
		GameView.g.setColor(colour);
		GameView.g.drawLine(x, y, x1, y1);
	}
    
    
    /**
     * 描述：画马路类型的列表项
     * @param list
     * @param x
     * @param y
     * @param width
     * @param height
     * @param listIndex
     * @return
     */
    public static byte drawListString_Ma(String[] list,int x,int y,int width,int height,
    		byte listIndex,byte jibie,int colourFont)	
    {
    	
    	// Selected row relative to the jibie offset; the list uses 30-px rows, so height/30 rows
    	// are visible.
    	byte temp = (byte)(listIndex-jibie);        
    	int temp2 = height/30;
        int textTop = 0;
        // Scrolls so the selected row is the last visible one: 10 items, height 120 (4 rows) and
        // selection 6 give textTop = 6+1-4 = 3, so rows 3–6 are shown.
        if(list.length>temp2)		//temp2表示行数
        	textTop = Math.max(0,temp+1-temp2);	 		//textTop表示从第几行开始写
        // (30 - FONT_HEIGHT) >> 1 is the top padding that centres a font line in a 30-px row; the
        // shift binds after the subtraction.
        GameView.g.setClip(x-2, y-(30 - FONT_HEIGHT >> 1), width+4, height+4);
        
        // Byte indices limit the list to 127 entries, and drawing stops at the first null entry.
        for(byte i = (byte)textTop; i < temp2+textTop && i<list.length && list[i]!=null; i++)
		{
			// The selected row gets a translucent highlight and ticker slot 0, so text too long
			// for the row scrolls; other rows are drawn statically.
			if(i==temp){
				drawAlphaRect(GameView.g, x-2, ((i-textTop)*30+y)-(30 - FONT_HEIGHT >> 1), width, 30, true);	//画矩形
				draw_Run_String(list[i], x, y+(i-textTop)*30, width, 2, (byte) -1, (byte) 1, 0);
			}else{
				drawFaceString(list[i], x, (i-textTop)*30+y, (byte) -1, (byte) 1);
			}
		}
		GameView.g.setClip(0, 0,GameView.SCREEN_WIDTH,GameView.SCREEN_HEIGHT);
		return temp;
    }
    
    
    public static int drawLongString(String[] string,int x, int y,byte count){
    	
		int temp = 0;
		// Lines that fit between y and 25 px above the screen bottom; the method returns how many
		// lines don't fit (0 when all fit), which is the largest useful value for count.
		int num = (GameView.SCREEN_HEIGHT - y  - 25)/FONT_HEIGHT;
		if(string.length>num){
			temp = string.length - num;
		}
    	// Draws every line from index count to the end, without limiting itself to the lines that
    	// fit.
    	for(int i =count;i<string.length;i++)
		{
			drawFaceString(string[i], x, FONT_HEIGHT * (i-count) + y, (byte) -1, (byte) 1 );
		}
		return temp;
	}
  
    public static void drawRect(int x, int y, int width, int height, byte colour)
    {
    		    	
        GameView.g.setColor(getColor(colour));
        GameView.g.drawRect(x, y, width, height);
    }
    
    public static void drawRect(int x, int y, int width, int height, int colour)
	{
    
		GameView.g.setColor(colour);
		GameView.g.drawRect(x, y, width, height);
	}
    
    public static void drawRoundRect(int x, int y, int width, int height,int rw, byte colour)
	{
		GameView.g.setColor(getColor(colour));
		GameView.g.drawRoundRect(x, y, width, height, rw, rw);
	}
    
    public static void drawRoundRect(int x, int y, int width, int height,int rw, int colour)
   	{
   		GameView.g.setColor(colour);
   		GameView.g.drawRoundRect(x, y, width, height, rw, rw);
   	}
    
    /**
     * temp is 1 when frameTimer%4 is 0 or 1 and 0 otherwise, so the two rectangles shift by a
     * pixel every two frames.
     */
    public static void drawGuide(int x, int y, int width, int height,byte colour)
    {
        int temp = 1;
        if(GameView.frameTimer%4 > 1)
            temp = 0;
        drawRect(x+temp, y+temp, width - (temp << 1), height - (temp << 1), colour);
        // The inner rectangle starts one pixel further in and is 2 px shorter, but keeps the same
        // width.
        drawRect(1+x+temp, 1+y+temp, width - (temp << 1), height -2- (temp << 1), colour);
    }
    

    
    /**
     * left_key and right_key are x positions; a negative value leaves that button out.
     */
    public static void drawButtons(int left_key, int right_key, int y)
    {
		if(left_key >= 0){
			Image img = GameView.getUiClip(805);
			KUtils.drawImage(GameView.g, img, left_key, y, Graphics.LEFT|Graphics.TOP);
		}
    	
        if(right_key >= 0)
        {
        	Image img = GameView.getUiClip(815);
			KUtils.drawImage(GameView.g, img, right_key, y, Graphics.LEFT|Graphics.TOP);
        }
    }
    
    /**
     * Outlined text: four copies offset one pixel in the border colour, then the body colour on
     * top; null text draws nothing.
     */
    public static final void drawString(String text, int x, int y, byte colorBody, byte colBorder, int flag)
	{
		if(text != null)
		{
			drawString(text, x + 1, y, colBorder, flag);
			drawString(text, x, y + 1, colBorder, flag);
			drawString(text, x - 1, y, colBorder, flag);
			drawString(text, x, y - 1, colBorder, flag);
			drawString(text, x, y, colorBody, flag);
		}
	}
    public static final void drawString(String text, int x, int y, int colorBody, int colBorder, int flag)
	{
		if(text != null)
		{
			drawString(text, x + 1, y, colBorder, flag);
			drawString(text, x, y + 1, colBorder, flag);
			drawString(text, x - 1, y, colBorder, flag);
			drawString(text, x, y - 1, colBorder, flag);
			drawString(text, x, y, colorBody, flag);
		}
	}
    public static void drawString(String str,int x,int y,byte colour,int s)
	{
		GameView.g.setColor(getColor(colour));
		GameView.g.drawString(str, x , y, s);
	}
    
    public static void drawString(String str,int x,int y,int colour,int s)
   	{
   		GameView.g.setColor(colour);
   		GameView.g.drawString(str, x , y, s);
   	}
    
    /**
     * The colour is set once, and drawColorString in plain mode changes it on each "|NN", so a
     * colour code in one line carries over into the lines after it.
     */
    public static void drawStrings(String[] strArr,int x,int y,byte colour,int s)
	{
		GameView.g.setColor(getColor(colour));
		for (int i = 0; i < strArr.length; i++)
		{
			drawColorString(strArr[i], x , y + FONT_HEIGHT * i, (byte) -1, s);
		}
	}
    
    public static void drawStrings(String[] strArr,int x,int y,int colour,int s)
   	{
   		GameView.g.setColor(colour);
   		for (int i = 0; i < strArr.length; i++)
   		{
   			drawColorString(strArr[i], x , y + FONT_HEIGHT * i, (byte) -1, s);
   		}
   	}

    public static void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle, byte colour)  
    {
        GameView.g.setColor(getColor(colour));
        GameView.g.fillArc(x, y, width, height, startAngle, arcAngle); 
    }

    public static void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle, int colour)
    {
        GameView.g.setColor(colour);
        GameView.g.fillArc(x, y, width, height, startAngle, arcAngle); 
    }

    public static void fillRect(int x, int y, int width, int height, byte bColor)
	{
    	// -1 means no fill for the byte overload only; the int overload always fills.
    	if(bColor == -1)	return;//为空时跳过
		GameView.g.setColor(getColor(bColor));
		GameView.g.fillRect(x, y, width, height);
	}
    
    public static void fillRect(int x, int y, int width, int height, int bColor)
	{

		GameView.g.setColor(bColor);
		GameView.g.fillRect(x, y, width, height);
	}
    
    public static void fillRoundRect(int x, int y, int width, int height, int arc, byte colour)
    {
        GameView.g.setColor(getColor(colour));
        GameView.g.fillRoundRect(x, y, width, height, arc, arc);
    }
    
    public static void fillRoundRect(int x, int y, int width, int height, int arc, int colour)
    {
    	GameView.g.setColor(colour);
    	GameView.g.fillRoundRect(x, y, width, height, arc, arc);
    }
    
    /**
     * Example: getColor(3) returns 0xff0000, and getColor(20) returns COLOR[15] = 0x000000.
     */
    public static int getColor(byte colIndex)
	{
		return colIndex >= COLOR.length ? COLOR[COLOR_FONT] : COLOR[colIndex];
	}
    
    public static void setColor(byte colIndex)
   	{
    	GameView.g.setColor(getColor(colIndex));
   	}
    
    /**
     * Builds a colour marker with two digits, e.g. 3 gives "|03" and 12 gives "|12"; parsers read
     * only the two characters after '|', so only 0–99 survive a round trip.
     */
    public static String getColorStr(byte typeColor)
    {
    	String temp =FLAG_COLOR_STR;
    	if(typeColor < 10)
    	{
    		temp +="0"+typeColor;
    	}else{
    		temp += typeColor;
    	}
    	return temp;
    }
    
    public static final String[] strSplit(String text, int lineWidth)
    {
        if(text == null)
            return null;
        // The width is raised to at least one wide glyph so every line can hold a character and
        // wrapping always makes progress.
        if(lineWidth < FONT.charWidth('\u54c8'))
            lineWidth = FONT.charWidth('\u54c8');
        int strID = 0, curWidth = 0;char ch;
        Vector strManager = new Vector();
        while(text.length() > strID)
        {
            ch = text.charAt(strID);
            
			switch (ch) {
			case '|':
			case '#':
				// The whole marker's width ("|00" or "#000@") is subtracted when its first
				// character is seen; the marker's characters then add their own widths, so a
				// marker of standard length costs about nothing toward the line width.
				curWidth -= FONT.stringWidth(ch == '|'?"|00":"#000@");
				// When a character doesn't fit, the line ends before it, and the character is
				// measured again as the first one of the next line.
				if(FONT.charWidth(ch) + curWidth > lineWidth)
				{
					strManager.addElement(text.substring(0, strID));
					text = text.substring(strID);
					curWidth = 0;
					strID = 0;
				}
				else
				{
					curWidth += FONT.charWidth(ch);
					strID++;
				}
				break;

			// Ends the current line at the break character and drops that character; a break at
			// the very end yields a trailing empty line.
			case FLAG_NEXTLINE:
				
				strManager.addElement(text.substring(0, strID));
				text = text.substring(strID + 1);
				curWidth = 0;
				strID = 0;
				
				break;
			case FLAG_MORE2:				//处理'^'、'$'标记（暂时只支持一个）
				
				// Replaces the '$' and the character after it with "|03", then deletes from the
				// first '^' (char 94) through the next '$'.
				StringBuffer sb = new StringBuffer(text);
				sb.delete(strID, strID+2);
				sb.insert(strID, "|03");
				text = sb.toString();
				
				int begin = text.indexOf(94);
				int end = text.indexOf('$')+1;
				StringBuffer sb1 = new StringBuffer(text);
				if(begin != -1) sb1.delete(begin, end);
				text = sb1.toString();
				
				
				break;
			// strID is not advanced, so the next pass reads the inserted '|' and charges it as a
			// colour marker.
			default:
				if(FONT.charWidth(ch) + curWidth > lineWidth)
                {
                    strManager.addElement(text.substring(0, strID));
                    text = text.substring(strID);
                    curWidth = 0;
                    strID = 0;
                }
                else
                {
                    curWidth += FONT.charWidth(ch);
                    strID++;
                }
			}
        }
        // The remainder is always added, so the result has at least one element; empty text gives
        // one empty string.
        strManager.addElement(text);
        String[] o_Str = new String[strManager.size()];
        strManager.copyInto(o_Str);
        return o_Str;
    }


    /**
     * Splits on a literal delimiter. Empty pieces between delimiters are kept, but an empty last
     * piece is dropped: "a,,b," with "," gives {"a", "", "b"}. gul must not be empty, because
     * indexOf("") is 0 and value would never shrink.
     */
    public static final String[] strSplit(String value, String gul)
    {
        if(value == null)
            return null;
        Vector strV = new Vector();
        do
        {
            int gulIdx = value.indexOf(gul);
            if(gulIdx == -1)
            {
                if(value != null && !value.equals(""))
                    strV.addElement(value);
                String result[] = new String[strV.size()];
                strV.copyInto(result);
                return result;
            }
            int gulLength = gul.length();
            strV.addElement(value.substring(0, gulIdx));
            value = value.substring(gulIdx + gulLength, value.length());
        } while(true);
    }
 
    /**
     * Returns a wide×height image in which every pixel is the same ARGB value. The level is
     * clamped to 0–10 and scaled to an alpha of trans*255/10, and the RGB comes from transColour.
     * A transColour of -1 keeps white.
     */
    public static final Image transImage(int wide, int height, int trans, int transColour)
    {
		if(trans < 0)
            trans = 0;
        else if(trans > 10)
            trans = 10;
        int RGBData[] = new int[wide * height];
        // 转换成8位度
        trans = trans * 255 / 10;
        // 高8位为Alpha
        int tmp = 0xFFFFFF | (trans << 24);
        // ANDing with transColour | 0xFF000000 keeps the alpha and takes the colour's RGB bits:
        // 0x555555 at level 6 gives 0x99555555.
        if(transColour != -1)
            // 屏蔽无用位(透明位)
            tmp &= transColour | 0xFF000000;
        // 透明色变化
        for(int i = 0; i < RGBData.length; i++)
        {
            // -1 has all bits set, so each pixel becomes exactly tmp.
            RGBData[i] = -1;
            RGBData[i] &= tmp;
        }
        // createRGBImage is called with processAlpha true, so the alpha byte is honoured.
        return Image.createRGBImage(RGBData, wide, height, true);
    }
    
    /**
     * 按行做正弦波动绘制图片区域。
     */
    public static void drawImage(Graphics g, Image img,boolean negative, 
    				 double strength, int src_x, int src_y, int src_w, int src_h, 
    				 int x, int y, int anchor) {
    	
    	// Only the listed anchor values are drawn; any other value, a strength outside 0.0–1.0 or
    	// a source rectangle that leaves the image returns without drawing.
    	switch(anchor) {
    		case 3:
    		case 6:
    		case 9:
    		case 12:
    		case 17:
    		case 20:
    		case 34:
    		case 40:
    		case 48:
    			break;
    		default: return;
    	}
    	
    	//力量不能大于1.0或小于0.0。
    	if(strength < 0 || strength > 1.0)
    		return;
    	
    	//每次波串高度的八分之一
    	int strength2 = src_h >> 3;
    	
    	// Offsets from the anchor bits: anchor 17 gives left = src_w/2 and top = 0, and anchor 40
    	// gives left = src_w and top = src_h.
    	int left = (anchor & 0x20) != 0 ? src_w: 
			((anchor & 1) != 0 ? src_w >> 1: 0);
    	
    	int top = (anchor & 8) != 0 ? src_h :
    		((anchor & 2) != 0 ? src_h >> 1: 0);
		
		left = -left;
		top = -top;
		
		if(src_x < 0 || src_y < 0 || src_w < 0 || src_h < 0)
			return;
		if(src_x + src_w > img.getWidth())
			return;
		if(src_y + src_h > img.getHeight())
			return;
		
		time++;
		// Draws the region one pixel row at a time: row i is clipped to a 1-px band and filled
		// from source row i+xi, so a sine-varying xi makes the image ripple.
		for(int i = 0; i < src_h; i++) {
			// The displacement grows with the row index and with strength, and takes its phase
			// from the row and the static time counter; with strength 0 it is 0 and the image is
			// drawn unchanged.
			int xi = (int)((i + 20) * strength2 * Math.sin( (double)strength2 * (src_h - i) / (i + 1) + time)
							/ src_h * strength);
		
			// Clamps i+xi to 0..src_h-1 so that no row samples outside the source region.
			if(i + xi < 0) 
				xi = -i;
			else if(i + xi >= src_h) 
				xi = src_h - i - 1;
			
			g.setClip(x + left, y + top + i, src_w, 1);
			// With negative set, row i shows source row src_h-1-(i+xi), so the region is flipped
			// vertically while it ripples.
			if(negative)
				g.drawImage(img, x + left - src_x, 
						y + top - src_y - src_h + 1 + (i << 1) + xi, Graphics.TOP|Graphics.LEFT);
			else
				g.drawImage(img, x + left - src_x,y + top - src_y - xi, Graphics.TOP|Graphics.LEFT);
		}
		g.setClip(0, 0, GameView.SCREEN_WIDTH, GameView.SCREEN_HEIGHT);
    }
  
    
    //获取名字
    public static String getNameStr(String s){
    	// Null becomes "". A string without '|' comes back unchanged. Otherwise the result is the
    	// last non-empty run that ends at a valid colour code: "|03Tom|00" gives "Tom", but
    	// "|03Tom" gives "".
    	if(s == null){
    		s = "";
    		return s;
    	}else{
    		String s1 = "";
        	int i = s.indexOf('|');
           	int j = 0;
           	if(i != -1){
       		while(i != -1 && s.length() > i+2) {
       			try{
       				Byte.parseByte(s.substring(i+1, i+3));
       			}catch(Exception e){
       				// A '|' whose next two characters don't parse sets the result back to the
       				// whole string until a later valid code replaces it.
       				s1 = s;
       				i = s.indexOf(GameUI.FLAG_COLOR, i+1);
       				continue;
       			}
       			if(i > j) 
       			{
       				s1 = s.substring(j, i);
       			}
       			j = i + 3;
       			i = s.indexOf(GameUI.FLAG_COLOR, i+3);
       		}
       		s = s1;
           	}
    	}
       	return s;
    }
    
  //获取名字
    public static String getNameStr1(String s){
    	// Null becomes "". Otherwise every text up to and including each valid numeric "#n@" is
    	// cut off in turn, so "#12@#5@Ann" becomes "Ann" and "Ann#3@x" becomes "x".
    	if(s == null){
    		s = "";
    		return s;
    	}else{
    		int i = s.indexOf('#');
    		int j = s.indexOf('@');
    		int k = 0, n;
    		while(i != -1 && j != -1&& j-i>1&& j-i<6) {
    			if(i >= k) {
    				try{
    					n = Integer.parseInt(s.substring(i+1, j));
    				}catch(Exception e){
    					i = s.indexOf('#', j);
    					j = s.indexOf('@', j+1);
    					continue;
    				}
    				// After a cut, j is set to -1 so the next search starts at index 0 of the
    				// shortened string.
    				s = s.substring(j+1,s.length());
    				j = -1;
    			}
    			k = j + 1;
    			i = s.indexOf('#', j+1);
    			j = s.indexOf('@', j+1);	
    		}
    	}
    	return s;
     }
    
}
