import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

/*
 * This class implements the RecordComparator interface 
 * to provide custom compare for sorting the order of records displayed
 * in the Records.
 */

class vcalcomparator implements RecordComparator
{
	
	//Object to hold a local reference to the Byte array 
	private ByteArrayInputStream comparatorInputStream = null;
	
	//DataInputStream object 
	private DataInputStream comparatorDataStream = null;
	
	/*
	 * This method is used to compare the 2 records by the long value 
	 * stored at the start of each, read from the DataInputStream object.
	 */
	public int compare(byte[] record1, byte[] record2)
	{
		// A record shorter than eight bytes makes readLong throw. The exception is swallowed and
		// result stays 0, which equals EQUIVALENT.
		int result=0;
	    try
	    {
	    
		// Only the leading eight bytes of each record are read, as a big-endian long.
		//Initialize the record1 in the Byte array
	    comparatorInputStream = new ByteArrayInputStream(record1);
	    
	    //Initialize the record1 in the DataInputStream
	    comparatorDataStream = new DataInputStream(comparatorInputStream);
	    
	    //Read the long datatype from DataInputstream
	    long due1 = comparatorDataStream.readLong();
	    
	    //Initialize the record2 in the Byte array
	    comparatorInputStream = new ByteArrayInputStream(record2);
	    
	    //Initialize the record2 in the DataInputStream
	    comparatorDataStream = new DataInputStream(comparatorInputStream); 
	    
	    //Read the long datatype from DataInputstream
	    long due2 = comparatorDataStream.readLong(); 

	    //Compare the 2 records
	    if (due1 == due2) 
	    {
	    	// Records order by ascending leading long.
	    	result =  RecordComparator.EQUIVALENT;
	    } 
	    else if (due1 < due2) 
	    {
	    	result =  RecordComparator.PRECEDES;
	    } 
	    else 
	    {
	    	result =  RecordComparator.FOLLOWS;
	    }
	
	    }
	    catch (Exception e) 
	    {
	    }
	
		
	    return result;	
	}
}
