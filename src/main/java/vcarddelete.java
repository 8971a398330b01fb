/*
 * Confirmation screen for deleting. paint draws a centered prompt image and a bottom soft-key bar;
 * the Delete command calls Vcard.del() and Back calls Vcard.back('d').
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class vcarddelete extends Canvas implements CommandListener
{
	private Command deletecommand = null, backcommand = null;
	private vcard Vcard;

	public vcarddelete(vcard v)
	{
            Vcard = v;
	   deletecommand = new Command("Delete",Command.OK,1);
	   backcommand = new Command("Back",Command.BACK,2);
	    
	    addCommand(deletecommand);
	    addCommand(backcommand);
	    setCommandListener(this);
	}

	protected void paint( Graphics g)
	{
        g.setColor(220,250,250);
        g.fillRect( 0, 0, getWidth(), getHeight());
	g.setColor(50,50,50);

	Image image = null, img = null;
	try
	{
	   image = Image.createImage( "/vcard_del_conf.png");
	}
	catch(Exception e){}
   
       g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),(getHeight()/2)-(image.getHeight()/2) , Graphics.TOP | Graphics.LEFT);

	try
	{
            image = Image.createImage( "/delconfirm.png");
	    img = Image.createImage( "/back.png");

	}
	catch(Exception e){}

	g.setColor(174,174,174);
	// The bottom 14-pixel bar shows the Delete label on the left and Back on the right, matching
	// the two commands.
	g.fillRect(0,getHeight()-14, getWidth(), getHeight());
        g.drawImage(image, 0, getHeight()-14, Graphics.TOP | Graphics.LEFT );
        g.drawImage(img, getWidth()-img.getWidth() ,getHeight()-14, Graphics.TOP | Graphics.LEFT );
      
        }
	
  	public void commandAction(Command c, Displayable d)
  	{

          	if( c == deletecommand)
           	{
                    
				Vcard.del();          
          	}
          	else if( c == backcommand)
           	{
			// Passes 'd' as this screen's tag to Vcard.back, as the add screen passes 'a', 'c' or
			// 't'.
			Vcard.back('d');
          	}
  	}

}
