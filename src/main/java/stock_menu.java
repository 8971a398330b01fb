/*
 * Keys move index_sel between two wrapping entries and repaint, and paint shows stock1.png until
 * the first key and next_img after it. On OK the chosen entry becomes the string "symbol" or
 * "name" for hitmidlet.handle_stock. The selection is then reset, so the menu reopens on entry 1.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stock menu with two entries, search by symbol and by name; index_sel runs 1..2 and picks both
 * the picture shown and the option passed to handle_stock on OK.
 */
class stock_menu extends Canvas implements CommandListener
{
	private Command exit,ok;
	private HitMIDlet hitmidlet;
	/**
	 * While true, paint ignores next_img and shows stock1.png.
	 */
	boolean first_sel=true;
	int index_sel=1;
	String next_img="/stock1.png";
	static final int _ZERO=0;
	public stock_menu(HitMIDlet hmidl)
	{
		hitmidlet = hmidl;
		exit = new Command("Back", Command.BACK, 2);
		ok = new Command("OK", Command.OK, 1);
		addCommand(exit);
		addCommand(ok);
		setCommandListener(this);
	}

	protected void paint(Graphics g)
	{
		Image image=null;
		Image backImage=null;
		g.setColor(220,250,250);
		g.fillRect(0,0,getWidth(),getHeight());
		try{
			image = Image.createImage("/stocks.png");
		}
		catch(Exception e){}
		g.setColor(174,174,174);
		g.fillRect(_ZERO,_ZERO,getWidth(),14);
		g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),0,Graphics.TOP|Graphics.LEFT);
		try{
			image = Image.createImage(first_sel ? "/stock1.png" : next_img);
		}
		catch(Exception e){}
		g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),(getHeight()/2)-(image.getHeight()/2),Graphics.TOP|Graphics.LEFT);
		try{
			image = Image.createImage("/confirm.png");
			backImage = Image.createImage("/back.png");
		}
		catch(Exception e){}
		g.setColor(174,174,174);
		g.fillRect(_ZERO,getHeight()-14,getWidth(),getHeight());
		g.drawImage(image,_ZERO,getHeight()-14,Graphics.TOP|Graphics.LEFT);
		g.drawImage(backImage,getWidth()-backImage.getWidth(),getHeight()-14,Graphics.TOP|Graphics.LEFT);
	}

	public void commandAction(Command c, Displayable s)
	{
		if (c == exit)
		{
			// Back goes to hitmidlet.back with 'm' and keeps the current selection.
			hitmidlet.back('m');
		}
		else if (c == ok)
		{
			// The menu reopens on its first entry.
			first_sel=true;
			// Entry 1 maps to "symbol" and any other value maps to "name".
			String ch = (index_sel==1) ? "symbol" : "name";
			// The reset happens before handle_stock, so the menu is already on entry 1 when it is
			// shown again.
			index_sel=1;
			hitmidlet.handle_stock(ch);
		}
	}

	protected void keyPressed(int keyCode)
	{
		first_sel=false;
		switch(this.getGameAction(keyCode))
		{
			// Two entries: UP and DOWN both wrap.
			case DOWN:
				// Worked example: DOWN from 2 wraps to 1, and UP from 1 wraps to 2.
				index_sel = (index_sel<2) ? index_sel+1 : 1;
				break;
			case UP:
				index_sel = (index_sel>1) ? index_sel-1 : 2;
				break;
		}
		// Rebuilt on every key, so it always names the picture for index_sel.
		next_img = "/stock" + index_sel + ".png";
		repaint();
	}
}
