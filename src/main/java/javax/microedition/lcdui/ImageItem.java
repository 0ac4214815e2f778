/*
 * Form item that shows a label and an image side by side: the constructor fills a TextView and an
 * ImageView and adds both, label first, to a horizontal LinearLayout returned by getView.
 */
package javax.microedition.lcdui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.microedition.midlet.MIDlet;

public class ImageItem extends Item
{
   private ImageView img = new ImageView(MIDlet.shareContext());
   private TextView lable = new TextView(MIDlet.shareContext());
   private LinearLayout view = new LinearLayout(MIDlet.shareContext());

   public ImageItem(String str, Image imgImage, int layLeft, Object obj)
   {
      lable.setText(str);
      // A null image leaves the ImageView empty.
      if (imgImage != null)
      {
         img.setImageBitmap(imgImage.getBitmap());
      }
      view.addView(lable);
      view.addView(img);
   }
   public View getView()
   {
      return view;
   }
}
