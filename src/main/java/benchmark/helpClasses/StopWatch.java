package benchmark.helpClasses;

/**
 * Records when a run starts.
 */
public class StopWatch {

	private long startTime;

	public void start() {
		startTime = System.currentTimeMillis();
	}
}
