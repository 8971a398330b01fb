import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The SMS compose screen: the message is typed in glyphs as in vcardadd. The number keys, '#' and
 * '*' (as '~') build a pending code in prev_text; '0', or a pause of 3 seconds (6 after '#'), ends
 * it, and it joins the message as code + "0" when that code has a glyph image. CLEAR removes the
 * pending keys, else the last glyph. OK hands the codes to sender.sendin, Back calls
 * sender.back().
 */
class MyCanvas extends Canvas implements CommandListener
{
	private Command okcommand, backcommand;
	private SMSSender sender;
	StringBuffer name = new StringBuffer();
	StringBuffer prev_text = new StringBuffer();
	boolean flag = true;

	public MyCanvas(SMSSender s)
	{
		sender = s;
		okcommand = new Command("OK", Command.OK, 1);
		backcommand = new Command("Back", Command.BACK, 2);
		addCommand(okcommand);
		addCommand(backcommand);
		setCommandListener(this);
	}

	static Image glyph(String code)
	{
		try
		{
			return Image.createImage("/" + code + ".png");
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Draws text's glyph codes from (x, y), each ending in '0' and "00" a code of its own, wrapping
	 * onto a new 14 px line at width; returns where the next glyph goes.
	 */
	static int[] drawGlyphs(Graphics g, String text, int x, int y, int width)
	{
		int start = 0;
		while(start < text.length())
		{
			// A "00" at start is a code of its own, and otherwise the code runs to the next '0'.
			// For example, "23000" splits into "230" and "00".
			int end = text.startsWith("00", start) ? start + 1 : text.indexOf('0', start);
			// Text without a closing '0' ends the loop, so such a tail is not drawn.
			if(end == -1)
				break;
			Image image = glyph(text.substring(start, end + 1));
			start = end + 1;
			// A code with no image is consumed but takes no space.
			if(image == null)
				continue;
			if(x + image.getWidth() > width)
			{
				x = 0;
				y += 14;
			}
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
			x += image.getWidth();
		}
		return new int[]{x, y};
	}

	protected void paint(Graphics g)
	{
		int x = 0, y = 14;
		g.setColor(220, 250, 250);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(174, 174, 174);
		g.fillRect(0, 0, getWidth(), 14);
		Image image = glyph("message_top");
		if(image != null)
			g.drawImage(image, getWidth() / 2 - image.getWidth() / 2, 0, Graphics.TOP | Graphics.LEFT);
		// the pending keys come after the entered glyphs
		int[] end = drawGlyphs(g, name.toString(), x, y, getWidth());
		x = end[0];
		y = end[1];
		// Pending keys are previewed as the glyph they would commit to.
		image = prev_text.length() > 0 ? glyph(prev_text + "0") : null;
		if(image != null)
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		g.setColor(50, 50, 50);
		g.drawLine(x + 1, y, x + 1, y + 14);
		g.setColor(174, 174, 174);
		g.fillRect(0, getHeight() - 14, getWidth(), 14);
		image = glyph("confirm");
		if(image != null)
			g.drawImage(image, 0, getHeight() - 14, Graphics.TOP | Graphics.LEFT);
		image = glyph("back");
		if(image != null)
			g.drawImage(image, getWidth() - image.getWidth(), getHeight() - 14, Graphics.TOP | Graphics.LEFT);
	}

	/** Ends the pending code: it joins the message when it has a glyph. */
	synchronized void commit()
	{
		String code = prev_text + "0";
		if(prev_text.length() > 0 && glyph(code) != null)
			name.append(code);
		prev_text.delete(0, prev_text.length());
		repaint();
	}

	protected void keyPressed(int keyCode)
	{
		// Key code 0 is no device key, and getKeyName rejects such codes with
		// IllegalArgumentException.
		String key = keyCode == 0 ? "" : getKeyName(keyCode);
		if(keyCode == 0)
		{
			// the pause timer's commit, as the other editors take key code 0
			commit();
		}
		else if(keyCode == KEY_NUM0)
		{
			// '0' alone is the "00" glyph; after other keys it ends their code
			if(prev_text.length() == 0)
				prev_text.append("0");
			commit();
		}
		else if(key.equals("CLEAR") || key.equals("Clear key") || key.equals("C"))
		{
			if(prev_text.length() > 0)
				prev_text.delete(0, prev_text.length());
			else if(name.length() > 0)
			{
				int end = name.length() - 1;
				// Deletes back to just after the previous '0', or only a trailing "00" code. For
				// example, "23000" leaves "230", and "4560" leaves nothing.
				int start = name.toString().lastIndexOf('0', end - 1) + 1;
				if(name.toString().endsWith("00") && (end == 1 || name.charAt(end - 2) == '0'))
					start = end - 1;
				name.delete(start, name.length());
			}
			repaint();
		}
		else if((keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9) || keyCode == KEY_POUND || keyCode == KEY_STAR)
		{
			// KEY_NUM1..KEY_NUM9 and KEY_POUND equal the character codes of '1'..'9' and '#', so
			// the cast stores that character.
			prev_text.append(keyCode == KEY_STAR ? '~' : (char) keyCode);
			// Only one timer runs at a time, started by the first key of a code, so the pause
			// counts from that key. That key alone sets the 6 or 3 second delay.
			if(flag)
			{
				flag = false;
				final Timer timer = new Timer();
				timer.schedule(new TimerTask()
				{
					public void run()
					{
						if(prev_text.length() > 0)
							commit();
						flag = true;
						timer.cancel();
					}
				}, keyCode == KEY_POUND ? 6000 : 3000);
			}
			repaint();
		}
	}

	public void commandAction(Command c, Displayable d)
	{
		if(c == okcommand)
		{
			String text = name.toString();
			name.delete(0, name.length());
			// name is cleared before sending, and pending keys in prev_text are not sent.
			sender.sendin(text);
		}
		else if(c == backcommand)
		{
			sender.back();
		}
	}
}
