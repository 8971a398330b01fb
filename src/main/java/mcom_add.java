/*
 * Provides a canvas for entering text as key codes: number, '*' and '#' presses collect in a
 * pending buffer, and a press of 0 closes the code, which is kept only if it is "00" or matches an
 * entry in valid_codes. Accepted codes are stored back to back in name, each ending in '0', and
 * paint splits name at those '0's to draw one PNG image per code, wrapping rows at the canvas
 * width. A cursor position, moved by LEFT and RIGHT, decides where new codes are inserted and
 * which code CLEAR removes. OK hands the whole code string to the MIDlet's accept method and
 * resets the entry state.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Mcommerce nUmeric Entry Handler Class

// This Class declares the functionalities for add name
class mcom_add extends Canvas implements CommandListener{
	
	private Command okcommand, backcommand;
	private  StringBuffer name;			// Name Entered by the User
	private HitMIDlet hitmidlet;		// Calling MIDlet name
	StringBuffer prev_text;				// StringBuffer for storing key code entered on "NUMBER" Keys
	/**
	 * x and y are where the next image is drawn and img_width is the width already used on the
	 * current row; paint resets all three before laying out.
	 */
	int buf_length, x, y,img_width=0,canvas_width;
	boolean first_draw;
	static final int _ZERO = 0;
	boolean second_time;
	Image image = null;
	String img_file;
	String str;
	/**
	 * Complete codes accepted on a 0 press: the pending keys plus the closing "0" must equal one
	 * entry exactly, or they are dropped. Every entry ends in '0', which paint and the cursor keys
	 * use to find where one code ends.
	 */
	String[] valid_codes = {"#0","~~~~0","~~~0","~~0","~0","00","10","110","1110","20","220","2220","30","330","3330","40","440","4440","50","550","5550","60","660","6660","70","770","7770","80","880","8880","90","990","9990","170","1170","11170","270","2270","22270","370","3370","33370","470","4470","44470","570","5570","55570","670","6670","66670","1770","11770","111770","2770","22770","222770","3770","33770","333770","4770","44770","444770","5770","55770","555770","6770","66770","666770","17770","117770","1117770","27770","227770","2227770","37770","337770","3337770","47770","447770","4447770","57770","557770","5557770","67770","667770","6667770","180","1180","11180","280","2280","22280","380","3380","33380","480","4480","44480","580","5580","55580","680","6680","66680","1880","11880","111880","2880","22880","222880","3880","33880","333880","4880","44880","444880","5880","55880","555880","6880","66880","666880","18880","118880","1118880","28880","228880","2228880","38880","338880","3338880","48880","448880","4448880","58880","558880","5558880","68880","668880","6668880","190","1190","11190","290","2290","22290","390","3390","33390","490","4490","44490","590","5590","55590","690","6690","66690","1990","11990","111990","2990","22990","222990","3990","33990","333990","4990","44990","444990","5990","55990","555990","6990","66990","666990","19990","119990","1119990","29990","229990","2229990","39990","339990","3339990","49990","449990","4449990","59990","559990","5559990","69990","669990","6669990","1~0","11~0","111~0","2~0","22~0","222~0","3~0","33~0","333~0","4~0","44~0","444~0","5~0","55~0","555~0","6~0","66~0","666~0","1~~0","11~~0","111~~0","2~~0","22~~0","222~~0","3~~0","33~~0","333~~0","4~~0","44~~0","444~~0","5~~0","55~~0","555~~0","6~~0","66~~0","666~~0","1~~~0","11~~~0","111~~~0","2~~~0","22~~~0","222~~~0","3~~~0","33~~~0","333~~~0","4~~~0","44~~~0","444~~~0","5~~~0","55~~~0","555~~~0","6~~~0","66~~~0","666~~~0","######0","#######0","########0","#########0","##########0","###########0","############0","#############0","##############0","#####0","####0","###0","##0","11110","22220","33330","44440","55550","66660","77770","88880","99990","#10","#170","#1770","#17770","#180","#1880","#18880","#190","#1990","#19990","#!~0","#1~~0","#1~~~0","#20","#270","#2770","#27770","#280","#2880","#28880","#290","#2990","#29990","#2~0","#2~~0","#2~~~0","#30","#370","#3770","#37770","#380","#3880","#38880","#390","#3990","#39990","#3~0","#3~~0","#3~~~0","#40","#470","#4770","#47770","#480","#4880","#48880","#490","#4990","#49990","#4~0","#4~~0","#4~~~0","#50","#60","#~0","#~~0","#~~~0","#~~~~0","#~~~~~0","#~~~~~~0","#~~~~~~~0","#~~~~~~~~0","#~~~~~~~~~0","#~~~~~~~~~~0","#~~~~~~~~~~~0","#~~~~~~~~~~~~0","#~~~~~~~~~~~~~0","#~~~~~~~~~~~~~~0"};
	/**
	 * While paint walks name, sindex is the start of the next code and eindex the index of its
	 * closing '0'.
	 */
	int sindex, eindex;
	/**
	 * Index in name of the '0' that ends the code just before the cursor, or -1 when the cursor is
	 * at the start; new codes are inserted at cursor_pos+1.
	 */
	int  cursor_pos;
	boolean cursor_drawn;
	/**
	 * char_count is the number of codes in name, left_count how many codes the cursor sits left of
	 * the end, and print_count how many codes paint has drawn; the cursor goes before the code
	 * whose print_count equals char_count - left_count.
	 */
	int char_count, left_count, print_count;
	/**
	 * True while the cursor is not at the end, so committed codes go into the middle of name
	 * instead of being appended.
	 */
	boolean insertin, flag;
	
	// Mcom_Add Constructor
	public mcom_add(HitMIDlet m){
		// Initialize the variables
		name = new StringBuffer();
		prev_text = new StringBuffer();
		hitmidlet = m;
		okcommand = new Command("OK",Command.OK,1);
		backcommand = new Command("Back",Command.BACK,2);
		addCommand(okcommand);
		addCommand(backcommand);
		setCommandListener(this);
		second_time = true;
		first_draw = true;
		flag = true;
		insertin = false;
		x = -10;
		y = _ZERO;
		cursor_pos = -1;
		sindex = 0;
		eindex = 0;
		left_count = 0;
		char_count = 0;
	}
	
	// Paint Method for displaying screen
	protected void paint(Graphics g){
		Image image = null;			
		Image image2 = null;
		x = 0; 
		y = 14;
		img_width = _ZERO;
		sindex = 0;
		eindex = 0;
		print_count = 0;
		first_draw = true;
		// Sets background color
		g.setColor(220, 250, 250);
		// Fills Components with the specified colour
		g.fillRect(_ZERO, _ZERO, getWidth(), getHeight());
		canvas_width = getWidth();
		
		// add name (option= name)
		String option = hitmidlet.option;
		// The "name" test stands apart from the chain below, so with option "name" and choice
		// "flight" the source-dest header is drawn over the name header.
		if(option.equals("name")){
			try{image = Image.createImage("/sname.png");
			}catch(Exception ex){}
			g.setColor(174, 174, 174);
			g.fillRect(_ZERO,_ZERO, getWidth(), 14);
			g.drawImage(image, (getWidth()/2) - (image.getWidth()/2), _ZERO, Graphics.LEFT | Graphics.TOP);
		}
		if(option.equals("tname")){
			try{image = Image.createImage("/trainname.png");
			}catch(Exception ex){}
			g.setColor(174, 174, 174);
			g.fillRect(_ZERO,_ZERO, getWidth(), 14);
			g.drawImage(image, (getWidth()/2) - (image.getWidth()/2), _ZERO, Graphics.LEFT | Graphics.TOP);
		}
		else if(option.equals("from_to") || hitmidlet.choice.equals("flight")){
			try{image = Image.createImage("/source-dest.png");
			}catch(Exception ex){}
			g.setColor(174, 174, 174);
			g.fillRect(_ZERO,_ZERO, getWidth(), 14);
			g.drawImage(image, (getWidth()/2) - (image.getWidth()/2), _ZERO, Graphics.LEFT | Graphics.TOP);
		}
		cursor_drawn = false;
		boolean prevtxtprnted = false;
		// Every code is at least two characters, hence the length-1 bounds; for name "10220" the
		// loop draws "/10.png" (sindex 0 to 2), then "/220.png" (sindex 2 to 5), and stops.
		while(eindex < name.length()-1 && sindex < name.length() - 1){			
			  {
				if (name.length() != 0 && name.length()>=sindex) {
					str = name.toString();
					eindex = str.indexOf("0", sindex);
					// This holds only when the code starts with '0', i.e. it is "00": eindex
					// equals sindex and the next '0' is at sindex+1, so "/00.png" is used and two
					// characters are skipped.
					if((eindex + 1) == str.indexOf("0", sindex+1)) {
						img_file = "/00.png";	
						sindex = sindex + 2;
					}
					else {
					  img_file = str.substring(sindex, eindex+1);
					  img_file = "/" + img_file + ".png";	  		
					  sindex = eindex + 1;
					}
					try {
						  this.image = Image.createImage(img_file);  		  
				   		  if (first_draw==true){
				  		    x = _ZERO;
					      	first_draw=false;
					       }
				    }catch(Exception e) { 
					}  
					if(this.image != null){
						// When this is the code the cursor stands before, the cursor line and the
						// image for the pending keys are drawn first, so pending input shows at
						// the insertion point; e.g. with char_count 3 and left_count 1 this
						// happens before the third code.
						if(print_count == (char_count - left_count)){
							Image prev_image = null;
							g.drawLine(x+1,y,x+1,y+14);
							cursor_drawn=true;
							if(prev_text.length() > 0){
								String prevch = "/"+ prev_text.toString() + "0" + ".png";
								try {
                                prev_image = Image.createImage(prevch);
                                // Wrap to the next 14-pixel row when the pending image would not
                                // fit in the rest of the row.
                                if((img_width + prev_image.getWidth()) > canvas_width){
							         y = y + 14;
								     x = _ZERO;
							         img_width = _ZERO;
									}	
                				}catch(Exception e) { }  
                               if(prev_image != null){
		            	           g.drawImage(prev_image, x , y, Graphics.LEFT | Graphics.TOP);		            		
                            	   // Marks the pending image as drawn so the end-of-text branch
                            	   // below does not draw it again.
                            	   prevtxtprnted=true;
            			            x = x + prev_image.getWidth();
                                    img_width = img_width + prev_image.getWidth();	    
            			   		}		
							}
							
						}
						// Checking length of image
				   		img_width =  img_width + this.image.getWidth();
				   		if(img_width > canvas_width){
				  		  y = y + 14;
					      x = _ZERO;
				          img_width = _ZERO;
				   		}
				   		// Draw Specified Image
				   		g.drawImage(this.image, x , y,Graphics.LEFT | Graphics.TOP);
				   		print_count++;
				   		x = x + this.image.getWidth();
					}
				}
				
			  }
		}
		// With the cursor at the end, the pending keys were not drawn in the loop and are drawn
		// after the last code.
		if (prev_text.length() > 0 && prevtxtprnted==false){
			Image prev_image = null;
            String pending = prev_text.toString();
            String prevch = "/"+ prev_text.toString() + "0" + ".png";
            try {
                prev_image = Image.createImage(prevch);
                if((img_width + prev_image.getWidth()) > canvas_width){
				         y = y + 14;
						 x = _ZERO;
				         img_width = _ZERO;
				    }	
                }catch(Exception e) { }
            if(prev_image != null){
                  g.drawImage(prev_image, x , y,Graphics.LEFT | Graphics.TOP);		            		
            }
            else {
			     // No image for the whole key code, keep only the last key
			     prev_text = new StringBuffer(pending.substring(pending.length() - 1));
			     // This trims prev_text itself, so paint changes the input: if pending "23" has no
			     // loadable "/230.png", it becomes "3" and "/30.png" is tried.
			     prevch = "/"+ prev_text.toString() + "0" + ".png";
			     try {
                     prev_image = Image.createImage(prevch);
                     if((img_width + prev_image.getWidth()) > canvas_width){
				         y = y + 14;
						 x = _ZERO;
				         img_width = _ZERO;
				       }	
                    }catch(Exception e1) { 
					}
                   if(prev_image != null){
					   g.drawImage(prev_image, x , y,Graphics.LEFT | Graphics.TOP);
			   }
            }  
		}
		
		// No code matched the cursor position, as when the cursor is at the end, so the cursor is
		// drawn after the last drawn image.
		if(cursor_drawn == false){
			g.drawLine(x+1,y,x+1,y+14);	
		}
		// add command image
		try {
			image = Image.createImage("/confirm.png");
			image2 = Image.createImage("/back.png");
		   }catch(Exception e) { }
	   	g.setColor(174, 174, 174);  		
	   	g.fillRect(_ZERO,getHeight()-14, getWidth(), getHeight());
	   	g.drawImage(image, _ZERO, getHeight()-14, Graphics.LEFT | Graphics.TOP);
	   	// back command image
		g.drawImage(image2, getWidth() - (image2.getWidth()) , getHeight()-14, Graphics.LEFT | Graphics.TOP);
		}
		
	// Command  announcer Method
	public void commandAction(Command command, Displayable displayable) {
		if (command == okcommand) {
			// The text is taken before the buffer is cleared so accept receives the full code
			// string; the counters are reset so the next entry starts empty with the cursor at the
			// end.
			String text = name.toString();
			name.delete(_ZERO, name.length());
			cursor_pos = -1;
			left_count = 0;
			char_count = 0;
			second_time = true;
			insertin=false;
			hitmidlet.accept(text);
		}
		if (command == backcommand) {
			// "tname" is tested before the "flight" choice, so a train-name screen goes back with
			// 't' even when choice is "flight".
			if(hitmidlet.option.equals("tname")) hitmidlet.back('t');
			else if(hitmidlet.choice.equals("flight")) hitmidlet.back('f');
				else if(hitmidlet.option.equals("from_to")) hitmidlet.back('t');
				else if(hitmidlet.option.equals("name")) hitmidlet.back('s');
				
		}
	} 

	// KeyPressed Method
	protected void keyPressed(int keyCode) {
		String key = "";
		// Checkes which numbered key is pressed and take respecive action
		switch (keyCode) {
			// A key code of 0 is handled the same as the 0 key.
			case 0: key = "0"; break;
			case KEY_NUM0: 
				key = "0"; 
				break;
			case KEY_NUM1: key = "1"; break;
			case KEY_NUM2: key = "2"; break;
			case KEY_NUM3: key = "3"; break;
			case KEY_NUM4: key = "4"; break;
			case KEY_NUM5: key = "5"; break;
			case KEY_NUM6: key = "6"; break;
			case KEY_NUM7: key = "7"; break;
			case KEY_NUM8: key = "8"; break;
			case KEY_NUM9: key = "9"; break;
			case Canvas.KEY_POUND:
                    key = "POUND";
                    break;
            case Canvas.KEY_STAR:
                    key = "ASTERISK";
                    break;
			// Other keys leave key empty and are told apart below by getKeyName.
			default: break;
		}

	int found=0;
	if(key.equals("0")){
		if(second_time==true) second_time=false;
		else second_time=true;
		
		// A 0 with no pending keys is itself held pending, so two 0 presses in a row commit the
		// code "00".
		if(prev_text.toString().equals("")){	
			prev_text.append("0");
			repaint();
		}
		else if(prev_text.toString().equals("0")){
			if(insertin==true){
				// Inserting "0" at cursor_pos+1 and again at cursor_pos+2 places "00" right after
				// the cursor's code.
				name.insert(cursor_pos+1, prev_text.toString());
				name.insert(cursor_pos+2, "0");
			}
			else {
			   name.append(prev_text.toString()); 	
			   name.append("0");
			}
			char_count++;
			// cursor_pos moves to the closing '0' of the new code; e.g. from -1 to 1 after "00".
			cursor_pos += 2;
			prev_text.delete(_ZERO, prev_text.length());
			repaint();
		}
		else{ 
			if(prev_text.toString().equals("0")){
			
			}
			else {				
			   // Linear search stopping at the first match; pending keys with no matching entry
			   // are cleared below without changing name.
			   for (int i=0; i < valid_codes.length && found==0; i++){
			      if(valid_codes[i].equals(prev_text.toString() + "0")){
				    found = 1;
			    }
			  }
			  if(found != 0){
				  if(insertin==true){
					  String h = prev_text.toString()+"0";
					  name.insert(cursor_pos+1,h);
				  }
				  else name.append(prev_text.toString()+"0");
				  // E.g. committing "220" at cursor_pos 1 inserts at index 2 and moves cursor_pos
				  // to 4, its closing '0'; left_count is unchanged, so the cursor stays right
				  // after the new code.
				  cursor_pos += (prev_text.toString()+"0").length();
				  char_count++;
			  }
			}
			second_time = true;
			prev_text.delete(_ZERO, prev_text.length());
			repaint();
		}
	}
	// if user express CLEAR button, then the pending key code or the character before the cursor is removed
	else if(getKeyName(keyCode).equals("CLEAR") || getKeyName(keyCode).equals("Clear key") || getKeyName(keyCode).equals("C")){
		// If the current key code are inserted prev. then remove them
		 if(prev_text.length() > 0){
				prev_text.delete(_ZERO, prev_text.length());
				repaint();
			}
			else{
			int flg=0;
			if(name.length() != 0){
				// Nothing is removed when the cursor is at the start (-1). A '0' just before
				// cursor_pos means the code is "00"; otherwise the loop walks back to the previous
				// code's '0' and deletes from the next character. E.g. "10220" with cursor_pos 4
				// finds '0' at 1, deletes "220" and leaves cursor_pos 1.
				if(cursor_pos > 0){
					char c = name.charAt(cursor_pos-1);
									
				 	if(c == '0'){
						name.delete( cursor_pos-1, cursor_pos+1 );
						char_count--;
						cursor_pos = cursor_pos - 2;
						flg=1;
						if(cursor_pos < 0) cursor_pos = -1;
					} else {
						for(int i = cursor_pos - 2; ( (c!= '0') && (i > 0) ) ; i--) {
							c = name.charAt(i);
							if(c == '0') {							
								name.delete(i+1,cursor_pos+1);
								char_count--;
								flg=1;
								cursor_pos = i;
							}
						}
					}
					// No earlier '0' was found, so the code is the first one and everything up to
					// cursor_pos is deleted.
					if(flg == 0){
						name.delete(_ZERO, cursor_pos+1 );
						cursor_pos = -1;
						char_count--;
					}
				}
			}
			repaint();
		}
	}	 
	else if(getKeyName(keyCode).equals("LEFT") || getKeyName(keyCode).equals("Navigation key left") || getKeyName(keyCode).equals("Left")){
		boolean done = false;
		char c;
		// LEFT moves back one whole code. With no earlier '0' the cursor goes to -1, and each step
		// adds to left_count so paint knows where to draw the cursor.
		if(cursor_pos > 0){
			c = name.charAt(cursor_pos-1);
			if(c == '0'){
				cursor_pos = cursor_pos - 2;
				done = true;
				left_count++;
				insertin=true;
			} else {
				// Same backwards walk as CLEAR: in "10220" cursor_pos 4 moves to 1; from 1 no
				// earlier '0' exists, so done stays false and cursor_pos becomes -1.
				for(int i = cursor_pos - 2; ( (c!= '0') && (i > 0) ) ; i--) {
					c = name.charAt(i);	
					if(c == '0') {
						cursor_pos = i;
						done = true;
						left_count++;
						insertin=true;
					}
				}
			}
			if(done == false) {
				left_count++;
				cursor_pos = -1;
				insertin = true;
			}
				
		}
			// At the start nothing moves, but the screen is still repainted.
			repaint();
	}
	else if(getKeyName(keyCode).equals("RIGHT") || getKeyName(keyCode).equals("Navigation key right") || getKeyName(keyCode).equals("Right")){
		// Move the cursor one character to the right
 	 	if(left_count > 0){
			// E.g. in "10220" from -1 the search starts at 1 and finds 1; from 1 it starts at 3
			// and finds 4.
			left_count--;
			// The next code is at least two characters long, so its ending '0' is searched from its
			// second character ("00" ends at its second '0').
			cursor_pos = name.toString().indexOf("0", cursor_pos+2);
			// Back at the end, committed codes are appended again.
			if(left_count == 0) insertin=false;
		}
		repaint();
	}
	else if(key.equals("ASTERISK") || getKeyName(keyCode).equals("*")){
		// For inserting ~
		prev_text.append("~");
		repaint();
	}
	else if((key.equals("POUND")) || getKeyName(keyCode).equals("#")) {
		// For inserting #
		prev_text.append("#");
			// flag makes Reminder2 start once per code, from its first '#' or number key.
			if(flag==true) {
				new Reminder2(this,6);
				flag=false;
			}
		
		repaint();
	}
	else{
		// Other code case
		prev_text.append(key);
			// A key matched by none of the branches leaves key empty, so nothing is appended, but
			// Reminder2 is still started if flag is true.
			if(flag==true) {
				new Reminder2(this,3);
				System.out.println("Task scheduled.%n");
				flag=false;
			}
		
		repaint();
	  }
	}
}
