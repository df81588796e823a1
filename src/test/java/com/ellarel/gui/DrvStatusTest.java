/*
 * Checks that DrvStatus reads back test config, mode and raw mode for the board it reports, then
 * sets them to 0 again.
 */
package com.ellarel.gui;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ellarel.virtex7.LandingPage;

public class DrvStatusTest {

	@Test
	public void settingsReadBack() {
		DrvStatus drv = new DrvStatus();
		int board = drv.getBoardNumber();
		drv.setTestConfig(board, 3);
		drv.setMode(board, LandingPage.PERFORMANCE_MODE_RAW_DV);
		drv.setRawMode(board, 2);
		// A mode written to the next board number is expected not to stick and reads back as -1.
		drv.setMode(board + 1, 5);
		assertEquals(3, drv.getTestConfig(board));
		assertEquals(LandingPage.PERFORMANCE_MODE_RAW_DV, drv.getMode(board));
		assertEquals(2, drv.getRawMode(board));
		assertEquals(-1, drv.getMode(board + 1));
		drv.setTestConfig(board, 0);
		drv.setMode(board, 0);
		drv.setRawMode(board, 0);
	}
}
