/*
 * Shows the main vCard menu with three entries and reports the chosen one to the vcard object.
 * keyPressed moves index_sel up or down, wrapping between 1 and 3, and picks that entry's image.
 * paint draws it, or the first entry's image while first_sel is set. The OK command maps index_sel
 * to "add", "display" or "delete" and passes it to Vcard.called.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class vcardcanvas extends Canvas implements CommandListener
{
	private Command exit = null, ok = null;
	private vcard Vcard;
	/**
	 * While true, paint shows the first entry's image whatever next_img holds; OK sets it again.
	 */
	boolean first_sel = true;
       	int index_sel = 1;
	String next_img = "", ch = "";

	public vcardcanvas(vcard v)
	{
	  Vcard = v;
	   exit = new Command("Exit",Command.EXIT,1);
   	   ok = new Command("OK",Command.OK,1);
   
   	   addCommand(exit);
   	   addCommand(ok);
   	   setCommandListener(this);
	}
	
	protected void paint( Graphics g)
	{

	// Each repaint of the menu clears Vcard.rec and Vcard.ph_added, so coming back here resets
	// that shared state.
	Vcard.rec = "";
	Vcard.ph_added = false;
	Image image = null;
	Image img = null;
        g.setColor(220,250,250);
        g.fillRect( 0, 0, getWidth(), getHeight());
	g.setColor(50,50,50);

	try
	{
	   image = Image.createImage( "/vcard_top.png");
	}
	catch(Exception e){}

   	g.setColor(174,174,174);
        g.fillRect(0,0,getWidth(), 14);
        g.drawImage(image,(getWidth()/2)-(image.getWidth()/2) ,0, Graphics.TOP | Graphics.LEFT);
      
	if (first_sel == true)
	{  
		try
		{
		   image = Image.createImage( "/vcard_menu1.png");
		}
		catch(Exception e){}
	   	g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),(getHeight()/2)-(image.getHeight()/2) , Graphics.TOP | Graphics.LEFT);
	}
	else
	{
		try
		{
		   image = Image.createImage( next_img);
		}
		catch(Exception e){}

	   	g.drawImage(image,(getWidth()/2)-(image.getWidth()/2),(getHeight()/2)-(image.getHeight()/2) , Graphics.TOP | Graphics.LEFT);
	}

	try
	{
	   image = Image.createImage( "/confirm.png");
	}
	catch(Exception e){}
	try
	{
	   img = Image.createImage( "/back.png");
	}
	catch(Exception e){}

	g.setColor(174,174,174);
	g.fillRect(0,getHeight()-14, getWidth(), getHeight());
	
        g.drawImage(image, 0, getHeight()-14, Graphics.TOP | Graphics.LEFT );
       	g.drawImage(img, getWidth()-img.getWidth() ,getHeight()-14, Graphics.TOP | Graphics.LEFT );

       }

	        


	
public void commandAction(Command c, Displayable d)
  {

	if( c == exit)
   	{
      		Vcard.exit();
   	}
   	else if( c == ok)
   	{
		first_sel = true;
		if (index_sel == 1)
			ch = "add";
		else if (index_sel == 2)
			ch = "display";
		else if (index_sel == 3)
			ch = "delete";
		// Selection resets to the first entry so the menu opens on it next time.
		index_sel = 1;
		
		Vcard.called(ch);
	 }
  }
     
      
       protected void keyPressed( int keyCode)
       {
	first_sel = false;
	// Any key press clears first_sel, but only the UP and DOWN game actions change the selection;
	// e.g. UP on entry 1 wraps to 3.
	switch( getGameAction( keyCode ) )
		  {
		  	case Canvas.UP :
               	 	 	  	if(index_sel>1) index_sel--;
					else index_sel = 3;
	             			break;

		  	case Canvas.DOWN :
		   	    		if(index_sel < 3) index_sel++;
					else index_sel = 1;
               	        	break;
        	  }
	
		if (index_sel == 1)
			next_img = "/vcard_menu1.png";
		else if (index_sel == 2)
			next_img = "/vcard_menu2.png";
		else if (index_sel == 3)
			next_img = "/vcard_menu3.png";
		
                repaint();
       				       
       }//end keypressed

}
