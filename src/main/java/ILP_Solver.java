/*
 * Finds the fewest rows of a BinaryMatrix whose false cells, set true, close every column's gap,
 * using integer programming with Gurobi. Identical rows share one integer variable bounded by
 * their count. Each column adds a constraint over the row groups that hold 0 there. getMinMod
 * builds, solves, times and disposes the model.
 */
import gurobi.GRB;
import gurobi.GRBEnv;
import gurobi.GRBException;
import gurobi.GRBLinExpr;
import gurobi.GRBModel;
import gurobi.GRBVar;

import java.util.HashMap;
import java.util.TreeMap;

public class ILP_Solver {

	/**
	 * Shared by all solvers, with solver output off and a 300-second limit per solve. If creation
	 * fails, the trace is printed and env stays null.
	 */
	static GRBEnv env;
	static
	{
		try {
			env = new GRBEnv(null);
			env.set(GRB.IntParam.OutputFlag, 0);
			env.set(GRB.DoubleParam.TimeLimit, 300.0);
		} catch (GRBException e) {
			e.printStackTrace();
		}
	}
	private BinaryMatrix mat;
	private GRBModel model;
	private double time;
	private int noRowTypes;

	/**
	 * Orders rows lexicographically by cell values, 0 before 1, so identical rows compare equal
	 * and fall on the same TreeMap key.
	 */
	class Row implements Comparable<Row> {
		public Row(int r) {
			this.r = r;
		}

		private int r;

		@Override
		public int compareTo(Row o) {
			if (r == o.r)
				return 0;
			for (int c = 0; c < mat.getNoColumns(); c++) {
				if (mat.get(r, c) < mat.get(o.r, c))
					return -1;
				if (mat.get(o.r, c) < mat.get(r, c))
					return 1;
			}
			return 0;
		}
	}

	public double getPureSolvingTime() {
		return time;
	}

	public ILP_Solver(BinaryMatrix matrix) {
		this.mat = matrix;
	}

	/**
	 * Returns the rounded objective when the solve is optimal, otherwise -1, for example when the
	 * time limit stops the search. The model is dropped either way, so a later call rebuilds it.
	 */
	public int getMinMod() throws GRBException {
		GRBModel model = getModel();
		long s = System.currentTimeMillis();
		model.optimize();
		time = (System.currentTimeMillis() - s) / 1000d;
		int status = model.get(GRB.IntAttr.Status);
		if (status == GRB.Status.OPTIMAL) {
			int x = (int) Math.round(model.get(GRB.DoubleAttr.ObjVal));
			model.dispose();
			this.model = null;
			return x;
		}
		model.dispose();
		this.model = null;
		return -1;
	}

	private void computeModel() throws GRBException {

		model = new GRBModel(env);

		// group identical rows and count their multiplicity
		TreeMap<Row, Integer> map = new TreeMap<>();
		for (int r = 0; r < mat.getNoRows(); r++) {
			Row row = new Row(r);
			if (!map.containsKey(row))
				map.put(row, 0);
			map.put(row, map.get(row) + 1);
		}
		noRowTypes = map.size();

		int count = 0;
		TreeMap<Row, GRBVar> variableMap = new TreeMap<>();
		HashMap<GRBVar, Row> variableReMap = new HashMap<>();
		for (Row row : map.keySet()) {
			GRBVar var = model.addVar(0, map.get(row), 1, GRB.INTEGER, "row_" + count++);
			variableMap.put(row, var);
			variableReMap.put(var, row);
		}

		// Makes the new variables usable in the constraints added below.
		model.update();

		for (int c = 0; c < mat.getNoColumns(); c++) {
			GRBLinExpr expr = new GRBLinExpr();
			for (Row row : map.keySet()) {
				if (mat.get(row.r, c) == 0)
					expr.addTerm(1, variableMap.get(row));
			}
			model.addConstr(expr, GRB.GREATER_EQUAL, mat.getGapForColumn(c), null);
		}
	}

	private GRBModel getModel() throws GRBException {
		if (model == null)
			computeModel();
		return model;
	}

	public int getNoOfRowTypes() {
		return noRowTypes;
	}
}
