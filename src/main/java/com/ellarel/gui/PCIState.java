package com.ellarel.gui;

public class PCIState {
	
	public int linkUp;
	public int linkSpeed;
	public int linkWidth;
	
	/**
	 * Needs at least three entries: link up (1 or 0), link speed (generation), link width (lanes).
	 */
	public void setStats(int[] stats)
	{
		// Entries past the third are ignored; fewer than three throw
		// ArrayIndexOutOfBoundsException.
		linkUp=stats[0];
		linkSpeed=stats[1];
		linkWidth=stats[2];
	}

}
