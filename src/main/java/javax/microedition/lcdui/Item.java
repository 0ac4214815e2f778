/*
 * Base for form items backed by an Android view; setItemCommandListener makes a tap on that view
 * call the listener with a null command and this item.
 */
package javax.microedition.lcdui;

import android.view.View;

public abstract class Item implements View.OnClickListener
{
   public static final int LAYOUT_LEFT = 1;
   private ItemCommandListener listentr;

   public Item()
   {
   }

   public abstract View getView();

   public void addCommand(Command cmdImage)
   {
   }

   public void setItemCommandListener(ItemCommandListener cmdlistener)
   {
      getView().setOnClickListener(this);
      listentr = cmdlistener;
   }

   public void onClick(View v)
   {
      listentr.commandAction(null, this);
   }
}
