/*
 * Draws a full-screen detail card for one record: a grey title strip, the airline's name image,
 * the flight number, the source and destination stations as rows of small images, the departure
 * and arrival times, the days of operation, and a bottom bar. The airline that flight_menu stores
 * in HitMIDlet.option chooses the name image and the table columns that hold each field. UP and
 * DOWN keys ask hitmidlet for the previous or next record through prev_rec and next_rec, and OK
 * returns with hitmidlet.back('u').
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Detail view of one row, hitmidlet.table[hitmidlet.current]; the column read for each field depends
 * on HitMIDlet.option.
 */
class flightdisplay extends Canvas implements CommandListener
{
	private HitMIDlet hitmidlet;
	private Command okcommand;
	public flightdisplay(HitMIDlet hitmidlet)
	{
		this.hitmidlet=hitmidlet;	
		okcommand=new Command("OK",Command.OK,1);
		addCommand(okcommand);
		setCommandListener(this);
	}
	
	public void paint(Graphics g)
	{
		// The row shown is whatever hitmidlet.current holds when paint runs. ycord starts at 15,
		// just below the 14-pixel title strip, and each text line below adds 14.
		int row_index=hitmidlet.current;
        String[][] table=hitmidlet.table;
		int y=14,x=0,xcord=0,ycord=15,vertical_space=0;
		int index=0,index1=0,img_width=0,img_height=0;
		Image img=null;
		Image background=null;
		Image stn_img=null;
		vertical_space = (getHeight()-14-16)/6;
		
		g.setColor(220,250,250);
		g.fillRect(0,0,getWidth(),getHeight());
		
		g.setColor(50,50,50);
		//Drawing the header part
		try
		{
			img=Image.createImage("/flightdetails.png");
		}
		catch(Exception e){}
		g.setColor(174,174,174);
		g.fillRect(0,0,getWidth(),14);
		
		g.drawImage(img,(getWidth()/2)-(img.getWidth()/2),0,Graphics.LEFT|Graphics.TOP);
		g.setColor(50,50,50);
		
		/*************MIDDLE PART********************/
		try
		{
			if(x>=getWidth())
			{
				y+=14;
				x=0;
			}
		}
		catch(Exception e){}

		//AIRLINE NAME
		if((HitMIDlet.option).equals("ia"))
		{
			try
			{
				img=Image.createImage("/airlinename1.png");
			}
			catch(Exception e){}
			g.drawImage(img,((getWidth()/2)-(img.getWidth()/2)),ycord,Graphics.LEFT|Graphics.TOP);
			g.setColor(50,50,50);
			
		}
		else if((HitMIDlet.option).equals("jet"))
		{
			try
			{
				img=Image.createImage("/airlinename2.png");
			}
			catch(Exception e){}
			g.drawImage(img,((getWidth()/2)-(img.getWidth()/2)),ycord,Graphics.LEFT|Graphics.TOP);
			g.setColor(50,50,50);
		}
		else if((HitMIDlet.option).equals("sahara"))
		{
			try
			{
				img=Image.createImage("/airlinename3.png");
			}
			catch(Exception e){}
			g.drawImage(img,((getWidth()/2)-(img.getWidth()/2)),ycord,Graphics.LEFT|Graphics.TOP);
			g.setColor(50,50,50);
		}
		//FLIGHT NUMBER
		try
		{
			background=Image.createImage("/flightnumber.png");
		}
		catch(Exception e){}
		// Two steps of 14 leave a line for the airline image, so the flight number is written at
		// y=43. The ia and sahara options keep it in column 2, and jet keeps it in column 3.
		ycord+=14;
		ycord+=14;
		g.setColor(71,70,70);
		if((HitMIDlet.option).equals("ia"))
		g.drawString(table[row_index][2],0,ycord,Graphics.TOP|Graphics.LEFT);
		else if((HitMIDlet.option).equals("sahara"))
		g.drawString(table[row_index][2],0,ycord,Graphics.TOP|Graphics.LEFT);
		else if((HitMIDlet.option).equals("jet"))
		g.drawString(table[row_index][3],0,ycord,Graphics.TOP|Graphics.LEFT);
		//DEPARTURE 
		xcord=0;
		try
		{
			img=Image.createImage("/flightsource.png");
		}
		catch(Exception e){}
		g.setColor(71,70,70);

		//STATION
		//Each station is drawn as a row of images named by '0'-terminated codes; "00" has its own image
		ycord+=14;
        y=ycord;
	    x=xcord;
	    img_width=0;img_height=0;
	    index=0;
		String modified_src_stn="";
        // Column 0 holds the source station codes. Each code ends at a '0' and is drawn as
        // "/<code>.png", except that a "00" pair at the current position maps to /00.png. For
        // "AB0CD0" the loop loads /AB0.png, then /CD0.png, and stops once index1 reaches 6. A
        // string shorter than two characters draws nothing.
        int flightlength=table[row_index][0].length();
		while((index<(flightlength-1))&&(index1<(flightlength-1)))
		{
			modified_src_stn=table[row_index][0];
			if((table[row_index][0]).length()!=0)
			{	
			if(modified_src_stn.length()>=index1)
			{
				index=(table[row_index][0]).indexOf("0",index1);
				if(index==-1) break;
	            // This equality holds only when the characters at index1 and index1+1 are both
	            // '0'. If the first '0' lies further on, both searches return the same position.
	            if((index+1)==(table[row_index][0]).indexOf("0",(index1+1)))
	            {	
		                modified_src_stn="00";
		                modified_src_stn="/"+modified_src_stn+".png";
    					index1+=2;	
                }
                else
                {	
	                modified_src_stn=(table[row_index][0]).substring(index1,index+1);
		            modified_src_stn="/"+modified_src_stn+".png";
		            index1=index+1;
				}
				// If the image fails to load, continue skips drawing it. index1 has already
				// advanced, so the loop still moves on.
				try
	           {
		         stn_img=Image.createImage(modified_src_stn);
		       	 // When the image would pass the right edge, drawing moves to a new row 14 pixels
		       	 // lower, goes back to xcord and restarts the width count.
		       	 if(((img_width+stn_img.getWidth())>getWidth()))
			     {
			    	y+=14;
				    x=xcord;
			        img_width=0;
				    img_height=0;
			     }
    			}
			    catch(Exception e){continue;}
			    img_width+=stn_img.getWidth();
			    // img_height holds the width of the image just drawn, so x moves right by exactly
			    // that width.
			    img_height=stn_img.getWidth();
			    g.drawImage(stn_img,x,y,Graphics.TOP|Graphics.LEFT);
			    x+=img_height;
			}
		}
		}
		
		//DESTINATION
		ycord=y+14;
		try
		{
			background=Image.createImage("/flightdest.png");
		}
		catch(Exception e){}
		g.setColor(71,70,70);
		//STATION
        y=ycord;
	    x=xcord;
	    img_width=0;img_height=0;
	    // Both search positions are reset because column 1 is parsed from its start with the same
	    // '0'-terminated rule.
	    index=0;index1=0;
		String modified_dest_stn="";
        int flightlength1=table[row_index][1].length();
		while((index<(flightlength1-1))&&(index1<(flightlength1-1)))
		{
			modified_dest_stn=table[row_index][1];
			if((table[row_index][1]).length()!=0)
			{	
			if(modified_dest_stn.length()>=index1)
			{
				index=(table[row_index][1]).indexOf("0",index1);
				if(index==-1) break;
	            if((index+1)==(table[row_index][1]).indexOf("0",(index1+1)))
	            {	
		                modified_dest_stn="00";
		                modified_dest_stn="/"+modified_dest_stn+".png";
    					index1+=2;	
                }
                else
                {	
	                modified_dest_stn=(table[row_index][1]).substring(index1,index+1);
		            modified_dest_stn="/"+modified_dest_stn+".png";
		            index1=index+1;
				}
				try
	           {
		         stn_img=Image.createImage(modified_dest_stn);
		       	 if(((img_width+stn_img.getWidth())>getWidth()))
			     {
			    	y+=14;
				    x=xcord;
			        img_width=0;
				    img_height=0;
			     }
    			}
			    catch(Exception e){continue;}
			    img_width+=stn_img.getWidth();
			    img_height=stn_img.getWidth();
			    g.drawImage(stn_img,x,y,Graphics.TOP|Graphics.LEFT);
			    x+=img_height;
			}
		}
		}
		
		//DEPARTURE TIME
		ycord=y+14;
		try
		{
			background=Image.createImage("/fldepart.png");
		}
		catch(Exception e){}
		g.setColor(71,70,70);
		// Departure time comes from column 5 for ia and jet but from column 3 for sahara. Arrival
		// uses column 6 and column 5 in the same way.
		if((HitMIDlet.option).equals("ia"))
		g.drawString(table[row_index][5],0,ycord,Graphics.TOP|Graphics.LEFT);
		else if((HitMIDlet.option).equals("sahara"))
		g.drawString(table[row_index][3],0,ycord,Graphics.TOP|Graphics.LEFT);
		else if((HitMIDlet.option).equals("jet"))
		g.drawString(table[row_index][5],0,ycord,Graphics.TOP|Graphics.LEFT);
		//ARRIVAL TIME
		ycord+=14;
		try
		{
			background=Image.createImage("/flarrival.png");
		}
		catch(Exception e){}
		g.setColor(71,70,70);
		if((HitMIDlet.option).equals("ia"))
		g.drawString(table[row_index][6],0,ycord,Graphics.TOP|Graphics.LEFT);
		else if((HitMIDlet.option).equals("sahara"))
		g.drawString(table[row_index][5],0,ycord,Graphics.TOP|Graphics.LEFT);
		else if((HitMIDlet.option).equals("jet"))
		g.drawString(table[row_index][6],0,ycord,Graphics.TOP|Graphics.LEFT);
		
		//FLIGHT FREQUENCY NUMBER
		ycord+=14;
		try
		{
			img=Image.createImage("/flightfrequency.png");
		}
		catch(Exception e){}
		// For ia and jet the days are in column 4. The exact text "Daily" gets a single image, and
		// any other value is drawn one character at a time.
		if((HitMIDlet.option).equals("ia")||(HitMIDlet.option).equals("jet"))
		{
			if((table[row_index][4]).equals("Daily"))
			{
				try
				{
					background=Image.createImage("/daily.png");
				}
				catch(Exception e){}
				g.drawImage(background,0,ycord,Graphics.LEFT|Graphics.TOP);
			}
			else{
			g.setColor(71,70,70);
			y=ycord;
			x=0;
			img_width=0;img_height=0;
			 //The days are displayed
			String modified_string="";
					int len=(table[row_index][4]).length();
					int i=0;
					while(i<len)
					{
						// Each character c is shown as "/c.png" and wraps the same way as the
						// station rows.
						modified_string=String.valueOf(((table[row_index][4]).charAt(i)));
						modified_string="/"+modified_string+".png";
						try{
							img=Image.createImage(modified_string);
                         	if((img_width+img.getWidth())>getWidth())
					    	{
						    	y+=14;
							    x=xcord;
								img_width=0;
								img_height=0;
							}
						}
						catch(Exception e){}
						img_width+=img.getWidth();
	                    img_height=img.getWidth();
						g.drawImage(img,x,y,Graphics.TOP|Graphics.LEFT);
						x+=img_height;
						i++;
						// A separator image goes between characters but not after the last one, so
						// three characters get two separators. Its width is added to both x and
						// img_width, so wrapping still counts it.
						if((len!=1)&&(i<len))
						{
							try
							{
								background=Image.createImage("/###0.png");
							}
							catch(Exception e){}
							g.drawImage(background,x,y,Graphics.LEFT|Graphics.TOP);
							img_height=background.getWidth();
							x+=img_height;
							img_width+=img_height;
						}
					}
			}
		}
		else if(HitMIDlet.option.equals("sahara"))
		{
			if((table[row_index][8]).equals("Daily"))
			{
				try
				{
					background=Image.createImage("/daily.png");
				}
				catch(Exception e){}
				g.drawImage(background,0,ycord,Graphics.LEFT|Graphics.TOP);
			}
			else
			{
				String modified_string1="";
				 //The days are turned into day numbers, two characters at a time
			       int len1=(table[row_index][8]).length();
				   int k=0;
				  modified_string1="";String c1="";
					System.out.println("Length of the string-"+len1);
				   // k normally advances two characters per pass. A pair that starts with a space
				   // or a comma first steps k back by one, so the net move is one character and
				   // the next pair lines up with a day token. For "Mo,We", "Mo" gives 1, ",W"
				   // moves k from 2 to 3, and "We" gives 3, so modified_string1 becomes "13". "Ex"
				   // and unmatched pairs add nothing.
				   while(k<len1)
				   {
					// When only one character remains it is taken alone, which lets a trailing
					// digit such as the 3 in "1,3" match.
					if(k+1<len1)
					c1=(table[row_index][8]).substring(k,(k+2));
				   	else
					c1=(table[row_index][8]).substring(k,k+1);
				   System.out.println("c1="+c1);
				   if((c1.equals("Mo"))||(c1.equals("1,"))||c1.equals("1"))
				   {
					modified_string1=modified_string1+"1";
				   }
				   else if((c1.equals("Tu"))||(c1.equals("2,"))||(c1.equals("2")))
				   {
					modified_string1=modified_string1+"2";
				   }
				   else if((c1.equals("We"))||(c1.equals("3,"))||(c1.equals("3")))
				   {
					modified_string1=modified_string1+"3";
				   }
				   else if((c1.equals("Th"))||(c1.equals("4,"))||(c1.equals("4")))
				   {
					modified_string1=modified_string1+"4";
				   }
				   else if((c1.equals("Fr"))||(c1.equals("5,"))||(c1.equals("5")))
				   {
					modified_string1=modified_string1+"5";
				   }
				   else if((c1.equals("Sa"))||(c1.equals("6,"))||(c1.equals("6")))
				   {
					modified_string1=modified_string1+"6";
				   }
				   else if((c1.equals("Su"))||(c1.equals("7,"))||(c1.equals("7")))
				   {
					modified_string1=modified_string1+"7";
				   }
				   else if(c1.equals("Ex"))
				   {
				    modified_string1=modified_string1+"";
				   }
				   else if((c1.startsWith(" "))||(c1.startsWith(",")))
				   {
				   k--;
				   }
					k=k+2;
				 }
						g.setColor(71,70,70);
						System.out.println("s1="+modified_string1);	
						
								y=ycord;
								x=0;
								img_width=0;img_height=0;
								// The day numbers are then drawn as digit images with separators,
								// using the same layout as the ia and jet branch.
								int temp_int_var=(modified_string1).length();
								int sp_count=0;
								while(sp_count<temp_int_var)
								{
								String spt=String.valueOf(((modified_string1).charAt(sp_count)));
								spt="/"+spt+".png";
								try{
									img=Image.createImage(spt);
			                        if((img_width+img.getWidth())>getWidth())
							    	{
								    	y+=14;
									    x=xcord;
										img_width=0;
										img_height=0;
									}
		    							 }
									catch(Exception e){}
								img_width+=img.getWidth();
			                     img_height=img.getWidth();
									g.drawImage(img,x,y,Graphics.TOP|Graphics.LEFT);
									x+=img_height;
								sp_count++;	
								
								if(((temp_int_var!=1)&&sp_count<temp_int_var))
								{
									try
									{
											background=Image.createImage("/###0.png");
									}
									catch(Exception e){}
									g.drawImage(background,x,y,Graphics.LEFT|Graphics.TOP);
									img_height=background.getWidth();
									x+=img_height;
									img_width+=img_height;
								}

							}
			}
		}
		/**************THE BOTTOM PART******************/
		
		try
		{
			img=Image.createImage("/confirm.png");
			background=Image.createImage("/vcard_disp_bot1.png");
		}
		catch(Exception e){}
		g.setColor(175,175,175);
		g.fillRect(0,(getHeight()-14),getWidth(),getHeight());
		g.drawImage(img,0,(getHeight()-14),Graphics.LEFT|Graphics.TOP);
		// The second footer image is placed so that its right edge meets the horizontal centre of
		// the screen.
		g.drawImage(background,(getWidth()/2)-background.getWidth(),(getHeight()-14),Graphics.LEFT|Graphics.TOP);
		return;
	}
	
	public void keyPressed(int keyCode)
	{
		// The text from getKeyName differs between devices, so three spellings of each arrow key
		// are accepted. Other keys do nothing.
		if((getKeyName(keyCode)).equals("UP")||(getKeyName(keyCode)).equals("Navigation key up")||(getKeyName(keyCode)).equals("Up"))
		{
			hitmidlet.prev_rec();
		}
		else if((getKeyName(keyCode)).equals("DOWN")||(getKeyName(keyCode)).equals("Navigation key down")||(getKeyName(keyCode)).equals("Down"))
		{
		
			hitmidlet.next_rec();
		
		}
	}
	
	public void commandAction(Command c,Displayable d)
	{
		if(c==okcommand)
		{
			hitmidlet.back('u');	
		}
	}

	
}
