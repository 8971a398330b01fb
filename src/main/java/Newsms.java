/*
 * A passive prompt: paint draws only the newsms picture and the confirm bar. Each of its two
 * commands passes control to a different SMS method, and the screen keeps no state of its own.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The new-message screen SMS shows once a received message is stored: Read opens the message
 * (next_rec), Inbox the message list (display).
 */
class Newsms extends Canvas implements CommandListener
{
	private Command readcommand, inboxcommand;
	private SMS sms;

	public Newsms(SMS s)
	{
		sms = s;
		readcommand = new Command("Read", Command.OK, 1);
		// Inbox has the BACK type, so it takes the back soft key, but paint draws no back picture
		// for it.
		inboxcommand = new Command("Inbox", Command.BACK, 2);
		addCommand(readcommand);
		addCommand(inboxcommand);
		setCommandListener(this);
	}

	protected void paint(Graphics g)
	{
		g.setColor(220, 250, 250);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Centred on both axes: x = width/2 - w/2 and y = height/2 - h/2.
		Image image = MyCanvas.glyph("newsms");
		if(image != null)
			g.drawImage(image, getWidth() / 2 - image.getWidth() / 2, getHeight() / 2 - image.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		g.setColor(174, 174, 174);
		g.fillRect(0, getHeight() - 14, getWidth(), 14);
		image = MyCanvas.glyph("confirm");
		if(image != null)
			g.drawImage(image, 0, getHeight() - 14, Graphics.TOP | Graphics.LEFT);
	}

	public void commandAction(Command c, Displayable d)
	{
		// Commands are compared by identity with the fields set in the constructor.
		if(c == readcommand)
			sms.next_rec();
		else if(c == inboxcommand)
			sms.display();
	}
}
