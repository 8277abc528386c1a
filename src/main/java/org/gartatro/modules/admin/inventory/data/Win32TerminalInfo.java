package org.gartatro.modules.admin.inventory.data;

import java.io.IOException;

import org.cs.net.NetworkDevice;
import org.cs.net.x86.NetworkDevices;
import org.gartatro.modules.admin.inventory.win32.TerminalCpu;

public final class Win32TerminalInfo extends BaseTerminalInfo {
	private static final long serialVersionUID = 1L;

	public Win32TerminalInfo() throws IOException {
		super.initInfoValues();
		// Stores the list after the first device's MAC and mask have been matched in.
		this.networkInterfaceList = getNetworInterfaceList();

	}

	/**
	 * Copies the first device's MAC and mask onto each interface whose IP has the same hash code.
	 * Interfaces with a null IP are skipped, and none changes when the library lists no device.
	 */
	public TerminalNetworkInterface[] getNetworInterfaceList() {
		NetworkDevice[] devices = NetworkDevices.getNetworkDevices();

		for (int i = 0; i < this.networkInterfaceList.length; i++) {
			if (devices.length > 0 && this.networkInterfaceList[i].getIpAddress() != null) {
				if (devices[0].getIp().hashCode() == this.networkInterfaceList[i].getIpAddress().hashCode()) {
					this.networkInterfaceList[i].setMacAddress(devices[0].getMac());
					this.networkInterfaceList[i].setNetMask(devices[0].getSubNetMask());

				}
			}
		}
		return this.networkInterfaceList;
	}

	/**
	 * Builds a new TerminalCpu on every call rather than returning the stored cpus field.
	 */
	public TerminalCpu getCpus() {
		return new TerminalCpu().getCpu();
	}
}
