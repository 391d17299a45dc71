/*
 * Generates random benchmark instances over a grid of sizes and density ranges and solves each
 * with ILP_Solver. Each instance is written to ./instances in the format BinaryMatrix's file
 * constructor reads. Its size, optimum, timings, row-type count and gaps are logged. Instances
 * come from per-row densities, and columns already at majority are redrawn before solving.
 */
import benchmark.helpClasses.LogFileWriter;
import benchmark.helpClasses.StopWatch;

import gurobi.GRBException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;

public class MainFloatRandom {
	
	static DecimalFormat df = new DecimalFormat("00.##");
	
	public static void main(String[] args) throws IOException, GRBException {
		
		float[] aArr = new float[] { 0.1f, 0.2f, 0.3f, 0.4f };
		float[] bArr = new float[] { 0.5f, 0.6f, 0.65f, 0.7f, 0.8f };
		
		LogFileWriter w = new LogFileWriter("Lobbying_float-random_log.dat", false, false);
		StopWatch watch = new StopWatch();
		watch.start();
		
		long fileCounter = 1;
		
		final int maxRowColumn = 1000;
		// Columns grow by 10% rounded up from 77 (77, 85, 94, ...). Since they never drop below
		// 10, max is 1000 and steps is (1000-10)/100 = 9, so rows run 10, 19, ..., 991.
		for (int noColumns = 77; noColumns <= maxRowColumn; noColumns = (int) Math.ceil(noColumns * 1.1)) {
			final int min = 10;
			int max = noColumns < 10 ? (int)Math.pow(2, 1+noColumns) : maxRowColumn;
			int steps = Math.max((max - min) / 100, 1);
			for (int noRows = min; noRows < max; noRows += steps) {
				for (int iter = 0; iter < 2; ++iter) {
					for (float a : aArr) {
						for (float b : bArr) {
							// Keeps only pairs whose mean density is below 0.5, for example a=0.1,
							// b=0.8 (mean 0.45) but not a=0.4, b=0.7 (mean 0.55).
							if (!(a <= b) || !((a+b)/2 < 0.5f))
								continue;
							BinaryMatrix binaryMatrix = new BinaryMatrix(noRows, noColumns, a, b);
							binaryMatrix.reassignSatisfiedColumns(a, b);
							System.gc();
							ILP_Solver solver = new ILP_Solver(binaryMatrix);
							long s = System.currentTimeMillis();
							int minMod = solver.getMinMod();
							// Includes model building, unlike getPureSolvingTime.
							double time = (System.currentTimeMillis() - s) / 1000d;
							String fileName = "m=" + df.format(binaryMatrix.getNoColumns()) + "_n=" + df.format(binaryMatrix.getNoRows())
									+ "_a=" + a + "_b=" + b + "_k=" + df.format(minMod) + "_no=" + (fileCounter++);
							writefile(fileCounter, binaryMatrix, fileName, minMod);
							w.println(fileName + "_totalILPTime=" + time + "_solveILP=" + solver.getPureSolvingTime() + "_noRowTypes="
									+ solver.getNoOfRowTypes() + "_gaps=" + Arrays.toString(binaryMatrix.getGaps()));
							// Flushed per instance so the log keeps the finished results if the
							// run stops early.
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
