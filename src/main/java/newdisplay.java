/*
 * Paints a light background and a grey header bar 14 pixels high holding the traindetails image.
 * Below it, it draws the last HTTP response message and the length of reply, both read from the
 * shared HitMIDlet. Its OK command returns to the mcom_menu screen through back('u').
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class newdisplay extends Canvas implements CommandListener {
	private HitMIDlet hitmidlet;
	private Command okcommand;
	
	public newdisplay(HitMIDlet hitmidlet) {
		this.hitmidlet = hitmidlet;
		okcommand = new Command("OK" , Command.OK, 1);
		addCommand(okcommand);
		setCommandListener(this);
	}
	public void paint(Graphics g) {
		int lw, lh, row, col, buffer, x, y, xrow, i, r, c, item = 14;
		String m = hitmidlet.message;
		String s1 = hitmidlet.reply;
		
		Image i1 = null, i2 = null;

		
		lh = getHeight()- 14;

		lw = getWidth();
		
		row = lh/6;
		col = lw/10;
		
		xrow = lh - row*6 + 15 + item ;	
		x = 0; y = 0; c = 0; r = 1; buffer = 56;
		g.setColor(220,250,250);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(0x32,0x32,0x32);
		
		try {
			i1 = Image.createImage("/traindetails.png");
		} catch(Exception e) {}
		
		
		g.setColor(174, 174, 174);
		g.fillRect(0, 0, getWidth(), item);
		// The header image is centred horizontally by subtracting half of its own width from half
		// the screen width.
		g.drawImage(i1,getWidth()/2 - i1.getWidth()/2,0, Graphics.LEFT| Graphics.TOP);
		
		g.setColor(0x32,0x32,0x32);
		int len = s1.length();
		
		g.drawString(m ,42, 10,Graphics.TOP|Graphics.LEFT);
		g.drawString(String.valueOf(len) ,62, 10,Graphics.TOP|Graphics.LEFT);
		
	}
	public void commandAction(Command c, Displayable s) {
		if(c == okcommand)
			hitmidlet.back('u');
	} 
}
