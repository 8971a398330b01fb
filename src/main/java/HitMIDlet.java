/*
 * Runs a phone client that lets the user pick a train, flight or stock lookup, collects the search
 * text, fetches an answer by HTTP GET and pages through the parsed result on display canvases.
 * Menu canvases call called, then handle_train, handle_flight or handle_stock, which set the
 * static choice and option and show an input screen. Entered text comes back through accept, which
 * starts connect on a worker thread. connect builds the query from choice, option and toFind,
 * stores the body in reply, and parses it with compute or computepnr into table or pnrParts with
 * rows and columns. It then resets current and shows the matching canvas, and prev_rec and
 * next_rec move current and rebuild those canvases.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Each canvas below is built with this MIDlet, so its public methods and fields act as the state
 * shared by every screen.
 */
public class HitMIDlet extends MIDlet implements CommandListener {
    /* Variable Declarations */
    private Display display;
    /**
     * Default return screen: back with 'u', 'm' or any unmatched letter shows it.
     */
    private mcom_menu canvas;
    private main_menu menucanvas;
    private null_menu nullcanvas;
    private mcom_add acanvas ;
    private train_menu tcanvas;
    private flight_menu fcanvas;
    private stock_menu scanvas;
    private train_num ncanvas;
    private trialdisplay trialcanvas;
    private newdisplay newcanvas;
    private flightdisplay flightcanvas;
    private stockdisplay stockcanvas;
    private pnrdisplay pnrcanvas;
    
    private pnr2display pnr2canvas;
    
    /**
     * Entry box for a stock symbol of up to 30 characters; its OK and Back commands are handled by
     * commandAction in this class.
     */
    private TextBox sym;
    private Command ok;
    private Command back;

    /**
     * Static, so the last selections persist between lookups. choice is train, flight or stock,
     * and option is the kind of search within it, such as number, pnr or symbol. connect and the
     * record paging both branch on these two values.
     */
    static String option = "";
    static String choice = "";
    /**
     * Set to the mcom_menu canvas at start and to the shown screen in pauseApp.
     */
    Displayable prevscr = null;
    /**
     * Raw response body of the last request; set to empty after a failed one.
     */
    public String reply = "";
    /**
     * Text the user entered, stored by accept for connect to read.
     */
    String toFind = "";
 	  String f_no ="";
    
    /**
     * table is filled by compute() and pnrParts by computepnr(); only the first rows by columns cells are copied each time, so cells
     * from an earlier longer reply can stay behind.
     */
    String[][] table = new String[200][200];
    String[] pnrParts = new String[200];
     
    String message = "";
    String url = "";
    StringBuffer replyBuffer;
    /**
     * Number of records (at most 4) after compute, or number of PNR fields after computepnr.
     */
    public int rows;
    /**
     * Field count of the last record parsed by compute.
     */
    public int columns;
    /**
     * Index of the record being shown; reset to 0 after each successful fetch.
     */
    public int current = 0;
    public int pnroption;
    public int count;
    public int inr = 0;
    /**
     * Selects the PNR paging branch in prev_rec and next_rec; when true, both show pnrdisplay.
     */
    boolean flag = true;
    
    /**
     * Builds every screen once up front, so startApp only has to switch to the main menu.
     */
    public HitMIDlet() {
        display = Display.getDisplay(this);
        
        menucanvas = new main_menu(this); 
        nullcanvas = new null_menu(this); 
        canvas = new mcom_menu(this);
        acanvas = new mcom_add(this);
        tcanvas = new train_menu(this);
        fcanvas = new flight_menu(this);
        scanvas = new stock_menu(this);
        ncanvas = new train_num(this);
        trialcanvas = new trialdisplay(this);
        newcanvas = new newdisplay(this);
        flightcanvas = new flightdisplay(this);
        stockcanvas = new stockdisplay(this);
        pnrcanvas = new pnrdisplay(this);
        
        pnr2canvas = new pnr2display(this);
        
        
        ok = new Command("OK", Command.OK, 1);
        back = new Command("Back", Command.BACK, 2);
        
        //Textbox for Stock Symbol
        sym = new TextBox("", "", 30, TextField.ANY);
		sym.addCommand(ok);
        sym.addCommand(back);
        sym.setCommandListener(this);        
    
        prevscr = canvas;
        
    }
    
    public void startApp() {
       display.setCurrent(menucanvas);      
    }
    
    public void pauseApp() {
        prevscr = display.getCurrent(); 
    }
    
    public void destroyApp(boolean unconditional) {
    }
    
    /**
     * Lets a screen end the application: runs destroyApp, then tells the platform the MIDlet has
     * finished.
     */
    public void exitMIDlet() {
        destroyApp(false);
        notifyDestroyed();
    }
    
    //Function for back softkey processing
    public void back(char f) {
            
        // 't' returns to the train menu, 's' to stock and 'f' to flight. 'u', 'm' and any other
        // letter fall back to the mcom_menu screen; for example, the OK key of null_menu passes
        // 'u'.
        if(f == 't') {
            display.setCurrent(tcanvas);
        } else if(f == 'u') {
            display.setCurrent(canvas);
        } else if(f == 'm') {
            display.setCurrent(canvas);
        } else if(f == 's') {
            display.setCurrent(scanvas);
        } else if(f == 'f') {
            display.setCurrent(fcanvas);
        } else {
            display.setCurrent(canvas);
        }
    }

    //Function to switch to the menu of the chosen service
    public void called(String service) {        
        // Records the service in choice for connect; an unknown name changes neither choice nor
        // the screen.
        if(service.equals("train")) {
            choice = "train";
            display.setCurrent(tcanvas);
        } else if(service.equals("flight")) {
            choice = "flight";
            display.setCurrent(fcanvas);
        } else if(service.equals("stock")) {
            choice = "stock";
            display.setCurrent(scanvas);
        }
    }

    //Function for passing menu option for train
    public void handle_train(String check) {
        // number and pnr are entered on ncanvas, while tname and from_to are entered on acanvas;
        // any other check leaves option and the screen unchanged.
        if(check.equals("number")) {
            option = check;
            display.setCurrent(ncanvas);
      
        } else if(check.equals("tname")) {
            option = check;
            display.setCurrent(acanvas);
            
        } else if(check.equals("from_to")) {
            option = check;
            display.setCurrent(acanvas);
        } else if(check.equals("pnr")) {
            option = check;
            display.setCurrent(ncanvas);
            
        }
    }
    
        
    //Function for passing menu option for flight        
    public void handle_flight(String check) {
        	// check is not used and option is not set here, so the flight query later sends
        	// whatever value option already holds as f_select.
        	display.setCurrent(acanvas);
        
    }
    
    //Function for passing menu option for stock
    public void handle_stock(String check) {
      
        // A symbol is typed into the sym box and percent-encoded in connect, while a name is typed
        // on acanvas and only has '#' replaced.
        if(check.equals("symbol")) {
            option = check;
            display.setCurrent(sym);
        } else if(check.equals("name")) {
            option = check;
            display.setCurrent(acanvas);
        } 
    }
    
    public void accept(String rcv) {
                      
        toFind = rcv;
        // The request runs on its own thread, so the caller, usually a command handler on the UI
        // event thread, returns at once; connect switches the screen itself when it finishes.
        new Thread() {
            public void run() {
                connect();
            }
        }.start();
    }
        
    /**
     * Builds the query from choice and option, fetches the reply into reply, and picks the result
     * screen; a failed request or a reply of two characters or fewer goes to the null screen.
     */
    final void connect() {
        int c;
        HttpConnection hc = null;     //Http Connection
        InputStream is = null;        
        
        // The servlet's address is the HitMcom-URL attribute of the suite descriptor (mcom.jad).
        url=getAppProperty("HitMcom-URL");
		
	  
    // Each branch appends a query string to the base url; a choice or option outside these
    // branches leaves url as the bare address.
    if(choice.equals("train")) {
        	if(option.equals("number")) {
                url += "?tselect=number&no="+ (toFind) +"&from=&to=&name=&pnr=&option=" + choice;
            } else if(option.equals("tname")) {
            	 
            	 // Each '#' in the name becomes 'x', so "Raj#Exp" is sent as "RajxExp".
            	 char[] sarr = new char[toFind.length()];
       		  	  toFind.getChars(0, toFind.length(), sarr, 0);
            	 for(int i=0;i<toFind.length();i++)
       		  	  {
       		  	  	if(sarr[i]=='#')
       		  	  		sarr[i] = 'x';
       		  	  }
       		  	  
       		  	  toFind = new String(sarr);
       		  System.out.println("URl String="+toFind);
            	
            	
               url += "?tselect=name&no=&from=&to=&name="+ (toFind) +"&pnr=&option=" + choice;
            } else if(option.equals("from_to")) {
                
                
                 String s2 = "",s3="";
 
			  	 
              	try
              	{
              		
              	// The input holds both stations joined by the six-character marker "#~~~~0", so
              	// "Pune#~~~~0Goa" gives s2 "Pune" and s3 "Goa". Without the marker, indexOf
              	// returns -1 and substring throws, so both stay empty.
              	s2 = toFind.substring(0,toFind.indexOf("#~~~~0",0));
              	s3 = toFind.substring(toFind.indexOf("#~~~~0",0)+6,toFind.length());
              	
              	}
              	catch(Exception e)
              	{
              	}
		  	  
		  	  	
		  	// The '#' to 'x' swap runs on each part after the split, so the marker's own '#' is
		  	// never altered before it is searched for.
		  	char[] sarr = new char[s2.length()];
		    s2.getChars(0, s2.length(), sarr, 0);
		  	  
		  	for(int i=0;i<s2.length();i++)
		  	  {
		  	  	if(sarr[i]=='#')
		  	  		sarr[i] = 'x';
		  	  }
		  	  
		  	  s2 = new String(sarr);
		  	  
		  	  
		  	sarr = new char[s3.length()];
		    s3.getChars(0, s3.length(), sarr, 0);
		  	  
		  	for(int i=0;i<s3.length();i++)
		  	  {
		  	  	if(sarr[i]=='#')
		  	  		sarr[i] = 'x';
		  	  }
		  	  
		  	  s3 = new String(sarr);
		  	  
		  	  System.out.println("New s1="+s2);
		  	  System.out.println("New s2="+s3);
		  	  
		      url += "?tselect=from_to&no=&from="+ s2 +"&to="+ s3 +"&name=&pnr=&option=" + choice;
            } else if(option.equals("pnr")) {
                url += "?tselect=pnr&no=&from=&to=&name=&pnr="+ toFind +"&option=" + choice;
            }
        } else if(choice.equals("flight")) {
        	  String s2 = "",s3="";
 
        	try
        	{
        		
        	// Same split on "#~~~~0" as the train route search, with the same empty result when
        	// the marker is missing.
        	s2 = toFind.substring(0,toFind.indexOf("#~~~~0",0));
        	s3 = toFind.substring(toFind.indexOf("#~~~~0",0)+6,toFind.length());
        	
        	}
        	catch(Exception e)
        	{
        	}
        	
        	
          char[] sarr = new char[s2.length()];
        	  s2.getChars(0, s2.length(), sarr, 0);
        	  
        	  for(int i=0;i<s2.length();i++)
        	  {
        	  	if(sarr[i]=='#')
        	  		sarr[i] = 'x';
        	  }
        	  
        	  s2 = new String(sarr);
        	  
        	  
        	  sarr = new char[s3.length()];
        	  s3.getChars(0, s3.length(), sarr, 0);
        	  
        	  for(int i=0;i<s3.length();i++)
        	  {
        	  	if(sarr[i]=='#')
        	  		sarr[i] = 'x';
        	  }
        	  
        	  s3 = new String(sarr);
        	  
        	  System.out.println("New s1="+s2);
        	  System.out.println("New s2="+s3);
        	  
            url = url + "?option=" + choice +"&f_select=" + option + "&from=" + s2 + "&to=" + s3;
        	}
         else if(choice.equals("stock")) {
            if(option.equals("name")){
                // Only '#' is swapped in a name, whereas a symbol goes through encode.
                url += "?option=" + choice + "&s_select=" + option + "&s_name=" + toFind.replace('#', 'x');
            } else if(option.equals("symbol")){
                url += "?option=" + choice +"&s_select=" + option + "&s_symbol=" + encode(toFind);
            }
        } 

        try {
            System.out.println("Open the HTTP Connection");
            // Any failure while opening, reading or querying the response lands in the catch,
            // which empties reply.
            hc = (HttpConnection)Connector.open(url);
            hc.setRequestMethod(HttpConnection.GET);

            is = hc.openDataInputStream();
            //Debugging          
            System.out.println("url : " + url);
			System.out.println("Length of the Url=" + url.length());			
            System.out.println(" Code = " + hc.getResponseCode());
            System.out.println(" Message = " + hc.getResponseMessage());
            message = hc.getResponseMessage();
			System.out.println(message);

            // Each byte read becomes one char, so the body is taken byte for byte with no charset
            // decoding.
            replyBuffer = new StringBuffer(); 			
            while ((c = is.read()) != -1) {
                replyBuffer.append((char)c);
                System.out.print((char)c);
            }

            System.out.println("b : " +replyBuffer);
            reply = replyBuffer.toString();
            System.out.println("s here=" +reply);
		} catch (Exception e) {
            System.out.println("Not able to open the connection");
            reply = "";
        } finally {
            //Cleaning Up
            if (is != null) {
                // The stream is closed before the connection, and a failed close is ignored so the
                // other close still runs.
                try {
                    is.close();
                } catch(Exception e) {}
            }
            if (hc != null) {
                try {
                    hc.close();
                } catch(Exception e) {}
            }
        }
        
       
       // Only a body of three or more characters is parsed.
       int len = reply.length();
       if(len>2) {
           System.out.println("String Received=" + reply);
            if(choice.equals("train")) {
                if(option.equals("pnr")) {
                	 computepnr();
                	 // current is reset so the first record, or the first PNR screen, is shown.
                	 current = 0;                     
                     display.setCurrent(pnrcanvas);
                }
                else {
                    compute();
                    current = 0;                     
                    display.setCurrent(trialcanvas);
                }
            } else if(choice.equals("flight")) {
                compute();
                current = 0;
                display.setCurrent(flightcanvas);
            } else if(choice.equals("stock")) {
                compute();
                current = 0;
                display.setCurrent(stockcanvas);
            }
        } else if(len<=2){
        	 display.setCurrent(nullcanvas);
        }
    }

    /**
     * Handles only the sym box: Back returns to the stock menu through back('s'), and OK sends the
     * typed text and clears the box for the next entry.
     */
    public void commandAction(Command c, Displayable s) {
        if (c == back) {
            back('s');
        } else if (c == ok) {
            
            
            accept(sym.getString());
            sym.setString("");
        }
    }
    
    /**
     * Splits reply into records ending in '|' with fields split by '@'; "a@b|c@d|" gives rows=2,
     * columns=2. columns is taken from the last record, and rows is capped at 4.
     */
    public void compute() {
		//Splits the response into records separated by '|' and fields separated by '@'
        int c2 = 0,c3 = 0,c4 = 0;        
		int row = 0;
        int col = 0;
        int recs = 0;
        int k,l;
	    
	    //  Current assumption is that the maximum table size is 200*200
        String[][] temp = new String[200][200];
        
        System.out.println(reply.length());
        // The outer loop takes one record per '|', with c3 as the record's end and c2 as the start
        // of the next field. It continues only while at least three characters remain from row.
        while(row < reply.length()-2 && row != -1) {         
            c3 = reply.indexOf("|",row);            
            col = 0;
            // The inner loop cuts fields at '@' until it reaches c3. An '@' just before '|' ends
            // the record without an empty field, so "a@|" yields only "a".
            while(c2 < c3) {
                c4 = reply.indexOf("@",c2);
                if(c4 == -1 || c4 > c3) {
                    // The last field of a record without a closing '@' runs up to its '|'.
                    temp[recs][col] = reply.substring(c2,c3);
                    col = col + 1;
                    break;
                }
                temp[recs][col] = reply.substring(c2,c4);
                c2 = c4 + 1;                
                col = col + 1;              
            }
            recs = recs + 1;           
            row = c3 + 1;
            c2 = row;
        }
        rows = recs;
        // col is reset for every record, so only the last record's field count survives here.
        columns = col;
		// Records after the fourth are parsed into temp but never copied into table.
		if(rows>4)
			rows=4;
        //Assigning to table for final access
        for(k=0;k<rows;k++) {
            for(l=0;l<columns;l++) {
                table[k][l] = temp[k][l];
                }
            }
    }
    
    /**
     * Splits reply on ':' into pnrParts; "A:B:C" gives rows=3. Text after the last ':' becomes the
     * final field, so a trailing ':' adds none.
     */
    public void computepnr() {
		//Splits the PNR response into fields separated by ':'
        int c2 = 0,c3 = 0;        
        int col = 0;
        int k;
	    
	    //  Current assumption is that the maximum number of fields is 200
        String[] fields = new String[200];
        
         // Each pass takes the text up to the next ':'. Two adjacent colons give an empty field,
         // so "A::B" yields "A", "", "B".
         while(c2 < reply.length()) {
            c3 = reply.indexOf(":",c2);
            System.out.println("c3="+c3);
            
            if(c3 == -1) {
                fields[col] = reply.substring(c2,reply.length());
                col++;
                break;
            }
            
                fields[col] = reply.substring(c2,c3);
                c2 = c3 + 1;
                col++;
       
            }
            
        
        
//Assigning to table for final access
        for(k=0;k<col;k++) {
            pnrParts[k] = fields[k];
        }
        
        for(k=0;k<col;k++)
        {
        	System.out.println(pnrParts[k]);
	    }
	    // rows then counts PNR fields rather than records, for use by the PNR screens.
	    rows = col;
    }
 
    
    // Percent-encodes a typed query value (as UTF-8), so a space, '&' or '=' stays in the value.
    static String encode(String v) {
        StringBuffer e = new StringBuffer();
        byte[] bytes;
        // Falls back to the platform default charset if UTF-8 is not supported.
        try { bytes = v.getBytes("UTF-8"); } catch(Exception ex) { bytes = v.getBytes(); }
        for(int i = 0; i < bytes.length; i++) {
            // Masking to 0-255 keeps UTF-8 bytes above 127 from turning negative.
            int c = bytes[i] & 0xff;
            // Letters, digits, '.', '-' and '_' pass through unchanged. Any other byte becomes '%'
            // plus two lowercase hex digits, taken from 0x100|c with the leading 1 dropped: a
            // space (32) gives 0x120, then "120", then "%20".
            if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '-' || c == '_')
                e.append((char)c);
            else
                e.append('%').append(Integer.toHexString(0x100 | c).substring(1));
        }
        return e.toString();
    }

    //Function to move to the previous record
    public void prev_rec() {
    	// PNR paging ignores rows and never moves current. With flag false, current 1 shows
    	// pnr2display and current 2 shows pnrdisplay; any other value changes nothing.
    	if(option.equals("pnr")) {
    		if(flag == false)
    		{
    			if(this.current==1)
    			{	
    				pnr2canvas = new pnr2display(this);
            		display.setCurrent(pnr2canvas);
            	}
            else if(this.current==2)
            	{
            		//Pnr canvas 1
            		pnrcanvas = new pnrdisplay(this);
            		display.setCurrent(pnrcanvas);
            	}
    	}
     		else if(flag == true)
    		{
    			pnrcanvas = new pnrdisplay(this);
            	display.setCurrent(pnrcanvas);
            }                                             
    	} else {
	        // Wraps from the first record to the last: with rows 4, current 0 becomes 3.
	        if(current-1 >= 0) {
    	        current--;
        	} else {
        	    current = rows - 1;            	
            }
            if(choice.equals("train")) {
                // A new display object is built on every move before it is shown.
                trialcanvas = new trialdisplay(this);
                display.setCurrent(trialcanvas);
            } else if(choice.equals("flight")) {
                flightcanvas = new flightdisplay(this);
                display.setCurrent(flightcanvas);
            } else if(choice.equals("stock")) {
                stockcanvas = new stockdisplay(this);
                display.setCurrent(stockcanvas);
        	}
        }                         
    }
    
    //Function to move to the next record    
    public void next_rec() {
    	
    	// Same PNR branches as prev_rec, so next and previous show the same screen there.
    	if(option.equals("pnr")) {
    		if(flag == false)
    		{
    			
    			if(this.current==1)
    			{	
    				pnr2canvas = new pnr2display(this);
            		display.setCurrent(pnr2canvas);
            	}
    		else if(this.current==2)
            	{
            		//Pnr canvas 1
            		pnrcanvas = new pnrdisplay(this);
            		display.setCurrent(pnrcanvas);
            	}
    	}
     		else if(flag == true)
    		{
    			pnrcanvas = new pnrdisplay(this);
            	display.setCurrent(pnrcanvas);
            }                                             
    	} else {
   	     // Wraps from the last record to the first: with rows 4, current 3 becomes 0.
   	     if(current+1 < rows) {
       	     current++;
        } else {
        	current = 0;            	
        }
        if(choice.equals("train")) {
            trialcanvas = new trialdisplay(this);
            display.setCurrent(trialcanvas);
        } else if(choice.equals("flight")) {
            flightcanvas = new flightdisplay(this);
            display.setCurrent(flightcanvas);
        } else if(choice.equals("stock")) {
            stockcanvas = new stockdisplay(this);
            display.setCurrent(stockcanvas);
            }
        }
   
    }
}
