/*
 * Builds the stock table from sinfo. The constructor opens the database named on the first line of
 * ./path.txt and then runs execute. For each symbol and English name, execute looks up every
 * space-separated word in the trans table through getCode and inserts the symbol, the name and the
 * two joined lookups through insertRow.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.StringTokenizer;

public class BuildStockDetails  {
  String tValue = "";
  InputStreamReader inStream  = null;
  BufferedReader buff = null;
	Connection con ;
	DataInputStream dis;

	//-----------------------------------------------------------------------------------------------------------------

	BuildStockDetails(){
		try{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver") ;
			dis = new DataInputStream( new FileInputStream("./path.txt"));
			String path = dis.readLine();
			con = PathSelect.getAccessDBConnection(path);
		}
		catch(Exception e){
			System.out.println(e);
		}
		// Runs even if setup failed; con is then null, so the first query in execute throws and
		// its catch prints the error.
		execute(); // Begin the Building Process....
	}

  //-----------------------------------------------------------------------------------------------------------------
    public void execute(){
			ResultSet rows;
			String name_temp="";
			String name_code="";

			try{
				rows =  con.createStatement().executeQuery("select * from sinfo");
				while(rows.next()){
					String sym    = rows.getString(1);
					String name_e = rows.getString(2);
					System.out.println(sym+"\t\t"+name_e);

					// A word with another after it gets a separator from getCode (a space on
					// column 2, #0 on column 3), and the last word gets none. For a two-word name,
					// name_temp becomes column 2 of the first word, a space, then column 2 of the
					// second.
					StringTokenizer stk = new StringTokenizer(name_e," ");

					while(stk.hasMoreTokens()){
						String word = stk.nextToken();
							if (stk.hasMoreTokens()){
								name_temp = name_temp + getCode(word,2,1);
								name_code = name_code + getCode(word,3,1);
							}
							else{

								name_temp = name_temp + getCode(word,2,0);
								name_code = name_code + getCode(word,3,0);
							}
					}

				String iStmt = "insert into stock (symbol_eng,name_eng,name_tam,name_code) values(?,?,?,?)";
        insertRow(iStmt, new String[]{sym,name_e,name_temp,name_code});

    	  // Both accumulators live outside the row loop, so they must be cleared here or the next
    	  // name would be appended to this one.
    	  name_temp = "";
      	name_code = "";
        System.out.println("\n");
			}
		}
		catch(Exception e){
			// The catch sits outside the row loop, so a failed row read or insert ends the whole
			// pass rather than skipping one row.
			System.out.println(e.toString());
		}

	}
 //-----------------------------------------------------------------------------------------------------------------
 	// Binds each value as text (null stays a database NULL) and runs the insert
 	void insertRow(String qry, String[] vals) throws Exception{
 		PreparedStatement insStmt = this.con.prepareStatement(qry);
 		for(int j=0;j<vals.length;j++)
 			insStmt.setString(j+1, vals[j]);
 		insStmt.executeUpdate();
 		insStmt.close();
 	}
 //-----------------------------------------------------------------------------------------------------------------
 	public String getCode(String inVal,int inCol,int mode){
	ResultSet rows;
	String qry;
	// Returned when trans has no row for the word. The word is bound exactly as it appears in the
	// name, and when several rows match, the last one read wins. An unmatched middle word gives
	// "N/A  " on column 2 and "N/A #0" on column 3.
	String outC="N/A ";

	try{
	   qry = "select * from trans where eng_name=?";
	   PreparedStatement qStmt = con.prepareStatement(qry);
	   qStmt.setString(1, inVal);
	   rows =  qStmt.executeQuery();
	   while(rows.next()){
	   	outC = rows.getString(inCol);
	   	}
	   qStmt.close();
	}
	catch(Exception e){
	}
	// Mode 0 returns the value bare; mode 1 with any column other than 2 or 3 returns Err.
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

  public static void main(String a[]){

  	new BuildStockDetails();

  }
}
