/**
 * Starts the stock run by constructing GetStockSymbolURL; arguments are ignored.
 */
public class ExecuteStock {

    	public static void main(String[] args){
    	    new GetStockSymbolURL();
    	}
}
