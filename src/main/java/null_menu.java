/*
 * Screen shown by connect when a lookup fails or returns two characters or fewer. It paints a
 * light background and a centred tvu3 image, then a grey bar 14 pixels high along the bottom with
 * the confirm image at its left edge. Its OK command returns to the mcom_menu screen through
 * back('u').
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class null_menu extends Canvas implements CommandListener {
     boolean first_sel = true;
     int index_sel = 1;
	private Command ok,exit;
        private Display display;
		String next_img = "";
		private HitMIDlet hitmidlet;
		
	Image image = null,image1 = null;
	
	static final int _ZERO=0;
		
     public null_menu(HitMIDlet hitmidlet) {
	        this.hitmidlet = hitmidlet;
                ok = new Command("OK" , Command.OK, 1);
                addCommand(ok);
                setCommandListener(this);
	}
	  
	protected void paint(Graphics draw) {
		draw.setColor(220,250,250);//background
		draw.fillRect(0, 0, getWidth(), getHeight());
		draw.setColor(0x32,0x32,0x32);
	
		try {
			// Both images are loaded on every repaint, and the same image field is reused for the
			// second one.
			image = Image.createImage("/tvu3.png");
		} catch(Exception e) {}
		draw.drawImage(image,getWidth()/2 - image.getWidth()/2, 
			getHeight()/2 - image.getHeight()/2, Graphics.TOP|Graphics.LEFT);
	
		
		try {
			image = Image.createImage("/confirm.png");
		} catch(Exception e) {}
		draw.setColor(174, 174, 174);
		draw.fillRect(_ZERO, getHeight()-14, getWidth(), getHeight());
		draw.drawImage(image, _ZERO, getHeight()-14, Graphics.TOP|Graphics.LEFT);
	}

     public void commandAction(Command c, Displayable s) {
		if(c == ok)
			hitmidlet.back('u');

	}

}
