/*
 * Shows the main menu as one of three centred images, with a title bar and OK and Exit bars drawn
 * as images. UP and DOWN move index_sel through 1 to 3 with wraparound and store the matching
 * image in next_img; OK turns the selection into "train", "flight" or "stock", passes it to the
 * MIDlet's called method and resets the menu to its first entry, while Exit calls exitMIDlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Mcommerce main Menu Class

// This Class declares functionalities for Mcommerce Main Menu Screen
class mcom_menu extends Canvas implements CommandListener {

	private Command exit, ok;
	private HitMIDlet hitmidlet;
	/**
	 * While true, paint shows the first menu image whatever next_img holds; any key press clears
	 * it and OK sets it again.
	 */
	boolean first_sel = true;
	/**
	 * Selected entry, from 1 to 3.
	 */
	int index_sel = 1;
    String next_img = "";
	String ch = "";
	static final int _ZERO = 0; // For 0 Index

	// Mcom_Menu Constructor
	public mcom_menu(HitMIDlet m) {
		// Init. the variables
		hitmidlet = m;
		exit  = new Command("Exit" , Command.EXIT , 1 );
		ok    = new Command("OK"   , Command.OK   , 1 );
		addCommand(exit);
		addCommand(ok);
		setCommandListener(this);
	}

	// Paint Method for displaying screen
	protected void paint(Graphics g) {

		Image image = null;
		Image image2 = null;

		// Sets background color
		g.setColor( 220, 250, 250 );

		// Fills Components with the specified colour
		g.fillRect( _ZERO, _ZERO, getWidth(), getHeight() );

		// Draw title image
		g.setColor( 50, 50, 50 );

		try{
			image = Image.createImage("/mcommerce.png");
		}catch(Exception e) { }

		g.setColor( 174,174,174 );
		g.fillRect( _ZERO, _ZERO, getWidth(), 14 );
		g.drawImage( image, (getWidth()/2) - (image.getWidth()/2), _ZERO, Graphics.LEFT | Graphics.TOP );

		if(first_sel == true) {
			try {
				image = Image.createImage("/menu1.png");
		    }catch(Exception e) { }
				g.drawImage(image,(getWidth()/2) - (image.getWidth()/2),(getHeight()/2)-image.getHeight()/2, Graphics.LEFT | Graphics.TOP );
		}
		else {
			try {
			    image = Image.createImage(next_img);					
			}catch(Exception e) { }
			g.drawImage(image,(getWidth()/2) - (image.getWidth()/2),(getHeight()/2)-image.getHeight()/2, Graphics.LEFT | Graphics.TOP );
		}

		// ok command image
		try {
			image = Image.createImage("/confirm.png");
		   }catch(Exception e) { }

		// exit command image
		try {
			image2 = Image.createImage("/exit.png");
		   }catch(Exception e) { }

	   	g.setColor( 174, 174, 174);
	   	g.fillRect( _ZERO, getHeight()-14, getWidth(), getHeight() );

	   	g.drawImage(image,_ZERO, getHeight()-14, Graphics.LEFT | Graphics.TOP);

		g.drawImage(image2, getWidth() - (image2.getWidth()) , getHeight()-14, Graphics.LEFT | Graphics.TOP);
	}

	// Command  announcer Method
	public void commandAction(Command command, Displayable displayable ) {

		// Exit Command
		if( command == exit ) {
			hitmidlet.exitMIDlet();
		}
		else if(command == ok) {
			first_sel=true;
			if(index_sel == 1)		 ch = "train";
			else if(index_sel == 2)  ch = "flight";
			     else if(index_sel == 3) ch = "stock";
			// Reset together with first_sel, so the menu shows the first entry when it is
			// displayed again.
			index_sel = 1;
			hitmidlet.called(ch);
		}

	}

	// KeyPressed Method
	protected void keyPressed( int keyCode ) {
		first_sel = false;
		switch( getGameAction(keyCode) ) {
		// UP from 1 wraps to 3 and DOWN from 3 wraps to 1; other keys keep the selection but still
		// clear first_sel.
		case UP:   {
				if(index_sel > 1)
  				       index_sel--;
				else
  				       index_sel = 3;
			   }
			   break;

 		case DOWN: {
				if(index_sel < 3)
			 	       index_sel++;
				else
    			 	       index_sel = 1;
			   }
			   break;

		default:
			break;
		}
		if(index_sel == 1)		next_img = "/menu1.png";
		else if(index_sel == 2) next_img = "/menu2.png";
	 		 else if(index_sel == 3) next_img = "/menu3.png";
		repaint();
	}
}
