/*
 * Reads a board mode from the first argument, enables the board in that mode, starts one test on
 * engine 0 and prints each group of board readings before stopping the test and disabling the
 * board again. Each reading is refreshed with its get_ call just before the matching get call
 * fetches the holder that call filled.
 */
import com.ellarel.gui.*;

/**
 * Runs one test on engine 0 of board mode MODE and prints what the board reports:
 * java -cp target/classes -Djava.library.path=target/native example/Monitor.java MODE
 */
public class Monitor {

	public static void main(String[] args) {
		// Throws before the board is touched when no argument is given or it is not a whole
		// number.
		int mode = Integer.parseInt(args[0]);
		DrvStatus drv = new DrvStatus();
		int board = drv.getBoardNumber();
		drv.setMode(board, mode);
		drv.cmdEnable(board);

		DriverInfo di = new DriverInfo();
		di.init(mode);
		// A result of -1 is reported as an unknown mode, so the board enabled above is disabled
		// before returning.
		if (di.get_PCIstate() == -1) {
			drv.cmdDisable(board);
			System.out.println("Unknown mode " + mode);
			return;
		}
		PCIState pci = di.getPCIInfo();
		System.out.println("board " + board + " mode " + drv.getMode(board) + ": link up " + pci.linkUp
				+ ", gen " + pci.linkSpeed + ", x" + pci.linkWidth);
		System.out.println("startTest: " + di.startTest(0, DriverInfo.CHECKER_GEN, 4096));

		// Without this refresh, getEngState would hand back whatever the last read stored, not the
		// state after startTest.
		di.get_EngineState();
		for (EngState e : di.getEngState())
			System.out.println("engine " + e.engine + ": running " + e.running + ", test mode " + e.testMode + ", max size " + e.maxSize);
		di.get_DMAStats();
		for (DMAStats d : di.getDMAStats())
			System.out.println("DMA " + d.Engine + ": " + d.LBR + " Gb/s, LAT " + d.LAT + ", LWT " + d.LWT);
		di.get_TRNStats();
		TRNStats trn = di.getTRNStats();
		System.out.println("TRN: TX " + trn.LTX + " Gb/s, RX " + trn.LRX + " Gb/s");
		di.get_PowerStats();
		PowerStats p = di.getPowerStats();
		System.out.println("power: vccint " + p.vccint + " mV, vccaux " + p.vccaux + " mV, mgtvcc " + p.mgtvcc
				+ " mV, vccbram " + p.vccbram + " mV, die " + p.die_temp + " C, errors " + p.errCnt0 + " "
				+ p.errCnt1 + " " + p.errCnt2 + " " + p.errCnt3);
		// Software stats have no holder, so the returned value itself is printed.
		System.out.println("SW stats: " + di.get_SWStats());
		di.get_LedStats();
		LedStats led = di.getLedStats();
		System.out.println("LED: DDR calib " + led.ddrCalib1 + " " + led.ddrCalib2 + ", phy " + led.phy0 + " "
				+ led.phy1 + " " + led.phy2 + " " + led.phy3);

		// Stopping uses the same engine, test mode and size that were given to startTest.
		di.stopTest(0, DriverInfo.CHECKER_GEN, 4096);
		di.flush();
		drv.cmdDisable(board);
	}
}
