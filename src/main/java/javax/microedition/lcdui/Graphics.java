/*
 * Draws MIDP-style shapes, text and images onto an Android Canvas through one Paint taken from
 * Font.getPaint(), positioning them with the anchor bits inherited from GraphicsObject. Color,
 * style and flags set on that paint carry over between calls, so each fill or stroke method sets
 * its style first. drawString reads the font field, so setFont must be called before text is
 * drawn. drawRegion and drawRotateBitmap share one Matrix and reset it on each call.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * 标题: 画布
 * <p/>
 * 描述: 绘制图象
 */
public class Graphics extends GraphicsObject{

    private Font    font;
    public  android.graphics.Canvas  canvas;
    private Paint   paint;
    private Matrix  mirror;
    /**
     * Transform codes read by drawRegion; any other value throws IllegalArgumentException.
     */
    public final byte  TRANS_NONE   	       = 0; // - TRANS_NONE -- 不作变换
    public final byte  TRANS_MIRROR_ROT180    = 1; // - TRANS_MIRROR_ROT180 -- 旋转180度镜像变换
    public final byte  TRANS_MIRROR          = 2;  // - TRANS_MIRROR -- 镜像变换
    public final byte  TRANS_ROT180          = 3; // - TRANS_ROT180 -- 旋转180度变换
    public final byte  TRANS_MIRROR_ROT270 = 4; // - TRANS_MIRROR_ROT270 -- 旋转270度的镜像变换
    public final byte  TRANS_ROT90          = 5; // - TRANS_ROT90 -- 旋转90度变换
    public final byte  TRANS_ROT270         = 6; // - TRANS_ROT270 -- 旋转270度变换
    public final byte  TRANS_MIRROR_ROT90   = 7; // - TRANS_MIRROR_ROT90 -- 旋转90度的镜像变换

	private RectF temp_rectf = new RectF();
    
	public final int FLIP_H = 100; //水平翻转
	public final int FLIP_V = 101; //垂直翻转
    
    public Graphics(android.graphics.Canvas canvas){
        this.canvas  = canvas;
        this.paint   = Font.getPaint();
        this.mirror  = new Matrix();
		paint.setAntiAlias( true );
		// Replaces every paint flag with anti-aliasing alone.
		paint.setFlags( Paint.ANTI_ALIAS_FLAG );
    }

    public void setCanvas(android.graphics.Canvas canvas){
    	this.canvas = canvas;
    }
    
    public android.graphics.Canvas getCanvas(){
        return canvas;
    }
    
    
    /**
     * Returns a separate Graphics for another canvas; this object keeps its own canvas.
     */
    public Graphics getGraphics(android.graphics.Canvas canvas){
        return new Graphics(canvas);
    }
    
    public void setFont(Font font){
        this.font = font;
    } 
    
	public void setColor(int rgb) {
		// Forces full alpha so a 24-bit value draws opaque, e.g. 0x00FF00 becomes 0xFF00FF00; any
		// alpha the caller passes is overwritten.
		paint.setColor(rgb | 0xFF000000);
	}
    
	/**
	 * RIGHT and BOTTOM shift by the full image size, HCENTER and VCENTER by half; e.g. a 40-wide
	 * image at x 100 with HCENTER draws from 80. If RIGHT and HCENTER are both set, both shifts
	 * apply.
	 */
	public void drawImage(Image cuimg, int x, int y, int anchor) {
		
		if ((anchor & RIGHT) != 0) {
			x -= cuimg.getWidth();
		}
		if ((anchor & BOTTOM) != 0) {
			y -= cuimg.getHeight();
		}
		
		int drawX = x;
		int drawY = y;
		if ((anchor & HCENTER) != 0)
			drawX = drawX - cuimg.getWidth() / 2;
		
		if ((anchor & VCENTER) != 0)
			drawY = drawY - cuimg.getHeight() / 2;
		
    	canvas.drawBitmap(cuimg.getBitmap(), drawX, drawY, paint);
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawString(String string, int x, int y, int anchor) {
		int newx = x;
		int newy = y;

		// Anchor 0 is read as 20, that is TOP | LEFT.
		if (anchor==0) {
			anchor = 20;
		}

		// Ascent is negative, so TOP moves the baseline below y, e.g. ascent -12 at y 10 puts the
		// baseline at 22; BOTTOM raises it by the descent, and BASELINE leaves y as is.
		if ((anchor & TOP) != 0) {
			newy -= font.getFontMetrics().ascent;
		} else if ((anchor & BOTTOM) != 0) {
			newy -= font.getFontMetrics().descent;
		}

		if ((anchor & HCENTER) != 0) {
			// Horizontal center
			newx = (int) (newx - font.getTypefacePaint().measureText(string) / 2);
		} else if ((anchor & RIGHT) != 0) {
			// Right justify
			newx = (int) (newx - font.getTypefacePaint().measureText(string));
		}

		// Flags are saved and restored so text draws with anti-aliasing only and later draws keep
		// the earlier flags.
		int flag = paint.getFlags();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		canvas.drawText(string, newx, newy, paint);
		paint.setFlags(flag);
	}

	public int getFontWidth(String msg) {
		return (int) paint.measureText(msg);
	}
    
    public int getFontHeight(){
        Paint.FontMetrics fm = paint.getFontMetrics();  
        // Rounded up, so ascent -11.2 and descent 2.9 give 14.1, returned as 15.
        return (int) Math.ceil(fm.descent - fm.ascent); 
    }
    
	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}
    
	public void drawLine(int startX, int startY, int stopX, int stopY) {
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}
    
    /**
     * The third and fourth arguments act as width and height added to left and top; REPLACE sets
     * the clip outright instead of intersecting it with the current one.
     */
    public void setClip(int left, int top, int right, int bottom) {
		canvas.clipRect(left, top, left + right, top + bottom, Region.Op.REPLACE);
	}
	
	public void drawBitmap(Bitmap buff, int x, int y) {
		canvas.drawBitmap(buff, x, y, paint);
	}

	public void drawBitmap(Bitmap buff, int x, int y, int anchor) {
		int drawX = x;
		int drawY = y;
		if ((anchor & RIGHT) != 0)
			drawX -= buff.getWidth();
		if ((anchor & BOTTOM) != 0)
			drawY -= buff.getHeight();
		if ((anchor & HCENTER) != 0)
			drawX -= buff.getWidth() / 2;
		if ((anchor & VCENTER) != 0)
			drawY -= buff.getHeight() / 2;
    	canvas.drawBitmap(buff, drawX, drawY, paint);
	}
	
	public int getWidth(){
		return canvas.getWidth();
	}
	
	public int getHeight(){
		return canvas.getHeight();
	}

	public void fillRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		temp_rectf.left = x;
		temp_rectf.top = y;
		temp_rectf.right = x + width;
		temp_rectf.bottom = y + height;
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(temp_rectf, arcWidth, arcHeight, paint);
	}

	public void drawRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		temp_rectf.left = x;
		temp_rectf.top = y;
		temp_rectf.right = x + width;
		temp_rectf.bottom = y + height;
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(temp_rectf, arcWidth, arcHeight, paint);
	}
    public int getColor(){
    	return paint.getColor();
    }
    
    public void drawChar(char ch, int x, int y, int topLeft) {
    	drawString(String.valueOf(ch), x, y, topLeft);
    }    
    
    /**
    *RGB    
    */
   public void setColor(int R, int G, int B) {
	   // Components are assumed to be 0..255; e.g. (255, 128, 0) packs to 0xFF8000, and larger
	   // values would spill into the next component.
	   setColor((R << 16)| (G << 8) | B);
   }
	   
   public Font getFont(){
	   return font;
   }

	public void drawRGBs(int[] data, int offset, int scanlength, int x, int y,
		  int width, int height, boolean processAlpha) {
	  
	}
	
	/**
	 * Angles are negated because Android measures arcs clockwise; e.g. start 90 with arc 90 sweeps
	 * counterclockwise from 12 o'clock to 9 o'clock.
	 */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {		
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawArc(new RectF((float) x, (float) y, (float) (x + width),
				(float) (y + height)), -startAngle, -arcAngle, false, paint);
	}

	/**
	 * Passing true for useCenter fills a pie wedge rather than a chord.
	 */
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawArc(new RectF((float) x, (float) y, (float) (x + width),
				(float) (y + height)), -startAngle, -arcAngle, true, paint);
	}
	
	/**
	 * The matrix applies the transform, the offsets move the region's corner to the origin, and
	 * the clip limits output to the dW by dH destination box, so the whole bitmap is drawn but
	 * only the region shows.
	 */
	public void drawRegion(Image image, int srcX, int srcY, int width,
			int height, int transform, int destX, int destY, int anchor) {
		if(image == null)
			return;
		mirror.reset();
		int dstX = destX;
		int dstY = destY;
		int dW = width;
		int dH = height;

		int x_offset = 0;
		int y_offset = 0;

		switch (transform) {
		// e.g. srcX 16, srcY 0, 16 by 16 at (50, 50) with TOP|LEFT: translation is (34, 50) and
		// the clip spans x 50..66, so source column 16 lands at x 50.
		case TRANS_NONE:
			x_offset = -srcX;
			y_offset = -srcY;

			break;

		case TRANS_MIRROR_ROT180:
			mirror.preScale(-1, 1);// 水平对换
			mirror.preRotate(-180);
			x_offset = -srcX;
			y_offset = srcY + dH;
			break;

		case TRANS_MIRROR:
			// Mirroring maps x to -x, so source column srcX goes to -srcX, and adding srcX + dW
			// places the region in 0..dW, reversed.
			mirror.preScale(-1, 1);
			x_offset = srcX + dW;
			y_offset = -srcY;
			break;

		case TRANS_ROT180:
			mirror.preRotate(180);
			x_offset = srcX + dW;
			y_offset = srcY + dH;
			break;

		case TRANS_MIRROR_ROT270:
			mirror.preScale(-1, 1);
			mirror.preRotate(-270);
			// Quarter turns swap the destination width and height.
			dW = height;
			dH = width;
			x_offset = -srcY;
			y_offset = -srcX;
			break;

		case TRANS_ROT90:
			mirror.preRotate(90);
			dW = height;
			dH = width;

			x_offset = dW + srcY;
			y_offset = -srcX;
			break;

		case TRANS_ROT270:
			mirror.preRotate(270);
			dW = height;
			dH = width;
			x_offset = -srcY;
			y_offset = dH + srcX;
			break;

		case TRANS_MIRROR_ROT90:
			mirror.preScale(-1, 1);
			mirror.preRotate(-90);
			dW = height;
			dH = width;
			x_offset = dW + srcY;
			y_offset = dH + srcX;
			break;

		default:
			throw new IllegalArgumentException("Bad transform");
		}

		// Adjust coordinates based on anchor
		boolean badAnchor = false;
		
		if (anchor==0) {
			anchor = 20;
		}
		
		//使用了BASELINE，其他锚点都要抛出IllegalArgumentException
		if ((anchor & BASELINE) != 0) {
			badAnchor = true;
		}
		// Exactly one of TOP, BOTTOM and VCENTER must be set; none, or two together, throws. TOP
		// needs no shift.
		if ((anchor & TOP) != 0) {
			if ((anchor & (VCENTER | BOTTOM)) != 0) {
				badAnchor = true;
			}
		} else if ((anchor & BOTTOM) != 0) {
			if ((anchor & VCENTER) != 0) {
				badAnchor = true;
			} else {
				// e.g. dH 16 raises y by 15 for BOTTOM and by 7 for VCENTER.
				dstY -= dH - 1;
			}
		} else if ((anchor & VCENTER) != 0) {
		  dstY -= (dH-1) >>> 1;
		} else {
			badAnchor = true;
		}
		// Likewise exactly one of LEFT, RIGHT and HCENTER; e.g. dW 16 with RIGHT moves x left by
		// 15.
		if ((anchor & LEFT) != 0) {
			if ((anchor & (HCENTER | RIGHT)) != 0) {
				badAnchor = true;
			}
		} else if ((anchor & RIGHT) != 0) {
			if ((anchor & HCENTER) != 0) {
				badAnchor = true;
			} else {
				dstX -= dW - 1;
			}
		}  else if ((anchor & HCENTER) != 0) {
		  dstX -= (dW-1) >>> 1;
		} else {
			badAnchor = true;
		}
		if (badAnchor) {
			throw new IllegalArgumentException("Bad Anchor");
		}
		// save and restore keep the clip and translation from affecting later draws.
		canvas.save();
		canvas.clipRect(dstX, dstY, dstX + dW, dstY + dH);
		canvas.translate(dstX + x_offset, dstY + y_offset);
		canvas.drawBitmap(image.getBitmap(), mirror, paint);
		canvas.restore();
	}
	
	   /**
	    * Anchor shifts use the scaled, unrotated size, e.g. a 40-wide image at Scale 0.5 is 20
	    * wide, so HCENTER at 100 starts at 90; BOTTOM is checked before TOP.
	    */
	   public void drawRotateBitmap(Image image, int screenX, int screenY,int angle, float Scale,int anthor){
	        mirror.reset();
	        int w = (int) (image.getWidth() * Scale);
	        int h = (int) (image.getHeight() * Scale);
	        if(anthor == 0){
	        	anthor = 20 ;
	        }
	        if ((anthor & BOTTOM) != 0) {
				screenY -= h;
			} else if ((anthor & TOP) != 0) {

			} else if ((anthor & VCENTER) != 0) {
				screenY -= (h >>> 1);
			}
	        
			if ((anthor & RIGHT) != 0) {
				screenX -= w;
			} else if ((anthor & HCENTER) != 0) {
				screenX -= (w >>> 1);
			}
	   		// Rotation turns the bitmap about its top-left corner before scaling and the move to
	   		// the screen point.
	   		mirror.postRotate(angle);
	   		mirror.postScale(Scale, Scale);
	   		mirror.postTranslate(screenX, screenY);
	   		canvas.drawBitmap(image.getBitmap(), mirror, paint);
	   }
}
