/*
 * Canvas that paints one row of the MIDlet's train table, picked by hitmidlet.current, as text and
 * small PNG images: a header band, number, name, source and destination, two text fields, running
 * days and a footer band. Name, source and destination are strings of image names laid out left to
 * right, wrapping to a new 14-pixel row when the next image would pass the screen width. Up and
 * down keys ask the MIDlet for the previous or next record, and the OK command hands control back
 * through hitmidlet.back.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class trialdisplay extends Canvas implements CommandListener {
	private HitMIDlet hitmidlet; // Reference to Main Application Class
	private Command okcommand;
	
	public trialdisplay(HitMIDlet hitmidlet)
	{
		this.hitmidlet = hitmidlet;

		okcommand = new Command("OK", Command.OK, 1);
		this.addCommand(okcommand);
        this.setCommandListener(this);
	}
    public void paint(Graphics g) 
    {
    	int x ,y;
    	int counter,temp_len;
    	Image in = null;
		String s="";
		int len=0; 
		int this_img=0;
		int sindex=0;
		String s1="",c1="",c2="";
		String temp_day="";
		int img_width=0;
		// The bottom 14 pixels are kept for the footer band, so layout works from the height less
		// 14.
		int g_height = (this.getHeight())-14;
		int g_width = this.getWidth();
		// o_delta is 15 plus the remainder of g_height divided by 6; a 208-pixel canvas gives
		// g_height 194, loop_section 32, o_delta 17 and o_height 31.
		int loop_section = g_height/6;
		// rows of the train number and of the train name
		int o_delta = g_height - (6*loop_section) + 15;
		int o_height = o_delta + 14;
		
		g.setColor(220,250,250);
        g.fillRect(0, 0, this.getWidth(),this.getHeight() );
		g.setColor(50,50,50);
		
		x = 0;
		y = 14;
		s=hitmidlet.reply; 
		Image im1 = null;
   		Image infoimg = null;
   		// Every column read below comes from this single row, so current must be a valid index
   		// into hitmidlet.table.
   		int select_train=hitmidlet.current;
   		String[][] train_detail=hitmidlet.table;
   		
   		try
        {
   			im1 = Image.createImage("/traindetails.png");      // Load image
   		}
		catch (Exception e)
		{		
		}
   		
   		// A 14-pixel grey header band with the title image centred horizontally.
   		g.setColor(174,174,174);
		g.fillRect(0,0,getWidth(),14);
		g.drawImage(im1,this.getWidth()/2 - im1.getWidth()/2,0, Graphics.TOP | Graphics.LEFT);
		g.setColor(50,50,50);

   		y = 14;
   		try
        {
   		x = 0;
   		
   		if(x>=this.getWidth())
		{
			y = y + 14; 
			x = 0;
		}
   		}
   		catch(Exception e)
   		{
   		}
        
        try
        {
   			infoimg = Image.createImage("/trainnumber.png");      // Load image 
   		}
		catch (Exception e)
		{		
		}
		
   		y = y + 14;
   		y = y + 14;
   		
   		g.setColor(0x47,0x46,0x46);		
		// Column 0 is drawn as plain text at o_delta, not at the running y.
		g.drawString(train_detail[select_train][0], 0, o_delta, Graphics.TOP | Graphics.LEFT);
		x = 0;
		y = y + 14;
	   		
   		try
        {
   			im1 = Image.createImage("/trainname.png");      // Load image
   		}
		catch (Exception e)
		{		
		}
   				
		y = y + 14;
		
		g.setColor(0x47,0x46,0x46);
		
		// The name starts at o_height, one 14-pixel row below the number.
		y = o_height;
		 
		int row_y = y;
		x = 0;
	 	sindex = 0;
		len = 0;
		String fs="";
	 	
		// train name: "0"-terminated image names, "00" stands for a blank
		while(len<train_detail[select_train][1].length()-1 && sindex<train_detail[select_train][1].length()-1)
		{
			if((train_detail[select_train][1].length()==0) || (train_detail[select_train][1].length()<sindex))
			{
				break;
			}
			// For "120340" the first pass finds the 0 at index 2, sees index 3 is not a 0, loads
			// "/120.png" and moves sindex to 3; the second pass loads "/340.png" and ends the
			// loop. When sindex sits on a 0 directly followed by another 0, the pair becomes
			// "/00.png" and both characters are skipped.
			len = train_detail[select_train][1].indexOf("0",sindex);
		if(len == -1) break;
			
			if(len+1 != train_detail[select_train][1].indexOf("0",sindex+1))
			{
				fs = train_detail[select_train][1].substring(sindex,len+1);
				fs = "/"+fs+".png";
				sindex = len+1;
			}
			else
			{
				fs = "/00.png";
				sindex = sindex + 2;
			}
			
			try
			{  
		   		in = Image.createImage(fs);      // Load image
		   		
		   		// img_width is the width used on the current row; if the next image would pass
		   		// g_width, drawing moves 14 pixels down to x = 0, so 100 used plus a 30-wide image
		   		// on a 128-wide screen wraps.
		   		if( img_width+in.getWidth() > g_width)
				{	         			
	        		row_y = row_y + 14;
	        		x=0;		 			        		
		    		img_width=0;
		    		this_img=0;
		    	}  
	   		}
			catch (Exception e)
			{		
				// sindex has already moved past the token, so a missing image is skipped without
				// looping forever and leaves no gap.
				continue;
			}
			
			img_width = img_width+in.getWidth();
			this_img=in.getWidth();
			
			g.drawImage(in, x, row_y, Graphics.TOP | Graphics.LEFT);
			
			x = x+this_img;
		}
		
   		// The source starts one row below the last row the name used.
   		y = row_y + 14;
   		
   		g.setColor(0x47,0x46,0x46);
   		
   		try
        {
   			im1 = Image.createImage("/source-dest.png");      // Load image
   		}
		catch (Exception e)
		{		
		}
		// The source is parsed and wrapped exactly like the name, from the left edge of its own
		// row.
		row_y = y;
		x = 0;
		this_img=0;
	 	sindex = 0;
		len = 0;
		img_width=0;
	 	
		while(len<train_detail[select_train][2].length()-1 && sindex<train_detail[select_train][2].length()-1)
		{
			if((train_detail[select_train][2].length()==0) || (train_detail[select_train][2].length()<sindex))
			{
				break;
			}
			len = train_detail[select_train][2].indexOf("0",sindex);
		if(len == -1) break;
			
			if(len+1 != train_detail[select_train][2].indexOf("0",sindex+1))
			{
				fs = train_detail[select_train][2].substring(sindex,len+1);
				fs = "/"+fs+".png";
				sindex = len+1;
			}
			else
			{
				fs = "/00.png";
				sindex = sindex + 2;
			}
			
			try
			{  
		   		in = Image.createImage(fs);      // Load image
		   		
		   		if( img_width+in.getWidth() > g_width)
				{	         			
	        		row_y = row_y + 14;
	        		x=0;		 			        		
		    		img_width=0;
		    		this_img=0;
		    	}  
	   		}
			catch (Exception e)
			{		
				continue;
			}
			
			img_width = img_width+in.getWidth();
			this_img=in.getWidth();
			
			g.drawImage(in, x, row_y, Graphics.TOP | Graphics.LEFT);
			
			x = x+this_img;
		}
		try
		{  
	   		infoimg = Image.createImage("/#~~~~0.png");      // Load image
		}
		catch (Exception e)
		{		
		}
		// The separator is drawn right after the last source image. The destination then continues
		// on the same row, starting 2 pixels after the separator.
		g.drawImage(infoimg, x, row_y, Graphics.TOP | Graphics.LEFT);
		
		this_img=0;
		sindex = 0;
		len = 0;
		x = x + infoimg.getWidth() + 2;
		// The destination's running width starts from x, so the wrap check counts the space
		// already taken by the source and the separator.
		img_width = x;
		while(len<train_detail[select_train][3].length()-1 && sindex<train_detail[select_train][3].length()-1)
		{
			if((train_detail[select_train][3].length()==0) || (train_detail[select_train][3].length()<sindex))
			{
				break;
			}
			len = train_detail[select_train][3].indexOf("0",sindex);
		if(len == -1) break;
			
			if(len+1 != train_detail[select_train][3].indexOf("0",sindex+1))
			{
				fs = train_detail[select_train][3].substring(sindex,len+1);
				fs = "/"+fs+".png";
				sindex = len+1;
			}
			else
			{
				fs = "/00.png";
				sindex = sindex + 2;
			}
			
			try
			{  
		   		in = Image.createImage(fs);      // Load image
		   		
		   		if( img_width+in.getWidth() > g_width)
				{	         			
	        		row_y = row_y + 14;
	        		x=0;		 			        		
		    		img_width=0;
		    		this_img=0;
		    	}  
	   		}
			catch (Exception e)
			{		
				continue;
			}
			
			img_width = img_width+in.getWidth();
			this_img=in.getWidth();
			
			g.drawImage(in, x, row_y, Graphics.TOP | Graphics.LEFT);
			
			x = x+this_img;
		}
		
		// Columns 5 and 4 follow as plain text, one row each, below the last destination row.
		y = row_y + 14;
		try
		{
			infoimg = Image.createImage("/flarrival.png");
		}
		catch(Exception e)
		{
			
		}
   		g.setColor(0x47,0x46,0x46);		
		g.drawString(train_detail[select_train][5], 0, y, Graphics.TOP | Graphics.LEFT);
		
		y = y + 14;
		
		try
		{
			infoimg = Image.createImage("/fldepart.png");
		}
		catch(Exception e)
		{
			
		}
   		g.setColor(0x47,0x46,0x46);		
		g.drawString(train_detail[select_train][4], 0, y, Graphics.TOP | Graphics.LEFT);
		
		y = y + 14;
		
		try
		{
			im1 = Image.createImage("/flightfrequency.png");
		}
		catch(Exception e)
		{
			
		}
		
		// Column 6 holds either the exact word Daily, drawn as one image, or a list of day names
		// decoded below.
		if(train_detail[select_train][6].equals("Daily"))
		{
			try
			{
				infoimg = Image.createImage("/daily.png");
			}
			catch(Exception e)
			{
				
			}
			
			g.drawImage(infoimg, 0, y, Graphics.TOP | Graphics.LEFT);
		}
		else
		{
			// map day names to day numbers, Monday = 1 ... Sunday = 7
			counter=0;
	   		temp_len = train_detail[select_train][6].length();
	   		s1 = "";
	   		c1="";
			c2="";
			System.out.println("Length of the string-"+temp_len);
	   		while(counter<temp_len)
	   		{
	   			System.out.println("Value of the counter="+counter);
	   			
	   			if(counter>=temp_len)
	   			{
	   				break;
	   			}
	   			// Only the first letter, or the first two for S and T, decides the digit; other
	   			// letters and spaces only advance counter, so "Mon Wed" yields "13" and "Tue Thu"
	   			// yields "24".
	   			c1 = String.valueOf(train_detail[select_train][6].charAt(counter));
	   			System.out.println("c1="+c1);
	   			if(c1.equals("M"))
	   			{
	   				s1 = s1+"1"; 
	   			}
	   			else if(c1.equals("W"))
	   			{
	   				s1 = s1+"3"; 
		   		}
	   			else if(c1.equals("F"))
	   			{
	   				s1 = s1+"5"; 
	   			}
	   			else if(c1.equals("S"))
	   			{
	   				// The second letter is read at counter+1 and then skipped by the extra
	   				// counter++.
	   				c2 = String.valueOf(train_detail[select_train][6].charAt(counter+1));
			   		System.out.println(s1);
			   		if(c2.equals("a"))
			   		{
			   			s1 = s1+"6"; 
			   		}
			   		else if(c2.equals("u"))
			   		{
			   			s1 = s1+"7"; 
			   		}
			   		counter++;
			   		System.out.println(s1);
	   			}
	   			else if(c1.equals("T"))
	   			{
	   				c2 = String.valueOf(train_detail[select_train][6].charAt(counter+1));
			   		if(c2.equals("h"))
			   		{
			   			s1 = s1+"4"; 
			   		}
			   		else if(c2.equals("u"))
			   		{
			   			s1 = s1+"2"; 
			   		}	
			   		counter++;
	   			}
	   			else if(c1.equals(" "))
	   			{
		   		}
	   			
		   		counter++;
	   		}
	   		
	   		g.setColor(0x47,0x46,0x46);
	   		
	   		System.out.println("s1="+s1);
	   		
	   		x=0;img_width=0;
	   		len = s1.length();
	   		counter=0;
	   		this_img=0;
	   		
	   		// Each digit names an image such as "/1.png", wrapped by the same width rule as the
	   		// name; a separator image is drawn between days but not after the last.
	   		while(counter<len)
	   		{
	   			temp_day=String.valueOf(s1.charAt(counter));
		   		temp_day="/"+temp_day+".png";
		   		
		   		try
		        {
		   			im1 = Image.createImage(temp_day);      // Load image
		   		
		   			if(img_width+im1.getWidth() > g_width)
					{	         			
		        		y = y + 14;
		        		x=0;		 			        		
			    		img_width=0;
			    		this_img=0;
			    	}  
		   		}
				catch (Exception e)
				{		
				}
				
	   			img_width = img_width+im1.getWidth();
	   			this_img=im1.getWidth();
	   			
   				g.drawImage(im1, x, y, Graphics.TOP | Graphics.LEFT);
   				
   				x = x+this_img;
				
		   		counter++;
		   		if(len==1)
   				{
   					break;
   				}
		   		
		   		if(counter<len)
		   		{
	       	        try
					{
		   				infoimg = Image.createImage("/###0.png");      // Load image
		   			}
		   			catch(Exception e)
		   			{
		   			
		   			}
		   			
	   				g.drawImage(infoimg, x, y, Graphics.TOP | Graphics.LEFT);
	   		  		
   					this_img=infoimg.getWidth();
   					
					x = x+this_img;
					img_width = img_width+this_img;
		   		}
			}
		}
		
		try
		{
			im1 = Image.createImage("/confirm.png");
		}
		catch(Exception e)
		{
			
		}
   		// Footer band over the bottom 14 pixels, with the confirm image at its left edge.
   		g.setColor(175,175,175);
		g.fillRect(0,this.getHeight()-14,this.getWidth(),this.getHeight());
		g.drawImage(im1, 0, this.getHeight()-14, Graphics.TOP | Graphics.LEFT);
		 
		if((hitmidlet.option.equals("from_to"))|| (hitmidlet.option.equals("tname")))
		{
			try
			{
				infoimg = Image.createImage("/vcard_disp_bot1.png");
			}
			catch(Exception ex)
			{
				
			}
			
			// The x offset puts this image's right edge on the horizontal centre.
			g.drawImage(infoimg, (this.getWidth()/2-(infoimg.getWidth())), this.getHeight()-14,  Graphics.TOP | Graphics.LEFT);
		}
		
    }
    
    public void keyPressed(int keyCode) 
    {	   	
	     	// Key names differ between devices, so three spellings are accepted for each
	     	// direction; every other key is ignored.
	     	if((getKeyName(keyCode).equals("UP")
		    ||	getKeyName(keyCode).equals("Navigation key up")
		    || getKeyName(keyCode).equals("Up")))
				{
		    			hitmidlet.prev_rec();
				}
	    	else if((getKeyName(keyCode).equals("DOWN")
		    ||	getKeyName(keyCode).equals("Navigation key down")
		    || getKeyName(keyCode).equals("Down")))
		    {
	    			hitmidlet.next_rec();
		    }
	 }
    

    public void commandAction(Command c, Displayable s) {
		if(c == okcommand)
		{
			hitmidlet.back('u');
		}
	}
}
// End of Drawing Canvas Class
