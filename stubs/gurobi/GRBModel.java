// Stand-in for the Gurobi Optimizer's Java API: only the members this project calls, handing the
// model on to Google OR-Tools (SCIP). A licensed Gurobi installation's own gurobi.jar takes its place.
package gurobi;

import com.google.ortools.linearsolver.MPConstraint;
import com.google.ortools.linearsolver.MPSolver;

/**
 * Minimises the objective over integer variables with SCIP, under the env's settings.
 */
public class GRBModel {

	private final GRBEnv env;
	private final MPSolver solver;
	private MPSolver.ResultStatus status;

	public GRBModel(GRBEnv env) throws GRBException {
		this.env = env;
		solver = MPSolver.createSolver("SCIP");
		if (solver == null)
			throw new GRBException("SCIP solver not available");
	}

	/** Only GRB.INTEGER variables exist here. */
	public GRBVar addVar(double lb, double ub, double obj, char type, String name) {
		GRBVar var = new GRBVar(solver.makeIntVar(lb, ub, name));
		solver.objective().setCoefficient(var.var, obj);
		return var;
	}

	/** Variables and constraints reach the solver when added. */
	public void update() {
	}

	/** Only GRB.GREATER_EQUAL exists here: expr >= rhs. */
	public void addConstr(GRBLinExpr expr, char sense, double rhs, String name) {
		MPConstraint constraint = solver.makeConstraint(rhs, MPSolver.infinity(), name == null ? "" : name);
		expr.terms.forEach((var, coeff) -> constraint.setCoefficient(var.var, coeff));
	}

	public void optimize() {
		if (env.outputFlag == 0)
			solver.suppressOutput();
		else
			solver.enableOutput();
		solver.setTimeLimit((long) (env.timeLimit * 1000));
		solver.objective().setMinimization();
		status = solver.solve();
	}

	public int get(GRB.IntAttr attr) {
		return status.swigValue();
	}

	/** The objective of the solution found. */
	public double get(GRB.DoubleAttr attr) {
		return solver.objective().value();
	}

	/** Frees the solver's native memory; the model can't be used afterwards. */
	public void dispose() {
		solver.delete();
	}
}
