/*
 * Runs the train import in its constructor. It opens the database named in path.txt, then
 * constructs GetPassengerInfo, GetExpressInfo, GetTrainInfo and BuildTrainDetails in that order,
 * printing a progress message before each. It then removes from temp every keyword found in trans.
 * Any exception is rethrown unchecked.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class ExecuteTrain {    
	 String keyword;
     Connection connection;
	 DataInputStream pathReader;

	ExecuteTrain() {
		try {       
	 		  	
			//load database from path read from the text file  
		    Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		    pathReader = new DataInputStream(new FileInputStream("./path.txt"));
		    connection = PathSelect.getAccessDBConnection(pathReader.readLine());


		    System.out.println("Getting Passenger Train..");
		    new GetPassengerInfo();
		    System.out.println("Getting Express Train..");
		    new GetExpressInfo();
		    System.out.println("Getting Train Details..");
		    new GetTrainInfo();
		    System.out.println("Build Train Database..");
		    new BuildTrainDetails();

			System.out.println("Performing Cleanup operation...");
			Statement statement = connection.createStatement();
			ResultSet rs = statement.executeQuery("select * from temp");
			while(rs.next()){							
						keyword = rs.getString(1);							
						// A keyword counts as found if trans holds it either upper-cased or
						// exactly as stored. Matching rows are deleted by the field1 column, and
						// each deleted keyword is printed.
						if(isFound(keyword.toUpperCase())||isFound(keyword)){ 
						    System.out.println(keyword);
							PreparedStatement deleteStatement = connection.prepareStatement("delete from temp where field1=?");
							deleteStatement.setString(1, keyword);
							deleteStatement.executeUpdate();
							deleteStatement.close();
						}									
			}			
		}catch(Exception exp){ throw new RuntimeException(exp); }
	}

	public static void main(String args[])
	{
	      new ExecuteTrain();
    }

	/**
	 * True when at least one trans row has eng_name equal to str; any error gives false.
	 */
	public boolean isFound(String str)
	{
		  boolean r = false;
		  try{
				  PreparedStatement statement = connection.prepareStatement("select * from trans where eng_name=?");
				  statement.setString(1, str);
				  ResultSet  rset = statement.executeQuery();
                
				  while(rset.next()){
						 r=true;
				  }					  
				  statement.close();

		     }catch(Exception exp){}
			 return r;
  }//end isFound
}
