package benchmark.helpClasses;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Log file in the working directory, one line per println. Append false starts the file afresh;
 * echo true also prints each line on standard output.
 */
public class LogFileWriter {

	private PrintWriter writer;
	private boolean echo;

	public LogFileWriter(String fileName, boolean append, boolean echo) throws IOException {
		this.writer = new PrintWriter(new FileWriter(fileName, append));
		this.echo = echo;
	}

	public void println(String line) {
		writer.println(line);
		if (echo)
			System.out.println(line);
	}

	public void flush() {
		writer.flush();
	}

	public void close() {
		writer.close();
	}
}
