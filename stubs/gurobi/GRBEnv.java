// Stand-in for the Gurobi Optimizer's Java API: only the members this project calls, handing the
// model on to Google OR-Tools (SCIP). A licensed Gurobi installation's own gurobi.jar takes its place.
package gurobi;

import com.google.ortools.Loader;

/**
 * Settings for the models made with it. The stand-in writes no log file.
 */
public class GRBEnv {

	int outputFlag = 1;
	double timeLimit = Double.POSITIVE_INFINITY;

	public GRBEnv(String logFile) throws GRBException {
		try {
			Loader.loadNativeLibraries();
		} catch (RuntimeException | LinkageError e) {
			throw new GRBException("OR-Tools native libraries not loaded: " + e);
		}
	}

	public void set(GRB.IntParam param, int value) {
		outputFlag = value;
	}

	public void set(GRB.DoubleParam param, double value) {
		timeLimit = value;
	}
}
