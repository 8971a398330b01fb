/*
 * Shows a start screen: a light background with /tvu2.png centred and a 14-pixel grey bar along
 * the bottom carrying a confirm image and a back image. The Back command ends the MIDlet through
 * hitmidlet.exitMIDlet(), while OK passes control to hitmidlet.back('u').
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class main_menu extends Canvas implements CommandListener
{
	private Display display;
	private Command exit,ok;
	private HitMIDlet hitmidlet;
	boolean first_sel=true;
	int index_sel=1;
	String next_img="";
	Image backImage=null;
	Image image=null;
	static final int _ZERO=0;
	public main_menu(HitMIDlet temp)
	{
		hitmidlet=temp;
		exit = new Command("Back", Command.BACK, 2);
		ok = new Command("OK", Command.OK, 1);
		addCommand(exit);
		addCommand(ok);
		setCommandListener(this);
	}

	/**
	 * Every repaint loads the images again. A load failure is swallowed and leaves image or
	 * backImage unchanged, so the drawImage calls need these resources to exist.
	 */
	protected void paint(Graphics g)
	{
		g.setColor(220,250,250);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(50,50,50);
		try{
			image = Image.createImage("/tvu2.png");
		}
		catch(Exception e){}
		g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),(getHeight()/2)-(image.getHeight()/2),Graphics.TOP|Graphics.LEFT);
		try{
			image = Image.createImage("/confirm.png");
			backImage = Image.createImage("/back.png");
		}
		catch(Exception e){}
		g.setColor(174,174,174);
		// The bar begins 14 pixels above the lower edge. The confirm image sits at its left end,
		// and the back image is right-aligned by subtracting its width.
		g.fillRect(_ZERO,getHeight()-14,getWidth(),getHeight());
		g.drawImage(image,_ZERO,getHeight()-14,Graphics.TOP|Graphics.LEFT);
		g.drawImage(backImage,getWidth()-backImage.getWidth(),getHeight()-14,Graphics.TOP|Graphics.LEFT);
	}

	public void commandAction(Command c, Displayable s)
	{
		if (c ==  exit)
		{
			hitmidlet.exitMIDlet();
		}
		else if (c == ok)
		{
			hitmidlet.back('u');
			
		}
	}
}
