/*
 * Two float fields, LTX and LRX, set from the first two array elements.
 */
package com.ellarel.gui;

public class TRNStats {
public float LTX;
public float LRX;

public void setTRNStats(float[] stats)
{
	LTX=stats[0];
	LRX=stats[1];
}
}
