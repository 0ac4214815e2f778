/*
 * Placeholder view shown before the MIDlet runs: on its first draw it saves the canvas size in the
 * static width and height, draws a centred loading message and calls startApp. If startApp throws
 * MIDletStateChangeException, started stays false, so the next draw tries again and shows the
 * exception's message, if it has one, instead.
 */
package javax.microedition.lcdui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class StartView extends View
{
   private String loadStr = "正在适配中...";
   private Rect strRect = new Rect();
   public static int width;
   public static int height;
   private Paint paint;
   private MIDlet midlet;
   private boolean started = false;

   public StartView(MIDlet midlet)
   {
      super(MIDlet.shareContext());
      this.midlet = midlet;
      paint = new Paint();
      paint.setColor(Color.CYAN);
      paint.getTextBounds(loadStr, 0, loadStr.length(), strRect);
   }

   protected void onDraw(android.graphics.Canvas canvas)
   {
      if (!started)
      {
         width = canvas.getWidth();
         height = canvas.getHeight();
         // x centres the text using bounds measured once in the constructor; the baseline sits at
         // one third of the height.
         canvas.drawText(loadStr, (width - strRect.width()) / 2, height / 3, paint);
         try
         {
            midlet.startApp();
            // Set only after startApp returns, so a failed start is retried.
            started = true;
         }
         catch (MIDletStateChangeException e)
         {
            if (e.getMessage() != null)
            {
               loadStr = e.getMessage();
            }
            e.printStackTrace();
         }
      }
   }
}
