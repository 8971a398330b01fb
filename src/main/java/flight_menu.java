/*
 * Lets the user pick one of three airlines, shown as /flight1.png to /flight3.png under a 14-pixel
 * /airways.png title strip. UP and DOWN move index_sel through 1..3 with wrap-around and repaint
 * the matching image. OK stores the choice in the static HitMIDlet.option as "ia", "jet" or
 * "sahara" and calls hitmidlet.handle_flight("flight"). Back returns through hitmidlet.back('m').
 * first_sel decides whether paint draws the first image or next_img.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class flight_menu extends Canvas implements CommandListener
{
  private Display display;

	private Command exit,ok;
	private HitMIDlet hitmidlet;
	private Alert alert;
	boolean first_sel=true;
	int index_sel=1;
	String next_img="";
	String ch="";
	static final int _ZERO=0;
	public flight_menu(HitMIDlet hmidl)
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
		Image backImage=null;
		Image image=null;
		g.setColor(220,250,250);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(50,50,50);
		try{
			image = Image.createImage("/airways.png");
		}
		catch(Exception e){}
		
		g.setColor(174,174,174);
		g.fillRect(_ZERO,_ZERO,getWidth(),14);
		g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),0,Graphics.TOP|Graphics.LEFT);
		if(first_sel)//To load first image during the first time
		{
			try{
				image = Image.createImage("/flight1.png");
			}
			catch(Exception e){}
			g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),(getHeight()/2)-(image.getHeight()/2),Graphics.TOP|Graphics.LEFT);
		}
		else	//Loading the next images which is to load
		{
			// Whenever keyPressed clears first_sel it sets next_img before calling repaint, so
			// this branch draws the image for the current index_sel.
			try{
					image = Image.createImage(next_img);
				}
			catch(Exception e){}
			g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),(getHeight()/2)-(image.getHeight()/2),Graphics.TOP|Graphics.LEFT);
		}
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
    if (c ==  exit)
    {
      hitmidlet.back('m');
    }
	else if (c == ok)
    {
      
	  // Resetting first_sel and index_sel means the menu shows /flight1.png with the first entry
	  // selected the next time it is painted.
	  first_sel=true;
	  if(index_sel==1)
	  {
		ch="flight";
		HitMIDlet.option="ia";
	  }
	  else if(index_sel==2)
	  {
		ch="flight";
		HitMIDlet.option="jet";
	  }
	  else if(index_sel==3)
	  {
		ch="flight";
		HitMIDlet.option="sahara";
	  }
	  ch="flight";
   	  index_sel=1;
	  hitmidlet.handle_flight(ch);
		
	}

}
	/**
	 * Game actions 6 and 1 are Canvas.DOWN and Canvas.UP. DOWN from 3 wraps to 1, and UP from 1
	 * wraps to 3. Any other key leaves index_sel unchanged but still clears first_sel and repaints
	 * the same image.
	 */
	protected void keyPressed(int keyCode)
	{
		first_sel=false;
		switch(this.getGameAction(keyCode))
		{
			case 6://DOWN

				if(index_sel<3)
				index_sel++;
				else
				index_sel=1;
				break;
				
			case 1://UP

				if(index_sel>1)
				index_sel--;
				else
				index_sel=3;
				break;
		}
		if(index_sel==1)
		next_img="/flight1.png";
		else if(index_sel==2)
		next_img="/flight2.png";
		else if(index_sel==3)
		next_img="/flight3.png";
		repaint();
	}
 
}
