/*
 * Shows one contact on the full screen. Each paint splits the contact string into name, phone and
 * address, then draws each part as a row of small images whose file names come from digit groups
 * in that text, wrapping at the canvas width. The header and the OK command both follow the
 * vcard's option. Up and down keys ask the vcard for the previous or next record. The Call command
 * reads the phone part that the last paint cached in items, so a paint must have happened first.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

////////////////////////////////VCARD VIEW OR DISPLAY CLASS_/////////////////////
//user views the contact information and can call the contact's number
class vcarddisplay extends Canvas implements CommandListener

{

	private Command okcommand;
	private Command callcommand;
	private vcard Vcard;
    
	/**
	 * Name, phone and address of the current contact, refilled on every paint and read by the Call
	 * command.
	 */
	String[] items=new String[3];
	/**
	 * Pen position for the next image; y advances in 14-pixel rows.
	 */
	int x,y;
	/**
	 * Width already used on the current row, compared against canvas_width to decide when to wrap.
	 */
	int img_width=_ZERO;
	int canvas_width;
	Image image=null;  
	String img_file;
	static final int _ZERO=0;
	int sindex;
	int eindex;
	String text=null;
 
	
 
	public vcarddisplay(vcard card) {

		this.Vcard=card;
		
		okcommand = new Command("OK", Command.OK, 1);
		callcommand = new Command("Call", Command.SCREEN, 2);
 		addCommand(okcommand);
		addCommand(callcommand);
		setCommandListener(this);
		x=-10;
		y=_ZERO;
		sindex=_ZERO;
		eindex=_ZERO;
  }

  protected void paint(Graphics g)
{
  
  	Image ok_soft = null;
  	Image bot1 = null;
  	Image vcard_disp_top=null;
  	Image vcard_del_top=null;
  	Image name=null;
  	Image phone=null;
  	Image address=null;
  	try 
	  	{
		name = Image.createImage("/name.png");
		phone = Image.createImage("/phone.png");
		address = Image.createImage("/address.png");
	  	}catch(Exception ex) 
	  	{
		}
 
	// Layout restarts on every paint so repeated repaints draw the same; y=14 sits just below the
	// header bar.
	x=0;
	y=14;
	sindex=_ZERO;
    eindex=_ZERO;
   

  
    canvas_width = getWidth();    	 
    g.setColor(220, 250, 250);
    g.fillRect(0, 0, getWidth(), getHeight());

    g.setColor(50, 50, 50);
	
	// Any option other than "display" gets the delete-confirm header colour and image.
	if (Vcard.option.equals("display"))
	{
		try 
	  	{
		vcard_disp_top = Image.createImage("/vcard_disp_top.png");
	  	}catch(Exception ex) 
	  	{
		}
   
    		g.setColor(174, 174, 174);
    		g.fillRect(0, 0, getWidth(), 14);
    		g.drawImage(vcard_disp_top,getWidth()/2-(vcard_disp_top.getWidth()/2),0,Graphics.TOP|Graphics.LEFT);
	}
	else
	{

 		try 
	  	{
		vcard_del_top = Image.createImage("/vcard_del_top.png");
	  	}catch(Exception ex) 
	  	{
		}
		g.setColor(185, 173, 173);
    		g.fillRect(0, 0, getWidth(), 14);
    		g.drawImage(vcard_del_top,getWidth()/2-(vcard_del_top.getWidth()/2),0,Graphics.TOP|Graphics.LEFT);
    		 
    
    }  
    
	//contact is stored as "name:phone:address"
	text=Vcard.contact;
	y=y+14; 
    
    	int pos1=0;
    	int pos2=0;
    	// Splits at the first two colons and the address takes everything after the second, so
    	// "ab:cd:ef" gives "ab", "cd" and "ef".
    	pos1=text.indexOf(":");
    	pos2=text.indexOf(":", pos1+1);
    	items[0]=text.substring(0,pos1);
    	items[1]=text.substring(pos1+1,pos2);
    	items[2]=text.substring(pos2+1,text.length());
    	
    	int list_count=_ZERO;
    	for(list_count=0; list_count<3; list_count++) 
    	{
    		if(list_count==0)
    		{
			g.drawImage(name,0,y,Graphics.TOP|Graphics.LEFT);
			y+=14;
		}
		else if(list_count==1)
		{	
			x=0;
			// Each section after the first leaves an empty 14-pixel row before its icon.
			y+=14;
			g.drawImage(phone,0,y,Graphics.TOP|Graphics.LEFT);
			y+=14;
		}
		else if(list_count==2)
		{
			x=0;
			y+=14;
			g.drawImage(address,0,y,Graphics.TOP|Graphics.LEFT);
			y+=14;
		}
		
		sindex=_ZERO;
		eindex=_ZERO;
		img_width=_ZERO;
		//each character is a group of digits ending in "0" naming its image file; "00" is its own image
		while((eindex<items[list_count].length()-1 && sindex<items[list_count].length()-1))
		{
			if (items[list_count].length()==_ZERO)
			{break;}

			if(items[list_count].length()<sindex)
			{break;}

			// Worked example for "2222000": the first pass finds a 0 at 4, and the next 0 is at 4,
			// not 5, so it loads "/22220.png" and sets sindex to 5. The second pass finds a 0 at 5
			// followed by one at 6, loads "/00.png" and sets sindex to 7, which ends the loop.
			eindex=items[list_count].indexOf("0",sindex);
			if(eindex+1==items[list_count].indexOf("0",sindex+1))
			{
    	    			img_file="00";
    	    			img_file="/"+img_file+".png";
				sindex=sindex+2;
			}	
			else	{
			img_file=items[list_count].substring(sindex,eindex+1);
    	    		img_file="/"+img_file+".png";
    	    		sindex=eindex+1;
               	}
	    		try
	    		{
	    			image = Image.createImage(img_file);
	    			//wrap to the next line when the image would not fit
	    			if(img_width+image.getWidth()>canvas_width)
	    			{y+=14; x=0; img_width=_ZERO;}
	    		}
	    		catch (Exception ex)
	    		{
	    		}
	    
	    		// Advances both the row width and the pen by the drawn image so the next group
	    		// sits right after it.
	    		img_width+=image.getWidth();		
			g.drawImage(image, x, y, Graphics.TOP|Graphics.LEFT);
			x+=image.getWidth();
		}//while
	}//for loop list_count
	try 
	  {
		ok_soft = Image.createImage("/confirm.png");
		bot1 = Image.createImage("/vcard_disp_bot1.png");
	 } catch(Exception ex) 
	 {
	 }
	    		 	 	  
	 g.setColor(174, 174, 174);
	 g.fillRect(0, getHeight()-14, getWidth(), getHeight());
	 g.drawImage(ok_soft,0,getHeight()-14,Graphics.TOP|Graphics.LEFT);
	 g.drawImage(bot1,getWidth()/2-bot1.getWidth(),getHeight()-14,Graphics.TOP |Graphics.LEFT);


}//method paint


/**
 * Key names differ between devices, so three spellings of each direction are accepted, and each is
 * passed to the vcard's record navigation.
 */
public void keyPressed(int keyCode) 
{

	//display previous record
	if (getKeyName(keyCode).equals("UP"))
  	{
		Vcard.prev_rec();
  	}
  	else if(getKeyName(keyCode).equals("Navigation key up"))
  	{
		Vcard.prev_rec();
  	}
  	else if(getKeyName(keyCode).equals("Up"))
  	{
		Vcard.prev_rec();
  	}
	//display next record
  	else if (getKeyName(keyCode).equals("DOWN"))
  	{
		Vcard.next_rec();
  	}
  	else if(getKeyName(keyCode).equals("Navigation key down"))
  	{
		Vcard.next_rec();
  	}
  	else if(getKeyName(keyCode).equals("Down"))
  	{
		Vcard.next_rec();
  	}
 }

public void commandAction(Command c, Displayable s) 
{
 		if (c == okcommand)
 		{
 			if (Vcard.option.equals("delete"))
			{
 				Vcard.del_disp();
 			}
 			else
 			{
				//back to v card
				Vcard.back('c');
			}
 		}
 		 else if (c == callcommand)
 		{
 				// Uses the phone part split out during the last paint.
 				Vcard._phoneNum=items[1];
 				Vcard.makecall();
 				
 		}

	}

}
