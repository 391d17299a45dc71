// Stand-in for the Gurobi Optimizer's Java API: only the members this project calls, handing the
// model on to Google OR-Tools (SCIP). A licensed Gurobi installation's own gurobi.jar takes its place.
package gurobi;

import com.google.ortools.linearsolver.MPSolver.ResultStatus;

public class GRB {

	/** Variable type: integer. */
	public static final char INTEGER = 'I';
	/** Constraint sense: expression >= right-hand side. */
	public static final char GREATER_EQUAL = '>';

	public enum IntParam {
		/** 0 keeps the solver quiet. */
		OutputFlag
	}

	public enum DoubleParam {
		/** Seconds per optimize. */
		TimeLimit
	}

	public enum IntAttr {
		Status
	}

	public enum DoubleAttr {
		ObjVal
	}

	/** Values of IntAttr.Status: the solver's result codes. */
	public static class Status {
		public static final int OPTIMAL = ResultStatus.OPTIMAL.swigValue();
	}
}
