/*
 * A calendar-entry viewer canvas: it draws a header image, the date and time strings, then the
 * entry text as a row-wrapped sequence of images, and a footer of three images. The text is split
 * into tokens, each ending in '0' and naming a PNG resource. OK calls back('n') on the mydatefield
 * object and Delete calls its del. Up and down keys call its prev_rec and next_rec. paint reads
 * the strings stored by setting, so setting is expected to run first.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class vcallist extends Canvas implements CommandListener
{	
	private  Command okcommand,deletecommand;
	private mydatefield Mydatefield;
	String [] items=new String[3];
	 int x,y;
	int img_width=0,canvas_width;
	Image image=null;
    String img_file;
    int sindex,eindex;
    String date=null,text=null,time=null;
	static final int _ZERO = 0;
		
	/**
	 * Delete is registered as a BACK-type command with priority 0, ahead of OK at priority 1; the
	 * starting x and y are overwritten by every paint.
	 */
	public vcallist(mydatefield i)
	{
		Mydatefield=i;
		deletecommand=new Command("Delete",Command.BACK,_ZERO);
		okcommand=new Command("OK",Command.OK ,1);
		addCommand(okcommand);
		addCommand(deletecommand);
		setCommandListener(this);
		x=-10;
		y=0;
		sindex=0;eindex=0;
		
		
	}
	/**
	 * Only stores the strings, with no repaint, so new values appear on the next paint.
	 */
	public void setting(String disp_date, String disp_time,String disp_text)
	{
		date=disp_date;
		time=disp_time;
		text=disp_text;
		
	}
protected void paint(Graphics gc)
{	
	Image imagex=null,image1=null,image2=null,image3=null;
	try{imagex=Image.createImage("/vcal_disp_top.png");} catch(Exception e){}
	x=0;
	y=84;
	sindex=0;eindex=0;
	canvas_width=this.getWidth();
	gc.setColor(220,250,250);
	gc.fillRect(0, 0, this.getWidth(), this.getHeight());
	gc.setColor(50,50,50);
	gc.setColor(174,174,174);
	gc.fillRect(0,0, this.getWidth(), 14);
	// Centres the header image: a 100-pixel image on a 240-pixel canvas is drawn at x = 120 - 50 =
	// 70.
	gc.drawImage(imagex, this.getWidth()/2-imagex.getWidth()/2, 0, Graphics.TOP|Graphics.LEFT);
	gc.setColor(50,50,50);
	// Date and time sit on rows 28 pixels apart (y = 28 and 56), and the image text starts at y =
	// 84.
	gc.drawString(date,0,28,Graphics.TOP|Graphics.LEFT);
	gc.setColor(50,50,50);
	gc.drawString(time,0,56,Graphics.TOP|Graphics.LEFT);
	y=84;
	x=0;
	// the text is split into tokens ending in '0', each naming an image; "00" maps to /00.png
	while(eindex<text.length()-1 && sindex<text.length()-1)
	{
	if(text.length()==0 || text.length()<sindex) continue;
	// For text "120350", eindex is 2 and the first '0' after index 1 is also 2, so "/120.png" is
	// used and sindex becomes 3. Next eindex is 5, giving "/350.png", and the loop ends because
	// eindex is no longer below length - 1.
	eindex=text.indexOf("0", sindex);
	// A '0' right after the token's closing '0' is the pair case: for "00120" this picks "/00.png"
	// and moves sindex 2 on, to the "120" token.
	if(eindex+1==text.indexOf("0", sindex+1))
	{
		img_file="/00.png";
		sindex=sindex+2;
		}
	else
	{
		img_file=text.substring(sindex,eindex+1);
	        img_file="/"+img_file+".png";
		sindex=eindex+1;
		}
	
    try{image=Image.createImage(img_file);
    	// Moves to a new row 14 pixels lower when the next image would pass the canvas width,
    	// restarting x and the running row width.
    	if(img_width+image.getWidth()>canvas_width)
	       	{y=y+14;
	       	x=0;img_width=0;
	      	}
	
    }catch(Exception e){}
    img_width=img_width+image.getWidth();
   
	gc.drawImage(image,x,y, Graphics.TOP|Graphics.LEFT);
	x=x+image.getWidth();
	
	
		
	}
	
	
	// The footer is a 14-pixel bar at the bottom, with the confirm image at the left edge, the
	// delete image right-aligned and the third image starting at the horizontal centre.
	try{image1=Image.createImage("/confirm.png");} catch(Exception e){}
	try{image2=Image.createImage("/delconfirm.png");} catch(Exception e){}
	try{image3=Image.createImage("/vcal_disp_bot3.png");} catch(Exception e){}
	gc.setColor(175,175,175);
	gc.fillRect(0, this.getHeight()-14, this.getWidth(),14 );
	gc.drawImage(image1,0,this.getHeight()-14, Graphics.TOP|Graphics.LEFT);
	gc.drawImage(image2,this.getWidth()-image2.getWidth(),this.getHeight()-14, Graphics.TOP|Graphics.LEFT);
	gc.drawImage(image3,this.getWidth()/2,this.getHeight()-14, Graphics.TOP|Graphics.LEFT);
	
}
public void commandAction(Command c,Displayable d)
{
	if (c == okcommand)
    {
        Mydatefield.back('n');
    }
    if (c == deletecommand)
    {
        Mydatefield.del();
	}
    
 }
public void keyPressed(int keyCode)
{
	// Key names vary by device, so several spellings of up and down are accepted.
	if (getKeyName(keyCode).equals("UP") || getKeyName(keyCode).equals ("Navigation key up") || getKeyName(keyCode).equals ("Up") ) 
	{
		Mydatefield.prev_rec();
    }
    else if(getKeyName(keyCode).equals ("DOWN") || getKeyName(keyCode).equals ("Navigation key down") || getKeyName(keyCode).equals ("Down"))
    {
    	Mydatefield.next_rec();
    }
}
}
