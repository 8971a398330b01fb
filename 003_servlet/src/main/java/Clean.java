import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Deletes from temp every row whose first column, in upper case, appears as an eng_name in trans.
 */
public class Clean {
	Connection Con;
	String tString;
	String sql;
  Clean(){
  	
  	     try{
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver") ;
				// Uses the sinfo data source directly, not path.txt. Any error, including a null
				// first column, silently ends the whole pass.
				Con = DriverManager.getConnection("jdbc:odbc:sinfo");	    

      	 sql = "select * from temp";
		  	 ResultSet rs = Con.createStatement().executeQuery(sql);
  	   	 	 while(rs.next()){
  	  		 	  tString = rs.getString(1);
	  	         boolean b = isFound(tString.toUpperCase());
	  	         if(b == true){
	  	         		System.out.println(tString);
	  	         		// Matches on the value as read, so all temp rows with that keyword are
	  	         		// removed at once.
	  	         		sql = "delete from temp where keyword=?";
				      	PreparedStatement  insStmt = Con.prepareStatement(sql);
				      	insStmt.setString(1, tString);
				      	insStmt.executeUpdate();
				      	insStmt.close();
	  	         }
           }
         }
         catch(Exception e){
         }
  	
  }


     /**
      * True when at least one trans row matches; an SQL error gives false.
      */
     public boolean isFound(String query){
      	 boolean found = false;
         try{
		    sql = "select * from trans where eng_name=?";
		    PreparedStatement qStmt = Con.prepareStatement(sql);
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
