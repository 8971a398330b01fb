/*
 * Displays one stored entry: the date and time as text beside label images, and the task text
 * decoded into one PNG per '0'-terminated code. The codes are split the same way the add canvas
 * splits them. setting has to run before the canvas is painted, because paint reads date, time and
 * text directly. OK returns through mydatefield.back('y').
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class vcaldisp extends Canvas implements CommandListener
{
	private Command okcommand;
        private mydatefield Mydatefield ;
        String[] items = new String[3];
        int x,y,img_width=0,canvas_width;
        Image image=null;
        String img_file;
        int sindex,eindex;
        String date=null,text=null,time=null;
        static final int _ZERO=0;
	public vcaldisp(mydatefield mycal)
	{
		Mydatefield  = mycal;
		okcommand = new Command("OK",Command.OK, 1);
		addCommand(okcommand);
		setCommandListener(this);
		x=-10;
        	y=0;
        	sindex=0;
        	eindex=0;		
	}
	/**
	 * Stores the values paint reads. text must use the same '0'-terminated code format that the
	 * add canvas produces.
	 */
	public void setting(String date,String time,String text)
	{
		this.date = date;
		this.time = time;
		this.text = text;
	}	
	protected void paint(Graphics g) 
 	{ 
  		Image img=null,img1=null;
  		try
  		{
  			img = Image.createImage("/vcal_disp_top.png");
  		}
  		catch(Exception e)
  		{ 			
  		}
  		x = _ZERO;
  		// The task row is at y 84, below the date row at 28 and the time row at 56.
  		y = 84;
  		sindex =_ZERO;
      		eindex = _ZERO;
  		canvas_width=getWidth();

 		g.setColor(220,250,250);        
        	g.fillRect(_ZERO,_ZERO,getWidth(),getHeight());
        	g.setColor(50,50,50);
        	
        	g.setColor(174,174,174);
      		g.fillRect(_ZERO,_ZERO,getWidth(),14);
		g.drawImage(img, (getWidth()/2)-(img.getWidth()/2), _ZERO, Graphics.TOP | Graphics.LEFT); 

		try
  		{
  			img = Image.createImage("/date.png");
  		}
  		catch(Exception e)
  		{ 			
  		}
    		g.drawImage(img, 0, 28, Graphics.TOP | Graphics.LEFT);
    		g.setColor(50,50,50);
        	g.drawString(date,img.getWidth()+5, 28, Graphics.TOP | Graphics.LEFT);
        	
        	
		try
  		{
  			img = Image.createImage("/time.png");
  		}
  		catch(Exception e)
  		{ 			
  		}
    		g.drawImage(img, 0, 56, Graphics.TOP | Graphics.LEFT);
    		g.setColor(50,50,50);
        	g.drawString(time,img.getWidth()+5, 56, Graphics.TOP | Graphics.LEFT);
        	
        	
		
		try
  		{
  			img = Image.createImage("/task.png");
  		}
  		catch(Exception e)
  		{ 			
  		}
    		g.drawImage(img, 0,84, Graphics.TOP | Graphics.LEFT);		
    		y = 84;
    		// The first code image is drawn 5 pixels to the right of the task label.
    		x = img.getWidth()+5;
  		// For "22030" this draws "/220.png" and then "/30.png", with sindex going 0, 3, 5.
  		while ((eindex < text.length()-1) && (sindex < text.length()-1))
        	{  
        		if ((text.length() != 0) && (text.length() >= sindex))
         		{
      	            		eindex = text.indexOf("0",sindex);
      				
      				// A '0' directly after eindex marks a "00" code, which takes up two
      				// characters.
      				if(eindex+1 == text.indexOf("0",sindex+1))
      				{
      					img_file = "/00.png";
      					sindex+=2;
      				}
      				else
      				{
      					img_file = text.substring(sindex,eindex+1);
      					img_file = "/"+img_file+".png";
      	            			sindex = eindex+1;
      	            		}
              			try
              			{
              				image = Image.createImage(img_file);                  			
              				// The wrap is checked before the image is drawn. Wrapped rows start at
              				// x 0, not under the label, and drop 14 pixels.
              				if(img_width+image.getWidth() > canvas_width)
  				      	{
					      	y+=14;
				      		x=0;
				      		img_width=0;
				      	}
              			}
              			catch(Exception e)
              			{	
              			}
		       	 	img_width+=image.getWidth();
		       	 	g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		       	 	x+= image.getWidth();

              		}
              	}


		try
  		{
  			img1 = Image.createImage("/confirm.png");
  		}
  		catch(Exception e)
  		{ 			
  		}
                g.setColor(175,175,175);
                // The footer bar covers the bottom 14 pixels, with the confirm image at the left.
                g.fillRect(_ZERO,(getHeight()-14),getWidth(),14);
                g.drawImage(img1, _ZERO, (getHeight()-14), Graphics.TOP | Graphics.LEFT);          
	}
 
	 public void commandAction(Command c, Displayable s) 
	 { 	 	
	        if(c == okcommand)
	        {        
		   	// back('y') is used here, while the add canvas's Back uses back('n').
		   	Mydatefield.back('y');
	        }								
	} 
}
