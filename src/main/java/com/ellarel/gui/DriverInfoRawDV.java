/*
 * Board calls for the raw performance mode with the DV variant.
 */
package com.ellarel.gui;

public class DriverInfoRawDV extends DriverInfoGen {
}
