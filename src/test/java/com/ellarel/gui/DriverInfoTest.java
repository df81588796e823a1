/*
 * Drives DriverInfo against the board in generator/checker mode, set up by the @Before method. The
 * tests read results only through get_ refreshes followed by the holder getters. They put back
 * what they change (link gen 2 x8, stopped tests, flushed times) so later tests start from an idle
 * board.
 */
package com.ellarel.gui;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.ellarel.virtex7.LandingPage;

public class DriverInfoTest {

	/**
	 * JUnit 4 builds a fresh test instance per test method, so every test gets its own DriverInfo.
	 */
	DriverInfo di = new DriverInfo();

	@Before
	public void init() {
		di.init(LandingPage.PERFORMANCE_MODE_GENCHK);
	}

	@Test
	public void linkSpeedAndWidthReadBack() {
		// Speed 3 and width 4 are accepted while 4 and 3 are refused with -1, and the read-back
		// expects the accepted pair, so a refused call must leave the link unchanged.
		assertEquals(0, di.setLinkSpeed(3));
		assertEquals(0, di.setLinkWidth(4));
		assertEquals(-1, di.setLinkSpeed(4));
		assertEquals(-1, di.setLinkWidth(3));
		assertEquals(0, di.get_PCIstate());
		PCIState pci = di.getPCIInfo();
		assertEquals(1, pci.linkUp);
		assertEquals(3, pci.linkSpeed);
		assertEquals(4, pci.linkWidth);
		// Restores gen 2, x8, the width modeDispatch expects from every mode.
		di.setLinkSpeed(2);
		di.setLinkWidth(8);
	}

	@Test
	public void startAndStopTest() {
		// Engine 4 is one past the four engines, 4 is not an accepted test mode and a size of 0 is
		// refused.
		assertEquals(-1, di.startTest(4, DriverInfo.CHECKER, 4096));
		assertEquals(-1, di.startTest(0, 4, 4096));
		assertEquals(-1, di.startTest(0, DriverInfo.CHECKER, 0));
		assertEquals(0, di.startTest(2, DriverInfo.CHECKER_GEN, 4096));
		assertEquals(0, di.get_EngineState());
		EngState e = di.getEngState()[2];
		assertEquals(2, e.engine);
		assertEquals(1, e.running);
		assertEquals(DriverInfo.CHECKER_GEN, e.testMode);
		assertEquals(4096, e.maxSize);
		assertEquals(0, di.getEngState()[1].running);
		assertEquals(0, di.get_DMAStats());
		assertTrue(di.getDMAStats()[2].LBR > 0);
		// A delta of 0 means an idle engine must report a rate of exactly zero.
		assertEquals(0, di.getDMAStats()[1].LBR, 0);

		assertEquals(0, di.stopTest(2, DriverInfo.CHECKER_GEN, 4096));
		di.get_EngineState();
		di.get_DMAStats();
		assertEquals(0, di.getEngState()[2].running);
		assertEquals(0, di.getDMAStats()[2].LBR, 0);
		di.flush();
	}

	@Test
	public void trnPowerLedAndSWReadings() {
		di.get_PowerStats();
		int idleTemp = di.getPowerStats().die_temp;
		// With engine 1 generating and engine 3 looping back, transmit is expected to equal the
		// sum of both rates and receive only engine 3's rate.
		di.startTest(1, DriverInfo.GENERATOR, 1024);
		di.startTest(3, DriverInfo.ENABLE_LOOPBACK, 1024);
		assertEquals(0, di.get_TRNStats());
		assertEquals(0, di.get_PowerStats());
		assertEquals(0, di.get_LedStats());
		assertEquals(0, di.get_SWStats());
		di.get_DMAStats();
		assertEquals(di.getDMAStats()[1].LBR + di.getDMAStats()[3].LBR, di.getTRNStats().LTX, 1e-3);
		assertEquals(di.getDMAStats()[3].LBR, di.getTRNStats().LRX, 1e-3);
		assertTrue(di.getPowerStats().die_temp > idleTemp);
		LedStats led = di.getLedStats();
		assertEquals(1, led.ddrCalib1);
		assertEquals(1, led.ddrCalib2);
		assertEquals(0, led.phy0);
		assertEquals(1, led.phy1);
		assertEquals(1, led.phy3);
		di.stopTest(1, DriverInfo.GENERATOR, 1024);
		di.stopTest(3, DriverInfo.ENABLE_LOOPBACK, 1024);
		di.flush();
	}

	@Test
	public void flushZeroesGatheredTimes() {
		di.startTest(0, DriverInfo.CHECKER, 512);
		// Two reads in a row gather read time on engine 0 and write time on engine 1, while engine
		// 0 write time stays 0.
		di.get_DMAStats();
		di.get_DMAStats();
		int lat = di.getDMAStats()[0].LAT, lwt = di.getDMAStats()[1].LWT;
		assertTrue(lat > 0 && lwt > 0);
		assertEquals(0, di.getDMAStats()[0].LWT);
		di.flush();
		di.get_DMAStats();
		// After flush a single read gives half the two-read total, for example LAT 200 becomes
		// 100.
		assertEquals(lat / 2, di.getDMAStats()[0].LAT);
		assertEquals(lwt / 2, di.getDMAStats()[1].LWT);
		di.stopTest(0, DriverInfo.CHECKER, 512);
		di.flush();
	}

	@Test
	public void modeDispatch() {
		// The array follows the values 0 to 5, so i < 4 marks the performance modes that start a
		// test and the two application modes refuse with -1.
		int[] modes = { LandingPage.PERFORMANCE_MODE_RAW, LandingPage.PERFORMANCE_MODE_GENCHK,
				LandingPage.PERFORMANCE_MODE_GENCHK_DV, LandingPage.PERFORMANCE_MODE_RAW_DV,
				LandingPage.APPLICATION_MODE, LandingPage.APPLICATION_MODE_P2P };
		for (int i = 0; i < modes.length; i++) {
			DriverInfo d = new DriverInfo();
			d.init(modes[i]);
			assertEquals(0, d.get_PCIstate());
			assertEquals(8, d.getPCIInfo().linkWidth);
			int started = d.startTest(0, DriverInfo.CHECKER, 256);
			assertEquals(i < 4 ? 0 : -1, started);
			assertEquals(started, d.stopTest(0, DriverInfo.CHECKER, 256));
		}
		di.flush();
		// With 99 no mode is selected, so calls return -1 and the holders come back null.
		di.init(99);
		assertEquals(-1, di.get_PCIstate());
		assertEquals(-1, di.startTest(0, DriverInfo.CHECKER, 256));
		assertNull(di.getPCIInfo());
		assertNull(di.getDMAStats());
	}
}
