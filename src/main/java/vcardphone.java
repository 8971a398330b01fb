/*
 * Phone-number entry screen: each numeric key appends a digit to the shown number and a matching
 * image code to a second buffer, then repaints. OK hands that code string to the vcard's storeph
 * and clears both buffers, or raises the vcard's phone alert when nothing was entered. Back clears
 * both buffers and returns through the vcard. Paint draws the header bar, the typed digits and the
 * soft-key bar.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

////////////////////////////////VCARDPHONE CLASS////////////////////
//user enters a phone number with the numeric keys
class vcardphone extends Canvas implements CommandListener 
{

	Command backCommand = new Command("Back", Command.BACK, 2);
	Command okCommand = new Command("OK", Command.OK, 1);
	/**
	 * Holds the image codes for the entered digits, in the digit-group form vcarddisplay splits
	 * into file names; it, not number, is passed to storeph.
	 */
	private StringBuffer name = new StringBuffer();
	/**
	 * Plain digits, used only for display.
	 */
	private StringBuffer number = new StringBuffer();
    	private vcard Vcard;

	public vcardphone(vcard card)
	{
		Vcard=card;
		
		addCommand(backCommand);
		addCommand(okCommand);
		
		setCommandListener(this);
		
	}

	protected void paint(Graphics g)
	{
		Image ok_soft = null;
  		Image bot2 = null;
  		Image vcard_add_top_ph=null;
  		
  		try 
	  	{
			vcard_add_top_ph = Image.createImage("/vcard_add_top_ph.png");
	  	}catch(Exception ex) 
	  	{
		}   
		g.setColor(220, 250, 250);
    		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(174, 174, 174);
    		g.fillRect(0, 0, getWidth(), 14);
		g.drawImage(vcard_add_top_ph,getWidth()/2-(vcard_add_top_ph.getWidth()/2),0,Graphics.TOP|Graphics.LEFT);
		g.setColor(50, 50, 50);

		// Typed digits sit just under the 14-pixel header.
		g.drawString(number.toString(), 0, 14, Graphics.TOP|Graphics.LEFT);

    	try 
	{
		ok_soft = Image.createImage("/confirm.png");
		bot2 = Image.createImage("/back.png");
	 } catch(Exception ex) 
	 {
	 }

	 g.setColor(174, 174, 174);
	 g.fillRect(0, getHeight()-14, getWidth(), getHeight());

	 g.drawImage(ok_soft,0,getHeight()-14,Graphics.TOP|Graphics.LEFT);

	 g.drawImage(bot2,getWidth()-bot2.getWidth(),getHeight()-14,Graphics.TOP |Graphics.LEFT);
	}

	public void commandAction(Command c, Displayable s) 
	{
		if (c == backCommand)
 		{
			// Fresh buffers so the next entry starts empty.
			name = new StringBuffer();
			number = new StringBuffer();
			Vcard.back('t');
 		}
		else if (c == okCommand)
 		{  
				String vname=name.toString();
				// Only the code buffer is checked; it and number grow together, so empty means no
				// digit key was pressed.
				if (vname.equals(""))
				{
					Vcard.alertphone();
				}
				else
				{
					// Both buffers are cleared before storeph; vname already holds its own copy of
					// the codes.
					name.delete(0,name.length());
					number.delete(0,number.length());
    					Vcard.storeph(vname);
    				}    
    	    		}
	}

	protected void keyPressed(int keyCode)
	{
	
		// Handle any numeric key: chars is the image code stored, outputNum the digit shown
		
			String chars ="";
			String outputNum="";
		
			System.out.println("iam here");
			
			// Keys other than 0 to 9 leave both strings empty, so the appends below change
			// nothing, but a repaint still happens. Digits 1 to 9 map to a group ending in "0" and
			// 0 maps to "00", the two forms the display's parser recognises.
			switch (keyCode) 
			{
						
					case KEY_NUM0:
					chars ="00";
					outputNum="0";
					break;
					case KEY_NUM1:
					chars = "11110";
					outputNum="1";
					break;
					case KEY_NUM2:
					chars = "22220";
					outputNum="2";
					break;
					case KEY_NUM3:
					chars = "33330";
					outputNum="3";
					break;
					case KEY_NUM4:
					chars = "44440";
					outputNum="4";
					break;
					case KEY_NUM5:
					chars = "55550";
					outputNum="5";
					break;
					case KEY_NUM6:
					chars = "66660";
					outputNum="6";
					break;
					case KEY_NUM7:
					chars = "77770";
					outputNum="7";
					break;
					case KEY_NUM8:
					chars = "88880";
					outputNum="8";
					break;
					case KEY_NUM9:
					chars = "99990";
					outputNum="9";
					break;
				}
				name.append(chars); 
				number.append(outputNum);
				repaint();
	}
}
