import java.io.DataInputStream;
import java.io.FileInputStream;

/**
 * Runs the command that brings the airline schedule files (iaschedule.txt, Jet.txt and
 * FlightSchedule.txt) into the working directory, and waits for it to end. The command is the
 * first line of ./command.txt, kept beside path.txt; its words are split on spaces.
 */
public class RunCommand
{
	DataInputStream commandReader;

	public void executeCommand()
	{
		try
		{
			commandReader = new DataInputStream(new FileInputStream("./command.txt"));
			String command = commandReader.readLine().trim();
			commandReader.close();
			System.out.println("Running: " + command);
			// Words are split on runs of spaces, so no argument can hold one. inheritIO shows the
			// command's output here, and waitFor blocks until it exits.
			new ProcessBuilder(command.split(" +")).inheritIO().start().waitFor();
		}
		catch(Exception exp)
		{
			System.out.println(exp);
		}
	}
}
