/*
 * Routes the GUI's driver queries and commands to one of four backend objects, chosen by the mode
 * passed to init. init stores the mode, lazily creates the matching DriverInfoRaw, DriverInfoGen,
 * DriverInfoGenDV or DriverInfoRawDV and calls that class's static initlibs. Each later method
 * tests the stored mode against the LandingPage constants again and forwards its arguments
 * unchanged to that same object. Both application modes share the DriverInfoGen object with
 * PERFORMANCE_MODE_GENCHK. init must run before any other call, because a backend field stays null
 * until init has seen its mode.
 */
package com.ellarel.gui;

import com.ellarel.virtex7.LandingPage;

public class DriverInfo {
	
	public static int ENABLE_LOOPBACK=0;
	public static int CHECKER=1;
	public static int GENERATOR=2;
	public static int CHECKER_GEN=3;
	
	/**
	 * Each backend is created lazily. Once a field is set it is kept across later init calls with
	 * other modes, so switching back to a mode reuses the same object.
	 */
	DriverInfoRaw        diraw;
	DriverInfoGen        digen;
	DriverInfoGenDV      digendv;
	DriverInfoRawDV      dirawdv;
	
	/**
	 * Set by init and read by every dispatching method. A value matching no LandingPage constant
	 * makes the int methods return -1, the object methods return null and flush do nothing.
	 */
	int mode;

	/**
	 * The backend is created only if its field is null, but initlibs runs on every call. Calling
	 * init twice with the same mode therefore keeps one object and runs initlibs twice. For
	 * example, init(APPLICATION_MODE) followed by init(PERFORMANCE_MODE_GENCHK) creates digen once
	 * and uses it for both. A mode that matches no branch is still stored, which leaves every
	 * method on its fallback result.
	 */
	public void init(int mode){
		
		this.mode=mode;
		
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {
			
			if(diraw==null) diraw=new DriverInfoRaw();		
			DriverInfoRaw.initlibs();

		}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {
			
			if(digen==null) digen=new DriverInfoGen();
			DriverInfoGen.initlibs();
		}	
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {
			
			if(digendv==null) digendv=new DriverInfoGenDV();
			DriverInfoGenDV.initlibs();
		}	
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {
			
			if(dirawdv==null) dirawdv=new DriverInfoRawDV();
			DriverInfoRawDV.initlibs();
		}
		else if(mode==LandingPage.APPLICATION_MODE) {			
			if(digen==null) digen=new DriverInfoGen();
			DriverInfoGen.initlibs();			
		}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {			
			if(digen==null) digen=new DriverInfoGen();
			DriverInfoGen.initlibs();			
		}
		
		
	}
	
	/**
	 * Runs only if the garbage collector finalizes this object. Clearing the fields drops the
	 * backend references, and System.gc merely asks the JVM for a collection, with no guarantee of
	 * when one happens.
	 */
	@Override
	protected void finalize() {
		diraw=null; 
		digen=null;
		digendv=null; 
		dirawdv=null;
		System.gc();
	}

	/**
	 * Each int getter follows this pattern: forward to the current mode's backend and return its
	 * result unchanged, or return -1 for a mode that init did not recognise.
	 */
	public int get_PCIstate(){
		
		if(mode==LandingPage.PERFORMANCE_MODE_RAW)      { return diraw.get_PCIstate();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK)   {return digen.get_PCIstate();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){return digendv.get_PCIstate();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV)   {return dirawdv.get_PCIstate();}
		else if(mode==LandingPage.APPLICATION_MODE)   {return digen.get_PCIstate();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P)   {return digen.get_PCIstate();}
		else return -1;
	}

	/**
	 * Uses the same mode-to-backend mapping as get_PCIstate, only tested in a different order.
	 */
	public int get_EngineState(){
		
		if(mode==LandingPage.PERFORMANCE_MODE_RAW)      { return diraw.get_EngineState();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV)   {return dirawdv.get_EngineState();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){return digendv.get_EngineState();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK)   {return digen.get_EngineState();}
		else if(mode==LandingPage.APPLICATION_MODE)   {return digen.get_EngineState();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P)   {return digen.get_EngineState();}
		else return -1;
		
	}
	
	/**
	 * Returns the backend's int result; the typed DMAStats array comes from getDMAStats instead.
	 */
	public int get_DMAStats(){
		
		if(mode==LandingPage.PERFORMANCE_MODE_RAW)      { return diraw.get_DMAStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV)   {return dirawdv.get_DMAStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){return digendv.get_DMAStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK)   {return digen.get_DMAStats();}
		else if(mode==LandingPage.APPLICATION_MODE)   {return digen.get_DMAStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P)   {return digen.get_DMAStats();}		
		else return -1;		
	}

	/**
	 * Returns an int from the backend; the TRNStats object itself is fetched through getTRNStats.
	 */
	public int get_TRNStats(){
		
		if(mode==LandingPage.PERFORMANCE_MODE_RAW)      { return diraw.get_TRNStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV)   {return dirawdv.get_TRNStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){return digendv.get_TRNStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK)   {return digen.get_TRNStats();}
		else if(mode==LandingPage.APPLICATION_MODE)   {return digen.get_TRNStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P)   {return digen.get_TRNStats();}		
		else return -1;		
		
	}

	/**
	 * Has no typed counterpart in this class; only the backend's int result is passed back.
	 */
	public int get_SWStats(){
		
		if(mode==LandingPage.PERFORMANCE_MODE_RAW)      { return diraw.get_SWStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV)   {return dirawdv.get_SWStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){return digendv.get_SWStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK)   {return digen.get_SWStats();}
		else if(mode==LandingPage.APPLICATION_MODE)   {return digen.get_SWStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P)   {return digen.get_SWStats();}
		else return -1;
		
	}
	
	/**
	 * Returns an int from the backend, while getPowerStats returns the PowerStats object.
	 */
	public int get_PowerStats(){
		
		if(mode==LandingPage.PERFORMANCE_MODE_RAW)      { return diraw.get_PowerStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV)   {return dirawdv.get_PowerStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){return digendv.get_PowerStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK)   {return digen.get_PowerStats();}
		else if(mode==LandingPage.APPLICATION_MODE)   {return digen.get_PowerStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P)   {return digen.get_PowerStats();}
		else return -1;
		
	}
	
	/**
	 * Only the four performance modes have branches here. In either application mode the call
	 * returns -1 without reaching digen, even though init created digen for those modes. engine,
	 * testmode and maxsize are passed through untouched.
	 */
	public int startTest(int engine, int testmode, int maxsize){
		
		if(this.mode==LandingPage.PERFORMANCE_MODE_RAW)      { return diraw.startTest(engine, testmode, maxsize);}
		else if(this.mode==LandingPage.PERFORMANCE_MODE_RAW_DV)   {return dirawdv.startTest(engine, testmode, maxsize);}
		else if(this.mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){return digendv.startTest(engine, testmode, maxsize);}
		else if(this.mode==LandingPage.PERFORMANCE_MODE_GENCHK)   {return digen.startTest(engine, testmode, maxsize);}
		else return -1;
	
	}
	
	/**
	 * Has the same branches as startTest. A test should be stopped while mode still holds the
	 * value it was started under, because after init with another mode the call goes to a
	 * different backend or returns -1.
	 */
	public int stopTest(int engine, int testmode, int maxsize){
		
		if(this.mode==LandingPage.PERFORMANCE_MODE_RAW)      { return diraw.stopTest(engine, testmode, maxsize);}
		else if(this.mode==LandingPage.PERFORMANCE_MODE_RAW_DV)   {return dirawdv.stopTest(engine, testmode, maxsize);}
		else if(this.mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){return digendv.stopTest(engine, testmode, maxsize);}
		else if(this.mode==LandingPage.PERFORMANCE_MODE_GENCHK)   {return digen.stopTest(engine, testmode, maxsize);}
		else return -1;
	
	}
	
	/**
	 * Returns nothing, so an unrecognised mode is a silent no-op rather than an error code.
	 */
	public void flush(){
		
		if(mode==LandingPage.PERFORMANCE_MODE_RAW){ diraw.flush();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV){dirawdv.flush();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV){digendv.flush();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK){ digen.flush();}
		else if(mode==LandingPage.APPLICATION_MODE){ digen.flush();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P){ digen.flush();}

	}
	
	// get PCI Info
	public PCIState getPCIInfo() {
		
		// Returns the backend's PCIState object, or null for an unrecognised mode, so callers must
		// check for null before reading fields.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.getPCIInfo();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.getPCIInfo();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.getPCIInfo();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.getPCIInfo();}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.getPCIInfo();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.getPCIInfo();}
		else return null;
		
	}
	
	//get Engine State
	
	public EngState[] getEngState(){

		// The backend's array is returned as is; this method adds no copy and no length check.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.getEngState();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.getEngState();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.getEngState();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.getEngState();}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.getEngState();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.getEngState();}
		else return null;
	}
	
	// get DMA Stats

	public DMAStats[] getDMAStats(){

		// Passes the backend's DMAStats array straight through, or returns null when the mode is
		// unknown.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.getDMAStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.getDMAStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.getDMAStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.getDMAStats();}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.getDMAStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.getDMAStats();}
		else return null;

	}

	// get TRN Stats
	
	public TRNStats getTRNStats(){

		// A single TRNStats object comes back here, not an array as with DMA and engine state.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.getTRNStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.getTRNStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.getTRNStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.getTRNStats();}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.getTRNStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.getTRNStats();}
		else return null;
	}
	
	// get power related Stats

	public PowerStats getPowerStats(){

		// Returns null for an unknown mode, like the other object getters.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.getPowerStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.getPowerStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.getPowerStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.getPowerStats();}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.getPowerStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.getPowerStats();}
		else return null;

	}
	
	//set link speed
	public int setLinkSpeed(int value){
		
		// Unlike startTest, this method covers the application modes too; value reaches the
		// backend unchanged.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.setLinkSpeed(value);}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.setLinkSpeed(value);}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.setLinkSpeed(value);}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.setLinkSpeed(value);}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.setLinkSpeed(value);}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.setLinkSpeed(value);}
		else return -1;
		
	}
	
	//set link width
	public int setLinkWidth(int value){
		
		// Dispatches in the same order and with the same -1 fallback as setLinkSpeed.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.setLinkWidth(value);}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.setLinkWidth(value);}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.setLinkWidth(value);}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.setLinkWidth(value);}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.setLinkWidth(value);}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.setLinkWidth(value);}
		else return -1;
	}
	
	//ddr status
	public int get_LedStats(){
		
		// Calls the backend method named LedStats, not one named get_LedStats, and returns its
		// int.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.LedStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.LedStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.LedStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.LedStats();}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.LedStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.LedStats();}
		else return -1;
	}
	
	//get LED Status
	public LedStats getLedStats(){
		
		// Returns the backend's LedStats object, or null when mode matches no branch.
		if(mode==LandingPage.PERFORMANCE_MODE_RAW) {return diraw.getLedStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_RAW_DV) {return dirawdv.getLedStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK_DV) {return digendv.getLedStats();}
		else if(mode==LandingPage.PERFORMANCE_MODE_GENCHK) {return digen.getLedStats();}
		else if(mode==LandingPage.APPLICATION_MODE) {return digen.getLedStats();}
		else if(mode==LandingPage.APPLICATION_MODE_P2P) {return digen.getLedStats();}
		else return null;
	}
	
}
