/*
 * Holds a boolean matrix and, for each column, a gap: rows/2+1 minus its true cells, which is how
 * many more true cells it needs for a strict majority. Three constructors fill the matrix: drawn
 * per-column gaps, drawn per-row densities, or a file. Each constructor ends by computing the
 * gaps, and every later change to the cells is followed by calcGaps too. isSolutionOfSize searches
 * by brute force for k rows whose false cells, if set true, would close all gaps.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

class BinaryMatrix {

	private boolean[][] arr;
	private int[] gaps;
	private Integer expectedK;

	public int get(int i, int j) {
		return arr[i][j] ? 1 : 0;
	}

	/**
	 * Redraws each column with gap ≤ 0, using one density per column drawn from [minProb,
	 * maxProb]. It then recomputes the gaps and repeats until no such column is left.
	 */
	public void reassignSatisfiedColumns(float minProb, float maxProb) {

		boolean foundSatisfiedColumns = true;
		while (foundSatisfiedColumns) {
			foundSatisfiedColumns = false;
			for (int c = 0; c < getNoColumns(); c++) {
				if (gaps[c] <= 0) {
					foundSatisfiedColumns = true;
					float den = (minProb + (float) (Math.random() * (maxProb - minProb)));
					for (int r = 0; r < getNoRows(); r++) {
						arr[r][c] = Math.random() <= den ? true : false;
					}
				}
			}
			calcGaps();
		}
	}
	
	/**
	 * reduceSatisfiedColumns drops all such columns at once and leaves the rest unchanged, so the
	 * second pass finds none and the loop stops.
	 */
	public void removeSatisfiedColumns() {
		boolean foundSatisfiedColumns = true;
		while (foundSatisfiedColumns) {
			foundSatisfiedColumns = false;
			for (int c = 0; c < getNoColumns(); c++) {
				if (gaps[c] <= 0) {
					foundSatisfiedColumns = true;
					break;
				}
			}
			reduceSatisfiedColumns();
		}
	}

	/**
	 * Returns true at the first k-subset of rows that isSolution accepts. A k above the row count
	 * makes Arrays.fill throw.
	 */
	public boolean isSolutionOfSize(int k) {

		boolean[] selectedRows = new boolean[getNoRows()];
		Arrays.fill(selectedRows, 0, k, true);
		Arrays.fill(selectedRows, k, getNoRows(), false);

		// iterate over all k-subsets of rows
		boolean s = true;
		while (s) {
			if (isSolution(selectedRows)) {
				return true;
			}
			s = false;
			// To reach the next subset, this moves the rightmost selected row that has a free slot
			// after it one step right, then packs the later selected rows directly behind it. For
			// 4 rows and k=2 it visits 1100, 1010, 1001, 0110, 0101 and 0011, after which no row
			// can move.
			for (int i = getNoRows() - 2; i >= 0; i--) {
				if (selectedRows[i] && !selectedRows[i + 1]) {
					s = true;
					selectedRows[i] = false;
					selectedRows[i + 1] = true;
					int freeIndex = i + 2;
					for (int j = i + 2; j < getNoRows(); j++) {
						if (selectedRows[j]) {
							selectedRows[j] = false;
							selectedRows[freeIndex++] = true;
						}
					}
					break;
				}
			}
		}

		return false;
	}

	/**
	 * Selecting a row means setting its false cells true. Column c passes when the selected rows
	 * hold at least its gap in false cells there, so a gap ≤ 0 always passes.
	 */
	private boolean isSolution(boolean[] selectedRows) {

		for (int c = 0; c < getNoColumns(); c++) {
			int t = 0;
			for (int r = 0; r < getNoRows(); r++) {
				if (selectedRows[r] && !arr[r][c]) {
					t++;
				}
			}
			if (getGapForColumn(c) - t > 0) {
				return false;
			}
		}
		return true;
	}

	int getNoRows() {
		return arr.length;
	}

	/**
	 * Gives each column a gap drawn from [minGap, maxGap] by placing maj - gap true cells and
	 * shuffling them. With 10 rows maj is 6, so gap 2 means 4 true cells.
	 */
	public BinaryMatrix(int noRows, int noColumns, int minGap, int maxGap) {
		int maj = (noRows / 2) + 1;

		if (minGap <= 0 || minGap > maxGap || maxGap > maj)
			throw new IllegalArgumentException("");

		arr = new boolean[noRows][noColumns];
		for (int c = 0; c < noColumns; c++) {
			ArrayList<Boolean> boolArr = new ArrayList<Boolean>();
			int gap = minGap + (int) Math.round(Math.random() * (maxGap - minGap));
			for (int r = 0; r < noRows; r++) {
				boolArr.add(r < maj - gap);
			}
			Collections.shuffle(boolArr);
			for (int i = 0; i < noRows; i++) {
				arr[i][c] = boolArr.get(i);
			}
			calcGaps();
			if (gaps[c] != gap) {
				throw new IllegalAccessError();
			}
		}
		calcGaps();
	}

	/**
	 * Each row draws its own density from [minProb, maxProb], and each cell in that row is true
	 * with that chance.
	 */
	public BinaryMatrix(int noRows, int noColumns, float minProb, float maxProb) {

		if (minProb < 0 || maxProb < 0 || maxProb < minProb || minProb > 1 || maxProb > 1)
			throw new IllegalArgumentException("");

		arr = new boolean[noRows][noColumns];
		for (int i = 0; i < noRows; i++) {
			float den = (minProb + (float) (Math.random() * (maxProb - minProb)));
			for (int j = 0; j < arr[i].length; j++) {
				arr[i][j] = Math.random() <= den ? true : false;
			}
		}

		calcGaps();
	}

	/**
	 * Expects a '#' header whose comma-separated parts give k, m (columns) and n (rows) after '=';
	 * a part is matched by containing that letter. It then reads n lines of m cells, where only 1
	 * is true, and skips '#' lines. Bad input exits with -2, and a wrong row count exits with -1.
	 */
	public BinaryMatrix(String filename, Integer expectedK) throws IOException {

		int k = -1;
		int m = -1;
		int n = -1;

		BufferedReader reader = new BufferedReader(new FileReader(filename));
		String line = null;
		if ((line = reader.readLine()) != null) {
			if (!line.startsWith("#")) {
				System.err.println("ERROR: No instance header found.");
				System.exit(-2);
			}
			String[] headerparts = line.split("\\s*,\\s*");
			for (int h = 0; h < headerparts.length; h++) {
				if (headerparts[h].contains("k")) {
					String kValue = headerparts[h].substring(headerparts[h].indexOf('=') + 1);
					k = Integer.valueOf(kValue);
				}
				if (headerparts[h].contains("m")) {
					String mValue = headerparts[h].substring(headerparts[h].indexOf('=') + 1);
					m = Integer.valueOf(mValue);
				}
				if (headerparts[h].contains("n")) {
					String nValue = headerparts[h].substring(headerparts[h].indexOf('=') + 1);
					n = Integer.valueOf(nValue);
				}
			}
		}

		if (Math.min(m, n) < 1) {
			System.err.println("ERROR: Invalid matrix dimentions in header.");
			System.exit(-2);
		}

		arr = new boolean[n][m];
		int rowscount = 0;
		while ((line = reader.readLine()) != null) {
			if (line.startsWith("#")) {
				// comment
			} else {
				String[] cells = line.split("\\s");
				if (cells.length == m) {
					// Rows beyond n are counted but not stored, so the row-count check reports them.
					for (int i = 0; i < cells.length && rowscount < n; i++) {
						arr[rowscount][i] = (Integer.valueOf(cells[i]) == 1) ? true : false;
					}
				} else {
					System.err.print("ERROR: Invalid number of cells in row");
					System.err.print(rowscount + 1);
					System.err.println(".");
					System.exit(-2);
				}
				rowscount++;
			}
		}

		if (rowscount != n) {
			System.err.println("ERROR: Invalid number of rows.");
			System.exit(-1);
		}

		reader.close();

		calcGaps();

		this.expectedK = k;

	}

	/**
	 * With 5 rows maj is 3, so a column with 4 true cells gets gap -1 and one with 1 true cell
	 * gets gap 2.
	 */
	private void calcGaps() {
		int noColumn = arr[0].length;
		int rows = arr.length;
		gaps = new int[noColumn];
		Arrays.fill(gaps, 0);

		for (int c = 0; c < noColumn; c++)
			for (int j = 0; j < rows; j++)
				gaps[c] += arr[j][c] ? 1 : 0;

		int maj = (rows / 2) + 1;
		for (int i = 0; i < gaps.length; i++)
			gaps[i] = maj - gaps[i];
	}

	@Override
	public String toString() {
		String str = "";
		for (int i = 0; i < arr.length; i++) {
			str += (i == 0 ? "" : "\n");
			for (int j = 0; j < arr[i].length; j++) {
				str += (j == 0 ? "" : " ") + (arr[i][j] ? "1" : "0");
			}
		}
		str += "\n";
		return str;
	}

	public int getGapForColumn(int i) {
		return gaps[i];
	}

	/**
	 * Keeps only the positive-gap columns, in their original order. The test reads the old gaps,
	 * which are replaced only by the closing calcGaps.
	 */
	public void reduceSatisfiedColumns() {
		int columns = arr[0].length;
		int rows = arr.length;
		int satisfiedColums = 0;
		for (int i = 0; i < columns; i++) {
			if (getGapForColumn(i) <= 0)
				satisfiedColums++;
		}
		if (satisfiedColums > 0) {
			boolean[][] tmp = new boolean[rows][columns - satisfiedColums];
			for (int i = 0; i < rows; i++) {
				int tmpColumn = 0;
				for (int c = 0; c < columns; c++) {
					if (getGapForColumn(c) > 0)
						tmp[i][tmpColumn++] = arr[i][c];
				}
			}
			arr = tmp;
		}
		calcGaps();
	}

	public int getNoColumns() {
		return arr[0].length;
	}

	public int[] getGaps() {
		return gaps;
	}

	/**
	 * The k from the header of the file this matrix was read from, -1 if it had none; null for a
	 * drawn matrix.
	 */
	public Integer getExpectedK() {
		return expectedK;
	}
}
