// Stand-in for the Gurobi Optimizer's Java API: only the members this project calls, handing the
// model on to Google OR-Tools (SCIP). A licensed Gurobi installation's own gurobi.jar takes its place.
package gurobi;

public class GRBException extends Exception {

	public GRBException(String message) {
		super(message);
	}
}
