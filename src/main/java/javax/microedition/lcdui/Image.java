/*
 * Wraps an Android Bitmap as an image, with static factories that decode streams, assets,
 * resources or byte arrays, allocate blank bitmaps, build one from ARGB ints, or cut or scale
 * another Image. getGraphics binds a Canvas to the current bitmap so Graphics calls draw into it.
 * setRGB swaps in a mutable ARGB_8888 copy before writing, so bitmaps or canvases obtained earlier
 * keep pointing at the old pixels. setNull and free recycle the bitmap, after which it must not be
 * used.
 */
package javax.microedition.lcdui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

public class Image
{
   /**
    * Backing bitmap; setRGB replaces it with a new copy.
    */
   private Bitmap bmp;
   public Graphics g = null;
   android.graphics.Canvas ImageCanvas;
   public Image(Bitmap b)
   {
      bmp = b;
   }
   public static Image createImage(InputStream bs)
   {
	  options.inSampleSize = 8;
      // decodeStream returns null when the data cannot be decoded; the Image then holds null,
      // which getRGB and setRGB skip but getWidth and getHeight do not.
      Bitmap b = BitmapFactory.decodeStream(bs);
      Image i = new Image(b);
      return i;
   }
   public void setNull(){
	   // Checking null and isRecycled makes repeated calls do nothing.
	   if (bmp!=null&&!bmp.isRecycled()) {
		   bmp.recycle();
          }
   }
   public int getWidth()
   {
      return bmp.getWidth();
   }
   public int getHeight()
   {
      return bmp.getHeight();
   }
   public Bitmap getBitmap()
   {
      return bmp;
   }
   public static BitmapFactory.Options options = new BitmapFactory.Options();

   public static Image createImage(String name) throws IOException
   {
	   options.inSampleSize = 8;
      // The name is resolved against the app's assets through the shared MIDlet context; a missing
      // asset makes open throw IOException.
      InputStream is = MIDlet.shareContext().getAssets().open(name);
      Bitmap b = BitmapFactory.decodeStream(is);
      is.close();
      return new Image(b);
   }
   public static Image createImage(int name, Resources res)
   {
	   options.inSampleSize = 8;
      Bitmap b = BitmapFactory.decodeResource(res, name);
      return new Image(b);
   }
    public static Image createImage(int width, int height)
   {
	   options.inSampleSize = 8;
      // A bitmap made this way is mutable and starts fully transparent, so getGraphics can draw on
      // it.
      Bitmap b=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
      return new Image(b);
   }

    public static Image createImageLDPI(int width, int height)
    {
        options.inSampleSize = 8;
        // RGB_565 takes 2 bytes per pixel and keeps no alpha, so 240x320 needs 153,600 bytes
        // against 307,200 for ARGB_8888.
        Bitmap b=Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        return new Image(b);
    }
   public static Image createImage(byte[] imageData, int imageOffset, int imageLength){
	   options.inSampleSize = 8; 
      Bitmap b=BitmapFactory.decodeByteArray(imageData,imageOffset,imageLength);
      return new Image(b);
   }
   public static Image createImage(Image i,int x,int y,int width,int height,int s)
   {
	   options.inSampleSize = 8;
      // The region must lie inside the source, e.g. x=10, width=50 needs a source at least 60
      // wide, or Android throws IllegalArgumentException.
      Bitmap b=Bitmap.createBitmap(i.bmp, x, y, width, height);
      Image bm=new Image(b);
      return bm;
   }
   //对图片做拉伸
   public static Image createImage(Image img, float multiples)
   {
	  // Both axes use the same factor, so a 100x50 image with multiples 1.5 becomes 150x75; the
	  // true flag asks for filtered smoothing.
	  int bmpWidth = img.getWidth();
       int bmpHeight = img.getHeight();
       float scaleWidth = 1f * multiples;
       float scaleHeight = 1f * multiples;
       Matrix matrix = new Matrix();
       matrix.postScale(scaleWidth, scaleHeight);
       Bitmap resizeBmp = Bitmap.createBitmap(img.getBitmap(), 0, 0, bmpWidth, bmpHeight,matrix, true);
	   return new Image(resizeBmp);
   }
   public void getRGB(int[] rgbData,int offset,int scanlength,int x,int y,int width,int height)
   {
      if (bmp != null)
         {
            // Pixels come out as packed ARGB ints; row r of the region lands at rgbData[offset +
            // r*scanlength].
            bmp.getPixels(rgbData, offset, scanlength, x, y, width, height);
         }

   }
   public void setRGB(int rgb[],int offset, int scanline,int x,int y,int width,int height)
   {
      if (bmp != null)
      {
          // setPixels needs a mutable bitmap, so each call allocates a fresh ARGB_8888 copy before
          // writing.
          bmp=bmp.copy(Bitmap.Config.ARGB_8888,true);
         bmp.setPixels(rgb,offset,scanline,x,y,width,height);       
      }
   }
   
   public Graphics getGraphics()
   {   
		   // Canvas needs a mutable bitmap, such as one from createImage(width, height),
		   // createImageLDPI or setRGB; a new Canvas and Graphics replace the previous ones on
		   // each call.
		   ImageCanvas=new android.graphics.Canvas(bmp);
		   g= new Graphics(ImageCanvas);
		   return g;
   }
   public void free()
   {
	   if(!bmp.isRecycled()){
       bmp.recycle();}
   }

   public static Image createRGBImage(int[] rgb, int width, int height,boolean processAlpha)
   {
	   options.inSampleSize = 8;
      // rgb needs at least width*height entries, read row by row as ARGB colours.
      Bitmap b=Bitmap.createBitmap(rgb, width, height,Bitmap.Config.ARGB_8888 );
      return new Image(b);
   }
   public byte[] read(String fileName)
	  {
		  byte [] data = null;
		  ByteArrayOutputStream output = null;
		  InputStream input = null;
		  try
		  {
			  // The name is relative to this class's package unless it begins with '/'.
			  input = getClass().getResourceAsStream(fileName);
			  if(input != null)
			  {
				  output = new ByteArrayOutputStream();
				  // At least one byte so the buffer is never empty even when available() reports
				  // 0.
				  byte [] buff = new byte[Math.max(input.available(), 1)];//当前可读的字节数
				  int len = -1;
				  while((len = input.read(buff)) >= 0)
					  output.write(buff, 0, len);
				  data = output.toByteArray();  
				  output.close();
			  }
		  }catch(Exception e)
		  {
			  e.printStackTrace();
		  }finally
		  {
			  if(input != null)
			  {
				  try{input.close();}
				  catch(IOException e)
				  {
					  e.printStackTrace();
				  }
			  }
			  if(output != null)
			  {
				  try{output.close();}
				  catch(IOException e)
				  {
					  e.printStackTrace();
				  }
			  }
		  }
		  // Null when the resource is missing or reading failed before toByteArray.
		  return data;
	  }
   }
