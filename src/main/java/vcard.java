/*
 * Manages contacts kept as text records in the record store "myvcardstore1111", which strt opens
 * together with a sorted enumeration. called stores an option, and handle then acts on it. In add
 * mode, handle stores the name, storeph the phone, and a second handle writes "name:phone:rest".
 * In display and delete modes, it finds the first record starting with the given text. next_rec
 * and prev_rec step through records, wrapping at either end, and each shows a new vcarddisplay. x,
 * contact, found, x_set and ph_added carry state between these calls, and exit closes the store
 * and returns to the screen passed to strt.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class vcard 
{

    Display display;
    private vcardcanvas canvas;
    private vcardadd acanvas;	//ADDING RECORD CANVAS
    private vcarddisplay dcanvas; //DISPLAYING RECORD CANVAS
    private vcarddelete delcanvas;
    private vcardphone ph_addcanvas;
	Displayable vascanvas;
	/**
	 * Sort order for the enumeration opened in strt.
	 */
	Comparator comparator;
    Displayable prevscr=null;

    private RecordStore vcard_store;
	private RecordEnumeration recordenum = null;

    String contact="";
    /**
     * Static; set by called and read by handle to choose between the add, display and delete
     * branches.
     */
    static String option="";
    boolean found=false;
    
    /**
     * Set by del_disp and cleared only after a successful delete; del does nothing while it is
     * false.
     */
    boolean x_set=false;
    /**
     * Turns true in storeph, which switches handle in add mode from taking the name to writing the
     * record.
     */
    boolean ph_added=false;
    String rec;
    String name="";String ph="";
	/**
	 * x is the ID of the record last read or matched, and del deletes that ID; last_rec is only
	 * used by prev_rec to find the final record.
	 */
	int x,last_rec,length,numrecs;
	byte [] byteInput;
    String _phoneNum="";
    List l;

    public vcard()
    {
		
		canvas = new vcardcanvas(this);
		acanvas = new vcardadd(this);
		dcanvas = new vcarddisplay(this);
    	delcanvas = new vcarddelete(this);
		comparator = new Comparator();	//for sorting
		ph_addcanvas = new vcardphone(this);
		prevscr = canvas;
    	System.out.println("Canvas assigned");    	
    }
    /**
     * Uses display, vcard_store and vascanvas from strt, so strt must have run first; afterwards
     * the main screen is shown again.
     */
    public void exit()//when exit from this midlet is requested
    {
    //setting the reference to null so that it can be garbage collected
		canvas = null;
		acanvas = null;
    	dcanvas = null;
    	delcanvas =null;
    	comparator = null;
    	ph_addcanvas =null;
    	// recordenum is null if strt never opened the store.
    	if(recordenum != null) recordenum.destroy();//destroying the record enumeration
    	rec = null;
		name=null;ph=null;contact=null;option=null;byteInput=null;_phoneNum=null;
    	System.gc();//call for garbage collection
    	//closing the record store
    	try
		{	vcard_store.closeRecordStore();
		}
		catch (Exception e)
		{	Alert a1 = new Alert("Error closing",e.toString(),null,AlertType.WARNING);
			a1.setTimeout(Alert.FOREVER);
			display.setCurrent(a1);
		}

		display.setCurrent(vascanvas);
    }
    public void test()
    {
		System.out.println("Test run successfully");
	}
    /**
     * Opens the store, creating it if absent, and an enumeration with no filter that is sorted by
     * comparator and keeps tracking changes to the store.
     */
    public void strt(Display d,Displayable vascanvas)//called on entering this midlet
    {
		display=d;
		this.vascanvas = vascanvas;
		System.out.println("Iam here");
		//opening the record store
    	try
    	{		vcard_store = RecordStore.openRecordStore("myvcardstore1111", true);
				recordenum = vcard_store.enumerateRecords(null,comparator, true);
    	}
    	catch (Exception e)
		{	Alert a2 = new Alert("Error Creating",e.toString(),null,AlertType.WARNING);
			a2.setTimeout(Alert.FOREVER);
			display.setCurrent(a2);
		}
    	display.setCurrent(canvas);
	} 
	public void makecall()
	{
	}
	/**
	 * Each digit 1 to 9 takes five characters, since the skip of four plus the loop's own
	 * increment is five, and each '0' takes two. Other characters are passed one at a time. For
	 * "1abcd0x3", digits are read at indices 0, 5 and 7, giving "103".
	 */
	public String decode(String ph)
	{
		int i;
		String dec=new String();
		int l=ph.length();
	    for(i=0;i<l;i++)
		{
	    	if("1".equals(ph.substring(i,i+1)))
    		{
	    		dec=dec+"1";
				i=i+4;//skip the rest of the digit's encoded group
    		}
	    	else if("2".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"2";
				i=i+4;
    		}
			else if("3".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"3";
				i=i+4;
    		}
			else if("4".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"4";
				i=i+4;
    		}
			else if("5".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"5";
				i=i+4;
    		}
			else if("6".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"6";
				i=i+4;
    		}
			else if("7".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"7";
				i=i+4;
    		}
			else if("8".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"8";
				i=i+4;
    		}
			else if("9".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"9";
				i=i+4;
    		}
			else if("0".equals(ph.substring(i,i+1)))
			{
	    		dec=dec+"0";
				i=i+1;
    		}
    	} 
		return dec;
	}
    /**
     * 't' and 'd' both go to the entry canvas, 'a' to the phone canvas, and any other character to
     * the main canvas.
     */
    public void back(char opt)
    {
    	if(opt =='t')
    		display.setCurrent(acanvas);
       	else if(opt =='d')
    		display.setCurrent(acanvas);
    	else if(opt =='a')
    		display.setCurrent(ph_addcanvas);
       	else
       		display.setCurrent(canvas);
    }
    /**
     * Arms del by setting x_set and opens the delete screen; x must already name the record to
     * remove.
     */
    public void del_disp()
    {
    	x_set=true;
    	display.setCurrent(delcanvas);
    }
    /**
     * One-second alert with the name warning image, then back to the entry canvas; if the image
     * does not load, the alert has no image.
     */
    public void alertmessage()
    {
		Image i3=null;
		try{i3=Image.createImage("/alertname.png");} catch(Exception e){}  
    	Alert a7 = new Alert("WARNING!!!","",i3,AlertType.INFO);
		a7.setTimeout(1000);
		display.setCurrent(a7,acanvas);
	}
	/**
	 * One-second alert with the phone warning image, after which the phone entry canvas is shown.
	 */
	public void alertphone()
    {
		Image i3=null;
		try{i3=Image.createImage("/alertphone.png");} catch(Exception e){}  
		display.setCurrent(canvas);
    	Alert a7 = new Alert("WARNING!!!","",i3,AlertType.INFO);
		a7.setTimeout(1000);
		display.setCurrent(a7,ph_addcanvas);
	}
    /**
     * Deletes record x and rebuilds the enumeration so it no longer yields that ID. If deletion
     * throws, x_set stays true and an alert shows the error.
     */
    public void del()
    { 	
    	Image i3=null;
		if(x_set)
		{
			try{i3=Image.createImage("/deleted.png");} catch(Exception e){}  
			try
			{
				vcard_store.deleteRecord(x);
				recordenum.rebuild();
				x_set=false;
				display.setCurrent(canvas);
    			Alert a9 = new Alert("Deleted!!!","",i3,AlertType.WARNING);
				a9.setTimeout(1000);
				display.setCurrent(a9);
				try{i3=Image.createImage("/deleted.png");} catch(Exception e){}  
    			Alert a8 = new Alert("Deleted!!!","",i3,AlertType.INFO);
				a8.setTimeout(1000);
				display.setCurrent(a8,canvas);
				
		    }
			catch(Exception e)
			{
				Alert a5 = new Alert("Error in deletion",e.toString(),null,AlertType.WARNING);
				a5.setTimeout(Alert.FOREVER);
				display.setCurrent(a5);
			}
	    }
    }
    public void next_rec()
    {	
	   	// When the enumeration is exhausted, it is reset and the first record is taken instead, so
	   	// stepping forward wraps around.
	   	if(recordenum.hasNextElement())//check if anymore records are available
    	{
    		try
    	    {
    	    	//get the next record
    	    	x=recordenum.nextRecordId();
    	    	length = vcard_store.getRecordSize(x);
        	    // byteInput is only replaced when the record is longer than one byte, so a
        	    // one-byte record is read into the existing buffer. Read errors are ignored,
        	    // leaving contact as it was.
        	    if (length > 1) byteInput = new byte[length];//if greater than one than make byteinput length as that
                length = vcard_store.getRecord(x, byteInput, 0);
                contact = new String(byteInput,0,length);
            }
    		catch(Exception e)
    	    { }
    	}   
    	else//if not available then start fresh 
	    {
    		try
    	    {
	        	recordenum.reset();
	        	x=recordenum.nextRecordId();
    	    	length = vcard_store.getRecordSize(x);
        	    if (length > 1) byteInput = new byte[length];
                length = vcard_store.getRecord(x, byteInput, 0);
                contact = new String(byteInput,0,length);
		    }
    		catch(Exception e)
    	    {
    	    }
        }
    	// A new display canvas is built after contact has been updated.
    	dcanvas = new vcarddisplay(this);
    	display.setCurrent(dcanvas);
    	
    }
	public void prev_rec()
    {	
		// Mirrors next_rec; at the start of the order it wraps to the last record.
		if(recordenum.hasPreviousElement())//check if anymore records are available
    	{
    		try
    	    {
    	    	x=recordenum.previousRecordId();
    	    	length = vcard_store.getRecordSize(x);
        	    if (length > 1) byteInput = new byte[length];
                length = vcard_store.getRecord(x, byteInput, 0);
                contact = new String(byteInput,0,length);
            }
    		catch(Exception e)
    	    { }
    	}	
		else
		{
			try
			{
				recordenum.reset();
				// Walks forward from the reset position and keeps the last ID seen, which is the
				// final record in comparator order.
				try{	while(recordenum.hasNextElement())
						last_rec=recordenum.nextRecordId();
    	    	   	}catch(Exception e){}
				x=last_rec;
				length = vcard_store.getRecordSize(x);
        	    if (length > 1) byteInput = new byte[length];
                length = vcard_store.getRecord(x, byteInput, 0);
                contact = new String(byteInput,0,length);
			}
			catch(Exception e)
			{	}				
		
		}
		dcanvas = new vcarddisplay(this);
    	display.setCurrent(dcanvas);
	}
	/**
	 * Stores the number with a trailing ':' separator and returns to the entry canvas, so the next
	 * add-mode handle call writes the record.
	 */
	public void storeph(String _no)
	{
		ph=_no+":";
		ph_added=true;
		display.setCurrent(acanvas);
		
	}
	public void handle(String add_dis)
	{
		if(vcard.option.equals("add"))
		{
			if(!ph_added)
			{
				name=add_dis+":";
				display.setCurrent(ph_addcanvas);
			}
			else if(ph_added)
			{
				// Name "Ann" with number "123" and text "x" gives the record "Ann:123:x".
				rec=name+ph+add_dis;
				try
				{
					byte bytArray[]=rec.getBytes();
					vcard_store.addRecord(bytArray, 0, bytArray.length);
   				}
   				catch(Exception e)	
   				{
					Alert a2 = new Alert("Error Writing",e.toString(),null,AlertType.WARNING);
					a2.setTimeout(Alert.FOREVER);
					display.setCurrent(a2);
					return;
				}
				// Refreshes the enumeration after the write so that browsing includes the new
				// record.
				recordenum.rebuild();
				Image i1=null;
				try{i1=Image.createImage("/storage.png");} catch(Exception e){}  
    			Alert a3 = new Alert("Information Stored","",i1,AlertType.INFO);
				a3.setTimeout(1000);
				display.setCurrent(a3,canvas);
				
			}
		}
		else if(vcard.option.equals("display"))
    	{
    	   recordenum.reset();
    	   try
    	   { 
    		   // Starts with a one-byte buffer so a record of one byte, which does not trigger
    		   // reallocation, still has a buffer to read into.
    		   byteInput = new byte[1];
    		   int n = vcard_store.getNumRecords();
    		   System.out.println(n);
    		   
		       if( n == 0)
		       {
    			Alert a1 = new Alert("No Records","There are no contacts",null,AlertType.INFO);
    			a1.setTimeout(5000);
    			display.setCurrent( a1);
		       }
    	       
               // looking for name primarily
               while(recordenum.hasNextElement() && !found)//if records are available
               {
					//get the next record
    	    		x=recordenum.nextRecordId(); 
    	    		length = vcard_store.getRecordSize(x);
        	    	if (length > 1) byteInput = new byte[length];				
					//returns the no. of bytes copied to byteInput after placing the record from offset "0" of the record store index "x"
					length = vcard_store.getRecord(x, byteInput, 0);				
					//creation of the string from the byteInput contents
                	contact = new String(byteInput,0,length);
                	// The first record in sorted order that starts with the entered text stops the
                	// loop, leaving x and contact set to that record.
                	if(contact.startsWith(add_dis))
                	{
                		found=true;
                		System.out.println(found);
                	}
                			
               }   	
    	   }
       	   catch(Exception e)
       	   {	Alert a2 = new Alert("Error Reading",e.toString(),null,AlertType.WARNING);
    			a2.setTimeout(Alert.FOREVER);
    			display.setCurrent(a2);
    	   }
		   // Records the current screen before switching, so the previous screen can be referred
		   // to later.
		   prevscr=display.getCurrent();
       	   if(found)
		   {
		   		// found is cleared in both branches so the next search starts fresh.
		   		found=false;
		   		display.setCurrent(dcanvas);
			}
	       else
		   {
			    found=false;
    			Image i4=null;
				try{i4=Image.createImage("/vcard_no_rec.png");} catch(Exception e){}  
				Alert a6 = new Alert("Not Found","",i4,AlertType.INFO);
		        a6.setTimeout(5000);
    			display.setCurrent(a6,canvas);
			}
         }
    	 else if(vcard.option.equals("delete"))
		 {
       	     // The search works like display mode; x is left at the matching record, and the
       	     // deletion itself goes through del_disp and del.
       	     recordenum.reset();
    	     try
    	     { 
    			byteInput = new byte[1];
			    if( vcard_store.getNumRecords() == 0)
		        {
    				Alert a1 = new Alert("No Records","There are no contacts",null,AlertType.INFO);
    				a1.setTimeout(5000);
    				display.setCurrent( a1);
		        }
    	       
               // looking for name primarily
               while(recordenum.hasNextElement() && !found)//if records are available
               {
					//get the next record
    	    		x=recordenum.nextRecordId(); 
    	    		length = vcard_store.getRecordSize(x);
        	    	if (length > 1) byteInput = new byte[length];
					
					//returns the no. of bytes copied to byteInput after placing the record from offset "0" of the record store index "x"
					length = vcard_store.getRecord(x, byteInput, 0);
					//creation of the string from the byteInput contents
                	contact = new String(byteInput,0,length);
                	if(contact.startsWith(add_dis))
                	{
                		found=true;
                	}
                			
               }   	
    	   }
       	   catch(Exception e)
       	   {	Alert a3 = new Alert("Error Reading",e.toString(),null,AlertType.WARNING);
    			a3.setTimeout(Alert.FOREVER);
    			display.setCurrent(a3);
    	   }
		  prevscr=display.getCurrent();
       	  if(found)
		  {
   			    found=false;
		           display.setCurrent(dcanvas);
		  }
	      else
		  {
    			Image i3=null;
				try{i3=Image.createImage("/vcard_no_rec.png");} catch(Exception e){}  
    			Alert a7 = new Alert("Not Found","",i3,AlertType.INFO);
				a7.setTimeout(5000);
    			display.setCurrent(a7,canvas);
    		}
		 
		 }
	
	}
	
    /**
     * Records the mode statically and opens the entry canvas, whose input reaches handle; any
     * other option string changes nothing.
     */
    public void called(String opt)
    {
    	if(opt.equals("add"))
    	{	option="add";
	    	display.setCurrent(acanvas);
    	}
    	else if(opt.equals("display"))
    	{
    		option="display";
    		display.setCurrent(acanvas);
    	}
    	else if(opt.equals("delete"))
    	{
    		option="delete";
	    	display.setCurrent(acanvas);
    	}
    	
    	 
    }
}
