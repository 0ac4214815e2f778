/*
 * Animates a weather overlay of rain, snow or wind gusts on GameView.g, using a grid of particles
 * stored in randon. setWeather splits its code into a type and a level and sets the cell spacing
 * and speed for that level. It then rebuilds the grid with init, which seeds every cell through
 * reSetRandon. Each call to show then runs the routine for the current type, which moves every
 * particle, respawns finished ones and draws them. Nothing is drawn until a non-fine type has
 * built the grid.
 */
package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameWeather {
	/**
	 * Cell width and height in pixels; each particle spawns inside its own cell, so smaller values
	 * give denser weather.
	 */
	public int xl=60;
	public int yl=60;
	/**
	 * Per-frame step for rain and wind, and the upper bound of the snow sway width.
	 */
	public int al=10;
	/**
	 * Particle grid indexed [column][row][slot]; slot 0 is x and slot 1 is y in world coordinates,
	 * and the later slots hold counters that depend on the type.
	 */
	public int[][][] randon;
	public int sl=2;
    public static  final  byte TYPE_FINE=0;
    public static  final  byte TYPE_SNOW=1;
    public static  final  byte TYPE_RAIN=2;
    public  static  final  byte TYPE_WIND=3;
	public byte weatherType;
	public byte weatherLevel;
	/**
	 * Number of slots per particle; setWeather sets it before the grid is rebuilt, to 4 for rain,
	 * 5 for snow and 3 for wind.
	 */
	public int n=5;
	/**
	 * Tens digit of type: 0 draws a plain slanted streak, 1 a streak with two splash lines at its
	 * foot, 2 only the splash lines. The ones digit (the level) raises the splash tips by that
	 * many pixels, and the streak is 28 or 18 pixels long, chosen at random.
	 */
	private void drawRain(int x,int y,int type){
	GameView.g.setColor(KUtils.getRandom(0,1)==0?0xB5B5B9:0x9A9A9C);
	int nn=KUtils.getRandom(0, 1);
	int[][] tmps=new int[][]{{6,28},{4,18}};
	int tt=0;
	int ts=1;
	if(type/10==2){
		ts=0;tt=1;
	}else{
		GameView.g.drawLine (tmps[nn][0]+
				x,y,
				x,y+tmps[nn][1]);	
	}
	GameView.g.setColor(0xB5B5BD);
	if(type/10>0)
	{  
		GameView.g.drawLine (x-4+1+ts,y+tmps[nn][1]+ts,x-2-3+ts,
				y-2+tmps[nn][1]-type%10-tt+ts);
		GameView.g.drawLine (x+4-2-ts,y+tmps[nn][1]+ts,x+2+2-ts,
				y-2+tmps[nn][1]-type%10-tt+ts);
	}
	
	}
	private Image snow=KUtils.LoadImage("snow.p");
	/**
	 * Large flakes (type 1) alternate between two 5x5 frames at source x 0 and 5, and small ones
	 * between two 2x5 frames at 10 and 12. The swap period is chosen again at random on each call.
	 * In test mode, rectangles are drawn instead.
	 */
	private void drawSnow(int x,int y,byte type){
		if(GameView.isTest){
			GameView.g.setColor(0xDDE5E2);
			GameView.g.fillRect(x-1, y-1, 2, 2);
			if(type==1){
			GameView.g.setColor(0xDDE5E2);
			GameView.g.fillRect(x-1, y-1, 3, 3);
			GameView.g.drawLine(x,y-2,x,y);
			GameView.g.drawLine(x-2, y, x+2, y);
			}		
		}else{
			if(type==1){
			int tmp=KUtils.getRandom(10, 20);
			KUtils.drawImage(GameView.g, snow, GameView.frameTimer/tmp%2*5, 0, 5, 5, 0, x, y, 17);
			}else{
			int tmp=KUtils.getRandom(5, 10);
			KUtils.drawImage(GameView.g, snow, GameView.frameTimer/tmp%2*2+10, 0, 2, 5, 0, x, y, 17);
			}
		}
		
	}
 /**
  * Draws one gust at x,y. Level 1 adds a copy half a screen height lower, and level 2 also adds a
  * copy shifted right and down by half the screen height.
  */
 private void drawWind(int x,int y){
		wind2(x, y);
		switch(weatherLevel){
		case 1:			
			wind2(x, GameView.SCREEN_HEIGHT/2+y);
			break;
		case 2:
			wind2(x, GameView.SCREEN_HEIGHT/2+y);
			wind2(GameView.SCREEN_HEIGHT/2+x, GameView.SCREEN_HEIGHT/2+y); 
			break;
		}
}
	/**
	 * Builds the grid only while randon is null, so callers clear it first to force a rebuild. The
	 * columns cover one and a half screen widths: with a 240-pixel screen and xl 60, that is
	 * 360/60 = 6 columns.
	 */
	private void init(){
   int mX=(GameView.SCREEN_WIDTH*3/2)/xl;
   int mY=GameView.SCREEN_HEIGHT/yl+1;
   if(weatherType==TYPE_WIND){mY=1;}
   if(randon==null){
   randon=new int[mX][mY][n];
   for(int i=0;i<mX;i++){
   for(int j=0;j<mY;j++)
   reSetRandon(i, j,false);
   }
   }
	}
	/**
	 * With ss true, the y offset restarts at the top of the view instead of at the cell's row, so
	 * respawned particles enter from above.
	 */
	private void reSetRandon(int i,int j,boolean ss){
		 randon[i][j][0]=xl*i+KUtils.getRandom(2, xl-5);
	     randon[i][j][1]=(ss?0:yl*j)+KUtils.getRandom(0,yl)+GameView.screenY;
	     switch(weatherType){
	     case TYPE_RAIN:
	     randon[i][j][3]=KUtils.getRandom(0,10);
	     break;
	     case TYPE_SNOW:
	     // Snow slots: sway width, flake size 0 or 1, and remaining lifetime in frames.
	     randon[i][j][2]=KUtils.getRandom(al/2,al);
	     randon[i][j][3]=KUtils.getRandom(0,1);
	     randon[i][j][4]=KUtils.getRandom(30,GameView.SCREEN_HEIGHT/2);
	     break;
	     case TYPE_WIND:
	     randon[i][j][0]+=xl;
	     randon[i][j][1]=ss?0:KUtils.getRandom(0, yl);
	     randon[i][j][2]=KUtils.getRandom(0,80);
	     break;
	     }
	}
	/**
	 * On a 240x320 screen, level 0 gives 360/100 = 3 columns by 320/100+1 = 4 rows, and level 2
	 * gives 6 by 6.
	 */
	private void setRainLevel(){
		switch(weatherLevel){
		     case 0:
		     xl=100;yl=100;al=14;
		     break;
		     case 1:
		     xl=80;yl=80;al=16;
		     break;
		     case 2:
		     xl=60;yl=60;al=18;
		     break;		
		     }
		randon=null;
		init();
	}
	private void setSnowLevel(){
		 switch(weatherLevel){
	     case 0:
	    	 xl=60;yl=60;al=50;sl=2;
		 break;
	     case 1:
	     xl=45;yl=45;al=40;sl=1+weatherLevel;
		 break;
	     case 2:
	     xl=35;yl=30;al=30;sl=1+weatherLevel;
		 break;		
	     }
	 randon=null;
	 init();
	}
	// tens digit selects the weather type, ones digit its level
	public void setWeather(byte para){
		this.weatherType=(byte) (para/10);
		this.weatherLevel=(byte) (para%10);
		switch(weatherType){
		case TYPE_RAIN:
			n=4;
			setRainLevel();
		break;
		case TYPE_SNOW:
			n=5;
			setSnowLevel();
		break;
		case TYPE_WIND:
			n=3;
			setWindLevel();
		break;
		}
	}
	/**
	 * With a 240-pixel screen, levels 0 to 2 give 360/240 = 1, 360/144 = 2 and 360/96 = 3 gust
	 * columns.
	 */
	private void setWindLevel(){
		sl=weatherLevel;
		yl=GameView.SCREEN_HEIGHT;
		 switch(weatherLevel){
		 case 0:
			 xl=GameView.SCREEN_WIDTH;al=20;
			 break;
		 case 1:
			 xl=GameView.SCREEN_WIDTH*3/5;al=22;
			 break;
		 case 2:
			 xl=GameView.SCREEN_WIDTH*2/5;al=24;
			 break;	
		 }
		 randon=null;
	     init();
	}
	public void show(){
		if(randon==null||weatherType==0)return;
		switch(weatherType){
			case TYPE_SNOW:
				showSnow();
			break;
			case TYPE_RAIN:
				showRain();
			break;
			case TYPE_WIND:
				showWind();
			break;
		}
	}
	private void showRain(){
		if(randon==null)init();
		for(int i=0;i<randon.length;i++){
	    for(int j=0;j<randon[i].length;j++){
	    randon[i][j][3]--;
	    // At each multiple of 6 the drop ends. If slot 2 flagged it for a splash, the splash-only
	    // form is drawn first, and then the drop respawns.
	    if(randon[i][j][3]%6==0){
	    	if(randon[i][j][2]==1){
	    		randon[i][j][2]=0;
	    		// Adding ten screen sizes keeps the value positive before the modulo. For example,
	    		// x = -30 with screenX 0 on a 240-pixel screen gives 2370 % 240 = 210, so the
	    		// drops tile across the view as the camera scrolls.
	    		drawRain(Math.abs((randon[i][j][0]-GameView.screenX+GameView.SCREEN_WIDTH*10)%GameView.SCREEN_WIDTH),
		    			 Math.abs(randon[i][j][1]-GameView.screenY+GameView.SCREEN_HEIGHT*10)%GameView.SCREEN_HEIGHT,
		    			 (byte) (20+weatherLevel));
	    	}
	    	reSetRandon(i,j,false);
	    }
	         randon[i][j][1]+=al;
	         randon[i][j][0]-=al/3;
	        int dropType=0;
	    	// One step past each reset point, the drop may at random become a splash drop (tens
	    	// digit 1). This sets slot 2, so the next reset draws its splash.
	    	if(randon[i][j][3]%6==1){
	    	dropType=weatherLevel+KUtils.getRandom(0, 1)*10;
	    	}else{
	    	dropType=weatherLevel;	
	    	}
				if(dropType/10==1)randon[i][j][2]=1;
				drawRain(Math.abs((randon[i][j][0]-GameView.screenX+GameView.SCREEN_WIDTH*10)%GameView.SCREEN_WIDTH),
		    			 Math.abs(randon[i][j][1]-GameView.screenY+GameView.SCREEN_HEIGHT*10)%GameView.SCREEN_HEIGHT,
		    			 (byte) dropType);
		     }
		    }
	}
	private void showSnow(){
		if(randon==null)init();
		for(int i=0;i<randon.length;i++){
	    for(int j=0;j<randon[i].length;j++){
	    int tmp=0;
	    // Keeps the modulo below from dividing by zero.
	    if(randon[i][j][2]==0)randon[i][j][2]=al/2;
	    // Sway is a triangle wave of the lifetime: width 20 and lifetime 35 give |20 - 15*2| = 10.
	    // At 0 the width may be chosen again at random.
	    tmp=Math.abs(randon[i][j][2]-(randon[i][j][4]%randon[i][j][2])*2);
	    if(tmp==0&&KUtils.getRandom(0, 3)==0)randon[i][j][2]=KUtils.getRandom(al/2,al);
	         randon[i][j][4]--;
	         // Large flakes (slot 3 = 1) fall one step further per frame.
	         randon[i][j][1]+=KUtils.getRandom(sl+randon[i][j][3], 1+sl+randon[i][j][3]);
	         if(randon[i][j][4]<=0)
	          reSetRandon(i, j,true);
	         drawSnow(Math.abs((randon[i][j][0]+tmp-GameView.screenX+GameView.SCREEN_WIDTH*10)%GameView.SCREEN_WIDTH),
	    			 Math.abs(randon[i][j][1]-GameView.screenY+GameView.SCREEN_HEIGHT*10)%GameView.SCREEN_HEIGHT,
	    			 (byte) (randon[i][j][3]));
		     }
		    }
	}
	private void showWind(){
		if(randon==null)init();
 for(int i=0;i<randon.length;i++){
	 for(int j=0;j<randon[i].length;j++){
	         // Gusts are drawn in screen coordinates, only while inside the screen or up to 20
	         // pixels above it.
	         randon[i][j][2]--;
	         randon[i][j][1]+=al;
	         randon[i][j][0]-=al*2;

	         if(randon[i][j][2]<=0){
	        	 reSetRandon(i, j,true);
	         }
	         if(randon[i][j][0]<GameView.SCREEN_WIDTH&&randon[i][j][0]>0&&randon[i][j][1]>-20&&randon[i][j][1]<GameView.SCREEN_HEIGHT){
	        	 drawWind(randon[i][j][0], randon[i][j][1]);
	         }
		     }
		    }
	}
 private void wind2(int x,int y){
	 if(x<GameView.SCREEN_WIDTH/2)
		 wind3(GameView.g,x,y,280,15,true);
	 else
		 wind3(GameView.g,x,y,300,15,true);
 }
 /**
  * A gust is three arcs of a 448-pixel circle, a few pixels and degrees apart, each spanning type
  * degrees from start angle aa. A fourth arc is drawn only when isWeather is false.
  */
 private void wind3(Graphics g,int x,int y,int aa,int type,boolean isWeather){
	    g.setColor(0x72726E);
	    g.drawArc(x-325, y-390, 448,448, aa+5,type);
	    g.drawArc(x-322, y-386, 448,448, aa+2,type);
	    g.drawArc(x-320, y-382, 448,448, aa+10,type);
	 	if(!isWeather){
	 		g.drawArc(x-327, y-393, 448,448, aa+5,type);
	 	}
	}




}
