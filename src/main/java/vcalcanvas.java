/*
 * Shows a two-entry menu as images, where Up and Down move the selection and wrap from one end to
 * the other. index_sel, which is 1 or 2, picks the image drawn in the middle. OK resets the menu
 * to its first entry and passes "add" or "display" to mydatefield.called, and Exit calls
 * mydatefield.exit().
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class vcalcanvas extends Canvas implements CommandListener
{
	private Command exit,ok;        
        private mydatefield Mydatefield ;
        /**
         * While first_sel is true, paint draws menu1 whatever next_img holds.
         */
        boolean first_sel=true;
        /**
         * The selected entry is 1 or 2.
         */
        int index_sel=1;
        String next_img="";
        String ch="";
        static final int _ZERO=0;
        
	/**Constructor */
	public vcalcanvas(mydatefield mycal)
	{
		Mydatefield  = mycal;
		exit = new Command("Exit",Command.EXIT, 1);
		ok =new Command("OK",Command.OK, 1);
		addCommand(exit);
		addCommand(ok);
		setCommandListener(this);
	}
	
	protected void paint(Graphics g) 
 	{   		
  		Image img = null,img1=null;
  		
  		g.setColor(220,250,250);
        	g.fillRect(0,0,getWidth(),getHeight());
        	g.setColor(50,50,50);
  		
  		try
  		{
  			img = Image.createImage("/vcal_menu_top.png");
  		}
  		catch(Exception e)
  		{ 			
  		}
  		
  	        g.setColor(174,174,174);
      		g.fillRect(_ZERO,_ZERO,getWidth(),14);
		g.drawImage(img, (getWidth()/2)-(img.getWidth()/2), 0, Graphics.TOP | Graphics.LEFT); 
  		
  		if (first_sel==true)
  		{
  			try
  			{
  				img = Image.createImage("/menu1.png");
  			}
  			catch(Exception e){}
  			g.drawImage(img,(getWidth()/2-img.getWidth()/2), (getHeight()/2-img.getHeight()/2), Graphics.TOP | Graphics.LEFT);
  		}
  		else
  		{
  			try
  			{
  				img = Image.createImage(next_img);
  			}
  			catch(Exception e){}
  			g.drawImage(img,(getWidth()/2-img.getWidth()/2), (getHeight()/2-img.getHeight()/2), Graphics.TOP | Graphics.LEFT);
  		}

		try
  		{
  			img = Image.createImage("/confirm.png");
  			img1 = Image.createImage("/back.png");
  		}
  		catch(Exception e)
  		{ 			
  		}
  		  		
	        g.setColor(174,174,174);
                g.fillRect(_ZERO,(getHeight()-14),getWidth(),getHeight());

                g.drawImage(img, _ZERO, (getHeight()-14), Graphics.TOP | Graphics.LEFT);
                g.drawImage(img1, (getWidth()-img1.getWidth()), (getHeight()-14), Graphics.TOP | Graphics.LEFT);
                		
 	}
 	
 	 public void commandAction(Command c, Displayable s) 
 	 { 	 	
 	 	if(c == exit)
		{
			Mydatefield.exit();
		}
		else if(c == ok)
		{
			first_sel=true;
			if(index_sel==1)
				ch = "add";
			else if(index_sel==2)
				ch = "display";
				
			// The menu is reset before called(), so it opens on entry 1 next time.
			index_sel=1;
			Mydatefield.called(ch);
		}
 	} 	
	
	/**Key Handler called on keypress */
	protected void keyPressed(int keyCode)
	{
		// Any key press clears first_sel, including keys with no game action.
		first_sel=false;
		int gameCode= this.getGameAction(keyCode);
		
		// The selection wraps: Up from 1 gives 2, and Down from 2 gives 1.
		switch(gameCode)
		{
			case Canvas.UP:
				if(index_sel>1) index_sel--;
				else index_sel=2;
				break;
			case Canvas.DOWN: 
				if(index_sel<2) index_sel++;
				else index_sel=1;
				break;
		}
		
		// next_img is recomputed on every key, so paint always shows the current index_sel.
		if(index_sel==1) next_img="/menu1.png";
		else if(index_sel==2) next_img="/menu2.png";
		
		repaint();
	}
}
