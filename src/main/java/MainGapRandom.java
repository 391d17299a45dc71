/*
 * Generates benchmark instances whose columns get drawn gaps rather than densities, over a grid of
 * column counts, row counts and gap fractions, and solves each with ILP_Solver. Each instance is
 * written to ./instances with a '# k=..,m=..,n=..' header. It is logged with its gap bounds,
 * optimum, timings, row-type count and gaps. Progress in m and n goes to standard output.
 */
import benchmark.helpClasses.LogFileWriter;
import benchmark.helpClasses.StopWatch;

import gurobi.GRBException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;

public class MainGapRandom {

	static DecimalFormat df = new DecimalFormat("00.##");

	final static int maxRowColumn = 1000;

	public static void main(String[] args) throws IOException, GRBException {

		float[] aArr = new float[] { 0, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f };
		float[] bArr = new float[] { 0.05f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1 };

		LogFileWriter w = new LogFileWriter("Lobbying_gap-random_log.dat", false, true);
		StopWatch watch = new StopWatch();
		watch.start();

		long fileCounter = 1;
		// Columns grow by 10% rounded up from 41 (41, 46, 51, ...). Rows run 10, 19, ..., 991,
		// since max is always 1000 here.
		for (int noColumns = 41; noColumns <= maxRowColumn; noColumns = (int) Math.ceil(noColumns * 1.1)) {

			System.out.println("m=" + noColumns);

			final int min = 10;
			int max = noColumns < 10 ? (int) Math.pow(2, 1 + noColumns) : maxRowColumn;
			int steps = Math.max((max - min) / 100, 1);
			for (int noRows = min; noRows < max; noRows += steps) {
				System.out.println("n=" + noRows);
				for (int iter = 0; iter < 2; ++iter) {
					for (float a : aArr) {
						for (float b : bArr) {
							if (!(a <= b) || !((b <= 1)))
								continue;

							// Turns the fractions a and b of maj into gap bounds kept within
							// 1..maj, as the gap constructor requires. For 10 rows maj is 6, so
							// a=0.3 and b=0.5 give minGap round(1.8)=2 and maxGap round(3.0)=3.
							// Because a ≤ b, minGap stays ≤ maxGap.
							int maj = (noRows / 2) + 1;
							int minGap = Math.max(Math.round(a * maj), 1);
							int maxGap = Math.max(1, Math.min(maj, Math.round(b * maj)));

							BinaryMatrix binaryMatrix = new BinaryMatrix(noRows, noColumns, minGap, maxGap);
							binaryMatrix.reassignSatisfiedColumns(a, b);
							System.gc();
							ILP_Solver solver = new ILP_Solver(binaryMatrix);
							long s = System.currentTimeMillis();
							int minMod = solver.getMinMod();
							// Includes model building, while getPureSolvingTime covers only the
							// solve.
							double time = (System.currentTimeMillis() - s) / 1000d;
							String fileName = "m=" + df.format(binaryMatrix.getNoColumns()) + "_n=" + df.format(binaryMatrix.getNoRows())
									+ "_a=" + a + "_b=" + b + "_minGap=" + minGap + "_maxGap=" + maxGap + "_k=" + df.format(minMod) + "_no="
									+ (fileCounter++);
							writefile(fileCounter, binaryMatrix, fileName, minMod);
							w.println(fileName + "_totalILPTime=" + time + "_solveILP=" + solver.getPureSolvingTime() + "_noRowTypes="
									+ solver.getNoOfRowTypes() + "_gaps=" + Arrays.toString(binaryMatrix.getGaps()));
							w.flush();
						}
					}
				}
			}
		}

		w.close();
	}

	private static void writefile(long fileCounter, BinaryMatrix binaryMatrix, String fileName, int k) throws IOException {
		FileWriter writer = new FileWriter(new File("./instances/" + fileName + ".dat"));
		writer.write("# k=" + k + ",m=" + binaryMatrix.getNoColumns() + ",n=" + binaryMatrix.getNoRows() + "\n");
		writer.write(binaryMatrix.toString());
		writer.flush();
		writer.close();
	}
}
