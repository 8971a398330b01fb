/*
 * Three-item main menu drawn as images. The UP and DOWN game actions move index_sel through 1 to
 * 3, wrapping at each end, and pick the picture to show. OK maps the index to "VCard", "VCalender"
 * or "Sms" and passes it to sms.handle, while Back calls sms.exitMIDlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class vas_menu extends Canvas implements CommandListener
{
	private Display display;
	private Command exit;
	private Command ok;
	private SMS sms;
	/**
	 * Stays true until a key is pressed, and OK sets it back to true. While it is true, paint
	 * shows the first item's image whatever next_img holds.
	 */
	boolean first_sel=true;
	/**
	 * The selected item, from 1 to 3.
	 */
	int index_sel=1;
	String next_img="";
	Image image = null,image1 = null;
	static final int _ZERO = 0;
	
	public vas_menu(SMS source) 
	{
		sms=source;
		exit = new Command("Back", Command.BACK, 2);
		ok = new Command("OK", Command.OK, 1);
		addCommand(exit);
		addCommand(ok);
		setCommandListener(this);
	}
	

	protected void paint(Graphics g) 
	{ 
		g.setColor(220,250,250);
		g.fillRect(_ZERO, _ZERO,getWidth(), getHeight());
		g.setColor(50,50,50);  	

		// Every image is loaded again on each paint instead of being kept between repaints.
		try
		{
			image=Image.createImage("/vasmenu.png");
		}catch(Exception e){}
		g.setColor(174,174,174);
		g.fillRect(_ZERO, _ZERO, getWidth(),14);
		g.drawImage(image,getWidth()/2-image.getWidth()/2, _ZERO, Graphics.LEFT|Graphics.TOP);
		
		if(first_sel==true)
		{
			try
			{
				image=Image.createImage("/vas1.png");
			}catch(Exception e){}
			// Centred both ways: on a 176x208 canvas, a 100x50 image goes to (38, 79).
			g.drawImage(image,getWidth()/2-image.getWidth()/2, getHeight()/2-image.getHeight()/2,Graphics.LEFT|Graphics.TOP);
		}
		else
		{
			try
			{
				image=Image.createImage(next_img);
			}catch(Exception e){}
			g.drawImage(image,getWidth()/2-image.getWidth()/2, getHeight()/2-image.getHeight()/2,Graphics.LEFT|Graphics.TOP);
		}
		try
		{
			image=Image.createImage("/confirm.png");
			image1=Image.createImage("/back.png");
		}catch(Exception e){}
		g.setColor(174,174,174); 
		g.fillRect(_ZERO, getHeight()-14,getWidth(),getHeight());
		g.drawImage(image, _ZERO, getHeight()-14,Graphics.LEFT|Graphics.TOP);
		// Right-aligned: x is the canvas width minus the back image's width.
		g.drawImage(image1,getWidth()-(image1.getWidth()), getHeight()-14,Graphics.LEFT|Graphics.TOP);
		
	}
	
	public void commandAction(Command c, Displayable s) 
    { 
    	if( c == exit ) 
    		sms.exitMIDlet();
    	else 
    		if( c == ok ) 
    		{
    			System.out.println("Index value="+index_sel);
    			String sel_cat;
    			// Resetting first_sel and index_sel returns the menu to its first item the next
    			// time it is shown.
    			first_sel=true;
    			if(index_sel==1)
    			{
    				sel_cat="VCard";
    				index_sel=1;
    				sms.handle(sel_cat);
    			}
    			else
    				if(index_sel==2)
        			{
    					sel_cat="VCalender";
    					index_sel=1;
	    				sms.handle(sel_cat);
        			}
    				else
    					if(index_sel==3)
            			{
        					sel_cat="Sms";
        					index_sel=1;
    	    				sms.handle(sel_cat);
            			}
    		} 
    }
	
	
	protected void keyPressed(int keyCode) 
    { 
    	first_sel=false;
		switch(getGameAction(keyCode))
		{
			// UP at item 1 wraps to 3, and DOWN at 3 wraps to 1. Other keys leave the index
			// unchanged but still clear first_sel.
			case Canvas.UP:
				if(index_sel>1)
					index_sel--;
				else
					index_sel=3;
				break;
    		case Canvas.DOWN:
    			if(index_sel<3)
    				index_sel++;
    			else
    				index_sel=1;
    			break;
    	}
		if(index_sel==1)
    		next_img="/vas1.png";
    	else
    		if(index_sel==2)
    			next_img="/vas2.png";
    		else
    			if(index_sel==3)
    				next_img="/vas3.png";
		// Drops the image references before gc; paint loads them again on the next repaint.
		image=null;
		image1=null;
		System.gc();
		repaint(); 
    } 
}
