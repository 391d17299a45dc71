// Stand-in for the Gurobi Optimizer's Java API: only the members this project calls, handing the
// model on to Google OR-Tools (SCIP). A licensed Gurobi installation's own gurobi.jar takes its place.
package gurobi;

import com.google.ortools.linearsolver.MPVariable;

public class GRBVar {

	final MPVariable var;

	GRBVar(MPVariable var) {
		this.var = var;
	}
}
