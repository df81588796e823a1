package com.ellarel.gui;

/**
 * Board calls for one mode. Each get_ call (and LedStats) reads the board into the holders below and
 * returns 0, or -1 when refused; the matching get call returns the holder it last filled.
 */
public class DriverInfoGen {
	
	/**
	 * Engine state and DMA holders keep one entry per engine, indexed 0 to 3.
	 */
	static final int ENGINES=4;
	
	PCIState pciState=new PCIState();
	EngState[] engState=new EngState[ENGINES];
	DMAStats[] dmaStats=new DMAStats[ENGINES];
	TRNStats trnStats=new TRNStats();
	PowerStats powerStats=new PowerStats();
	LedStats ledStats=new LedStats();
	
	/**
	 * Every slot is filled here, so the arrays from the getters never hold null.
	 */
	public DriverInfoGen() {
		for(int i=0;i<ENGINES;i++) {
			engState[i]=new EngState();
			dmaStats[i]=new DMAStats();
		}
	}
	
	/**
	 * Must run before any native method is called, or the call throws UnsatisfiedLinkError.
	 */
	public static void initlibs() {
		System.loadLibrary("driverinfo");
	}
	
	public native int get_PCIstate();
	public native int get_EngineState();
	public native int get_DMAStats();
	public native int get_TRNStats();
	public native int get_SWStats();
	public native int get_PowerStats();
	public native int startTest(int engine, int testmode, int maxsize);
	public native int stopTest(int engine, int testmode, int maxsize);
	public native void flush();
	public native int setLinkSpeed(int value);
	public native int setLinkWidth(int value);
	public native int LedStats();
	
	public PCIState getPCIInfo() { return pciState; }
	public EngState[] getEngState() { return engState; }
	public DMAStats[] getDMAStats() { return dmaStats; }
	public TRNStats getTRNStats() { return trnStats; }
	public PowerStats getPowerStats() { return powerStats; }
	public LedStats getLedStats() { return ledStats; }

}
