/*
 * Builds the train table from train_info. The constructor opens the database named on the first
 * line of ./path.txt, sets proxy system properties from prox.properties, collects every value of
 * column 2 of train_info into id_ar and calls execute for each one. execute takes the first
 * train_info row with that tno and turns the train name, origin and destination into lookup
 * strings word by word through getCode. It then inserts the original and computed values into
 * train through insertRow, while the field i serves as a loop counter and n holds the number of
 * ids read.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Properties;
import java.util.StringTokenizer;

public class BuildTrainDetails {
  String workString;
  String sql;
  URL losurl   = null;
  URLConnection urlConn = null;
  InputStreamReader inStream  = null;
  BufferedReader buff = null;
  DataInputStream dis;
  int cnt=0;
  int x ;
  Connection con;
  /**
   * The train numbers of train_info; it starts with room for 1000 and grows as they are read.
   */
  String [] id_ar = new String[1000];

  int i=0;
  int n=0;

  FileOutputStream fos=null;
  public BuildTrainDetails() {
  try{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver") ;
			dis = new DataInputStream( new FileInputStream("./path.txt"));
			String path = dis.readLine();
			con = PathSelect.getAccessDBConnection(path);
      Properties p = new Properties();
      // Loaded after con is assigned, so a missing resource or key only prints its exception here;
      // the connection is kept and the build below still runs.
      p.load(getClass().getResourceAsStream("./prox.properties"));
      System.setProperty("proxySet","false");
      System.setProperty("proxyHost",p.getProperty("proxyHost"));
      System.setProperty("proxyPort",p.getProperty("proxyPort"));
		}
	catch(Exception e){
			System.out.println(e);
		}


    // Fills all 1000 starting slots with empty strings; slots added later by growth start as null,
    // but only the first n are ever used.
    for(i=0;i<1000;i++){
    id_ar[i] = new String();
    }


    try{
     String sql= "select * from train_info";
	   ResultSet rows =  con.createStatement().executeQuery(sql);
     i =0;
     while (rows.next()){
          // Doubles the array when it is full: reading the 1001st id grows it from 1000 to 2000
          // slots before storing at index 1000.
          if(i == id_ar.length)
            id_ar = Arrays.copyOf(id_ar, 2*i);
          id_ar[i] = rows.getString(2);
          i++;
     }
     n=i;
     // All ids are read before any per-train work starts, so execute runs once for each row of
     // train_info, repeated numbers included.
     for(i=0;i<n;i++)
        execute(id_ar[i]);

    }
    catch(Exception e){
      e.printStackTrace();
    }
  }



  void execute(String tr_no){
      String tName     =   "";
      String tNo1      =   "";
      String fromL     =   "";
      String dept      =   "";
      String toL       =   "";
      String arrv      =   "";
	String freq	= "";

			String tname_tam = ""	;
			String from_tam = "" 	;
			String to_tam = "" 		;
			String tname_code = ""	;
			String from_code = "" ;
			String to_code = "" 	;

	    int	i = 0;

		try{
        sql = "select * from train_info where tno=?";
         PreparedStatement qStmt = con.prepareStatement(sql);
         qStmt.setString(1, tr_no);
         ResultSet rows =  qStmt.executeQuery();
         int c = 0;
	       // Only the first matching row is used, so c ends as 0 or 1.
	       if(rows.next() ){
					 tName =    rows.getString(1);
					 tNo1  =    rows.getString(2);
					 fromL =    rows.getString(3);
					 dept  =    rows.getString(4);
					 toL   =    rows.getString(5);
					 arrv  =    rows.getString(6);
					 freq  =		rows.getString(7);
					 // Name and origin words get trans column 3 into the _tam string and column 2
					 // into the _code string; a word with another after it gets #0 or a space
					 // added, and the last word gets none.
					 workString = tName;
					 StringTokenizer stk_tname = new StringTokenizer(workString," ");
					 while(stk_tname.hasMoreTokens()){
					 	String tst = stk_tname.nextToken() ;
					 	try{
                System.out.println(tst);
					 	 	if(stk_tname.hasMoreTokens()){
					 	 		tname_tam = tname_tam +		getCode(tst,3,1);
					 	 		tname_code = tname_code+		getCode(tst,2,1);
							}
					 	 	else{
					 	 		tname_tam = tname_tam +		getCode(tst,3,0);
					 	 		tname_code = tname_code+		getCode(tst,2,0);
							}
						}
						catch(Exception e){}
					 }

					 workString = fromL;
					 StringTokenizer stk_f = new StringTokenizer(workString," ");
					 while(stk_f.hasMoreTokens()){
					 	String tst = stk_f.nextToken() ;
					 	try{
					 	 	if(stk_f.hasMoreTokens()){
					 	 		from_tam = from_tam +		getCode(tst,3,1);
					 	 		from_code = from_code+	getCode(tst,2,1);
							}
					 	 	else{
					 	 		from_tam  = from_tam +		getCode(tst,3,0);
					 	 		from_code = from_code+	getCode(tst,2,0);
							}
						}
						catch(Exception e){}
					 }

					 workString= toL;
					 StringTokenizer stk_t = new StringTokenizer(workString," ");
					 while(stk_t.hasMoreTokens()){
					 	String tst = stk_t.nextToken() ;
					 	try{
					 	 	if(stk_t.hasMoreTokens()){
					 	 		// The destination uses the opposite columns: column 2 goes into
					 	 		// to_tam and column 3 into to_code.
					 	 		to_tam = to_tam 		+		getCode(tst,2,1);
					 	 		to_code = to_code+	getCode(tst,3,1);
							}
					 	 	else{
					 	 		to_tam = to_tam 		+		getCode(tst,2,0);
					 	 		to_code = to_code+  getCode(tst,3,0);
							}
						}
						catch(Exception e){}
					 }

					  String iqry_trains = 	"INSERT INTO train (train_no1,"+
					  											"train_name_eng,train_name_tam,train_name,"+
					  											"from_eng,from_tam,from_code,"+
					  											"to_eng,to_tam,to_code,"+
					  											"dept,arrv,freq)"+
							                 " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
					    sql = iqry_trains;

					    // Thirteen values in the column order of the insert above, which must stay
					    // aligned with its question marks.
					    insertRow(iqry_trains, new String[]{tNo1,
							                        tName,
							                        tname_tam,
							                        tname_code,
							                        fromL,
							                        from_tam,
							                        from_code,
							                        toL,
							                        to_tam,
							                        to_code,
							                        dept,
							                        arrv,
							                        freq});
					    c++;
         }

         // c is still 0 here only when no train_info row has this tno.
         if(c==0){
            System.out.println("Train Information Not Available (Check Database) ");
         }
         qStmt.close();

		}  // Try End..
      catch(Exception e){
         e.printStackTrace();
      }

  }
//-----------------------------------------------------------------------------------------------------------------
 	// Binds each value as text (null stays a database NULL) and runs the insert
 	void insertRow(String qry, String[] vals) throws Exception{
 		PreparedStatement insStmt = con.prepareStatement(qry);
 		for(int j=0;j<vals.length;j++)
 			insStmt.setString(j+1, vals[j]);
 		insStmt.executeUpdate();
 		insStmt.close();
 	}
//-----------------------------------------------------------------------------------------------------------------
 	public String getCode(String inVal,int inCol,int mode){
 	     ResultSet rows;
	     String qry;
	     // Returned when trans has no row for the word or any step fails, since the catch below is
	     // empty; with several matches the last row read wins.
	     String outC="N/A";
	     try{
		        qry = "select * from trans where eng_name=?";
		        // Also overwrites the shared sql field, which execute sets as well.
		        sql = qry;
		        PreparedStatement qStmt = con.prepareStatement(qry);
		        qStmt.setString(1, inVal.toLowerCase());
		        rows =  qStmt.executeQuery();

		        while(rows.next()){
		   	      outC = rows.getString(inCol);
		        }
		        qStmt.close();
	     }
	     catch(Exception e){
	     }

	     // Mode 0 gives the bare value; mode 1 adds a space on column 2 or #0 on column 3, and any
	     // other column in mode 1 gives Err.
	     if (mode==0)
		     return outC ;
	     else if((inCol==2)&&(mode==1))
		     return outC + " ";
	     else if((inCol==3)&&(mode==1))
		     return outC +"#0" ;
	     else
	   	     return "Err" ;
	 }
//-----------------------------------------------------------------------------------------------------------------
  public static void main(String a[]) {
    System.out.println("From buidtraindetails");
    new BuildTrainDetails();
  }
}
