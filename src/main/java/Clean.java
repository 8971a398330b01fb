/*
 * Removes from temp every keyword that has a matching eng_name in trans. The constructor connects
 * to the ODBC source sinfo, walks temp, and checks each keyword's upper-case form with isFound
 * before deleting it; any exception ends the pass silently.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Clean {
	Connection con;
	String keyword;
	String sql;
  Clean(){
  	
  	     try{
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver") ;
				// Opens the ODBC data source sinfo directly instead of reading a path from
				// ./path.txt.
				con = DriverManager.getConnection("jdbc:odbc:sinfo");	    

      	 sql = "select * from temp";
		  	 ResultSet rs = con.createStatement().executeQuery(sql);
  	   	 	 while(rs.next()){
  	  		 	  keyword = rs.getString(1);
	  	         if(isFound(keyword.toUpperCase())){
	  	         		System.out.println(keyword);
	  	         		// Matches on the value as read, so all temp rows with that keyword are
	  	         		// removed at once.
	  	         		sql = "delete from temp where keyword=?";
				      	PreparedStatement  deleteStatement = con.prepareStatement(sql);
				      	deleteStatement.setString(1, keyword);
				      	deleteStatement.executeUpdate();
				      	deleteStatement.close();
	  	         }
           }
         }
         catch(Exception e){
         }
  	
  }


     /**
      * Returns true when at least one trans row matches query as given, and false when none does
      * or the lookup throws.
      */
     public boolean isFound(String query){
      	 boolean found = false;
         try{
		    sql = "select * from trans where eng_name=?";
		    PreparedStatement qStmt = con.prepareStatement(sql);
		    qStmt.setString(1, query);
   	        ResultSet rs = qStmt.executeQuery();
		    while(rs.next()){
	            found = true;
	        }
	       }
	   
	   catch(Exception e){
	   }
	  return found;
    }
   

  //---------------------------------------------------------------------------------------------------------
  
  
    public static void main(String a[]){
        new Clean();
    }
}
