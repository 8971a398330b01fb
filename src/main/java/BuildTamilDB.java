/*
 * Fills three translated flight tables from three source tables: ia into ia_t, jet into jet_t and
 * sahara into sahara_t. The constructor opens the database named on the first line of ./path.txt
 * and runs executeTrans. For each source row, executeTrans splits the origin and destination
 * (columns 1 and 2) into words and builds a _tam string from trans column 3 and a _code string
 * from trans column 2 through getCode. It then inserts those six values and the remaining source
 * columns through insertRow. The six t_ fields hold the strings being built, are shared by all
 * three sections and are cleared after every row, and after each section one extra row is written
 * to its target table.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringTokenizer;

public class BuildTamilDB extends Tam2Code{
	StringTokenizer st;
	FileOutputStream fos;
	Syllables syl;
	Connection con ;
	DataInputStream dis;

  /**
   * Accumulators for the current row; executeTrans empties them after every insert so words from
   * one row never carry into the next.
   */
  String t_orgin       = "";
  String t_orgin_tam   = "";
  String t_orgin_code  = "";
  String t_destination ="" ;
  String t_destination_tam = "";
  String t_destination_code = "";

  public BuildTamilDB(){
    syl =new Syllables();

    try{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver") ;
			dis = new DataInputStream( new FileInputStream("./path.txt"));
			String path = dis.readLine();
			con = PathSelect.getAccessDBConnection(path);

    }
	  catch(Exception e){
			System.out.println(e);
		}
    // Called even when setup failed; with con null, each section's first query throws and is
    // printed, and the sections still run in turn.
    this.executeTrans();
    }
  //---------------------------------------------------------------------------------------------------------
    void executeTrans(){
    	String qry;
    	ResultSet rows;
      qry = "select * from ia";
      try{
	      rows =  con.createStatement().executeQuery(qry);
			   while(rows.next()){
			   	
          t_orgin = rows.getString(1) ;
          StringTokenizer stk = new StringTokenizer(t_orgin," ");
            while(stk.hasMoreTokens()){
              // Upper-cased here, while getCode lower-cases again before the lookup, so trans is
              // always searched with lower-case text.
              String word = stk.nextToken().toUpperCase();

              try{
                 // A word followed by another gets column 3 plus #0 and column 2 plus a space; the
                 // last word gets the bare value. For a two-word origin with no trans rows,
                 // t_orgin_tam becomes N/A#0N/A and t_orgin_code becomes N/A N/A.
                 if (stk.hasMoreTokens()){
                  t_orgin_tam = t_orgin_tam + getCode(word,3,1);
                  t_orgin_code = t_orgin_code + getCode(word,2,1);
                }
                else{
                  t_orgin_tam = t_orgin_tam + getCode(word,3,0);
                  t_orgin_code = t_orgin_code + getCode(word,2,0);
                }
              }
              catch(Exception e){}
          }
         System.out.println(t_orgin+"\t"+t_orgin_tam+"\t\t"+t_orgin_code);

         t_destination = rows.getString(2) ;
         StringTokenizer stk1 = new StringTokenizer(t_destination," ");
           while(stk1.hasMoreTokens()){
             String word = stk1.nextToken().toUpperCase();

             try{
                if (stk1.hasMoreTokens()){
                  t_destination_tam = t_destination_tam + getCode(word,3,1);
                  t_destination_code = t_destination_code + getCode(word,2,1) ;
               }
               else{
                  t_destination_tam = t_destination_tam + getCode(word,3,0);
                  t_destination_code = t_destination_code + getCode(word,2,0);
               }
             }
             catch(Exception e){}
         }
         System.out.println(t_destination+"\t"+t_destination_tam+"\t\t"+t_destination_code);

				// The insert has its own catch, so a failed row is printed and the loop moves on
				// to the next source row instead of ending the section.
				try{
				      String dQry = "INSERT INTO ia_t (orgin,orgin_tam,orgin_code,destination,destination_tam,destination_code,flightno,type,days,depature,arrival,begindate,enddate)"+
					      					" values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
				      
	      	      // The first six values are the computed ones, and source columns 3 to 9 fill the
	      	      // other seven placeholders in order, giving thirteen to match the thirteen
	      	      // question marks.
	      	      insertRow(dQry, new String[]{t_orgin,t_orgin_tam,t_orgin_code,t_destination,t_destination_tam,t_destination_code,rows.getString(3),rows.getString(4),rows.getString(5),rows.getString(6),rows.getString(7),rows.getString(8),rows.getString(9)});
		      		
		      }
		      catch(Exception e){
		      			e.printStackTrace();		      		
		      }


         // Cleared after the insert attempt whether it succeeded or not; if the row loop itself
         // throws before this point, these keep the partial text of that row.
         t_orgin = "";
        t_orgin_tam = "";
       t_orgin_code = "";
        t_destination ="" ;
       t_destination_tam = "";
       t_destination_code = "";
      }    // While Ends Here...
    }
    catch(Exception e){
    	e.printStackTrace();
    }

		// Runs once after the ia loop, whatever its outcome, adding a row whose thirteen columns
		// each hold a single space.
		try{
		      String dQry = "INSERT INTO ia_t (orgin,orgin_tam,orgin_code,destination,destination_tam,destination_code,flightno,type,days,depature,arrival,begindate,enddate)"+
			      					" values(' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ')";
		      
	      	  Statement  insStmt = this.con.createStatement();
	      	  insStmt.executeUpdate(dQry);
	      	  insStmt.close();
		      		
		  }
		  catch(Exception e){
      			e.printStackTrace();		      		
        }

    // JET Section ....
    qry = "select * from jet";
      // Same steps as the ia section, reading jet and writing jet_t; its last seven target columns
      // have other names but still take source columns 3 to 9.
      try{
      rows =  con.createStatement().executeQuery(qry);
                   while(rows.next()){
					
          t_orgin = rows.getString(1) ;
          StringTokenizer stk = new StringTokenizer(t_orgin," ");
            while(stk.hasMoreTokens()){
              String word = stk.nextToken().toUpperCase();

              try{
                 if (stk.hasMoreTokens()){
                  t_orgin_tam = t_orgin_tam + getCode(word,3,1);
                  t_orgin_code = t_orgin_code + getCode(word,2,1) ;
                }
                else{
                  t_orgin_tam = t_orgin_tam + getCode(word,3,0);
                  t_orgin_code = t_orgin_code + getCode(word,2,0) ;
                }
              }
              catch(Exception e){}
          }
         System.out.println(t_orgin+"\t"+t_orgin_tam+"\t\t"+t_orgin_code);

         t_destination = rows.getString(2) ;
         StringTokenizer stk1 = new StringTokenizer(t_destination," ");
           while(stk1.hasMoreTokens()){
             String word = stk1.nextToken().toUpperCase();

             try{
                if (stk1.hasMoreTokens()){
                  t_destination_tam = t_destination_tam + getCode(word,3,1);
                  t_destination_code = t_destination_code + getCode(word,2,1) ;
               }
               else{
                  t_destination_tam = t_destination_tam + getCode(word,3,0);
                  t_destination_code = t_destination_code + getCode(word,2,0);
               }
             }
             catch(Exception e){}
         }
         System.out.println(t_destination+"\t"+t_destination_tam+"\t\t"+t_destination_code);

				try{
				      String dQry = "INSERT INTO jet_t (orgin,orgin_tam,orgin_code,destination,destination_tam,destination_code,via,flightno,days ,depature,arrival,efffrom,efftill)"+
					      					" values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
				      
	      	      insertRow(dQry, new String[]{t_orgin,t_orgin_tam,t_orgin_code,t_destination,t_destination_tam,t_destination_code,rows.getString(3),rows.getString(4),rows.getString(5),rows.getString(6),rows.getString(7),rows.getString(8),rows.getString(9)});
        		}
        		catch(Exception e){
		      			e.printStackTrace();		      		
      		}


         t_orgin = "";
        t_orgin_tam = "";
       t_orgin_code = "";
        t_destination ="" ;
       t_destination_tam = "";
       t_destination_code = "";
      }    // While Ends Here...
    }
    catch(Exception e){
    	e.printStackTrace();
    }

		// Separator row of thirteen single spaces for jet_t, written after the jet loop ends
		// however it ended.
		try{
		      String dQry = "INSERT INTO jet_t (orgin,orgin_tam,orgin_code,destination,destination_tam,destination_code,via,flightno,days ,depature,arrival,efffrom,efftill)"+
			      					" values(' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ')";
		      
	      	  Statement  insStmt = this.con.createStatement();
	      	  insStmt.executeUpdate(dQry);
	      	  insStmt.close();
		      		
		  }
		  catch(Exception e){
      			e.printStackTrace();		      		
        }


    // Sahara Section ....
    qry = "select * from sahara";
      // Sahara rows carry eleven columns, so the insert below takes source columns 3 to 11 after
      // the six computed values, fifteen in all.
      try{
      rows =  con.createStatement().executeQuery(qry);
                   while(rows.next()){
					
          t_orgin = rows.getString(1) ;
          StringTokenizer stk = new StringTokenizer(t_orgin," ");
            while(stk.hasMoreTokens()){
              String word = stk.nextToken().toUpperCase();

              try{
                 if (stk.hasMoreTokens()){
                  t_orgin_tam = t_orgin_tam + getCode(word,3,1);
                  t_orgin_code = t_orgin_code + getCode(word,2,1) ;
                }
                else{
                  t_orgin_tam = t_orgin_tam + getCode(word,3,0);
                  t_orgin_code = t_orgin_code + getCode(word,2,0) ;
                }
              }
              catch(Exception e){}
          }
         System.out.println(t_orgin+"\t"+t_orgin_tam+"\t\t"+t_orgin_code);

         t_destination = rows.getString(2) ;	
         StringTokenizer stk1 = new StringTokenizer(t_destination," ");
           while(stk1.hasMoreTokens()){
             String word = stk1.nextToken().toUpperCase();

             try{
                 if (stk1.hasMoreTokens()){
                  t_destination_tam = t_destination_tam + getCode(word,3,1);
                  t_destination_code = t_destination_code + getCode(word,2,1);
               }
               else{
                  t_destination_tam = t_destination_tam + getCode(word,3,0);
                  t_destination_code = t_destination_code + getCode(word,2,0);
               }
             }
             catch(Exception e){}
         }
         System.out.println(t_destination+"\t"+t_destination_tam+"\t\t"+t_destination_code);

				try{
															String dQry = "INSERT INTO sahara_t (f_from,f_from_tam,f_from_code,f_to,f_to_tam,f_to_code,flightno,dep,etd,arr,eta,stops,days,via,remarks)"+
      							" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				      
	      	      insertRow(dQry, new String[]{t_orgin,t_orgin_tam,t_orgin_code,t_destination,t_destination_tam,t_destination_code,rows.getString(3),rows.getString(4),rows.getString(5),rows.getString(6),rows.getString(7),rows.getString(8),rows.getString(9),rows.getString(10),rows.getString(11)});
        		}
        		catch(Exception e){
		      			e.printStackTrace();		      		
      		}


         t_orgin = "";
         t_orgin_tam = "";
       t_orgin_code = "";
        t_destination ="" ;
       t_destination_tam = "";
       t_destination_code = "";
      }    // While Ends Here...
    }
    catch(Exception e){
    	e.printStackTrace();
    }

			try{
			      // Unlike the other two sections, this closing row goes through insertRow with
			      // the six t_ fields. After a normal finish those fields were just emptied, so
			      // the row holds six empty strings and nine single spaces. If the loop ended by
			      // an exception, the row may hold the partial text of the row that failed.
			      String dQry = "INSERT INTO sahara_t (f_from,f_from_tam,f_from_code,f_to,f_to_tam,f_to_code,flightno,dep,etd,arr,eta,stops,days,via,remarks)"+
				      					" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				      
	      	  insertRow(dQry, new String[]{t_orgin,t_orgin_tam,t_orgin_code,t_destination,t_destination_tam,t_destination_code," "," "," "," "," "," "," "," "," "});
		  }
		  catch(Exception e){
      			e.printStackTrace();		      		
        }


  }

  //---------------------------------------------------------------------------------------------------------
  	// Binds each value as text (null stays a database NULL) and runs the insert
  	void insertRow(String qry, String[] vals) throws Exception{
  		// A new statement per call; vals needs exactly one entry per question mark in qry, bound
  		// in order from index 1.
  		PreparedStatement insStmt = this.con.prepareStatement(qry);
  		for(int j=0;j<vals.length;j++)
  			insStmt.setString(j+1, vals[j]);
  		insStmt.executeUpdate();
  		insStmt.close();
  	}

  //---------------------------------------------------------------------------------------------------------
 	public String getCode(String inVal,int inCol,int mode){
	ResultSet rows;
	String qry;
	// Returned when trans has no row for the word or the query fails; with several matching rows
	// the last one read wins.
	String outC="N/A";

	try{
	   qry = "select * from trans where eng_name=?";
	   PreparedStatement qStmt = con.prepareStatement(qry);
	   qStmt.setString(1, inVal.toLowerCase());
	   rows =  qStmt.executeQuery();
	   while(rows.next()){
	   	outC = rows.getString(inCol);
	   	}
	   qStmt.close();
	}
	catch(Exception e){
		e.printStackTrace();
	}
	// Mode 0 returns the value bare. Mode 1 appends a space for column 2 or #0 for column 3, and
	// mode 1 with any other column gives Err, which executeTrans never reaches since it passes
	// only 2 or 3.
	if (mode==0)
		return outC ;
	else if((inCol==2)&&(mode==1))
		return outC + " ";
	else if((inCol==3)&&(mode==1))
		return outC +"#0" ;
	else
	   	return "Err" ;
	 }

 //-------------------------------------------------------------------------------------------------------------------
    public static void main(String a[]){
        // All work happens inside the constructor, so creating the object runs the full build.
        new BuildTamilDB();
    }
}
