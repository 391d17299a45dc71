import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ILP_SolverTest {

	@TempDir
	Path dir;

	@Test
	void findsTheFewestRowsAndGroupsIdenticalRows() throws Exception {
		// 6 rows, majority 4: gaps 2, 2, 1. Two of the three rows "0 0 1" meet the first two
		// columns, and any one other row the last. No two rows do: the only other row with a 0 in
		// the first column has a 1 in the second.
		BinaryMatrix matrix = BinaryMatrixTest.read(dir, "# k=3,m=3,n=6", "0 0 1\n0 0 1\n0 0 1\n1 1 0\n1 0 0\n0 1 0\n");
		ILP_Solver solver = new ILP_Solver(matrix);
		assertEquals(3, solver.getMinMod());
		assertEquals(4, solver.getNoOfRowTypes());
	}
}
