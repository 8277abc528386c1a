/*
 * Checks that TerminalInfoManager picks the Linux, Windows and Pocket PC collectors, by changing
 * os.name. For each one it compares what it collected with NetworkDevices and the system
 * properties.
 */
package org.gartatro.modules.admin.inventory.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.cs.net.NetworkDevice;
import org.cs.net.x86.NetworkDevices;
import org.gartatro.modules.admin.inventory.data.LinuxTerminalInfo;
import org.gartatro.modules.admin.inventory.data.PPCTerminalInfo;
import org.gartatro.modules.admin.inventory.data.TerminalInfo;
import org.gartatro.modules.admin.inventory.data.TerminalNetworkInterface;
import org.gartatro.modules.admin.inventory.data.Win32TerminalInfo;
import org.junit.Assume;
import org.junit.Test;

public class TerminalInfoManagerTest {

	@Test
	public void collectsTheRunningLinuxTerminal() throws Exception {
		TerminalInfo info = TerminalInfoManager.getManager().getTerminalInfo();
		assertTrue(info instanceof LinuxTerminalInfo);
		assertEquals(System.getProperty("user.name"), info.getUserid());
		assertNotNull(info.getCPUName());
		// A resolution such as "1920*1080".
		assertTrue(info.getScreenresolution(), info.getScreenresolution().matches("\\d+\\*\\d+"));
		assertTrue(info.getNetworInterfaceList().length > 0);
		String mac = NetworkDevices.getNetworkDevices()[0].getMac();
		// The first interface and the device uid both take the first NetworkDevices device's MAC.
		assertEquals(mac, info.getNetworInterfaceList()[0].getMacAddress());
		assertEquals(mac, info.getDeviceuid());
		// With no MAC the hash-set check is skipped rather than failed.
		Assume.assumeNotNull(mac);
		// Finding info in a HashSet holding it needs equals and hashCode to agree.
		assertTrue(new HashSet<Object>(Arrays.asList(info)).contains(info));
	}

	/**
	 * AWT is started by the Linux collection first: under another os.name the JDK's own font
	 * loading takes its Windows branch.
	 */
	@Test
	public void picksTheWindowsAndPocketPCTerminals() throws Exception {
		TerminalInfoManager.getManager().getTerminalInfo();
		String osname = System.getProperty("os.name");
		try {
			// "Windows 10" doesn't start with "Windows CE", so Plateform gives WIN32.
			System.setProperty("os.name", "Windows 10");
			TerminalInfo win32 = TerminalInfoManager.getManager().getTerminalInfo();
			assertTrue(win32 instanceof Win32TerminalInfo);
			NetworkDevice first = NetworkDevices.getNetworkDevices()[0];
			boolean matched = false;
			for (TerminalNetworkInterface n : win32.getNetworInterfaceList()) {
				// The first device is found by its IP, not by its place in the list.
				if (first.getIp().equals(n.getIpAddress())) {
					assertEquals(first.getSubNetMask(), n.getNetMask());
					assertEquals(first.getMac(), n.getMacAddress());
					matched = true;
				}
			}
			assertTrue(matched);

			// "Windows CE" is tested before plain "Windows" in Plateform, so this gives PPC.
			System.setProperty("os.name", "Windows CE");
			TerminalInfo ppc = TerminalInfoManager.getManager().getTerminalInfo();
			assertTrue(ppc instanceof PPCTerminalInfo);
			assertEquals(1, ppc.getNetworInterfaceList().length);
			assertEquals("255.255.255.0", ppc.getNetworInterfaceList()[0].getNetMask());
		} finally {
			// Restored so later tests see the real platform.
			System.setProperty("os.name", osname);
		}
	}
}
