/*
 * Numeric entry screen: digit keys add to a text buffer that is drawn under a title image. The OK
 * command passes the typed string to the HitMIDlet's accept method, and Back calls its back method
 * with 't'. The title image depends on hitmidlet.option, which is read on every repaint, so the
 * same canvas serves both the "number" and "pnr" entries.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class train_num extends Canvas implements CommandListener 
{
	  Command backCommand   = new Command("Back", Command.BACK, 2);
	  Command okCommand=new Command("OK",Command.OK,1);
	  /**
	   * Holds the digits typed since the last OK. It is emptied just before accept, so the screen
	   * starts blank the next time.
	   */
	  private StringBuffer buffer;
	  private HitMIDlet hitmidlet;
	
	  static final int _ZERO = 0;
	  
	  public train_num(HitMIDlet hitmidlet) 
	    { 
		  	this.buffer = new StringBuffer();
		    this.hitmidlet = hitmidlet;
		    this.addCommand(backCommand);
		    this.addCommand(okCommand);
		    this.setCommandListener(this);
	    }
	
	    protected void paint(Graphics g) 
	    { 
	    	// The option is read again on every paint, so changing it before showing the canvas
	    	// changes the header image without needing a new instance.
	    	String ss=hitmidlet.option;
	    	Image i = null,j = null;
			if(ss.equals("number"))
			{
				try
				{
					i = Image.createImage("/trainnumber.png");
				}catch(Exception e){}
			}
			else
	    	if(ss.equals("pnr"))
	    	{
	    		try
				{
					i = Image.createImage("/pnr.png");
				}catch(Exception e){}
	    	}
			g.setColor(220,250,250);
			g.fillRect(_ZERO, _ZERO,getWidth(), getHeight());
			g.setColor(174,174,174);
			g.fillRect(_ZERO, _ZERO, getWidth(), 14);
			// Centres the title image: with a 176-pixel canvas and a 100-pixel image, x is 88 - 50
			// = 38.
			g.drawImage(i,getWidth()/2-(i.getWidth()/2), _ZERO, Graphics.LEFT|Graphics.TOP);
			
			g.setColor(50,50,50);    
		    // The text starts at y = 14, just below the 14-pixel title bar.
		    g.drawString(buffer.toString(),_ZERO, 14, Graphics.LEFT | Graphics.TOP);
		    try{
		    i=Image.createImage("/confirm.png");
		    j=Image.createImage("/back.png");
		    }
		    catch(Exception e){}
		    
		    g.setColor(174,174,174); 
		    g.fillRect(0, getHeight()-14,getWidth(),getHeight());
		    g.drawImage(i, _ZERO, getHeight()-14,Graphics.LEFT|Graphics.TOP);
		    g.drawImage(j,getWidth()-(j.getWidth()), getHeight()-14,Graphics.LEFT|Graphics.TOP);
	    }


	     public void commandAction(Command c, Displayable s) 
	     { 
	    	 if (c == backCommand) 
	    	 {
	    		 this.hitmidlet.back('t');
	    	 }
	    	 else if(c==okCommand)
	    	 {
	  		   String numb=buffer.toString();
	  		   // The buffer is cleared before accept, so it is already empty if accept shows this
	  		   // canvas again.
	  		   buffer.delete(0,buffer.length());
	  		   this.hitmidlet.accept(numb);
	    	 }
	     }
	
	     protected void keyPressed(int keyCode) 
	     { 
	    	 String s="";
	    	 switch(keyCode)
	    	 {
	    	 	case Canvas.KEY_NUM1:
	    	 		s="1";
	    	 		break;
	    	 	case Canvas.KEY_NUM2:
	    	 		s="2";
	    	 		break;
	    	 	case Canvas.KEY_NUM3:
	    	 		s="3";
	    	 		break;
	    	 	case Canvas.KEY_NUM4:
	    	 		s="4";
	    	 		break;
	    	 	case Canvas.KEY_NUM5:
	    	 		s="5";
	    	 		break;
	    	 	case Canvas.KEY_NUM6:
	    	 		s="6";
	    	 		break;
	    	 	case Canvas.KEY_NUM7:
	    	 		s="7";
	    	 		break;
	    	 	case Canvas.KEY_NUM8:
	    	 		s="8";
	    	 		break;
	    	 	case Canvas.KEY_NUM9:
	    	 		s="9";
	    	 		break;
	    	 	case Canvas.KEY_NUM0:
	    	 		s="0";
	    	 		break;
	    	 }
	    	 // Keys other than 0-9 leave s empty, so nothing is appended but the canvas still
	    	 // repaints.
	    	 buffer.append(s);
	         repaint(); 
	     }   
}
