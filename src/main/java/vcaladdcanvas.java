/*
 * Lets the user build a task name as a string of key codes, each ending in '0', and shows each
 * accepted code as its own PNG image. Digit, '*' and '#' presses collect in prev_text, and
 * pressing 0 closes the code. The code is then checked against valid_codes and either inserted at
 * the cursor in name or appended to it. paint walks name code by code and wraps rows of images at
 * the canvas width. It draws the cursor before code number char_count - left_count and previews
 * the pending prev_text there. Left, Right and Clear move the cursor or delete the code before it,
 * and OK hands the raw code string to mydatefield as its text before calling called("add").
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class vcaladdcanvas extends Canvas implements CommandListener
{
	private Command okcommand,backcommand;
        /**
         * Accepted codes are stored back to back, each ending in '0'; for example "220" followed
         * by "30" gives "22030". This string is what OK hands over.
         */
        private StringBuffer name;        
        private mydatefield Mydatefield ;
   	/**
   	 * Keys of the code still being typed, with '*' stored as '~' and '#' as itself. It is cleared
   	 * when 0 completes the code or when Clear is pressed.
   	 */
   	StringBuffer prev_text; 
        int buf_length;
        /**
         * x and y are the pen position for the next image, and img_width is the width already used
         * on the current row. Each row is 14 pixels high.
         */
        int x,y,img_width=0,canvas_width;
        boolean first_draw,flag,second_time;
        Image image=null;
        String img_file,nameStr;
        // key sequences (each ending in '0') that map to a character image
        String[] valid_codes = {"#0", "~~~~0", "~~~0", "~~0", "~0", "00", "10", "110", "1110", "20", "220","2220","30","330","3330","40","440","4440",
          	 "50", "550", "5550", "60", "660", "6660", "70", "770", "7770", "80", "880", "8880", "90", "990", "9990", "170", "1170", "11170", "270", "2270", "22270", "370", "3370", "33370", "470", "4470", "44470", "570", "5570", "55570", "670", "6670", "66670", "1770", "11770", "111770", "2770", "22770", "222770", "3770", "33770", "333770", "4770", "44770", "444770", "5770", "55770", "555770", "6770", "66770", "666770", "17770", "117770", "1117770", "27770", "227770", "2227770", "37770", "337770", "3337770", "47770", "447770", "4447770", "57770", "557770", "5557770", "67770", "667770", "6667770", "180", "1180", "11180", "280", "2280", "22280", "380", "3380", "33380", "480", "4480", "44480", "580", "5580", "55580", "680", "6680", "66680", "1880", "11880", "111880", "2880", "22880", "222880", "3880", "33880", "333880", "4880", "44880", "444880", "5880", "55880", "555880", "6880", "66880", "666880", "18880", "118880", "1118880", "28880", "228880", "2228880", "38880", "338880", "3338880", "48880", "448880", "4448880", "58880", "558880", "5558880", "68880", "668880", "6668880", "190", "1190", "11190", "290", "2290", "22290", "390", "3390", "33390", "490", "4490", "44490", "590", "5590", "55590", "690", "6690", "66690", "1990", "11990", "111990", "2990", "22990", "222990", "3990", "33990", "333990", "4990", "44990", "444990", "5990", "55990", "555990", "6990", "66990", "666990", "19990", "119990", "1119990", "29990", "229990", "2229990", "39990", "339990", "3339990", "49990", "449990", "4449990", "59990", "559990", "5559990", "69990", "669990", "6669990", 
          	 "1~0", "11~0", "111~0", "2~0", "22~0", "222~0","3~0", "33~0", "333~0", "4~0", "44~0", "444~0","5~0", "55~0", "555~0", "6~0", "66~0", "666~0", 
          	 "1~~0", "11~~0", "111~~0", "2~~0", "22~~0", "222~~0","3~~0", "33~~0", "333~~0", "4~~0", "44~~0", "444~~0","5~~0", "55~~0", "555~~0", "6~~0", "66~~0", "666~~0", 
          	 "1~~~0", "11~~~0", "111~~~0", "2~~~0", "22~~~0", "222~~~0","3~~~0", "33~~~0", "333~~~0", "4~~~0", "44~~~0", "444~~~0","5~~~0", "55~~~0", "555~~~0", "6~~~0", "66~~~0", "666~~~0", 
          	 "######0",   "#######0",  "########0",  "#########0","##########0",
          	 "###########0",   "############0",  "#############0",  "##############0",  "#####0", "####0",
          	 "###0", "##0",
          	 "11110", "22220", "33330", "44440", "55550", "66660", "77770", "88880", "99990",
          	 "#10", "#170", "#1770","#17770","#180","#1880","#18880","#190",
          	 "#1990", "#19990","#!~0", "#1~~0",
          	 "#1~~~0", "#20",  "#270",  "#2770",  "#27770", "#280","#2880","#28880", "#290", "#2990", "#29990","#2~0",
          	 "#2~~0", "#2~~~0","#30","#370","#3770","#37770","#380","#3880","#38880","#390","#3990","#39990","#3~0",
          	 "#3~~0","#3~~~0","#40","#470","#4770","#47770","#480","#4880","#48880","#490","#4990","#49990","#4~0",
          	 "#4~~0","#4~~~0","#50","#60",
          	 "#~0", "#~~0", "#~~~0", "#~~~~0", "#~~~~~0", "#~~~~~~0", "#~~~~~~~0", "#~~~~~~~~0", "#~~~~~~~~~0", 
		 "#~~~~~~~~~~0", "#~~~~~~~~~~~0", "#~~~~~~~~~~~~0", "#~~~~~~~~~~~~~0", "#~~~~~~~~~~~~~~0"}; 
        /**
         * sindex and eindex are paint's parse positions in name. cursor_pos is the index of the
         * final '0' of the code just before the cursor, or -1 before any code.
         */
        int sindex,eindex,cursor_pos;
        boolean cursor_drawn;
        /**
         * char_count counts the codes in name, and left_count counts how many codes the cursor has
         * been moved left of the end.
         */
        int char_count,left_count;        
        int print_count;
        /**
         * insertin is true while the cursor is away from the end, so new codes go in at
         * cursor_pos+1 instead of being appended.
         */
        boolean insertin,first;
	static final int _ZERO=0;	

	public vcaladdcanvas(mydatefield mycal)
	{
		name = new StringBuffer();
		prev_text=new StringBuffer();
		Mydatefield  = mycal;
		okcommand = new Command("OK",Command.OK, 1);
		backcommand =new Command("Back",Command.BACK, 2);
		addCommand(okcommand);
		addCommand(backcommand);
		setCommandListener(this);			
		second_time = true;
	        first_draw=true;
	        flag=true;
	        first = true;
	        insertin=false;
	        x=-10;
	        y=0;
	        // Appending a code of length n to an empty name moves cursor_pos from -1 to n-1, which
	        // is the index of that code's own terminating '0'.
	        cursor_pos=-1;
	        sindex=0;
	        eindex=0;
	        left_count=0;
	        char_count=0;
	}

	protected void paint(Graphics g) 
 	{ 
  		Image img=null,img1=null;
  		try
  		{
  			img = Image.createImage("/task.png");
  		}
  		catch(Exception e)
  		{ 			
  		}  		
  		// Layout state is reset on every call because the whole screen is rebuilt from name and
  		// prev_text each time.
  		x = _ZERO;
  		y = 14;
  		img_width = _ZERO;
  		sindex =_ZERO;
      		eindex = _ZERO;
      		print_count = _ZERO;
  		first_draw = true; 
 		g.setColor(220,250,250);        
        	g.fillRect(_ZERO,_ZERO,getWidth(),getHeight());
        	canvas_width = getWidth();
        	g.setColor(50,50,50);        	
    		g.setColor(174,174,174);
      		g.fillRect(_ZERO,_ZERO,getWidth(),14);
		g.drawImage(img, (getWidth()/2)-(img.getWidth()/2), _ZERO, Graphics.TOP | Graphics.LEFT);             	
  		cursor_drawn=false;
  		boolean draw_prev=false;
  		// The loop parses name one code at a time. Trace for "22030": sindex 0 finds eindex 2 and
  		// draws "/220.png", then sindex becomes 3. Next, eindex 4 gives "/30.png" and sindex
  		// becomes 5, so the loop ends. An empty name skips the loop, since 0 < -1 is false.
  		while ((eindex < name.length()-1) && (sindex < name.length()-1))
  		{	             
        		if ((name.length() != 0) && (name.length() >= sindex))
         		{
				nameStr = name.toString();
      	            		eindex = nameStr.indexOf("0",sindex);
      				
      				// When the next '0' sits directly after eindex, the code at sindex is "00". It
      				// gets its own image and takes up two characters.
      				if(eindex+1 == (nameStr.indexOf("0",sindex+1)))
      				{
      					img_file = "/00.png";
      					sindex+=2;
      				}
      				else
      				{
      					// The substring includes the terminating '0', so "220" is loaded from
      					// "/220.png".
      					img_file = nameStr.substring(sindex,eindex+1);
      					img_file = "/"+img_file+".png";
      	            			sindex = eindex+1;
      	            		}      	            		
              			try
              			{
              				image = Image.createImage(img_file);                  			
              				if(first_draw)
              				{
              					x = 0;
              					first_draw = false;
              				}
              			}
              			catch(Exception e)
              			{	
              			}              			  
              			if (image != null)
              			{
              				// print_count counts images drawn so far, starting at 0. With
              				// char_count 3 and left_count 1, the cursor goes before the third
              				// code, when print_count is 2.
              				if(print_count == (char_count - left_count))
              				{
              					g.drawLine(x+1,y,x+1,(y+14));
              					cursor_drawn = true;
              					if(prev_text.length()>0)
              					{
              						Image preview = null;
              						// The preview adds a trailing "0", so prev_text "22" shows
              						// "/220.png", the image the code would get if 0were pressed
              						// now.
              						String preview_file = "/"+prev_text.toString()+"0"+".png";	
              						try
  							{
  								preview = Image.createImage(preview_file);
  								if (img_width+preview.getWidth() > canvas_width)
  								{
          	          					y+=14;
  				  	      				x=0;
  				  	      				img_width=0;
  				  	      			}
  							}
  							catch(Exception e)
  							{ 			
  							}
	  						
  				  	      		if(preview!=null)
  				  	      		{
  				  	      			g.drawImage(preview, x, y, Graphics.TOP | Graphics.LEFT);
  				  	      			// draw_prev stops the block after the loop from drawing the
  				  	      			// preview a second time.
  				  	      			draw_prev=true;
  				  	      			x+=preview.getWidth();
                  						img_width+=preview.getWidth();
        						}
              				}
              			}    	
              			// The width is added before the check, so an image that overflows the row
              			// is drawn at x 0 one row lower, and the next image continues from there.
              			img_width+=image.getWidth();        			
              			if ((img_width) > canvas_width)
  	      			{
          	          		y+=14;
  	      				x=0;
  	      				img_width=0;
  	      			}
              			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
  	      			print_count++;
              			x+= image.getWidth();
              		}
	     		}              		
  		}	
  		// This block handles a cursor at the end of name, or an empty name, where the preview
  		// follows the last image.
  		if((prev_text.length()>0)&&!draw_prev)
  		{
			Image preview = null;	
			String prev_string = new String(prev_text);			
			String preview_file = "/"+prev_text.toString()+"0"+".png";
			
			try
  			{
  				preview = Image.createImage(preview_file);
  				if (img_width+preview.getWidth() > canvas_width)
  				{
	          			y+=14;
				      		x=0;
				      		img_width=0;
  			       }
  			}
  			catch(Exception e)
  			{ 			
  			}
  			if(preview!=null)
  			{
  				g.drawImage(preview, x, y, Graphics.TOP | Graphics.LEFT);
        		}
        		else
        		{
        			// fall back to the last key pressed only
        			String last_key = prev_string.substring(prev_string.length()-1);
	  				// This replaces prev_text itself, not just the preview, so the earlier keys of
	  				// the pending code are dropped.
	  				prev_text = new StringBuffer(last_key);
	  				
	  				preview_file = "/"+prev_text.toString()+"0"+".png";
  	  				try
					{
						preview = Image.createImage(preview_file);
  						if (img_width+preview.getWidth() > canvas_width)
  						{
		          			y+=14;
					      		x=0;
					      		img_width=0;
  				       }
  					}
  					catch(Exception e)
  					{ 			
  					}
  					if(preview!=null)
  					{
  						g.drawImage(preview, x, y, Graphics.TOP | Graphics.LEFT);
  					}
  	  				
        		}		     				  		  			       
                       
                }
  		// The cursor is drawn here when no image matched print_count, for example when left_count
  		// is 0 or name is empty.
  		if(!cursor_drawn)
  		{
			g.drawLine(x+1,y,x+1,(y+14));
		}
		try
  		{
  			img = Image.createImage("/confirm.png");
  		}
  		catch(Exception e)
  		{ 			
  		}
		try
  		{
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
                if(c == okcommand)
                {        
                        // name is copied to a String before it is cleared, so the text passed on
                        // survives the delete.
                        String task_name = name.toString();
                 	name.delete(_ZERO,name.length());
                        cursor_pos=-1;
                        left_count=0;
                        char_count=0;
                        second_time = true;
                        insertin=false;
                        
                        // text must be set before called("add") runs.
                        Mydatefield.text = task_name;
                        Mydatefield.called("add");             
                }
		if(c == backcommand)
                {
                	Mydatefield.back('n');
                }         
 	} 	
	
	public void keyPressed(int keyCode)
	{
		String ch="";
		// Keys with no case leave ch as "". Navigation and Clear keys are then recognised by
		// getKeyName further down.
		switch (keyCode)
         	{
         		case 0:
	          	     ch="0";
	          	     System.out.println("coming here");
	                     break;
           		case Canvas.KEY_NUM0:
	          	     ch="0";
	                     // For KEY_NUM0 a '0' is appended to prev_text here, before the branch
	                     // below inspects prev_text. keyCode 0 does not append.
	                     prev_text.append("0");
	                     break;                     
         		case Canvas.KEY_NUM1:
	          	     ch="1";
	                     break;                     
	   	  	case Canvas.KEY_NUM2:
	          	     ch="2";
	                     break;                     
	                case Canvas.KEY_NUM3:
	          	     ch="3"; 
	                     break; 
	                case Canvas.KEY_NUM4:
	          	     ch="4";    
	                     break;                    
	    		case Canvas.KEY_NUM5:
	          	     ch="5";     
	                     break;                     
	           	case Canvas.KEY_NUM6:
	          	     ch="6";     
	                     break; 
	        	case Canvas.KEY_NUM7:
	          	     ch="7";     
	                     break;                     
	            	case Canvas.KEY_NUM8:
	          	     ch="8";     
	                     break;
	         	case Canvas.KEY_NUM9:
	          	     ch="9";     
	                     break;
	                case Canvas.KEY_POUND:
	          	     ch="POUND";     
	                     break;
	          	case Canvas.KEY_STAR:
	          	     ch="ASTERISK";     
	                     break;                                          	
		}			
       		String code ="";
       		if (ch.equals("0"))      		
       		{
	       		System.out.println("zero pressed");
	       		
	       		if(second_time)
			{
				second_time = false;
			}
		       	else
		       	{
	       			second_time = true;
		       	}
		       	
		       	System.out.println("previoustext ="+prev_text.toString());
	       		// prev_text is only empty here for keyCode 0, because KEY_NUM0 has already
	       		// appended. It becomes "0" and waits for the next 0.
	       		if(prev_text.toString().equals(""))
	       		{
	       			System.out.println("I can");
		       		prev_text.append("0");
		       		repaint();
		       	}
	       		else if(prev_text.toString().equals("0"))
	       		{
	       			System.out.println("Where r u");
	       			if(insertin)
	       			{
					// Together with the next line, this puts the two-character code "00" right
					// after the cursor, in order.
					name.insert(cursor_pos+1,prev_text.toString());
					name.insert(cursor_pos+2,"0");
		       		}
		       		else
		       		{
		       			System.out.println("Here am I");
		       			name.append(prev_text.toString());
		       			name.append("0");
		       		}
		       		
		       		char_count++;
		       		cursor_pos+=2;
		       		prev_text.delete(0,prev_text.length());
		       		repaint();
		       	}
	       		else if(!(prev_text.toString().equals("0")))
	       		{
	                    	// For example, prev_text "22" gives code "220".
	                    	code = prev_text.toString()+"0";
	                    	int i=0,found=0;
	                    	// The linear search stops at the first equal entry. found stays 0 when
	                    	// nothing matches.
	                    	while((i<valid_codes.length))
	                    	{
	                    		if (valid_codes[i].equals(code)) found=1;
	                    		if(found==1) break;
	                    		i++;
                    		}		                    	
	       	                // A code that is not found is dropped, and prev_text is still cleared
	       	                // below.
	       	                if(found==1)
	       	                {
				       	if(insertin)
		      			{
		        			name.insert(cursor_pos+1,code);
		      			}
		       	               	else
		       	               	{
		       	               		name.append(code);
		       	               	} 
	                        	// The cursor moves by the code's length to land on its final '0';
	                        	// for "220" it goes from -1 to 2.
	                        	cursor_pos+=code.length();
	                        	char_count++;
	                        }
			       	second_time = true;
	                    	prev_text.delete(0,prev_text.length());
	                    	repaint();
			}		
		}
       		else if((!(getKeyName(keyCode).equals("Clear key"))) && (!(getKeyName(keyCode).equals("CLEAR"))) && (!(getKeyName(keyCode).equals("C"))))
      		{  
      			if((getKeyName(keyCode).equals("LEFT"))||(getKeyName(keyCode).equals("Navigation key left"))||(getKeyName(keyCode).equals("Left")))
      			{	
      				char data;
      				boolean found_prev=false;
      				// When cursor_pos is 0, Left only repaints.
      				if(cursor_pos!=_ZERO)
      				{
      					data=name.charAt(cursor_pos-1);
      				
	      				// A '0' just before cursor_pos means the code before the cursor is "00",
	      				// so the previous code ends two places back.
	      				if(data=='0')
	      				{
	      					cursor_pos-=2;
	      					left_count++;
	      					found_prev=true;
	      					insertin=true;
	      				}
	      				else 
	      				{
	      					// This scans back to the '0' that ends the previous code, and the test
	      					// z > 0 means index 0 is never read. For "22030" with cursor_pos 4:
	      					// charAt(3) is '3', z=2 finds '0', and cursor_pos becomes 2.
	      					int z=cursor_pos-2;
	      					while(data!='0'&&z>_ZERO)
	      					{
	      						data=name.charAt(z);
	      						if(data=='0')
		      					{
		      						cursor_pos=z;
				      				left_count++;
				      				found_prev=true;
				      				insertin=true;
				      			}
						      	z--;        
	      					}
	      				}
	      				// If no earlier '0' is found, cursor_pos becomes 0 and the move still
	      				// counts in left_count.
	      				if(!found_prev)
	      				{
	      					left_count++;
	      					cursor_pos=_ZERO;
	      					insertin=true;
	      				}
	      			}
				repaint();      						       	
	       		}
	       		else if((getKeyName(keyCode).equals("RIGHT"))||(getKeyName(keyCode).equals("Navigation key right"))||(getKeyName(keyCode).equals("Right")))
      			{	
      				// Right only acts while the cursor is left of the end. The next '0' after
      				// cursor_pos ends the following code; in "22030" the cursor moves from 2 to 4.
      				if(left_count>0)
      				{
		      			left_count--;
		      			cursor_pos = name.toString().indexOf("0",cursor_pos+1);
		      			
		      			// Once the cursor is back at the end, new codes are appended again.
		      			if(left_count==0) insertin=false;
	      			}
				repaint();		       		
	       		}	  
       			else if((ch.equals("ASTERISK") || (getKeyName(keyCode).equals("*"))))
 			{
 				// '*' is stored as '~', both in codes and in image file names.
 				prev_text.append("~");
       				repaint();
       			}
	       		else if((ch.equals("POUND") || (getKeyName(keyCode).equals("#"))))
 			{
 				prev_text.append("#");
 				// flag is cleared after the first '#' or other key, so Reminder1 is constructed
 				// once per code.
 				if(flag)
				{
	      				// flag is set true only in the constructor, so within this class Reminder1
	      				// is built once per canvas. It gets 6 if '#' is the first key, or 3 if
	      				// another key is.
	      				new Reminder1(this,6);
	      				flag=false;
	      			}
       				repaint();
       			}
      			else
      			{	
				// Unmapped keys append "", which leaves prev_text unchanged, but they still
				// repaint and can still trigger Reminder1.
				prev_text.append(ch);
				if(flag)
				{
	      				new Reminder1(this,3);
	      			       System.out.println("Task scheduled.%n");
				      	flag=false;
				}
			    	repaint();
			}
      		}
       		else if((getKeyName(keyCode).equals("Clear key"))||(getKeyName(keyCode).equals("CLEAR"))||(getKeyName(keyCode).equals("C")))
       		{

	       		// Clear first discards pending keys. Only when there are none does it delete a
	       		// stored code.
	       		if(prev_text.length()>0)
	       		{
	       			prev_text.delete(_ZERO,prev_text.length());
	       			repaint();
	       		}
		       	else		       		
		       	{
		       		char data='^';
		       		boolean deleted=false;
		       		// Nothing is deleted when name is empty or cursor_pos is 0 or less.
		       		if(name.length()!=_ZERO&&cursor_pos>0)
				{
					System.out.println("name="+name.toString());
					System.out.println(cursor_pos);
					data=name.charAt(cursor_pos-1);
					System.out.println(data);
					if(data=='0')
					{						
						// This removes both characters of a "00" code. The end index of delete is
						// exclusive, hence cursor_pos+1. cursor_pos is then clamped at 0.
						name.delete(cursor_pos-1,cursor_pos+1);
						System.out.println("name="+name.toString());
						char_count-=1;
						deleted=true;
						cursor_pos-=2;
						if(cursor_pos<0) cursor_pos=0;
					}
					else
					{
						// For "22030" with cursor_pos 4, z=2 finds '0'. delete(3,5) leaves "220",
						// and cursor_pos becomes 2.
						int z=cursor_pos-2;
						while((data!='0')&&(z>_ZERO))
						{
							data=name.charAt(z);
							if(data=='0')
							{
								name.delete(z+1,cursor_pos+1);
								char_count-=1;
								deleted=true;
								cursor_pos=z;
							}
							z--;
						}														
					}
					if(!deleted)
					{
						// If there is no earlier '0', the cursor is on the first code: it is
						// deleted from index 0 and cursor_pos goes back to -1.
						name.delete(_ZERO,cursor_pos+1);
						cursor_pos=-1;
						char_count-=1;
					}
				}	        		       			
	       			repaint();
	        	}
	    	}
	}
}
