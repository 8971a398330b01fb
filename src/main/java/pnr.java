/*
 * Posts two PNR number parts as a form to a remote CGI page, reads the HTML reply line by line and
 * pulls the journey and passenger fields out of it. The constructor does all the work: it stores
 * each HTML table's lines in the cells grid, then reads fields from fixed grid positions with
 * parse2 and parse3 and prints them. getPNRStatus joins the fields the constructor filled into one
 * colon-separated string, so it only has data after a constructor run that reached a result page.
 */
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.sql.Connection;
import java.util.StringTokenizer;

public class pnr {
    String csvString;
    URL  url = null;
    URLConnection urlConn = null;
    InputStreamReader inStream = null;
    BufferedReader buff = null;
    Connection connection;
    FileOutputStream fos=null;
    /**
     * Grid of captured HTML lines: the row is the table's order in the page and the column is the
     * line's order inside that table. It is filled with empty strings first so that startsWith
     * calls on unfilled cells do not meet null.
     */
    String[][] cells = new String[100][100];
    private String pnr_number;
    private String pnr_name;
    private String pnr_date;
    private String pnr_from;
    private String pnr_to;
    private String pnr_upto;
    private String pnr_boarding;
    private String pnr_class;
    private String pnr_chart;
    private int total_passenger=0;
    /**
     * Booking status text per passenger, indexed by the passenger's cell column minus 13.
     */
    private String pnr_p_bookstatus[]= new String[25];

    pnr(String pnrNo1,String pnrNo2){
        for (int i=0;i<100;i++)
            for(int j=0;j<100;j++)
            cells[i][j]=new String();
        try{
            fos=new FileOutputStream("Symbol.txt");
        }catch(Exception err){
            System.out.println("Line 22: "+err);
            try{
                fos.write("Error in connection/file creation".getBytes());
            }catch(Exception err2){}
        }
        try {
            // Create URL connection object.
            url = new URL("http://www.indianrail.gov.in/cgi_bin/inet_pnrstat_cgi.cgi");
            urlConn = url.openConnection();
            urlConn.setDoOutput(true);
            PrintStream post = new PrintStream(urlConn.getOutputStream());

            // Form body of the POST; setDoOutput(true) above makes the connection send it as a
            // request body, and closing the stream before getInputStream completes the request.
            post.print("lccp_pnrno1=" +URLEncoder.encode(pnrNo1));
            post.print("&lccp_pnrno2="+URLEncoder.encode(pnrNo2));
            post.close();
           // Create InputStreamReader object to read the HTML
           // page from the web server.
           inStream = new InputStreamReader(urlConn.getInputStream());

           // Connect the InputStreamReader object to a
          // BufferedReader object for easy processing.
          BufferedReader reader = buff = new BufferedReader( inStream );

          // Read each line of HTML from the web page.
          boolean message_page=false;
          boolean in_table=false;
          int i=1;
          int j=1;
          while ( ( csvString = reader.readLine() ) != null ){
            System.out.println( csvString );
            // A line opening with <BR><H2> marks a message page rather than a result page; its
            // text is printed, and the flag turns off all later table capture and field
            // extraction.
            if(csvString.startsWith("<BR><H2>")){
                System.out.println(parse3(csvString));
                message_page=true;
            }
            if(message_page==false){
            // From a <TABLE line up to and including its </TABLE line, every line goes into row i,
            // one column per line. Example: the first table starts at cells[1][1], but each later
            // table starts at column 0 of the next row because j is reset to 0.
            if(csvString.startsWith("<TABLE")||in_table){
                cells[i][j]=csvString;
                in_table=true;
                j++;
            }
            if(csvString.startsWith("</TABLE")){
                in_table=false;
                i++;
                j=0;
            }
            }
          }
          if(message_page==false){
          // Fields come from fixed cells of the second, third and fourth captured tables, so the
          // reply layout must match these positions; parse2 and parse3 throw on cells that hold no
          // tagged text.
          String date = cells[2][4];
          System.out.println(date.substring(44,55));
          pnr_number = parse2(cells[3][17]);
          System.out.println("Train Number \t\t:"+pnr_number);
          pnr_name = parse2(cells[3][18]);
          System.out.println("Train Name \t\t:"+pnr_name);
          pnr_date = parse2(cells[3][19]);
          System.out.println("Date \t\t\t:"+pnr_date);
          pnr_from = parse2(cells[3][20]);
          System.out.println("From Station \t\t:"+pnr_from);
          pnr_to  = parse2(cells[3][21]);
          System.out.println("To Station \t\t:"+pnr_to);
          pnr_upto = parse2(cells[3][22]);
          System.out.println("Reserved Upto Station \t:"+pnr_upto);
          pnr_boarding = parse2(cells[3][23]);
          System.out.println("Boarding Point Station \t:"+pnr_boarding);
          pnr_class = parse2(cells[3][24]);
          System.out.println("Class \t\t\t:"+pnr_class);
          // A <TD Align cell starts a passenger whose status is the next two cells joined by " *
          // ". The j += 3 plus the loop's j++ moves on four columns. Example: passengers at
          // columns 13 and 17 fill status indexes 0 and 4.
          for(j=13;j<=26;j++){
              if (cells[4][j].startsWith("<TD Align")) {
                        total_passenger++;
                        pnr_p_bookstatus[j-13] = parse3(cells[4][j+1]) + " * " + parse3(cells[4][j + 2]);
                        System.out.println("index = pnr_p_bookstatus["+ (j-13) +"]" + pnr_p_bookstatus[j-13]);
                        System.out.println("Passsenger \t\t\t= " + parse3(cells[4][j]));
                        System.out.println("Booking/Current Status \t\t\t= " + pnr_p_bookstatus[j-13]);
                        j += 3;
                    }
              // This test runs on the column j has moved to, so after a passenger it checks the
              // cell four columns on in the same pass.
              if (cells[4][j].startsWith("<TD COLSPAN")) {
                        pnr_chart = parse2(cells[4][j]);
                        System.out.println("Chat Status \t\t\t= " + pnr_chart);
                    }
          }

          }
     }//try ends
     catch (MalformedURLException e) {
          System.out.println("Please check the spelling of the URL:" + e.toString());
     }//MalformedURLException ends
     catch (IOException e1) {
          System.out.println("Can't read from the Internet: "+ e1.toString());
     }//IOException ends
     finally{
         // All closes share one try, so if one throws, for example when inStream is still null
         // after a failed connect, the closes after it are skipped.
         try{
             inStream.close();
             buff.close();
             fos.close();
         }catch(Exception err){}
     }//finally ends

  }//constructor ends
    // Text between the first '>' and the following '<'.
    public String parse2(String h){
         // Splitting on '>' makes the second token the text after the first tag, and cutting it at
         // its first '<' leaves the content. Example: "<TD>12345</TD>" gives "12345". It throws if
         // there are fewer than two tokens or no '<' follows.
         StringTokenizer st=new StringTokenizer(h,">");
         st.nextToken();
         String text=st.nextToken();
         int k=text.indexOf('<');
         return text.substring(0,k).trim();
     }//parse2 ends
    // Text between the second '>' and the following '<'.
    public String parse3(String h){
         // Same as parse2 but skips two tags. Example: "<TD><B>Name</B>" gives "Name".
         StringTokenizer st=new StringTokenizer(h,">");
         st.nextToken();
         st.nextToken();
         String text=st.nextToken();
         int k=text.indexOf('<');
         return text.substring(0,k).trim();
     }//parse3 ends
   public String getPNRStatus(){
    String pnr_status_text = "";
    int passenger=1;
    // Result layout: train number, name, class, date and passenger count, then a number:status
    // pair per passenger, then the chart status, all joined by colons.
    pnr_status_text = pnr_number+":"+pnr_name+":"+pnr_class+":"+pnr_date+":"+total_passenger;
    System.out.println("total_passenger = "+total_passenger);
    // Reads every fifth status slot, total_passenger times. Example: for 2 passengers the bound is
    // 9, so slots 0 and 5 are used.
    for(int pnr=0;pnr<total_passenger*5-1;pnr+=5){
        pnr_status_text = pnr_status_text+":"+passenger+":"+pnr_p_bookstatus[pnr];
        passenger++;
    }
    try{
    // Prints slots 0 through total_passenger*5 in steps of 5; an index past the 25-slot array
    // throws, and the empty catch ends the printing.
    for(int slot=0;slot<=total_passenger*5;slot+=5){
          System.out.println("pnr_p_bookstatus["+slot+"]" + pnr_p_bookstatus[slot]);
    }
    }catch(Exception e){}
    pnr_status_text = pnr_status_text+":"+pnr_chart;
    System.out.println("PNR Status of the person = "+pnr_status_text);
    return pnr_status_text;
   }   
}//class ends
