import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * First page: header fields, then as many passenger pairs as fit; where it stopped is saved in
 * hitmidlet for pnr2display.
 */
class pnrdisplay extends Canvas implements CommandListener {
    private HitMIDlet hitmidlet;
    private Command okcommand;
    public pnrdisplay(HitMIDlet hitmidlet) {
	this.hitmidlet = hitmidlet;
	okcommand = new Command("OK", Command.OK, 1);
	addCommand(okcommand);
	setCommandListener(this);
    }

    public void paint(Graphics g) {
	int px=0;
	int py=14;
	String p = hitmidlet.s;
        Image pn = null;
        Image dt = null;
        int current = hitmidlet.current;
        String output[] = new String[200];
        output = hitmidlet.p;
	hitmidlet.current = 1;
	int height = this.getHeight() - 14;
	int width = this.getWidth();
	int fh = (int) height / 6;
	int couter2=hitmidlet.inr;
	int flag5=hitmidlet.count;

        int cl = height - (fh * 6);
        
        int dist4py=cl+15;
	g.setColor(220, 250, 250);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
	g.setColor(50, 50, 50);
        
    try {
        pn = pn.createImage("/pnrdetails.png");
    } catch (Exception e3) {
    }
	g.setColor(174, 174, 174);
	g.fillRect(0, 0, this.getWidth(), 14); 
	g.drawImage(pn, (this.getWidth()/2)-(pn.getWidth()/2), 0, Graphics.TOP | Graphics.LEFT);
	g.setColor(50, 50, 50);

	int flag11=0;
	try {
	if(px >= this.getWidth()){
	    py+=14;
	    px=0;
	}
	} catch (Exception e) {
	}

	
	
    // output[0] and output[1] share the first row; output[2] and output[3] get a row each.
    g.drawString(output[0],0,dist4py,Graphics.TOP|Graphics.LEFT);
    g.drawString(output[1],28,dist4py,Graphics.TOP|Graphics.LEFT);
	px=0;py+=14;
	g.setColor(71,70,70);
	dist4py=dist4py+14;py=dist4py;px=0;
    g.drawString(output[2],0,dist4py,Graphics.TOP|Graphics.LEFT);
    dist4py=dist4py+14;
    g.drawString(output[3],0,dist4py,Graphics.TOP|Graphics.LEFT);
    dist4py=dist4py+14;
    // Always starts at the first pair, whatever hitmidlet.inr held.
    couter2=1;
    int counter3;
    
    for (counter3=1;counter3 <= Integer.parseInt(output[4]);counter3++) {
        // Stops three 14 px rows above the bottom and clears hitmidlet.flag to record that not
        // every passenger fit.
        if(dist4py >= this.getHeight()-42){
            hitmidlet.flag = false;
            break;
        }
    g.drawString(output[4+couter2],0,dist4py,Graphics.TOP|Graphics.LEFT);
    int temp2=output[4+couter2+1].indexOf('*',0);
	String temp3=output[4+couter2+1].substring(temp2+1,output[4+couter2+1].length()).trim();
    g.drawString(temp3,28,dist4py,Graphics.TOP|Graphics.LEFT);
    dist4py=dist4py+14;
    couter2=couter2+2;
    }
    // After a break counter3 is the first undrawn passenger; after a full run it is count + 1,
    // e.g. 3 passengers give count 4 and inr 7, so pnr2display then draws no pairs.
    hitmidlet.inr=couter2;
    hitmidlet.count = counter3;
    // The chart image appears only when every pair fit and at least 28 px remain above the bottom.
    if(hitmidlet.flag && dist4py < this.getHeight()-28){
    if(output[4+couter2].equals("CHART NOT PREPARED")){
        try {
            pn = pn.createImage("/notprepared.png");
        } catch (Exception e5) {
        }
        g.drawImage(pn, 0, (dist4py), Graphics.TOP | Graphics.LEFT);
    }
    else{
        try {
            pn = pn.createImage("/prepared.png");
        } catch (Exception e4) {
            }
        g.drawImage(pn, 0, (dist4py), Graphics.TOP | Graphics.LEFT);
    }
    }

        try {
            pn = pn.createImage("/confirm.png");
            dt = dt.createImage("/vcard_disp_bot1.png");
            } catch (Exception e4) {
            }
        g.setColor(175, 175, 175);
		g.fillRect(0, this.getHeight() - 14, this.getWidth(), this.getHeight());
        g.drawImage(pn, 0, this.getHeight() - 14, Graphics.TOP | Graphics.LEFT);
        // Left edge at centre minus full width, so the image ends at the centre.
        g.drawImage(dt, (this.getWidth()/2)-(dt.getWidth()), this.getHeight() - 14,Graphics.TOP | Graphics.LEFT);

}
   public void keyPressed(int keyCode) {
        if(getKeyName(keyCode).equals("UP")||getKeyName(keyCode).equals("Navigation key up")||getKeyName(keyCode).equals("Up")){
            hitmidlet.prev_rec();
	}
        else if(getKeyName(keyCode).equals("DOWN")||getKeyName(keyCode).equals("Navigation key down")||getKeyName(keyCode).equals("Down"))
            {
            hitmidlet.next_rec();
        }
    }


    public void commandAction(Command c, Displayable d) {
	if (c == okcommand) {
	    hitmidlet.back('u');
	}
    }

}
