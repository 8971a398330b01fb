/*
 * Every paint reads sms.replyparam and sms.recvd_msg afresh, so the screen shows whatever SMS
 * holds when it is drawn. Pictures come through MyCanvas.glyph, which returns null when a file is
 * missing, so each picture is drawn only when it loads. Both commands hand control straight back
 * to SMS, and this canvas keeps no state of its own.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The last received message: its sender's number as text and its glyph codes as images, each
 * code ending in '0' drawn from "/code.png". Reply answers the sender (SMS.reply), Back returns to
 * the SMS menu.
 */
class Inbox extends Canvas implements CommandListener
{
	private Command replycommand, backcommand;
	private SMS sms;

	public Inbox(SMS s)
	{
		sms = s;
		replycommand = new Command("Reply", Command.OK, 1);
		backcommand = new Command("Back", Command.BACK, 2);
		addCommand(replycommand);
		addCommand(backcommand);
		setCommandListener(this);
	}

	protected void paint(Graphics g)
	{
		g.setColor(220, 250, 250);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(174, 174, 174);
		g.fillRect(0, 0, getWidth(), 14);
		// The title picture is centred in the 14 px top bar: with width 176 and a 60 px picture, x
		// is 88 - 30 = 58.
		Image image = MyCanvas.glyph("message_top");
		if(image != null)
			g.drawImage(image, getWidth() / 2 - image.getWidth() / 2, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(50, 50, 50);
		// The sender line sits at y 14, just below the top bar.
		g.drawString(String.valueOf(sms.replyparam), 0, 14, Graphics.TOP | Graphics.LEFT);
		// The glyphs start at y 28, below the bar and the sender line, and wrap at the screen
		// width. The end position that drawGlyphs returns is not used here.
		MyCanvas.drawGlyphs(g, sms.recvd_msg, 0, 28, getWidth());
		g.setColor(174, 174, 174);
		g.fillRect(0, getHeight() - 14, getWidth(), 14);
		image = MyCanvas.glyph("confirm");
		if(image != null)
			g.drawImage(image, 0, getHeight() - 14, Graphics.TOP | Graphics.LEFT);
		image = MyCanvas.glyph("back");
		// The back picture is right-aligned, at x = width minus its own width.
		if(image != null)
			g.drawImage(image, getWidth() - image.getWidth(), getHeight() - 14, Graphics.TOP | Graphics.LEFT);
	}

	public void commandAction(Command c, Displayable d)
	{
		// Commands are matched by identity against the two created in the constructor.
		if(c == replycommand)
			sms.reply();
		else if(c == backcommand)
			sms.back('r');
	}
}
