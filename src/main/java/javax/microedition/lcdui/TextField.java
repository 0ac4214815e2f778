/*
 * Form item pairing a label with an editable field, stacked vertically in a TableLayout. The
 * constructor caps input at maxSize characters with a LengthFilter, sets the field's maximum width
 * from its text size, and chooses numeric or plain text input from constraints; getString and
 * setString read and write the EditText directly.
 */
package javax.microedition.lcdui;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import javax.microedition.midlet.MIDlet;

public class TextField extends Item implements InputFilter
{
   public static final int ANY = 0;
   public static final int NUMERIC = 1;
   private EditText field = new EditText(MIDlet.shareContext());
   private TextView tv = new TextView(MIDlet.shareContext());
   private LinearLayout view;

   public TextField(String label, String text, int maxSize, int constraints)
   {
      tv.setText(label);
      field.setText(text);
      // The cast truncates the text size before multiplying, so 24.5px and maxSize 10 give 240.
      int width=(int)field.getTextSize()*maxSize;
      field.setMaxWidth(width);
      InputFilter filter = new LengthFilter(maxSize);
      // Filters run in array order; this class's filter returns its source unchanged, so only the
      // length limit takes effect.
      field.setFilters(new InputFilter[] { filter, this });
      // Any constraints value other than NUMERIC gives plain text input.
      field.setInputType(constraints == NUMERIC ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
      view = new TableLayout(MIDlet.shareContext());
      view.addView(tv);
      view.addView(field);
   }

   public String getString()
   {
      return field.getText().toString();
   }

   public void setString(String str)
   {
      field.setText(str);
   }

   public View getView()
   {
      return view;
   }

   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
         int dend)
   {
      return source;
   }

}
