/*
 * Holds one placed map object's image, its position in map coordinates, its size and a transform
 * code, and draws it relative to a scrolling background origin. paintGameObject draws the whole
 * scrW by scrH image at the object's position minus that origin. drawRegion draws a sub-rectangle
 * after mapping it into the transformed image's coordinates. The layer byte and sort order are
 * only stored and returned here, for callers to use when ordering draws.
 */
package cn.alrinex.liaozhai.client;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMapObject
{

	public short		mapObID;
	private byte		whichLayer;
	public int			scrW, scrH;
	public int			posX, posY;
	public int			transform;
	public Image		img;
	public final byte	LAYER_MAPOBJECT_GROUND	= 0;
	public final byte	LAYER_MAPOBJECT_MID		= 1;
	public final byte	LAYER_MAPOBJECT_SKY		= 2;

	public int			clipW, clipH;
	private int			sortOrder;

	public GameMapObject()
	{
	}

	public short getMapObjId()
	{
		return mapObID;
	}

	public int getWidth()
	{
		return scrW;
	}

	public int getHeight()
	{
		return scrH;
	}

	public void setSortOrder( int i )
	{
		sortOrder = i;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setMapObjectLayer( byte b )
	{
		whichLayer = b;
	}

	public byte getMapObjectLayer()
	{
		return whichLayer;
	}

	public void paintGameObject( Graphics g, int _bg_X, int _bg_Y )
	{
		// Map position becomes screen position by subtracting the background origin: posX 300 with
		// _bg_X 240 draws at x 60.
		KUtils.drawImage(g, img, 0, 0, scrW, scrH, transform, posX - _bg_X, posY - _bg_Y, 0 );
	}

	public void drawRegion( Graphics g, int x_src, int y_src, int width, int height, int x_dest, int y_dest )
	{
		int anchor = 0;

		switch ( anchor )
		{
		case 0 :
		case 3 :
		case 6 :
		case 9 :
		case 12 :
		case 17 :
		case 20 :
		case 34 :
		case 40 :
		case 48 :
			break;
		default :
			throw new IllegalArgumentException();
		}
		// A region with a negative size or origin, or one reaching past scrW or scrH, is skipped
		// without drawing.
		if ( width < 0 || height < 0 || x_src < 0 || y_src < 0 || x_src + width > getWidth() || y_src + height > getHeight() )
		{
			return;
		}

		int x_offset = x_src;
		int y_offset = y_src;
		int srcWidth = getWidth();
		int srcHeight = getHeight();

		// map the source region into the transformed image's coordinates
		switch ( transform )
		{
		case 1 :
		{
			x_offset = x_src;
			// Transform 1 flips vertically, so the region's top is measured from the bottom edge:
			// scrH 100, y_src 10 and height 20 give a y offset of 70.
			y_offset = srcHeight - ( y_src + height );
			break;
		}

		case 2 :
			x_offset = srcWidth - ( x_src + width );
			y_offset = y_src;
			break;
		case 3 :
		{
			x_offset = srcWidth - ( x_src + width );
			y_offset = srcHeight - ( y_src + height );
			break;
		}

		// Transforms 4 to 7 swap the axes, so source x and y trade places and the bound used for
		// each offset switches between width and height.
		case 4 :
			x_offset = y_src;
			y_offset = x_src;
			break;

		case 5 :
			x_offset = srcHeight - ( y_src + height );
			y_offset = x_src;
			// The destination is used as given, as in every other case.
			break;

		case 6 :
			x_offset = y_src;
			y_offset = srcWidth - ( x_src + width );
			break;

		case 7 :
			x_offset = srcHeight - ( y_src + height );
			y_offset = srcWidth - ( x_src + width );
			break;
		}

		// For transforms 0 to 3, if the mapped region still overruns the image, nothing is drawn
		// and this object's transform is reset to 0 for later draws.
		if ( transform < 4 && x_offset + width > srcWidth )
		{
			transform = 0;
		}
		else if ( transform < 4 && y_offset + height > srcHeight )
		{
			transform = 0;
		}
		else
		{
			KUtils.drawImage( g, img, x_offset, y_offset, width, height, transform, x_dest, y_dest, 0);
		}
	}
}
