/*
 * Builds an Android view tree for a form: a ScrollView holding one vertical LinearLayout, cview,
 * sized by the constructor's width and height. Each setForm, add and append call wraps text, items
 * or command buttons in a new row and appends it to cview, so rows stack in call order; insert and
 * delete address those rows by index. Command buttons get this form as click listener, and onClick
 * passes the clicked view's tag, cast to Command, to the listener from setCommandListener; with no
 * listener, clicks are dropped.
 */
package javax.microedition.lcdui;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import javax.microedition.midlet.MIDlet;

public class Form extends Displayable implements android.view.View.OnClickListener{

	/**
	 * Layout codes for addText and setForm; in those methods only LINELAYOUT adds a row, and any
	 * other value adds nothing.
	 */
	public static final byte LINELAYOUT = 0x00;
	public static final byte RELALAYOUT = 0x01;
	public static final byte TABLELAYOUT = 0x02;
	public static final byte GRIDLAYOUT = 0x03;
	public static final byte TABLAYOUT = 0x04;
	public static final byte LISTLAYOUT = 0x05;
	public static final byte ABSOLAYOUT = 0x06;
	
	/**
	 * Orientation codes; every method compares only against VERTICAL, so any other value gives a
	 * horizontal row.
	 */
	public static byte HORIZONTAL = 0x00;
	public static byte VERTICAL = 0x01;
	
	private ScrollView view;
	private LinearLayout cview;
	private TextView title;
	private CommandListener listener;
	private int w,h;
	/**
	 * The title view is created here but is not placed in cview until setForm is called with
	 * LINELAYOUT.
	 */
	public Form(String title,int widht,int height){
		w = widht;
		h = height;
		cview = new LinearLayout(MIDlet.shareContext());
		this.title = new TextView(MIDlet.shareContext());
		this.title.setText(title);
		view = new ScrollView(MIDlet.shareContext());
		LayoutParams pram = new LayoutParams(widht,height);
		cview.setOrientation(LinearLayout.VERTICAL);
		view.addView(cview,pram);
	}
	/**
	 * Each LINELAYOUT call adds a new row of width w and height 30 holding one label, so calling
	 * it twice shows the text twice.
	 */
	public void addText(String string , byte Type,byte layout){
		TextView text = new TextView(MIDlet.shareContext());
		text.setText(string);
		switch(layout){
		case LINELAYOUT:
		
			LinearLayout vview = new LinearLayout(MIDlet.shareContext());
			LayoutParams titlePram = new LayoutParams(w,30);
			vview.setOrientation(Type == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL );
			vview.addView(text, titlePram);
			cview.addView(vview);
		break;
		case RELALAYOUT:
			break;
		case TABLAYOUT:
			break;
		}
	}
 	/**
 	 * The same title view is reused. A later LINELAYOUT call keeps it in its first row, so like
 	 * other layout values it only changes the text.
 	 */
 	public void setForm(String string , byte Type,byte layout){
		title.setText(string);
		switch(layout){
		case LINELAYOUT:
		
			LinearLayout vview = new LinearLayout(MIDlet.shareContext());
			LayoutParams titlePram = new LayoutParams(w,30);
			vview.setOrientation(Type == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL );
			// Android refuses to add a view that already has a parent, so once the title sits in a
			// row a repeat call stops here after setText and the new vview is discarded.
			if(title.getParent() != null)
				break;
			vview.addView(title, titlePram);
			cview.addView(vview);
		break;
		case RELALAYOUT:
			break;
		case TABLAYOUT:
			break;
		}
	}
	/**
	 * side is how many entries of item are laid out and must not exceed item.length; each gets w
	 * by 90, and side 0 still adds an empty row.
	 */
	public void append_Line(Item item[] , byte Type,int side){
		LinearLayout vview = new LinearLayout(MIDlet.shareContext());
		for(int i = 0 ; i < side ; i ++){
			LayoutParams pram = new LayoutParams(w,90);
			vview.setOrientation(Type == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL );
			vview.addView(item[i].getView(), pram);
		}
		cview.addView(vview);
	}
	public void append_Abs(Item item[],int side,int wide,int height , int[] x , int[] y){
		AbsoluteLayout aview = new AbsoluteLayout(MIDlet.shareContext());
		for(int i = 0 ; i < side ; i ++){
			AbsoluteLayout.LayoutParams pram = new AbsoluteLayout.LayoutParams
					(wide,height,x[i],y[i]);
			aview.addView(item[i].getView(),pram);
		}
		cview.addView(aview);
	}
	/**
	 * Types 1, 2 and 3 get the same size and position; an exception for one command is printed and
	 * the loop goes on, and the row is added whatever failed.
	 */
	public void addCommand_Abs(Command cmd[],int side,int wide ,int height,int[] x,int[] y){
		AbsoluteLayout aview = new AbsoluteLayout(MIDlet.shareContext());
		for(int i = 0 ; i < side ; i ++){
			try{
			AbsoluteLayout.LayoutParams pram = null;
			if(cmd[i].getType() == 2){
				pram = new AbsoluteLayout.LayoutParams
						(wide,height,x[i],y[i]);
			}else if(cmd[i].getType() == 1){
				pram = new AbsoluteLayout.LayoutParams
						(wide,height,x[i],y[i]);
			}else if(cmd[i].getType() == 3){
				pram = new AbsoluteLayout.LayoutParams
						(wide,height,x[i],y[i]);
			}
			cmd[i].getButton().setOnClickListener(this);

				aview.addView(cmd[i].getButton(),pram);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		cview.addView(aview);
	}
	/**
	 * Each button is a square fontSide pixels on a side, e.g. 48 by 48, in one row whose
	 * orientation comes from Type.
	 */
	public void addCommand_Line(Command cmd[],byte Type,int side,int fontSide){
		LayoutParams pram ;
		LinearLayout vview = new LinearLayout(MIDlet.shareContext());
		for(int i = 0 ; i < side ; i ++){
			try{
			pram = null;
			if(cmd[i].getType() == 2){
				pram = new LayoutParams(fontSide,fontSide);
			}else if(cmd[i].getType() == 1){
				pram = new LayoutParams(fontSide,fontSide);
			}else if(cmd[i].getType() == 3){
				pram = new LayoutParams(fontSide,fontSide);
			}
				vview.setOrientation(Type == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL );
				cmd[i].getButton().setOnClickListener(this);
				vview.addView(cmd[i].getButton(),pram);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		cview.addView(vview);
	}
	/**
	 * Adds a row with its own label 30 high above the item, which gets num*40 pixels, e.g. num 3
	 * gives 120.
	 */
	public void appendChoice(String string , Item item ,int num){
		TextView title = new TextView(MIDlet.shareContext());
		title.setText(string);
		LinearLayout vview = new LinearLayout(MIDlet.shareContext());
		LayoutParams ll = new LayoutParams(w,num*40);
		LayoutParams lll = new LayoutParams(w,30);
		 
		vview.setOrientation(LinearLayout.VERTICAL);
		vview.addView(title, lll);
		vview.addView(item.getView(), ll);
		cview.addView(vview);
	}
	public void deleteAll(){
		cview.removeAllViews();
	}
	/**
	 * i counts cview's rows, title row included, from 0 to the row count; inserted items are 100
	 * high against append's 90.
	 */
	public void insert(int i , Item item){
		LayoutParams ll = new LayoutParams(w,100);
		cview.addView(item.getView(), i,ll);
	}
	public void delete(int i){
		cview.removeViewAt(i);
	}
	public void append(Item item){
		LayoutParams ll = new LayoutParams(w,90);
		cview.addView(item.getView(), ll);
	}
	public void setCommandListener(CommandListener cmd){
		listener = cmd;
	}
	/**
	 * Detaches cview from the scroll view; later calls still add to cview, but nothing shows in
	 * the view from getView.
	 */
	public void removeView(){
		view.removeAllViews();
	}
	public String getTitle(){
		return title.getText().toString();
	}
	public View getView(){
		return view;
	}
	@Override
	public void onClick(View v) {
		if(listener != null){
			listener.commandAction((Command)v.getTag(), this);
		}
	}

}
