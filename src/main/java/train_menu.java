/*
 * Shows a four-entry menu as one centred image per entry; up and down cycle the choice, and OK
 * passes the matching option word to the HitMIDlet. keyPressed updates index_sel and next_img and
 * then repaints, and paint reads first_sel to choose between the first entry's image and next_img.
 * After OK the state returns to entry 1 with first_sel set, so the menu reopens on the first
 * entry.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class train_menu extends Canvas implements CommandListener
{
    private Display display;
    private Command exit, ok;
    private Alert alert;
    private HitMIDlet hitmidlet;
    /**
     * True until a key is pressed, and set again by OK; while it is true, paint shows entry 1 no
     * matter what next_img holds.
     */
    boolean first_sel = true;
    /**
     * Selected entry, kept in the range 1 to 4.
     */
    int index_sel = 1;
    String next_img="";
    String ch = "";
    public train_menu(HitMIDlet hitmidlet)
    {
        this.hitmidlet = hitmidlet;

	exit = new Command("Back", Command.BACK,2);
	ok = new Command("OK", Command.OK, 1);
	addCommand(exit);
	addCommand(ok);
	setCommandListener(this);
    }

    protected void paint(Graphics g)
    {
       int y = _ZERO;

       Image img = null;
       Image bot = null;

       g.setColor( 220, 250, 250);
       g.fillRect( 0, 0, getWidth(), getHeight());

       g.setColor( 50, 50, 50);

       try
       {
            img = Image.createImage("/railways.png");
        }
        catch(Exception e )
       {
       }

       g.setColor( 174, 174,174);
       g.fillRect( 0, 0, getWidth(), 14);
       g.drawImage(img, (getWidth()/2)-(img.getWidth()/2),y, g.LEFT | g.TOP);

       if(first_sel)
       {
            try
           {
                img = Image.createImage("/trainmenu1.png");
            }
            catch(Exception  e)
            {
            }
            g.drawImage( img, (getWidth()/2)-img.getWidth()/2, (getHeight()/2)-img.getHeight()/2, g.LEFT | g.TOP);
       }
       else
       {
            try
            {
                img = Image.createImage(next_img);
            }
            catch(Exception  e)
            {
            }
            g.drawImage( img, (getWidth()/2)-img.getWidth()/2, (getHeight()/2)-img.getHeight()/2, g.LEFT | g.TOP);
       }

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
       // The back image is right-aligned in the footer and the confirm image left-aligned.
       g.drawImage( bot, getWidth()-bot.getWidth(), getHeight()-14, g.LEFT | g.TOP);
    }

    public void commandAction(Command c, Displayable d)
    {
        if(c == exit)
		{
            hitmidlet.back('m');
		}
        else if(c==ok)
		{
            first_sel  = true;
            // Entries map to option words: 1 is "number", 2 "tname", 3 "from_to" and 4 "pnr".
            if(index_sel == 1)
            {
                ch = "number";
            }
            else if( index_sel == 2)
            {
                ch = "tname";
            }
            else if( index_sel == 3)
            {
                ch = "from_to";
            }
            else if( index_sel == 4)
            {
                ch="pnr";
            }
            // index_sel and first_sel are both reset before handle_train, so the menu shows entry
            // 1 the next time it is painted.
            index_sel =1;
            hitmidlet.handle_train( ch );
        }
    }
    
    protected void keyPressed(int keycode)
    {
	// Any key, even one that changes nothing, ends the first-selection state, and the repaint then
	// uses next_img.
	first_sel = false;
	int game_action = getGameAction(keycode);
        // The selection wraps at both ends: UP from 1 gives 4, and DOWN from 4 gives 1.
        switch(game_action)
        {
        case UP:
            if(index_sel<=1)
                index_sel =4;
            else
                index_sel-- ;
            break;
        case DOWN:
            if(index_sel >=4)
                index_sel = 1;
	    else
                index_sel++;
	    break;
	default:
		break;
        }

	if(index_sel == 1)
            next_img = "/trainmenu1.png";
	else if(index_sel == 2)
            next_img = "/trainmenu2.png";
	else if(index_sel == 3)
            next_img = "/trainmenu3.png";
	else if( index_sel == 4)
            next_img ="/trainmenu4.png";
        repaint();
   }
   static final int _ZERO = 0;
}
