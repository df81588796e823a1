package com.ellarel.virtex7;

/**
 * The board modes that DriverInfo.init takes; each value is distinct.
 */
public class LandingPage {
	/**
	 * Tests expect modes 0 to 3 to accept startTest and modes 4 and 5 to refuse it.
	 */
	public static int PERFORMANCE_MODE_RAW=0;
	public static int PERFORMANCE_MODE_GENCHK=1;
	public static int PERFORMANCE_MODE_GENCHK_DV=2;
	public static int PERFORMANCE_MODE_RAW_DV=3;
	public static int APPLICATION_MODE=4;
	public static int APPLICATION_MODE_P2P=5;
}
