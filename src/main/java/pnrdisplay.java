/*
 * Draws the first page of a PNR result on a phone canvas: a header image, the leading fields of
 * HitMIDlet.pnrParts, as many passenger rows as fit, the chart-status image if room remains, and a
 * bottom bar. Where the rows stop, it stores the next pnrParts offset in inr and the next
 * passenger number in count, and it clears flag if it ran out of space, so pnr2display can
 * continue from there. Keys and the OK command call back into HitMIDlet as pnr2display does.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
        Image pn = null;
        Image dt = null;
        String output[] = hitmidlet.pnrParts;
	hitmidlet.current = 1;
	int height = this.getHeight() - 14;
	int fh = height / 6;
	int counter2=hitmidlet.inr;

        int cl = height - (fh * 6);
        
        int row_y=cl+15;
	g.setColor(220, 250, 250);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
	g.setColor(50, 50, 50);
        
    try {
        pn = Image.createImage("/pnrdetails.png");
    } catch (Exception e3) {
    }
	g.setColor(174, 174, 174);
	g.fillRect(0, 0, this.getWidth(), 14); 
	g.drawImage(pn, (this.getWidth()/2)-(pn.getWidth()/2), 0, Graphics.TOP | Graphics.LEFT);
	g.setColor(50, 50, 50);

	try {
	if(px >= this.getWidth()){
	    py+=14;
	    px=0;
	}
	} catch (Exception e) {
	}

	
	
    // pnrParts layout read here: entries 0 and 1 share the first row (the second at x 28), 2 and 3
    // get a row each, 4 is the passenger total, and from 5 on come pairs of passenger label and
    // status.
    g.drawString(output[0],0,row_y,Graphics.TOP|Graphics.LEFT);
    g.drawString(output[1],28,row_y,Graphics.TOP|Graphics.LEFT);
	px=0;py+=14;
	g.setColor(71,70,70);
	row_y=row_y+14;py=row_y;px=0;
    g.drawString(output[2],0,row_y,Graphics.TOP|Graphics.LEFT);
    row_y=row_y+14;
    g.drawString(output[3],0,row_y,Graphics.TOP|Graphics.LEFT);
    row_y=row_y+14;
    // counter2 restarts at 1 on every paint, so this page always begins with the first passenger
    // whatever inr holds.
    counter2=1;
    int counter3;
    
    for (counter3=1;counter3 <= Integer.parseInt(output[4]);counter3++) {
        // Stops when a row would start within 42 pixels of the bottom, leaving room for the chart
        // image row and the 14-pixel bar. Clearing flag records that the list was cut short.
        if(row_y >= this.getHeight()-42){
            hitmidlet.flag = false;
            break;
        }
    g.drawString(output[4+counter2],0,row_y,Graphics.TOP|Graphics.LEFT);
    int star=output[4+counter2+1].indexOf('*',0);
	String status=output[4+counter2+1].substring(star+1,output[4+counter2+1].length()).trim();
    g.drawString(status,28,row_y,Graphics.TOP|Graphics.LEFT);
    row_y=row_y+14;
    counter2=counter2+2;
    }
    // Stored after the loop, whether it finished or broke, so pnr2display resumes at the first
    // undrawn passenger: counter3 is that passenger's number and counter2 its offset from index 4.
    hitmidlet.inr=counter2;
    hitmidlet.count = counter3;
    // The chart image is drawn only when flag is still true and at least 28 pixels remain above
    // the bottom. This paint only ever clears flag, so once it is false the image stays skipped on
    // later paints too.
    if(hitmidlet.flag && row_y < this.getHeight()-28){
    if(output[4+counter2].equals("CHART NOT PREPARED")){
        try {
            pn = Image.createImage("/notprepared.png");
        } catch (Exception e5) {
        }
        g.drawImage(pn, 0, (row_y), Graphics.TOP | Graphics.LEFT);
    }
    else{
        try {
            pn = Image.createImage("/prepared.png");
        } catch (Exception e4) {
            }
        g.drawImage(pn, 0, (row_y), Graphics.TOP | Graphics.LEFT);
    }
    }

        try {
            pn = Image.createImage("/confirm.png");
            dt = Image.createImage("/vcard_disp_bot1.png");
            } catch (Exception e4) {
            }
        g.setColor(175, 175, 175);
		g.fillRect(0, this.getHeight() - 14, this.getWidth(), this.getHeight());
        g.drawImage(pn, 0, this.getHeight() - 14, Graphics.TOP | Graphics.LEFT);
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
