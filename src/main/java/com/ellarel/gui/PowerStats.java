/*
 * Holds nine integer readings, which setStats copies from positions 0 to 8 of an array.
 */
package com.ellarel.gui;

public class PowerStats {
	
	public int vccint;
	public int vccaux;
	public int mgtvcc;
	public int vccbram;
	public int die_temp;
	public int errCnt0;
	public int errCnt1;
	public int errCnt2;
	public int errCnt3;
	
	/**
	 * An array shorter than nine elements throws ArrayIndexOutOfBoundsException, leaving only the
	 * earlier fields updated.
	 */
	public void setStats(int[] stats)
	{
		vccint=stats[0];
		vccaux=stats[1];
		mgtvcc=stats[2];
		vccbram=stats[3];
		die_temp=stats[4];
		errCnt0=stats[5];
		errCnt1=stats[6];
		errCnt2=stats[7];
		errCnt3=stats[8];
	}

}
