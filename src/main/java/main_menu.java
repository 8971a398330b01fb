/*
 * Start screen canvas shared by two MIDlets. It draws a centred splash image and a bottom bar with
 * OK and Back hints, and routes the Back and OK commands to whichever owner created it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class main_menu
		extends Canvas
		implements CommandListener
{
	private Command   exit,
			ok;
	private Display   display;
	private HitMIDlet hitmidlet;
	private SMS sms;
	boolean first_sel = true;
	int     index_sel = 1;
	String  next_img = "";
	Image   image = null;
	Image   backImage = null;

	static final int _ZERO = 0;

	public main_menu(HitMIDlet hitmidlet)
	{
		super();
		this.hitmidlet = hitmidlet;
		exit = new Command("Back", Command.BACK, 2);
		ok = new Command("OK", Command.OK, 1);
		addCommand(exit);
		addCommand(ok);
		setCommandListener(this);
	}

	// The SMS MIDlet's start screen: OK opens its vas_menu, Back exits it.
	public main_menu(SMS sms)
	{
		// Chains to the HitMIDlet constructor with null so the commands are set up in one place;
		// commandAction then finds sms non-null and never touches hitmidlet.
		this((HitMIDlet) null);
		this.sms = sms;
	}

	protected void paint(Graphics g)
	{
		g.setColor(220, 250, 250);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(50, 50, 50);
		try
		{
			image = Image.createImage("/tvu2.png");
		}
		catch (Exception e)
		{}

		// The splash image is reloaded on every paint and centred on both axes.
		g.drawImage(image, getWidth() / 2 - image.getWidth() / 2,
					getHeight() / 2 - image.getHeight() / 2,
					Graphics.TOP | Graphics.LEFT);

		try
		{
			image = Image.createImage("/confirm.png");
			backImage = Image.createImage("/back.png");
		}
		catch (Exception e)
		{}
		g.setColor(174, 174, 174);
		// A 14-pixel strip along the bottom: the confirm image at the left edge and the back image
		// flush with the right edge.
		g.fillRect(_ZERO, getHeight() - 14,
				   getWidth(), getHeight());
		g.drawImage(image, _ZERO, getHeight() - 14,
					Graphics.TOP | Graphics.LEFT);
		g.drawImage(backImage, getWidth() - backImage.getWidth(),
					getHeight() - 14,
					Graphics.TOP | Graphics.LEFT);
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c == exit)
		{
		   // The SMS owner takes priority whenever it was set; otherwise the HitMIDlet exits, or
		   // for OK receives back('u').
		   if (sms != null) sms.exitMIDlet(); else
		   hitmidlet.exitMIDlet();
		}
		else
			if (c == ok)
			{
			   if (sms != null) sms.canvascall(); else
			   hitmidlet.back('u');
			}
	}
}
