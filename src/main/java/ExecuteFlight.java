/*
 * Runs the flight import end to end in its constructor. It opens the database named in path.txt,
 * runs RunCommand, pauses one second, then constructs ConvertIA, ConvertJet and ConvertSahara in
 * that order. Afterwards it walks the temp keywords and deletes each one that isFound in trans.
 * Any exception stops the run and is rethrown unchecked.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class ExecuteFlight
{
	 String keyword;
     Connection connection;
	 DataInputStream pathReader;

	 ExecuteFlight(){		   	
			try {       
					//load database from path read from the text file  
					Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
					pathReader = new DataInputStream(new FileInputStream("./path.txt"));
					connection = PathSelect.getAccessDBConnection(pathReader.readLine());

					RunCommand rc = new RunCommand();					
					rc.executeCommand();	   
					// The converters start only after this one-second pause.
					try { Thread.sleep(1000); } catch(Exception exp){}					
					new ConvertIA();
					new ConvertJet();
					new ConvertSahara();

					
					System.out.println("Performing Cleanup operation...");


					Statement statement = connection.createStatement();
					ResultSet rs = statement.executeQuery("select * from temp");
					while(rs.next()){							
								keyword = rs.getString(1);
								// Keywords are stored in lower case, so they are upper-cased
								// before the lookup in trans. Any failure stops the cleanup and
								// the program with its error.
								if(isFound(keyword.toUpperCase())){										  		
									PreparedStatement deleteStatement = connection.prepareStatement("delete from temp where keyword=?");
									deleteStatement.setString(1, keyword);
									deleteStatement.executeUpdate();
									deleteStatement.close();
								}
								
					}			
			}catch(Exception exp){ throw new RuntimeException(exp); }
	}

	public static void main(String args[])
	{
		new ExecuteFlight();
  }//end main

  /**
   * True when at least one trans row has eng_name equal to str. Any database error gives false, so
   * that keyword stays in temp.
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
		}        
		catch(Exception exp){}
		return r;
  }
}
