/*
 * Unpacks a four-float array into fields; indexes 0, 2 and 3 are truncated to int.
 */
package com.ellarel.gui;

public class DMAStats {
	public int Engine;
	public float LBR;
	public int LAT;
	public int LWT;
	
	public void setDMAStats(float[] stats)
	{
		Engine=(int) stats[0];
		LBR=stats[1];
		LAT=(int) stats[2];
		LWT=(int) stats[3];
	}

}
