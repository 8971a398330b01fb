/*
 * The test drives FileApplet through its own main in a separate JVM, with one database path as the
 * argument. It then reads back the path files written into the copied data tree. The same six
 * files are expected whichever database was chosen, so each folder gets its own database's path.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Choosing one database and Select writes path.txt into every update folder and servlet/. */
public class FileAppletTest
{
	/** Runs in its own JVM, as Select ends the program: chooses args[0] and presses Select. */
	public static void main(String[] args) throws Exception
	{
		FileApplet applet = new FileApplet();
		applet.filechooser.setSelectedFile(new File(args[0]));
		// doClick fires Select as a user's click would, with the chooser's file already set.
		applet.selectbt.doClick();
	}

	static String read(File root, String file) throws Exception
	{
		return new String(Files.readAllBytes(new File(root, file).toPath()));
	}

	@Test
	public void selectWritesEveryPathFile() throws Exception
	{
		File root = TestData.copy();
		// The two databases come from different folders, which shows that the output does not
		// depend on which one is chosen.
		for(String chosen : new String[]{"stockupdate/stockinfo.mdb", "trainupdate/tempinfo.mdb"})
		{
			// The path.txt files are deleted before each run, so files left by the previous choice
			// cannot satisfy the asserts.
			for(String folder : new String[]{"trainupdate", "flightupdate", "stockupdate"})
				new File(root, folder + "/path.txt").delete();
			TestData.run(root, "FileAppletTest", new File(root, chosen).getAbsolutePath());
			String train = new File(root, "trainupdate/tempinfo.mdb").getAbsolutePath();
			String flight = new File(root, "flightupdate/flightinfo.mdb").getAbsolutePath();
			String stock = new File(root, "stockupdate/stockinfo.mdb").getAbsolutePath();
			assertEquals(train, read(root, "trainupdate/path.txt"));
			assertEquals(flight, read(root, "flightupdate/path.txt"));
			assertEquals(stock, read(root, "stockupdate/path.txt"));
			// The servlet files are numbered flight 1, train 2, stock 3.
			assertEquals(flight, read(root, "servlet/path1.txt"));
			assertEquals(train, read(root, "servlet/path2.txt"));
			assertEquals(stock, read(root, "servlet/path3.txt"));
		}
	}
}
