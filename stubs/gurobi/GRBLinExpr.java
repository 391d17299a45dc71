// Stand-in for the Gurobi Optimizer's Java API: only the members this project calls, handing the
// model on to Google OR-Tools (SCIP). A licensed Gurobi installation's own gurobi.jar takes its place.
package gurobi;

import java.util.LinkedHashMap;
import java.util.Map;

public class GRBLinExpr {

	final Map<GRBVar, Double> terms = new LinkedHashMap<>();

	public void addTerm(double coeff, GRBVar var) {
		terms.merge(var, coeff, Double::sum);
	}
}
