/*
 * Android view that hosts a Displayable and forwards drawing, key presses and releases, and touch
 * down, up and move events to it. Key codes are translated through keyTable, with Back sent as 17.
 * The view keeps the screen on and returns true from its key and touch handlers, so it consumes
 * those events.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class ViewDisplay extends View
{
   private Displayable displayable;

   public ViewDisplay(Context context, Displayable displayable)
   {
      super(context);
      this.displayable = displayable;
      setWillNotCacheDrawing(false);
      // Drawing must stay enabled or Android may skip draw, and the Displayable would never paint.
      setWillNotDraw(false);
      setKeepScreenOn(true);
   }

   @Override
   public void draw(android.graphics.Canvas canvas)
   {
      // Overriding draw itself means the view's own background and onDraw are skipped; the
      // Displayable paints the whole canvas.
      displayable.draw(canvas);
   }


   @Override
   public boolean onKeyDown(int keyCode, KeyEvent msg)
   {
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
         displayable.keyPressed(17);
      }
      else displayable.keyPressed(getJ2meKey(keyCode));
      // Returns true even for keys missing from keyTable, so they are also consumed.
      return true;
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent msg)
   {
      // Back is not in keyTable, so its release is sent as 17 here to match its press.
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
         displayable.keyReleased(17);
      }
      else displayable.keyReleased(getJ2meKey(keyCode));
      return true;
   }

   @Override
   public void setOnKeyListener(OnKeyListener l)
   {
      super.setOnKeyListener(l);
   }

   // Android key code -> J2ME key code
   public static final int keyTable[][] = { { KeyEvent.KEYCODE_DPAD_CENTER, 15 },
         { KeyEvent.KEYCODE_DPAD_UP, 12 },
         { KeyEvent.KEYCODE_DPAD_DOWN, 16 },
         { KeyEvent.KEYCODE_DPAD_LEFT, 14 },
         { KeyEvent.KEYCODE_DPAD_RIGHT, 13 },
         { KeyEvent.KEYCODE_0, 0 },
         { KeyEvent.KEYCODE_1, 1 }, { KeyEvent.KEYCODE_2, 2 },
         { KeyEvent.KEYCODE_3, 3 }, { KeyEvent.KEYCODE_4, 4 },
         { KeyEvent.KEYCODE_5, 5 }, { KeyEvent.KEYCODE_6, 6 },
         { KeyEvent.KEYCODE_7, 7 }, { KeyEvent.KEYCODE_8, 8 },
         { KeyEvent.KEYCODE_9, 9 },

   };

   /**
    * For example KEYCODE_DPAD_UP gives 12 and KEYCODE_5 gives 5; any key not in the table gives
    * Integer.MAX_VALUE.
    */
   private int getJ2meKey(int keyCode)
   {
      for (int i = 0; i < keyTable.length; i++)
      {
         if (keyTable[i][0] == keyCode) return keyTable[i][1];
      }
      return Integer.MAX_VALUE;
   }

   public boolean onTouchEvent(MotionEvent ev)
   {
      int x = (int) ev.getX();
      int y = (int) ev.getY();
      // getAction keeps the pointer-index bits, so secondary-pointer events fall to the default
      // branch; coordinates are truncated to whole pixels.
      int action = ev.getAction();
      switch(action)
      {
         case MotionEvent.ACTION_DOWN:
            displayable.pointerPressed(x, y);
            break;
         case MotionEvent.ACTION_UP:
            displayable.pointerReleased(x, y);
            break;
         case MotionEvent.ACTION_MOVE:
            displayable.pointerDragged(x, y);
            break;
         default:
            break;

      }
      return true;
   }
}
