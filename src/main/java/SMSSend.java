/*
 * Collects a destination number typed on the keypad and hands it to SMS for sending. keyPressed
 * appends each key's name to a buffer and repaints, and paint draws that buffer under a title bar,
 * with a command bar at the bottom. On OK the buffer becomes SMS.address and promptAndSend runs,
 * but an empty entry leads to alertphone instead.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SMSSend extends Canvas implements CommandListener {
  Command backCommand = new Command("Back", Command.BACK, 2);
  Command okCommand =new Command("OK",Command.OK,1);
  /**
   * Starts as one space, so a length above 1 means at least one key was added; promptAndSend later
   * trims the space off the address.
   */
  private StringBuffer name = new StringBuffer(" ");
  private SMS sms;

  public SMSSend(SMS sms) {
    this.sms = sms;
    addCommand(backCommand);
    addCommand(okCommand);
    setCommandListener(this);
  }

  protected void paint(Graphics g) {
	  Image menu = null;
	  Image menu1 = null;
	  try{
		    menu= Image.createImage("/number_top.png");
		    
		    }
		    catch(Exception e)
		    {}
	  g.setColor(220, 250, 250);
	  g.fillRect(0 , 0 , getWidth(), getHeight());
	  g.setColor(174, 174, 174);
	  g.fillRect(0, 0, getWidth() , 14);
	  g.drawImage(menu, getWidth()/2-(menu.getWidth()/2), 0, Graphics.TOP|Graphics.LEFT);
	  g.setColor(50, 50, 50);
	  g.drawString(name.toString(), 0, 14, Graphics.TOP|Graphics.LEFT);
	   
	   try{
		   menu= Image.createImage("/confirm.png");
		    menu1 = Image.createImage("/back.png");
		    }
		    catch(Exception e){}
			  g.setColor(174, 174, 174);
			  g.fillRect(0 , getHeight()-14, getWidth(), getHeight());
			  g.drawImage(menu, 0, getHeight()-14,Graphics.TOP|Graphics.LEFT);
			  g.drawImage(menu1, getWidth() - (menu1.getWidth()), getHeight()-14,Graphics.TOP|Graphics.LEFT);

	    }
	    

  public void commandAction(Command c, Displayable s) {
	  if (c == backCommand) 
	  {
		  sms.back('n');
	  } 
	  else if (c == okCommand) 
	  {
	    sms.address = name.toString();
	    // For example " 12" has length 3 and is sent, while the bare " " has length 1 and raises
	    // the warning instead.
	    if(name.toString().length()>1)
	    {
	    sms.promptAndSend();
	    }
	    else{
	    	sms.alertphone();
	    }
	   
	  }
	}

  protected void keyPressed(int code) {
	String s=getKeyName(code);  
	// Clear removes the last character, and once nothing typed is left it also removes the leading
	// space.
	if((s.equals("CLEAR")) || (getKeyName(code).equals("Clear key")) || (getKeyName(code).equals("C")))
    {
      if(name.length()>0){
      name.delete(name.length()-1,name.length());
      }
    }
    else if(!((s.equals("CLEAR"))||(s.equals("LEFT"))||(s.equals("RIGHT"))||(s.equals("DOWN"))||
    		(s.equals("UP"))||(s.equals("POUND"))||(s.equals("ASTERISK"))||(s.equals("END"))||
    		(s.equals("SEND"))||(s.equals("SELECT")))	   ){
    	name.append(s);
    }
    repaint();
  }
}
