/*
 * Board calls for a generator/checker mode with the DV variant.
 */
package com.ellarel.gui;

public class DriverInfoGenDV extends DriverInfoGen {
}
