/*
 * Checks BinaryMatrix's random constructors, its column reductions and its text round trip against
 * small instance files written into a JUnit temporary directory. The static read helper is shared
 * with other tests, which build their matrices from header and row text with it.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BinaryMatrixTest {

	@TempDir
	Path dir;

	/** Writes an instance file as the programs do and reads it back. */
	static BinaryMatrix read(Path dir, String header, String rows) throws IOException {
		// Every call writes the same file name, so a later call in one test replaces the earlier
		// instance.
		Path file = dir.resolve("instance.dat");
		// The header line comes first, then the rows, one matrix row per line.
		Files.writeString(file, header + "\n" + rows);
		return new BinaryMatrix(file.toString(), null);
	}

	@Test
	void gapRangeConstructorDrawsGapsInRangeAndRejectsBadRanges() {
		BinaryMatrix matrix = new BinaryMatrix(10, 50, 2, 4);
		assertTrue(Arrays.stream(matrix.getGaps()).allMatch(gap -> gap >= 2 && gap <= 4));
		// Each of these three bad ranges must throw: a lower bound of 0, a lower bound above the
		// upper bound, and an upper bound of 7.
		assertThrows(IllegalArgumentException.class, () -> new BinaryMatrix(10, 5, 0, 3));
		assertThrows(IllegalArgumentException.class, () -> new BinaryMatrix(10, 5, 4, 3));
		assertThrows(IllegalArgumentException.class, () -> new BinaryMatrix(10, 5, 2, 7));
	}

	@Test
	void reassignSatisfiedColumnsLeavesEveryGapAtLeastOne() {
		BinaryMatrix matrix = new BinaryMatrix(10, 100, 0.5f, 0.8f);
		// The float constructor must leave some gap at or below zero first; otherwise the
		// reassignment below would prove nothing.
		assertTrue(Arrays.stream(matrix.getGaps()).anyMatch(gap -> gap <= 0));
		matrix.reassignSatisfiedColumns(0.5f, 0.8f);
		assertTrue(Arrays.stream(matrix.getGaps()).allMatch(gap -> gap >= 1));
	}

	@Test
	void reduceAndRemoveSatisfiedColumnsKeepTheOthersInOrder() throws IOException {
		// The same instance and the same expectations cover both the reducing path and the
		// removing path; removing is also stopped after ten seconds.
		for (boolean remove : new boolean[] { false, true }) {
			// 4 rows, majority 3: the columns' gaps are 0, 3, 2, -1, 1.
			BinaryMatrix matrix = read(dir, "# k=1,m=5,n=4", "1 0 1 1 0\n1 0 0 1 1\n1 0 0 1 1\n0 0 0 1 0\n");
			if (remove)
				assertTimeoutPreemptively(Duration.ofSeconds(10), matrix::removeSatisfiedColumns);
			else
				matrix.reduceSatisfiedColumns();
			// The first and fourth columns, with gaps 0 and -1, are dropped, and columns 2, 3 and
			// 5 stay in order with their gaps.
			assertArrayEquals(new int[] { 3, 2, 1 }, matrix.getGaps());
			assertEquals("0 1 0\n0 0 1\n0 0 1\n0 0 0\n", matrix.toString());
		}
	}

	@Test
	void toStringUnderAHeaderReadsBackAsTheSameMatrix() throws IOException {
		BinaryMatrix matrix = new BinaryMatrix(7, 9, 0.2f, 0.7f);
		// The generated rows go under a hand-written header, so k is taken from that header alone.
		BinaryMatrix back = read(dir, "# k=2,m=9,n=7", matrix.toString());
		assertEquals(matrix.toString(), back.toString());
		assertArrayEquals(matrix.getGaps(), back.getGaps());
		assertEquals(2, back.getExpectedK());
	}
}
