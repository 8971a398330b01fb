/*
 * Collects typed text for the option chosen in the HitMIDlet and hands it over on OK. keyPressed
 * builds the text in name from key names and repaints. paint shows a header image chosen by the
 * option, the text just below the header, and a footer. OK passes the text to hitmidlet.accept and
 * empties the buffer, while Back calls hitmidlet.back('t') and leaves the text in place.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class train_num extends Canvas implements CommandListener
{
    Command backCommand = new Command("Back", Command.BACK,2);
    Command okCommand = new Command("OK", Command.OK, 1);
    /**
     * Text shown on screen and passed on by OK; keyPressed edits it and OK clears it.
     */
    private StringBuffer name = new StringBuffer();
    private StringBuffer number = new StringBuffer();
    private HitMIDlet hitmidlet;
    
    public train_num(HitMIDlet hitmidlet)
    {
        this.hitmidlet = hitmidlet;
	addCommand(backCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }

    protected void paint(Graphics g)
    {
	String choice = hitmidlet.option;
	Image img = null;
        int y = _ZERO;
            Image bot = null;

	// Only the "number" and "pnr" options choose a header image.
	if(choice.equals("number"))
	{
            try
            {
                img = Image.createImage("/trainnumber.png");
            }
            catch(Exception e)
            {
            }
	}
	else if(choice.equals("pnr"))
	{
            try
            {
                img = Image.createImage("/pnr.png");
            }
	    catch(Exception e)
	    {
	    }
	}

        g.setColor( 220, 250, 250);
	g.fillRect( 0, 0, getWidth(), getHeight());

	g.setColor( 174, 174,174);
        g.fillRect( 0, 0, getWidth(), 14);
        g.drawImage(img, (getWidth()/2)-(img.getWidth()/2),y, g.LEFT | g.TOP);

        g.setColor( 50, 50, 50);
	// The text is drawn at y 14, directly under the header bar.
	g.drawString( name.toString(),0, 14,g.LEFT | g.TOP);

        try
        {
            img = Image.createImage("/confirm.png");
            bot = Image.createImage("/back.png");
        }
        catch(Exception e)
        {
        }

	g.setColor( 174, 174, 174);
        g.fillRect( 0, getHeight()-14, getWidth(), getHeight());
        g.drawImage( img, _ZERO, getHeight()-14, g.LEFT | g.TOP);
        g.drawImage( bot, getWidth()-bot.getWidth(), getHeight()-14, g.LEFT | g.TOP);
    }

    public void commandAction(Command c, Displayable d)
    {
	if(c == backCommand)
		{
	    hitmidlet.back('t');
		}
        else if(c == okCommand)
	{
            // The text is taken before name is emptied, so the value handed to accept is not
            // cleared with it.
            String ch = name.toString();
            name.delete(0,name.length());
	    hitmidlet.accept(ch);
	}
    }

   protected void keyPressed(int keyCode)
    {
	String keyName = getKeyName(keyCode);
        System.out.println(keyName);
        // A clear key removes the last character only when there is text. With an empty buffer it
        // neither deletes nor appends, because the second test also rejects clear-key names.
        if(((getKeyName(keyCode).equals("CLEAR"))||(getKeyName(keyCode).equals("Clear key"))||(getKeyName(keyCode).equals("C")))&&(name.length()>0))
	{
                name.delete(name.length()-1,name.length());
	}
	else if((!getKeyName(keyCode).equals("CLEAR"))&&(!getKeyName(keyCode).equals("Clear key"))&&(!getKeyName(keyCode).equals("C"))&&(!getKeyName(keyCode).equals("LEFT"))&&(!getKeyName(keyCode).equals("RIGHT"))&&(!getKeyName(keyCode).equals("DOWN"))&&(!getKeyName(keyCode).equals("UP"))&&(!getKeyName(keyCode).equals("POUND"))&&(!getKeyName(keyCode).equals("ASTERISK"))&&(!getKeyName(keyCode).equals("END"))&&(!getKeyName(keyCode).equals("SEND"))&&(!getKeyName(keyCode).equals("SELECT")))
	{
                // Any other key not in the excluded list appends its whole key name, so a key
                // whose name has several characters adds all of them.
                name.append(getKeyName(keyCode));
	}
        System.out.println("***");
	System.out.println(name);
        // Repaints after every key, even one that changed nothing.
        repaint();
    }
    static final int _ZERO = 0;
}
