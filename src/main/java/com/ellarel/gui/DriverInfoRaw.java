/*
 * Board calls for the raw performance mode.
 */
package com.ellarel.gui;

public class DriverInfoRaw extends DriverInfoGen {
}
