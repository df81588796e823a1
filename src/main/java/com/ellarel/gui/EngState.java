package com.ellarel.gui;

public class EngState {
	
	public int engine;
	public int running;
	public int testMode;
	public int maxSize;
	
	/**
	 * Needs at least four entries: engine number, running (1 or 0), test mode, max packet size.
	 */
	public void setStats(int[] stats)
	{
		// Entries past the fourth are ignored; fewer than four throw
		// ArrayIndexOutOfBoundsException.
		engine=stats[0];
		running=stats[1];
		testMode=stats[2];
		maxSize=stats[3];
	}

}
