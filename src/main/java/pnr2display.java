/*
 * Draws the continuation page of a PNR result on a phone canvas: the rest of the passenger list, a
 * chart-status image and a bottom bar. It shares state with HitMIDlet. It reads pnrParts plus the
 * inr and count positions that pnrdisplay's paint stores, and it sets current to 2, so pnrdisplay
 * must have painted first for those positions to hold a valid resume point. Up and down keys call
 * prev_rec and next_rec, and the OK command calls back('u').
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class pnr2display extends Canvas implements CommandListener {
    private HitMIDlet hitmidlet;
    private Command okcommand;
    public pnr2display(HitMIDlet hitmidlet) {
	this.hitmidlet = hitmidlet;
	okcommand = new Command("OK", Command.OK, 1);
	addCommand(okcommand);
	setCommandListener(this);
    }

    public void paint(Graphics g) {
        Image pn = null;
        Image dt = null;
        String output[] = hitmidlet.pnrParts;
	hitmidlet.current = 2;
	// Reserves a 14-pixel bottom bar. cl is the remainder of the rest divided by 6, so rows start
	// at cl+15. Example: a 205-pixel canvas gives height 191, fh 31, cl 5 and a first row at 20.
	int height = this.getHeight() - 14;
	int fh = height / 6;
	int counter2=hitmidlet.inr;
	int start_count=hitmidlet.count;

        int cl = height - (fh * 6);
        
        int row_y=cl+15;
	g.setColor(220, 250, 250);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
	g.setColor(50, 50, 50);
        
    try {
        // If loading fails, pn keeps its old value and a null pn throws at the drawImage below.
        pn = Image.createImage("/pnrdetails.png");
    } catch (Exception e3) {
    }
	g.setColor(174, 174, 174);
	g.fillRect(0, 0, this.getWidth(), 14); 
	g.drawImage(pn, (this.getWidth()/2)-(pn.getWidth()/2), 0, Graphics.TOP | Graphics.LEFT);
    g.setColor(50, 50, 50);
    // Resumes at passenger number count and pnrParts index 4+inr. output[4] holds the passenger
    // total, and each passenger takes two slots: a label drawn at x 0, and a status of which only
    // the text after '*' is drawn at x 28. Unlike pnrdisplay, no height check stops this loop.
    for (int counter3=start_count;counter3 <= Integer.parseInt(output[4]);counter3++) {
        
    g.drawString(output[4+counter2],0,row_y,Graphics.TOP|Graphics.LEFT);
    int star=output[4+counter2+1].indexOf('*',0);
	String status=output[4+counter2+1].substring(star+1,output[4+counter2+1].length()).trim();
    g.drawString(status,28,row_y,Graphics.TOP|Graphics.LEFT);
    row_y=row_y+14;
    counter2=counter2+2;
    }
    // After the loop, counter2 points just past the last passenger pair, where the chart status
    // text is expected.
    if(output[4+counter2].equals("CHART NOT PREPARED")){
        try {
            pn = Image.createImage("/notprepared.png");
        } catch (Exception e16) {
        }
        g.drawImage(pn, 0, (row_y), Graphics.TOP | Graphics.LEFT);
    }
    else{
        try {
            pn = Image.createImage("/prepared.png");
        } catch (Exception e16) {
            }
        g.drawImage(pn, 0, (row_y), Graphics.TOP | Graphics.LEFT);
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
        // getKeyName strings differ between devices, so three spellings are accepted for each
        // direction.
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
