/*
 * Builds a vCard entry from keypad input. Each finished character is stored in name as a code
 * string ending in '0' and is shown by drawing the image file named after that code. keyPressed
 * collects pending keys in prev_text and commits them on a 0 press when prev_text plus "0" is "00"
 * or is found in valid_codes; Left, Right and Clear move the cursor or delete a code. paint splits
 * name back into codes at each '0' and lays their images out in 14-pixel rows. cursor_pos,
 * left_count, char_count and insertin are shared by these paths and must change together, and
 * commandAction passes the finished string to the vcard object or returns through it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class vcardadd extends Canvas implements CommandListener
{
	private Command okcommand = null, backcommand = null;
	/**
	 * Committed codes are stored back to back, e.g. "20" then "00" gives "2000"; every code ends
	 * in '0', which is how paint and the cursor code find where one code stops.
	 */
	private StringBuffer name;
	/**
	 * Keys pressed since the last commit ('~' for star, '#' for pound); drawn as a preview at the
	 * cursor and emptied when a 0 press commits or drops them.
	 */
	StringBuffer prev_text;
	/**
	 * x, y and img_width are the layout pen during paint: x is the next draw position, img_width
	 * the width already used in the current row, and canvas_width the row limit.
	 */
	int buf_length, x, y, img_width = 0, canvas_width;
	boolean first_draw;
	/**
	 * Upper bound on how many valid_codes entries the 0-key lookup examines.
	 */
	static final int MAX_CHAR = 339;
	/**
	 * check and check1 are set by paint from Vcard.ph_added and read by commandAction to choose
	 * the empty-input rule and the Back target.
	 */
	boolean second_time, check, check1, insertin;
	Image image = null;
	String img_file;
	String str;
	private vcard Vcard;
	/**
	 * A pending sequence is committed only if prev_text + "0" equals an entry here, and the entry
	 * text is also the image file name that paint loads for it.
	 */
	String valid_codes[] = {"#0","~~~~0", "~~~0", "~~0", "~0", "00", "10", "110","1110", "20", "220",
	"2220", "30", "330", "3330", "40", "440", "4440", "50", "550","5550", "60", "660", "6660", "70", "770", "7770", "80", "880", "8880", "90", "990", "9990",
	"170","1170","11170","270", "2270", "22270",
		       "370", "3370", "33370", "470", "4470", "44470",
		       "570","5570","55570","670", "6670", "66670",
      		       "1770", "11770","111770","2770","22770", "222770", "3770", "33770", "333770", "4770","44770", "444770",
		       "5770","55770", "555770", "6770", "66770", "666770", "17770","117770","1117770","27770","227770","2227770",
		       "37770","337770","3337770","47770","447770","4447770","57770","557770","5557770","67770","667770","6667770",
		       "180", "1180", "11180", "280", "2280", "22280",
		       "380", "3380", "33380", "480", "4480", "44480",
		       "580", "5580", "55580", "680", "6680", "66680",
		       "1880", "11880", "111880", "2880", "22880", "222880",
		       "3880", "33880", "333880", "4880", "44880", "444880",
		       "5880", "55880", "555880", "6880", "66880", "666880",
		       "18880","118880","1118880","28880","228880","2228880",
		       "38880","338880","3338880","48880","448880","4448880",
		       "58880","558880","5558880","68880","668880","6668880",
		      "190", "1190", "11190", "290", "2290", "22290",
		       "390", "3390", "33390", "490", "4490", "44490",
		       "590", "5590", "55590", "690", "6690", "66690",
		       "1990", "11990", "111990", "2990", "22990", "222990",
		       "3990", "33990", "333990", "4990", "44990", "444990",
		       "5990", "55990", "555990", "6990", "66990", "666990",
		       "19990","119990","1119990","29990","229990","2229990",
		       "39990","339990","3339990","49990","449990","4449990",
		       "59990","559990","5559990","69990","669990","6669990",
			   "1~0", "11~0", "111~0",
		       "2~0", "22~0", "222~0",
		       "3~0", "33~0", "333~0",
		       "4~0", "44~0", "444~0",
		       "5~0", "55~0", "555~0",
		       "6~0", "66~0", "666~0",
		       
		       "1~~0", "11~~0","111~~0", "2~~0", "22~~0","222~~0", "3~~0", "33~~0", "333~~0", "4~~0", "44~~0", "444~~0",
		       "5~~0", "55~~0", "555~~0", "6~~0", "66~~0", "666~~0",
		       "1~~~0", "11~~~0","111~~~0", "2~~~0", "22~~~0","222~~~0", "3~~~0", "33~~~0", "333~~~0", "4~~~0", "44~~~0", "444~~~0",
		       "5~~~0", "55~~~0", "555~~~0", "6~~~0", "66~~~0", "666~~~0",

		       "######0","#######0","########0","#########0","##########0","###########0","############0","#############0",
		       "##############0","#####0","####0","###0","##0","11110","22220","33330","44440","55550","66660","77770","88880",
		       "99990","#10","#170","#1770","#17770","#180","#1880","#18880","#190","#1990","#19990","#!~0","#1~~0","#1~~~0",
		       "#20","#270","#2770","#27770","#280","#2880","#28880","#290","#2990","#29990","#2~0","#2~~0","#2~~~0",
		       "#30","#370","#3770","#37770","#380","#3880","#38880","#390","#3990","#39990","#3~0","#3~~0","#3~~~0",
		       "#40","#470","#4770","#47770","#480","#4880","#48880","#490","#4990","#49990","#4~0","#4~~0","#4~~~0",
		       "#50","#60",
		       "#~0","#~~0","#~~~0","#~~~~0","#~~~~~0","#~~~~~~0",
		       "#~~~~~~~0","#~~~~~~~~0","#~~~~~~~~~0","#~~~~~~~~~~0","#~~~~~~~~~~~0","#~~~~~~~~~~~~0","#~~~~~~~~~~~~~0","#~~~~~~~~~~~~~~0"};
	/**
	 * cursor_pos is the index in name of the closing '0' of the code just before the cursor, or -1
	 * when the cursor is before the first code; new codes go in at cursor_pos + 1. left_count
	 * counts codes to the right of the cursor, and sindex/eindex bound the code being parsed in
	 * paint.
	 */
	int sindex, eindex, cursor_pos, left_count;
	/**
	 * flag is cleared while a Reminder is pending, so only the key that starts a code creates one.
	 */
	boolean cursor_drawn, flag, keyadded;
	String value = "0";

	public vcardadd(vcard v)
	{
            name = new StringBuffer();
            prev_text = new StringBuffer();
            Vcard = v;
            
	    okcommand = new Command("OK",Command.OK,1);
	    backcommand = new Command("Back",Command.BACK,2);
	    
	    addCommand(okcommand);
	    addCommand(backcommand);
	    setCommandListener(this);

	    second_time = true;
	    first_draw = true;
		check = false;
		check1 = false;
		insertin = false;
		flag = true;
		keyadded = false;
		x = -10;

	    y = 0;
	    
	    // With the cursor at -1 and name empty, the first commit lands at index 0.
	    cursor_pos = -1;
	    sindex = 0;
	    eindex = 0;
	    left_count = 0;
	    char_count = 0;
	}


// Graphics Canvas

	protected void paint( Graphics g)
	{
	    	// These locals hold the banner and soft-key images; the field this.image holds the
	    	// glyph of the code being drawn.
	    	Image image = null, img = null;
			
	  	x = 0; //Start X
	  	y = 14; //Start Y
	  	img_width = 0; //Width of drawn image
		// Parsing restarts from the first code on every repaint; print_count counts glyphs drawn
		// so far so the cursor position can be found.
		sindex = 0;
		eindex = 0;
		print_count = 0;
		first_draw = true;

	   	g.setColor(220,250,250);
	   	g.fillRect(0,0,getWidth(),getHeight());
	   	canvas_width = getWidth();
		g.setColor(50,50,50);
		
		// Printing the top of the screen
		if(Vcard.ph_added == false) // Condition to show if we are adding a number or adding a address
		{
			try
			{
			    	image = Image.createImage( "/vcard_add_top.png");
			}
			catch(Exception e){}
		   	g.setColor(174,174,174);
			g.fillRect(0,0,getWidth(), 14);
		    	g.drawImage(image,(getWidth()/2)-(image.getWidth()/2) ,0, Graphics.TOP | Graphics.LEFT);
			// Both flags true here: an empty OK raises an alert, and Back returns via 'c'.
			check = true;
			check1 = true;
		}
		else 
		{
			try
			{
			    image = Image.createImage( "/vcard_add_top_addr.png");
			}
			catch(Exception e){}
		   	g.setColor(174,174,174);
			g.fillRect(0,0,getWidth(), 14);
		    	g.drawImage(image,(getWidth()/2)-(image.getWidth()/2) ,0, Graphics.TOP | Graphics.LEFT);
			// Both flags false here: an empty OK is passed on, and Back clears Vcard.ph_added and
			// returns via 'a'.
			check = false;
			check1 = false;
		}
		cursor_drawn = false;
		
		// Records whether the pending preview was drawn at the cursor inside the loop, so it is
		// not drawn a second time after the loop.
		boolean draw_prev = false;

		// Looping through the entire character sequence
		  while(eindex < name.length()-1 && sindex < name.length()-1)
	 		{

			if (name.length()!=0 && name.length()>=sindex)
 			{
			str = name.toString(); //Converting the name to a String from a StringBuffer
							
			eindex = str.indexOf("0", sindex); //Get the first occurrence of the '0' from the start index
	
			// Trace for name "2000": at sindex 0, eindex is 1 and the next '0' from 1 is also 1,
			// so the code is "20" and sindex becomes 2; at sindex 2, eindex is 2 and the next '0'
			// from 3 is 3, equal to eindex+1, so the code is "00" and sindex becomes 4.
			if (eindex+1==str.indexOf("0", sindex+1)) //If there are two '0's in a row, the get the index of the 2nd one
			{
				img_file = "/00.png";
				sindex=sindex+2;
			}
			
			else
			{
					
				img_file = str.substring(sindex,eindex+1); //The '0' has been obtained from the call to indexOf, so put it in the substring
						
					
				img_file = "/"+img_file+".png"; //The file path is the character sequence inside the string Img_file inside a '/'
					
				sindex = eindex+1;
				
		
			} 

				  
			try
			{
				   this.image = Image.createImage( img_file);
				   if (first_draw)
				   {
				   x =0;
				   first_draw = false;
				   }
			}
			catch(Exception e){}
			
			if ( this.image != null )
			{
				  
				// char_count - left_count is the number of codes before the cursor, so the cursor
				// line and preview go just before the glyph at that position; three codes with
				// left_count 1 put them before the third glyph, when print_count is 2.
				if (print_count==(char_count-left_count))
				{

					g.drawLine(x+1,y,x+1,y+14);
					cursor_drawn = true;
					if (prev_text.length()>0)
					{
						img = null;
						 // The preview file name is the pending keys plus the closing "0", the
						 // same name a commit would later draw.
						 String prevc = "/"+prev_text.toString()+"0"+".png";
						try
						{
						   img = Image.createImage( prevc);
						   // The preview wraps to a new row first if it would overflow the current
						   // one.
						   if (img_width + img.getWidth() > canvas_width)
						   {
						   	y = y+14;
				   	   		x = 0;
						   	img_width = 0;
				   	   
						   }
						}
						catch(Exception e){}
						if (img!=null)
						{
							g.drawImage(img,x ,y , Graphics.TOP | Graphics.LEFT);	
							draw_prev = true;
							x = x+img.getWidth();
							img_width = img_width + img.getWidth();

							    
						}
						    
					}    
						
				}
				
				img_width = img_width+this.image.getWidth(); // Update image width 
				// Wrap rule: once the row's width passes canvas_width, move down 14 pixels and
				// restart at x 0.
				if (img_width > canvas_width)// If width is more than canvas width go to new line
			   	{
			   	   	y = y+14;
			   	   	x = 0;
			   	   	img_width = 0;
				   	   
				}
				
				g.drawImage(this.image,x ,y , Graphics.TOP | Graphics.LEFT);
				print_count++;
				
				x = x+this.image.getWidth();
			     
			}
	 		}// end if name.length() !=	

	      	}// End while

				
		// When the cursor is at the end, the in-loop match never happens, so the preview is drawn
		// after the last glyph.
		if (prev_text.length()>0 && draw_prev == false )
		{
			img = null;
			String prev_string = new String(prev_text);
			 String prevc = "/"+prev_text.toString()+"0"+".png";
		    	try
		    	{
			   img = Image.createImage( prevc);
			   if (img_width + img.getWidth() > canvas_width)
			   {
			   	y = y+14;
	   	   		x = 0;
			   	img_width = 0;
	   	   
			   }
			}
			catch(Exception e){}
			if (img!=null)
			{
				    g.drawImage(img,x ,y , Graphics.TOP | Graphics.LEFT);
			}
				
			else
			{
				// Fallback when no image exists for the whole pending sequence: prev_text is cut
				// to its last key, so both this preview and the next 0 press use only that key.
				String substr = prev_string.substring(prev_string.length()-1);
				prev_text = new StringBuffer(substr);
				prevc = "/"+prev_text.toString()+"0"+".png";
				   try
				   {
				   img = Image.createImage( prevc);
				   if (img_width + img.getWidth() > canvas_width)
				   {
				   	y = y+14;
					x = 0;
					img_width = 0;
	   	   		   } 
				   }
				   catch(Exception e){}
				   if (img!=null)g.drawImage(img,x ,y , Graphics.TOP | Graphics.LEFT);
					
				
				    
			}    
						
		}
		
		// Cursor at the end of the text, or on an empty name, is drawn after the last glyph.
		if (cursor_drawn==false)
		{			
			g.drawLine(x+1,y,x+1,y+14);
		}
		
			
	  	try
		{
		  	image = Image.createImage( "/confirm.png");
		  	img = Image.createImage( "/back.png");
		}
		catch(Exception e){}

		g.setColor(174,174,174);
		g.fillRect(0,getHeight()-14, getWidth(), getHeight());
        	g.drawImage(image, 0, getHeight()-14, Graphics.TOP | Graphics.LEFT );
        	g.drawImage(img, getWidth()-img.getWidth() ,getHeight()-14, Graphics.TOP | Graphics.LEFT );
	       
        }//end paint()

//////////////////////////////////////////
	public void commandAction(Command c, Displayable d)
  	{

	   	if( c == okcommand)
	   	{
               		// Only committed codes are submitted; anything still pending in prev_text is
               		// not part of number.
               		String number = name.toString();
					// An empty entry is refused with an alert only in the mode where paint set
					// check true; otherwise an empty string is passed to Vcard.handle.
					if (number.equals("")==true && check == true)
						Vcard.alertmessage();
					else
					{
						// Editing state is reset before handing off, so the canvas starts empty if
						// it is shown again.
						name.delete(0, name.length());
						cursor_pos = -1;
						left_count = 0;
						char_count = 0;
						second_time = true;
						insertin = false;
					      	Vcard.handle(number);          
		    		}
		  }
		  
          	if( c == backcommand)
			{
				second_time = true;
				first_draw = true;
				insertin = false;
				
				x = -10;
				y = 0;
				cursor_pos = -1;
				sindex = 0;
				eindex = 0;
				left_count = 0;
				char_count = 0;
				// Back drops both the committed text and any pending keys.
				name = new StringBuffer();
				prev_text = new StringBuffer();
			if(check == false)
			{
				Vcard.ph_added=false;
		    	Vcard.back('a');
			}
			else if (check ==true)
			{
				if(check1 == true)
					Vcard.back('c');
				else
					Vcard.back('t');
			}	
			}
  	}

	//Handling Keypresses
	
	int  print_count, char_count;
	public void keyPressed(int keyCode)
	{
		String key="";
		
		System.out.println("PRessing function");
		
		// Digit keys map by keyCode, and keyCode 0 is also taken as the 0 key. Unmapped codes
		// leave key empty and are matched below by getKeyName, whose text varies by device, which
		// is why each key has several spellings.
		switch(keyCode) {
			
			case 0:
			key="0";
			break;
			case Canvas.KEY_NUM0:
			key="0";
			break;
			case Canvas.KEY_NUM1:
			key="1";
			break;
			case Canvas.KEY_NUM2:
			key="2";
			break;
			case Canvas.KEY_NUM3:
			key="3";
			break;
			case Canvas.KEY_NUM4:
			key="4";
			break;
			case Canvas.KEY_NUM5:
			key="5";
			break;
			case Canvas.KEY_NUM6:
			key="6";
			break;
			case Canvas.KEY_NUM7:
			key="7";
			break;
			case Canvas.KEY_NUM8:
			key="8";
			break;
			case Canvas.KEY_NUM9:
			key="9";
			break;
			
			case Canvas.KEY_POUND:
			key="POUND";
			break;
			
			case Canvas.KEY_STAR:
			key="ASTERISK";
			break;
			
			default:
				break;
					}
			
				
			
			// 0 is the commit key: with nothing pending it starts the "00" code, a second 0
			// commits it, and after any other keys it looks up prev_text + "0".
			if (key.equals("0"))
			{
				System.out.println(" Pressing 0");
				if (second_time == true)
					second_time = false;
				else 
					second_time = true;
				if (prev_text.toString().equals(""))
				{
					prev_text.append("0");
					repaint();
				}
				else if(prev_text.toString().equals("0"))
				   {
					if (insertin == true)
					{
						// Inserting at cursor_pos+1 keeps the codes after the cursor intact;
						// append mode treats the cursor as being at the end.
						name.insert(cursor_pos+1,prev_text.toString());
						name.insert(cursor_pos+2,"0");
						
					}
					else
					{
					
						name.append(prev_text.toString());	
						name.append("0");
					}
					char_count++;
					// The cursor moves to the second '0' of the new "00".
					cursor_pos = cursor_pos+2;
					prev_text.delete(0, prev_text.length());
					repaint();
				   }
				else if (prev_text.toString().equals("0")==false)
				{
				
					int found = 0, r;
					String candidate = prev_text.toString()+"0";
					r = 0;
					// Linear search stopping at the first match; pending "2" gives candidate "20",
					// which is added with cursor_pos moving from -1 to 1.
					while ( r < MAX_CHAR && found == 0)
					{

		  				if (valid_codes[r].equals(candidate))
		  				{
							String code = valid_codes[r];
							found = 1;
			  				if (insertin == true)
							{
								name.insert(cursor_pos+1,code);
							}
							else
							{
				
								name.append(code);
								
							}
							cursor_pos = cursor_pos+code.length();
							char_count++;
						}
				          	r++;
						
					}	
					// Pending keys are cleared whether or not a match was found, so an unknown
					// sequence is dropped and name is left unchanged.
					second_time = true;	
		  			prev_text.delete(0, prev_text.length());
					repaint();
				} // End else if
				
			}
			else if (getKeyName(keyCode).equals("Clear key") || getKeyName(keyCode).equals("CLEAR") || getKeyName(keyCode).equals("C") )
			{
				System.out.println(prev_text);
				System.out.println(prev_text.length());
				// Clear first discards pending keys; it deletes a committed code only when nothing
				// is pending.
				if (prev_text.length()>0)
				{
					prev_text.delete(0, prev_text.length());
					repaint();
				}
				else {
					char data; 
					boolean nf =false;
					// cursor_pos > 0 guards charAt(cursor_pos-1); with the cursor at -1 nothing is
					// deleted.
					if (name.length() != 0 && cursor_pos>0)
					{
						System.out.println("name="+name);
						System.out.println(cursor_pos);
						data = name.charAt(cursor_pos-1);
						System.out.println(data);
						// A '0' just before the closing '0' means the code is "00", which is
						// removed as two characters.
						if (data == '0')
						{
							name.delete(cursor_pos-1,cursor_pos+1);
							System.out.println("name="+name);
							
							char_count--;
							cursor_pos = cursor_pos-2;
							nf=true;
							// Deleting the first code "00" (cursor 1) leaves -1, before
							// everything.
							if (cursor_pos < 0)
								cursor_pos =-1;
							
						}
						else 
						{
							System.out.println(cursor_pos);
							// Otherwise, scan back from cursor_pos-2 for the previous code's
							// closing '0' and delete everything after it up to the cursor: for
							// "2030" with cursor_pos 3, k=1 finds '0', indices 2..3 go, name
							// becomes "20" and cursor_pos 1.
							int k = cursor_pos-2;
							System.out.println(k);
							 while (data != '0' && k >0)
							{
								
								data = name.charAt(k);
								if (data == '0')
								{
									name.delete(k+1,cursor_pos+1);
									char_count--;
									nf =true;
									cursor_pos = k;
								}	
									k--;
									
								}//while	
						} // end else

						// No earlier '0' found means this is the first code, so name is cut from
						// index 0 through the cursor.
						if (nf == false)
						{
							name.delete(0, cursor_pos+1);
							cursor_pos = -1;
							char_count--;
						}
					}//end if
					
					repaint();
				}//end else
			}// end Clear


			else if (getKeyName(keyCode).equals("LEFT") || getKeyName(keyCode).equals("Navigation key left") || getKeyName(keyCode).equals("Left") )
			{
				boolean flag1 = false;
				int k;
				// Uses the same backward scan as Clear to step cursor_pos to the previous code's
				// closing '0'. It counts one more code to the right and switches commits to insert
				// mode; at -1 nothing changes.
				if (cursor_pos > 0)
				{
					char data = name.charAt(cursor_pos-1);
					if (data == '0')
					{
						// A "00" code before the cursor is stepped over in one move of 2.
						cursor_pos = cursor_pos - 2;
						left_count = left_count+1;
						flag1 = true;
						insertin = true;
					}	
					else 
					{
							k = cursor_pos - 2;
							while (data != '0' && k > 0)
								{
									data = name.charAt(k);
									if (data == '0')
									{
										cursor_pos = k;
										left_count = left_count+1;
										flag1 = true;
										insertin = true;
										
									}
									k--;
								}
								
					} // end else
						// If no earlier code is found, the cursor goes before the first code (-1).
						if (flag1 == false)
						{
							left_count = left_count+1;
							cursor_pos=-1;	
							insertin = true;
						}
				} //end if
				repaint();
			}//end left
						
			
			
				
			else if (getKeyName(keyCode).equals("RIGHT") ||getKeyName(keyCode).equals("Navigation key right") ||  getKeyName(keyCode).equals("Right") )
			{
						// Right moves to the '0' that ends the following code, searched from its
						// second character ("00" ends at its second '0'). insertin stays on until
						// left_count is back to 0.
						if (left_count > 0)
						{
							left_count--;
							// For "2030" with cursor_pos 1, the search starts at 3 and finds the
							// '0' at 3.
							cursor_pos = name.toString().indexOf("0",cursor_pos+2);
							if ( left_count == 0)
								insertin =false;
						}
				repaint();
			}
			
			
// Logic for *
			else if (key.equals("ASTERISK") || getKeyName(keyCode).equals("*"))
			{
				
				// Star only extends the pending sequence; unlike '#' and digits, it does not start
				// a Reminder.
				prev_text.append("~");
				repaint();
			}
// End of Logic for AASTERISK


// Logic for POUND
			else if (key.equals("POUND") || getKeyName(keyCode).equals("#"))
			{
				prev_text.append("#");
				if (flag == true)
				{
					// A Reminder is created on the first '#' or digit press of a code, with 6 for
					// '#' and 3 for digits.
					new Reminder(this, 6);
										
					flag=false;
				}
				repaint();
			}
// End	

			else
			{
				// Digits 1-9 reach here; for any key not matched above, key is empty and nothing
				// is appended.
				prev_text.append(key);
				if (flag == true)
				{
					new Reminder(this, 3);
			  		System.out.println("Task scheduled.%n");
					flag=false;
				}
				repaint();
			}

	}

}
