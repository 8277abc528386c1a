/*
 * Picks the TerminalInfo subclass for the platform that Plateform.getOS names, and returns a new
 * instance on each call through the shared manager.
 */
package org.gartatro.modules.admin.inventory.terminal;

import java.io.IOException;

import org.gartatro.common.context.ApplicationContextManager;
import org.gartatro.modules.admin.inventory.data.LinuxTerminalInfo;
import org.gartatro.modules.admin.inventory.data.PPCTerminalInfo;
import org.gartatro.modules.admin.inventory.data.TerminalInfo;
import org.gartatro.modules.admin.inventory.data.Win32TerminalInfo;

/**
 * Builds the TerminalInfo of the platform the program runs on.
 */
public final class TerminalInfoManager {
	private static final TerminalInfoManager manager = new TerminalInfoManager();

	public static TerminalInfoManager getManager() {
		return manager;
	}

	/**
	 * The OS is read again on each call, so a changed os.name takes effect at once: "Windows CE
	 * 5.0" gives PPC, "Windows 10" gives WIN32, and "Mac OS X" falls through to Linux.
	 */
	public TerminalInfo getTerminalInfo() throws IOException {
		String os = ApplicationContextManager.getManager().getApplicationContext().getPlateform().getOS();
		if (os.equals("PPC")) {
			return new PPCTerminalInfo();
		}
		if (os.equals("WIN32")) {
			return new Win32TerminalInfo();
		}
		return new LinuxTerminalInfo();
	}
}
