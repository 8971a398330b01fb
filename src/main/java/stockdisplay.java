import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Detail view of one stock, hitmidlet.table[hitmidlet.current]: symbol, name, ltp, gain_loss and
 * gain_loss_per. The name is a run of glyph codes that each end in '0', drawn as "/code.png"
 * images ("00" as "/00.png"); the other fields are drawn as text.
 */
class stockdisplay extends Canvas implements CommandListener
{
	private HitMIDlet hitmidlet;
	private Command okcommand;
	public stockdisplay(HitMIDlet hmidl)
	{
		hitmidlet=hmidl;
		okcommand=new Command("OK",Command.OK,1);
		addCommand(okcommand);
		setCommandListener(this);
	}

	public void paint(Graphics g)
	{
		// The row must hold at least five fields in this order: symbol, name, ltp, gain_loss and
		// gain_loss_per.
		String[] row=hitmidlet.table[hitmidlet.current];
		int x=0,y=15,index=0;
		Image img=null;
		g.setColor(220,250,250);
		g.fillRect(0,0,getWidth(),getHeight());
		try
		{
			img=Image.createImage("/stockdetails.png");
		}
		catch(Exception e){}
		g.setColor(174,174,174);
		g.fillRect(0,0,getWidth(),14);
		g.drawImage(img,(getWidth()/2)-(img.getWidth()/2),0,Graphics.LEFT|Graphics.TOP);

		//SYMBOL
		g.setColor(71,70,70);
		g.drawString(row[0],0,y,Graphics.TOP|Graphics.LEFT);

		//NAME
		y+=14;
		String name=row[1];
		// The loop stops once fewer than two characters remain, which is the length of the
		// shortest code. It also stops when no terminating '0' is left.
		while(index<name.length()-1)
		{
			int end=name.indexOf("0",index);
			if(end==-1)
				break;
			String code;
			// Only "00" begins with '0', so a '0' at index starts that code and both of its
			// characters are consumed.
			if(end==index)
			{
				code="/00.png";
				end=index+1;
			}
			else
				code="/"+name.substring(index,end+1)+".png";
			index=end+1;
			// A glyph whose image cannot be loaded is skipped, and x does not move.
			try
			{
				img=Image.createImage(code);
				// wraps onto a new 14-pixel line at the right edge
				if(x+img.getWidth()>getWidth())
				{
					y+=14;
					x=0;
				}
				g.drawImage(img,x,y,Graphics.TOP|Graphics.LEFT);
				x+=img.getWidth();
			}
			catch(Exception e){}
		}

		//LTP, GAIN/LOSS, GAIN/LOSS PERCENT
		y+=14;
		g.drawString(row[2],0,y,Graphics.TOP|Graphics.LEFT);
		y+=14;
		// For gain_loss "-2.5" and gain_loss_per "1.2" this draws "-2.5 (1.2%)".
		g.drawString(row[3]+" ("+row[4]+"%)",0,y,Graphics.TOP|Graphics.LEFT);

		try
		{
			img=Image.createImage("/confirm.png");
		}
		catch(Exception e){}
		g.setColor(175,175,175);
		g.fillRect(0,(getHeight()-14),getWidth(),getHeight());
		g.drawImage(img,0,(getHeight()-14),Graphics.LEFT|Graphics.TOP);
	}

	public void keyPressed(int keyCode)
	{
		// Key names differ between devices, so three spellings are accepted for each direction.
		if((getKeyName(keyCode)).equals("UP")||(getKeyName(keyCode)).equals("Navigation key up")||(getKeyName(keyCode)).equals("Up"))
		{
			hitmidlet.prev_rec();
		}
		else if((getKeyName(keyCode)).equals("DOWN")||(getKeyName(keyCode)).equals("Navigation key down")||(getKeyName(keyCode)).equals("Down"))
		{
			hitmidlet.next_rec();
		}
	}

	public void commandAction(Command c,Displayable d)
	{
		if(c==okcommand)
		{
			hitmidlet.back('u');
		}
	}
}
