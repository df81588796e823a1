/*
 * Binds Java calls to native functions in the drvstatus library, which is loaded once when the
 * class initializes. Every method except getBoardNumber takes a board number.
 */
package com.ellarel.gui;

public class DrvStatus {
    
	static {
        System.loadLibrary ("drvstatus" );
    }
	
    public native int getBoardNumber();
    public native int getTestConfig(int brdnum); 
    public native int getMode(int brdnum); 
    public native int getRawMode(int brdnum);  
    public native void setTestConfig(int brdnum, int testcfg);
    public native void setMode(int brdnum, int mode);
    public native void setRawMode(int brdnum, int rawmode);
    public native void cmdEnable(int brdnum); 
    public native void cmdDisable(int brdnum);
    

}
