/*
 * Runs each random-instance main program as a separate Java process and checks the first three
 * instances it logs. The program works in a temporary directory, and the test polls the log file
 * until three lines appear, the process ends or two minutes pass, then stops the process. For each
 * logged instance it reads the matching file and checks with the brute force that the stated k is
 * optimal.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MainProgramsTest {

	@TempDir
	Path dir;

	/**
	 * Starts the program in a working directory holding instances/, stops it after three logged
	 * instances, and checks each one's k against the brute force: k rows suffice, k-1 don't.
	 */
	@ParameterizedTest
	@CsvSource({ "MainFloatRandom, Lobbying_float-random_log.dat", "MainGapRandom, Lobbying_gap-random_log.dat" })
	void writesInstancesWhoseKIsTheOptimum(String mainClass, String logName) throws Exception {
		Files.createDirectory(dir.resolve("instances"));
		Path log = dir.resolve(logName);
		Path out = dir.resolve("out.txt");
		// The child process uses the running JVM and the same class path, and runs in the
		// temporary directory, so its relative paths instances/ and the log land there; its error
		// stream is merged into out.txt.
		Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), mainClass).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(out.toFile()).start();
		try {
			// The loop polls every 200 ms and stops at three log lines, when the process dies, or
			// after 120 seconds.
			long deadline = System.currentTimeMillis() + 120_000;
			while ((!Files.exists(log) || Files.readAllLines(log).size() < 3) && process.isAlive()
					&& System.currentTimeMillis() < deadline)
				Thread.sleep(200);
		} finally {
			// Destroying the process in finally stops it even when the polling throws.
			process.destroy();
			process.waitFor(10, TimeUnit.SECONDS);
		}
		// A missing log gives an empty list, so the assertion below fails with the program's
		// output instead of throwing.
		List<String> lines = Files.exists(log) ? Files.readAllLines(log) : List.of();
		assertTrue(lines.size() >= 3, () -> "log lines " + lines.size() + ", output: " + readString(out));
		for (String line : lines.subList(0, 3)) {
			// The instance name is the part of the log line before "_totalILPTime", and its file
			// is that name plus ".dat" under instances/.
			String instance = dir.resolve("instances/" + line.substring(0, line.indexOf("_totalILPTime")) + ".dat").toString();
			BinaryMatrix matrix = new BinaryMatrix(instance, null);
			int k = matrix.getExpectedK();
			assertTrue(matrix.isSolutionOfSize(k), instance);
			assertFalse(matrix.isSolutionOfSize(k - 1), instance);
		}
	}

	/**
	 * Returns the exception text instead of throwing, so the failure message can still be built
	 * when out.txt can't be read.
	 */
	private static String readString(Path file) {
		try {
			return Files.readString(file);
		} catch (Exception e) {
			return e.toString();
		}
	}
}
