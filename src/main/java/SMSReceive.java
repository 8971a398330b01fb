import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// SMSReceive Canvas for displaying the sms message, and two command buttons, exit and delete.
// exitcommand to go back to the message list and delcommand to delete the sms message.
class SMSReceive extends Canvas implements CommandListener {
	private Command replycommand;
	private Command exitcommand;
	private Command delcommand;
	private SMS sms;
	int x;// x and y are for the co-ordinates
	int y;
	int img_width = 0;
	int canvas_width ;
	Image image = null;
	Image menu_image = null;
	Image menu_image1 = null;
	String img_file;
	int sindex;
	int eindex;

	String text;
	public SMSReceive(SMS sms)
	{
		this.sms =sms;
		exitcommand = new Command("Exit", Command.EXIT, 2);//setting the command with its type and priority in constructor itself
		delcommand=new Command("Delete",Command.OK,1);
		addCommand(exitcommand);//adding the commands to the screen
		addCommand(delcommand);
		setCommandListener(this);//commands listening to change with that instance
		this.x=-10;
		this.y=0;
		sms.reply =true;
		sindex =0;
		eindex = 0;
		
	}

	/**
	 * The header and footer bars are each 14 pixels high, so the text starts at y = 14.
	 */
	protected void paint(Graphics g)// running through this canvas UI from the top-left corner to the right bottom corner.
	{
		try{// exception handling at the image creation is must.
		menu_image= Image.createImage("/message_top.png");
		}
		catch(Exception e)
		{}
		x=0;
		y=14;
		img_width = 0;
		sindex =0;
		eindex = 0;
		canvas_width = getWidth();
		//in all canvas UI,this set of statements are at 
		//first
		g.setColor(220, 250, 250);
		g.fillRect(0 ,0 , getWidth(), getHeight());
		g.setColor(174, 174, 174);
		g.fillRect(0 , 0, getWidth(),14);
		g.drawImage(menu_image,getWidth()/2-(menu_image.getWidth()/2),0,Graphics.TOP|Graphics.LEFT);
		
		
		// in this sms receive message section, to display the message on the canvas,
		// the text is split into codes ending in "0", and the image file named after
		// each code is drawn, wrapping to the next line at the canvas width.
		g.setColor(50, 50, 50);
		text = sms.messages[sms.level][1];
		// Splits the text into chunks that each end in '0' and draws the image "/<chunk>.png" for
		// each one. For example, "120340" draws "/120.png" then "/340.png". Characters after the
		// last '0' are not drawn.
		while(eindex<text.length()-1 && sindex<text.length()-1)
		{
			if(!(text.length()==0)&&(text.length()>=sindex)){
				eindex = text.indexOf("0", sindex);
				if(eindex == -1) break;
				// This is true only when the chunk starts with "00". That pair is drawn as
				// "/00.png" and the scan moves on by 2.
				if(eindex+1 == text.indexOf("0", sindex+1)){
						img_file="/00.png";
						sindex = sindex+2;
					}else{
					img_file = text.substring(sindex, eindex+1);
					img_file = "/"+img_file+".png";
					sindex = eindex+1;
				}
				try {
					image = Image.createImage(img_file);
					// Wraps to a new line 14 pixels lower when the next image would pass the
					// canvas width.
					if((img_width + image.getWidth())>canvas_width)
					{
			  			y = y + 14;
			  			x = 0;
			  			img_width = 0;
					}
		
					}catch(Exception e) {
						continue;
					}
				img_width = img_width + image.getWidth();
				g.drawImage(image, x, y, Graphics.TOP|Graphics.LEFT);
				x = x + image.getWidth();

				 }
				}
		
		//sms receive commands bar at the bottom part.
		try{
			menu_image = Image.createImage("/delconfirm.png");
			menu_image1 = Image.createImage("/back.png");
		}
		catch (Exception e)
		 {

		}
			 g.setColor(174, 174, 174);
			  g.fillRect(0 , getHeight()-14, getWidth(), getHeight());
			  g.drawImage(menu_image, 0, getHeight()-14,Graphics.TOP|Graphics.LEFT);
			  g.drawImage(menu_image1, getWidth() - (menu_image1.getWidth()), getHeight()-14,Graphics.TOP|Graphics.LEFT);

			  
	}
	/**
	 * Exit rebuilds the list from the store, so the message just opened now shows as read.
	 */
	public void commandAction(Command label, Displayable displayable) {//getting back to the list again on selection of exit command, or deleting the message.
		if (label == exitcommand) {
			sms.display();
		}
		if (label == delcommand){
			sms.del();
		}
	}
}
