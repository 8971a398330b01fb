import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * MIDlet that listens for SMS on port 50000 and keeps at most 10 received messages in a record
 * store, one record per message in the form "address@text@status".
 */
public class SMS extends MIDlet implements Runnable, MessageListener, CommandListener {
  MySMSCanvas canvas;
  vas_menu vascanvas;
  main_menu maincanvas;
  Comparator comparator;
  Display display;
  Alert errorMessageAlert;
  Displayable resumeScreen = null;
  private SMSSend smssend;
  private SMSReceive smsreceive;
  private Newsms newcanvas;
  SMSSender sender;
  StringBuffer sb;
  StringBuffer sb1;
  String address;
  String smsPort;
  String replyparam;
  static String option = "";
  
  boolean first = true;
  boolean first1 = true;
  boolean first2 = true;
  private vcard vc;
  private mydatefield mc;
  private HitMIDlet hm;

  public String[] contact = new String[50];
  public String [][] messages = new String[10][50];
  private RecordStore sms_store;
  private RecordEnumeration recordenum = null;
  private Inbox dcanvas;
  int numrecs;
  byte[] byteInput;
  boolean found = false;
  boolean reply = false;
  List list;
  Command back = new Command("Back", Command.BACK, 1);
  Alert sendingMessageAlert;
  Command exitCommand =new Command("Exit",Command.EXIT,1);
  Alert content;
  
  Thread thread;
  String[] connections;
  boolean done;
  MessageConnection smsconn;
  MessageConnection smsconn1;
  Message msg;
  String senderAddress;
  String recvd_msg = "";
  Image menu_image;
  int base = 0;
  int limit = 0;
  int level = 0;
  public SMS () {
    smsPort = "50000";
    display = Display.getDisplay(this);
    canvas = new MySMSCanvas(this);
    newcanvas =  new Newsms(this);
    smssend = new SMSSend(this);
    smsreceive = new SMSReceive(this);
    dcanvas = new Inbox(this);
    vascanvas = new vas_menu(this);
    maincanvas = new main_menu(this);
    thread = new Thread(this);
    try{
    menu_image = Image.createImage("/sending_to.png");
    }catch(Exception e){
    	System.out.println("Error in menu creation (SMS)");
    }
    sendingMessageAlert = new Alert("SMS", null, menu_image, AlertType.INFO);
    sendingMessageAlert.setTimeout(5000);
    errorMessageAlert = new Alert(
        "SMS", null, null, AlertType.ERROR);
    errorMessageAlert.setTimeout(5000);
    // The sender gets the main canvas as its back screen and the sending alert as the screen it
    // shows while sending.
    sender = new SMSSender(smsPort, display, canvas, sendingMessageAlert);
    resumeScreen = canvas;
    sb = new StringBuffer();
    sb1 = new StringBuffer();
  }
  public void startApp() {
	  try {
		    // The store is created if it is absent, and the enumeration is opened with keepUpdated
		    // true, so it follows later adds and deletes.
		    sms_store = RecordStore.openRecordStore("mysmsstore1111",true);
		    recordenum= sms_store.enumerateRecords(null,null,true);
	      }
      catch(Exception e) {
	      Alert alert = new Alert("Error Creating",e.toString(),null,AlertType.WARNING);
			alert.setTimeout( Alert.FOREVER  );
			display.setCurrent(alert);
      }
    try {
     sb1.append("sms://:");
     sb1.append(smsPort);
     String key = sb1.toString();
     // The connection is opened only once, so a later call to startApp after pauseApp does not
     // open a second listener on the same port.
     if(smsconn == null){
    	 try {
	         smsconn = (MessageConnection) Connector.open(key);
	         smsconn.setMessageListener(this);
    	 	}
	     	catch (IOException e){
	        	 e.printStackTrace();
	         	System.out.println("Error in startApp Connection creation(SMS)");
	     }	
     }
    }
    catch(Exception e){
    	Alert alert = new Alert("SMS", e.toString(),null,AlertType.ERROR);
  	  	alert.setTimeout(5000);
  	  	display.setCurrent(alert);
      }
    connections = PushRegistry.listConnections(true);
    if((connections == null) || (connections.length == 0)) {
  	    sb1.delete(0, sb.length());
  	    sb1.append("Waiting for SMS on port ");
  	    sb1.append(smsPort);
  	    sb1.append("...");
    }
     done = false; 
     // The reader thread runs run(), which blocks in receive() until a message arrives.
     thread = new Thread(this);
     thread.start();
     display = Display.getDisplay(this);
     display.setCurrent(maincanvas);
    	 
	}
    /**
     * Keeps the current screen so it can be shown again when the MIDlet resumes.
     */
    public void pauseApp() {
        resumeScreen = display.getCurrent();
      }
    public void destroyApp(boolean unconditional) {
        done = true;
        thread = null;
        if(smsconn!=null){
        	try{
        	smsconn.close();//closing the resources of smsconn
        	}
        	catch(IOException e){
        		System.out.println("Error in destroyApp (SMS)");
        	}
        }
      }
    /**
     * The enumeration and the store are closed before destroyApp closes the connection.
     */
    public void exitMIDlet() {
        recordenum.destroy();
        try {
        sms_store.closeRecordStore();
        }
        catch (Exception e)
        {
			Alert alert = new Alert("Error closing",e.toString(),null,AlertType.WARNING);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);          
        }
        destroyApp(false);
        notifyDestroyed();
       }      

  public void called(String str){
  		if(str.equals("send")){
  			option="send";
 			display.setCurrent(smssend);
  		}	
  		else if (str.equals("receive")){
  			option="receive";
  			display.setCurrent(smsreceive);
  		}
  }

  public void promptAndSend() {
	  try{
    System.out.println("Prompt and Send in SMS");
    sb.delete(0, sb.length());
    sb.append("              ");//to display the number at the center in sending canvas
    sb.append(address);
    sb.append("...");
    String str1= sb.toString();
    sendingMessageAlert.setString(str1);
    sb.delete(0, sb.length());
    address = address.trim();
    sb.append("sms://");
    sb.append(address);
    String key= sb.toString();
    System.out.println(" Iam to send first"+key);
    sender.promptAndSend(key);
	  }
	  catch(Exception e){
	  System.out.println("Error in promptAndSend() (SMS)");
	  }
  }


  private static boolean isValidPhoneNumber(String num) {
	    try{
    
    char[] chars = num.toCharArray();
    int start = 0;

    if (chars.length == 0) {
      return false;
    }
    if (chars[0] == '+') {
      start = 1;
    }
    for (int i = start; i < chars.length; ++i) {
      if (!Character.isDigit(chars[i])) {
        return false;
      }
    }

    return true;
  }
  catch(Exception e){
	  System.out.println("Error in isValidPhoneNumber (SMS)");
	  return true;
  }
  }
  public void canvascall(){
  		display.setCurrent(vascanvas);
  	}
  
  /**
   * The old screens are dropped and gc is requested before a new one is created, so only one of
   * them is held at a time.
   */
  public void handle(String s)
  {
    vc=null;
    mc=null;
    hm=null;
    System.gc();
    if(s.equals("VCard"))
    {
      vc=new vcard();
      System.out.println("Going to start the canvas");
      vc.strt(display,vascanvas);
    }	
    else if(s.equals("VCalender")){
     mc=new mydatefield();
     mc.strt(display,vascanvas);
    }
    else if(s.equals("Sms"))
    {
    	display.setCurrent(canvas);
    }
  }

  
  public void exitin()
  {
    destroyApp(false);
    notifyDestroyed();
  }
  
  public void alertphone(){
	  	Image img = null;
	  	try{
	    img = Image.createImage("/alertphone.png");
	  	}catch(Exception e){}
		Alert alert =new Alert(  "WARNING!!!","" ,img , AlertType.INFO);
		alert.setTimeout( 1000 );
		display.setCurrent(alert,smssend);
  }
  /**
   * replyparam holds the address of the last received or last opened message.
   */
  public void reply(){
	  address=replyparam;
	  promptAndSend();
  }

  /**
   * The listener callback must return quickly, so the blocking receive() runs on a new thread
   * instead.
   */
  public void notifyIncomingMessage(MessageConnection conn) {
	   try{
	  System.out.println(" I received a message");
	    done = false;
	    thread =new Thread(this);
	    thread.start();
	  System.out.println("Message notification Message Recevied ");
	   }
	   catch(Exception e){
		   System.out.println("Error in notifyIncomingMessage run() (SMS)");
	   }
  }
  
  public synchronized void run() {
	  //the run() will be invoked whenever an incoming message is there.
	  //it will get the message from the buffer, extract all its sub-parts into 
	  //variables and will store these variables into recordstore.
	  System.out.println("run() in SMS");
	  try{
	      msg = smsconn.receive();
	      System.out.println("sms="+msg.toString());

	    if(msg != null) {
	      senderAddress = msg.getAddress();
	      System.out.println(senderAddress);
	      replyparam= senderAddress.substring(6);//replyparam is the address of the sender, minus the protocol prefix
	      System.out.println(replyparam);
	      sb.delete(0, sb.length());//to display both the address and message
	      sb.append("From: ");
	      sb.append(senderAddress);
	      
	      if (msg instanceof TextMessage) {
	        recvd_msg = ((TextMessage)msg).getPayloadText();
	      } else {
	        StringBuffer sbTemp = new StringBuffer();
	        byte[] bytes = ((BinaryMessage)msg).getPayloadData();
	        for (int i = 0; i < bytes.length; i++) {
	          // toHexString works on the int value, so a negative byte is sign-extended, e.g. -1
	          // gives "ffffffff" and 10 gives "a".
	          sbTemp.append(Integer.toHexString(bytes[i]));
	          sbTemp.append(' ');
	        }
	        recvd_msg = sbTemp.toString();
	      }
	      
	      System.out.println("Received Message = " + recvd_msg);
	      // 'f' marks an unread message and 't' a read one. Parsing in display() takes the address up
	      // to the first '@' and the status after the last, so the text may contain '@'.
	      byte[] data=(senderAddress+'@'+recvd_msg+'@'+'f').getBytes();
	      int count = 0;
	      try {
	          count = sms_store.getNumRecords();
	      }
	      catch(Exception e) {
	      }
	      //checking for the total number of records in recordstore
	      if(count < 10){
		    	 try{
		        sms_store.addRecord(data,0,data.length);
		    	 }catch (Exception e)
				{
					Alert alert = new Alert("Error Writing",e.toString(),null,AlertType.WARNING);
					alert.setTimeout(Alert.FOREVER);//that is to dismiss the alert manually.
					display.setCurrent(alert);
				}
				recordenum.rebuild(); 
		      }
	    		//if number of records is >= 10, then delete the message in first record,
	    		//and shift the records to one with one below and insert the currently received message into the recent.
		      else {
		    	  try{
		    	  // Copies the record after each one into it, in the order of their IDs, which drops
		    	  // the oldest message. The newest then goes into the last record.
		    	  int[] ids = recordIds();
		    	  int k = 1;
		    	  for(int j = 0;j<count-1;j++)
		    	  {
		    		  byte[] data1 = sms_store.getRecord(ids[k]);
		    		  sms_store.setRecord(ids[j],data1,0,data1.length);
		    		  ++k;
		    		  System.out.println("Inbox-inside add>5 deleted..."+j);
		    	  }
		    	  sms_store.setRecord(ids[count-1],data,0,data.length);
		    	  
		    	}
		    	catch(Exception e){}
		      }
	    
	      //after writing into record store, now the Newsms canvas will be displayed, irrespective the status of the user.
	    display.setCurrent(newcanvas);
	    
	      }
	  }
	catch(IOException e){
		System.out.println("Error in Thread run() (SMS)");
	}
}

  public void back(char back){
  	if(back == 'n')
  		display.setCurrent(canvas);
  	else if (back == 'r')
  		display.setCurrent(canvas);
  }

  /**
   * Reads every record into messages[k]: [0] address, [1] text, [2] record ID, [3] status. It then shows
   * the list, or an empty-inbox alert when the store has no records.
   */
  public void display(){

	  int z;
	  int e1;
	  int r=0;
	  
	  recordenum.reset();
	  try {
		  byteInput = new byte[1];
		  numrecs=sms_store.getNumRecords();
		  System.out.println("Number of Records="+ numrecs);
	  }
	  catch(Exception e) {
	  }
	  //if there are no records in recordstore, then an alert shows that the inbox is empty
	  if(numrecs==0)
	  {
	  	Image img = null;
	  	try{
	    img = Image.createImage("/nomessages.png");
	  	}catch(Exception e){}
		Alert alert =new Alert(  "Inbox empty","" ,img , AlertType.INFO);
		alert.setTimeout( 1500 );
		display.setCurrent(alert,canvas);
	  }
	    
	  else{
		
		  int r1 = 0;
		  //if the number of records is more than 0, then parse through all the records and dislpay accordingly.
		  try {
			  for(int k=0;k<numrecs;k++) {
				  
				  // The enumeration was reset above, so it yields IDs from the start again.
				  z = recordenum.nextRecordId();
				  int nxt = sms_store.getRecordSize(z);
				  
				  if(nxt > 1) {
					  byteInput = new byte[nxt];
				  }
				  r = sms_store.getRecord(z,byteInput,0);//reading the record from record store
				  contact[k]= new String(byteInput,0,r);
				  //below statements are for parsing the message in order to extract the from address and message in 2-D array.
				  e1 = contact[k].indexOf("@",r1);
				  // Addresses saved by run() still carry the protocol prefix, so their first 6
				  // characters are cut. Addresses rewritten by statuschange() are stored without
				  // that prefix and are kept whole.
				  if(contact[k].startsWith("s")){
					  messages[k][0] = contact[k].substring(6,e1);//from address 
				  }
				  else{
					  messages[k][0] = contact[k].substring(r1,e1);//from address
				  }
				  r1 = e1+1;
				  e1 = contact[k].lastIndexOf("@");
				  
			      messages[k][1] = contact[k].substring(r1,e1);//message
			      messages[k][3] =contact[k].substring(e1+1,contact[k].length());//status of that message is stored in 3rd position in 2-D
			      // The record ID is kept so that statuschange() and del() can write to the same
			      // record.
			      messages[k][2]=String.valueOf(z);//storing the current record index value into array
			      r1=0;
			}
		}
		catch (Exception e) {
			Alert alert = new Alert("Error Reading",e.toString(),null,AlertType.WARNING);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
		}
	
		limit = numrecs;//end index of the list to be displayed
		
		for(int k=0;k<numrecs;k++)
		{
			System.out.println(messages[k][0]);
			System.out.println(messages[k][1]);
			System.out.println(messages[k][2]);//recordstore index
			System.out.println(messages[k][3]);//status index
		}
		calllist();
	  }//else of numrecs ==0 ends here

	}//display method ends here
  
  public void calllist()//creating a list
  {
	Image temp=null;
	list = new List("",List.IMPLICIT);//list for the display of sms headers
	list.addCommand(back);
	list.setCommandListener(this);
	// A status of "t" shows the old-message icon. Any other status, such as "f", shows the
	// new-message icon.
	for(int th=base;th<limit;th++)//looping thru the total labeled indexes.
	{
		if(messages[th][3].equals("t")){
			try
          {
            temp=Image.createImage("/old.png");
          }
          catch(Exception e){}//not to display any error
		}
        else
        {
          try
          {
            temp=Image.createImage("/new.png");
          }
          catch(Exception e){}//not to display any error
        }
		
        list.insert(th,messages[th][0],temp);//placing items one by one.
	}
	display.setCurrent(list);
  }
  public void commandAction(Command c, Displayable s){
	  if(c == List.SELECT_COMMAND ){
		  // The list rows follow the order of array a, so the selected index is also the row in a.
		  // SMSReceive reads level to find the text to draw.
		  level = list.getSelectedIndex();//locally storing the index value of selected item from the List of add
		  statuschange();//to change the status badge of the sms header
		  display.setCurrent(smsreceive);//to change the display to display the message and two commands
	  }
	  else if(c == back){
		  back('n');
	  }
  }
  public void statuschange(){//method to change the symbol 
	  
	  int z=Integer.parseInt(messages[level][2]);//recordstore index value from the 2-D array is retrieved and used later
	  System.out.println("id="+z);
	  // The record is rewritten with the prefix-free address and status 't', so the list shows it
	  // as read from then on.
	  String st=messages[level][0]+'@'+messages[level][1]+'@'+'t';//status of 't' is set to that file that is already received and going to be opened
	  replyparam=messages[level][0];
	  try{
	  byte[] status=st.getBytes();//converts to bytes so that store value can be passed to record store
		sms_store.setRecord(z,status,0,status.length);//general record store method with needful parameters
	  }
	  catch(Exception e){
	  }
	 recordenum.rebuild();
  }
  /**
   * Moves every record after the selected ID down one place, in the order of their IDs, then
   * deletes the last ID. For example, with IDs 1, 2, 4, 5, deleting ID 2 copies 4 and 5 into 2 and
   * 4, then deletes 5.
   */
  public void del(){//method to delete the record of the selected message from the record store
		

	  int z=Integer.parseInt(messages[level][2]);//recordstore index value from the 2-D array is retrieved and used later
		try{
			int rn = sms_store.getNumRecords();//number of records is known so that equal number can be looped
			int[] ids = recordIds();
			int p=0;
			while(ids[p]!=z) ++p;
			while(p<rn-1)
			{
				byte[] data=sms_store.getRecord(ids[p+1]);
				sms_store.setRecord(ids[p],data,0,data.length);//shifting the records
				++p;
			}
			System.out.println(rn+"before deleting");
			sms_store.deleteRecord(ids[rn-1]);//deletes the last record(duplicate) after shifting.
			System.out.println(rn+"After deleting");
		}				  
		catch(Exception e) {
			
		}
		recordenum.rebuild();
		display.setCurrent(canvas);
	}

	// The IDs of the stored messages, in ascending order (IDs are not reused, so they can have gaps).
	int[] recordIds() throws Exception {
		RecordEnumeration e = sms_store.enumerateRecords(null, null, false);
		int[] ids = new int[e.numRecords()];
		for(int i = 0; i < ids.length; i++) {
			int id = e.nextRecordId(), j = i;
			for(; j > 0 && ids[j-1] > id; j--) ids[j] = ids[j-1];
			ids[j] = id;
		}
		e.destroy();
		return ids;
	}

	public void next_rec(){ //to read the next message
		dcanvas= new Inbox(this);
		display.setCurrent(dcanvas);
	}

}
