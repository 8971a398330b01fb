import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class newdisplay extends Canvas implements CommandListener{
	
	private HitMIDlet hitmidlet;
	private Command okcommand;
	
	public newdisplay(HitMIDlet m){
		hitmidlet = m;
		okcommand = new Command("OK",Command.OK,1);
		addCommand(okcommand);
		setCommandListener(this);
	}
	
	public void paint(Graphics g){
		int zero=0;
		int spaceheight=14;
		String str = hitmidlet.message;
		String s=hitmidlet.reply;
		Image image = null;
		g.setColor(220, 250, 250);
		g.fillRect(zero, zero, getWidth(), getHeight());
		g.setColor(50, 50, 50);
		try{
			//giving the image name
			image = Image.createImage("/traindetails.png");
		}catch(Exception e) { }
		g.setColor(174,174,174);		
		//drawing the header of the screen where the title icon is provided
		g.fillRect(zero, zero, getWidth(), spaceheight);
		//setting up the image on the screen 
		g.drawImage(image, (getWidth()/2) - (image.getWidth()/2), zero, Graphics.LEFT | Graphics.TOP );				
		g.setColor(50,50,50);
		//setting up the screen
		int slen;
		//getting the length of the string
		 slen = s.length();
		 //printing the message at the specified position
		 g.drawString(str,42,10,Graphics.TOP| Graphics.LEFT);
		 // The text is drawn in fixed 25 character rows, 10 pixels apart; a shorter text leaves the
		 // later rows empty.
		 if(slen>0){
			 g.drawString(s.toString().substring(0,Math.min(25,slen)),0,28,Graphics.TOP| Graphics.LEFT);
			 g.drawString(s.toString().substring(Math.min(25,slen),Math.min(50,slen)),0,38,Graphics.TOP| Graphics.LEFT);
			 g.drawString(s.toString().substring(Math.min(50,slen),Math.min(75,slen)),0,48,Graphics.TOP| Graphics.LEFT);
			 g.drawString(s.toString().substring(Math.min(75,slen),Math.min(100,slen)),0,58,Graphics.TOP| Graphics.LEFT);	
			 g.drawString(s.toString().substring(Math.min(100,slen),Math.min(125,slen)),0,68,Graphics.TOP| Graphics.LEFT);	
			 g.drawString(s.toString().substring(Math.min(125,slen),Math.min(150,slen)),0,78,Graphics.TOP| Graphics.LEFT);	
			 g.drawString(s.toString().substring(Math.min(150,slen),Math.min(175,slen)),0,88,Graphics.TOP| Graphics.LEFT);	
			 g.drawString(s.toString().substring(Math.min(175,slen),s.length()),0,98,Graphics.TOP| Graphics.LEFT);	
		 }
		 // This shows the total text length under the rows.
		 g.drawString(String.valueOf(slen),0,110,Graphics.TOP| Graphics.LEFT);				
	 					
	}
	
	public void commandAction(Command command, Displayable displayable){
		// OK always goes back with 'u', whatever screen opened this one.
		if (command==okcommand){
			//getting the back function to go to the previous window
			hitmidlet.back('u');
		}
	}
}
