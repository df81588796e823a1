/*
 * Public integer fields: two ddrCalib values and four phy values, set by other code.
 */
package com.ellarel.gui;

public class LedStats {
     public int ddrCalib1;
     public int ddrCalib2;
     public int phy0;
     public int phy1;
     public int phy2;
     public int phy3;
}
