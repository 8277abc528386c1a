/*
 * Describes one network interface by display name, IP address, MAC address and netmask.
 * getNetworks enumerates the host's interfaces through java.net.NetworkInterface and builds one
 * entry per interface with only name and address filled; MAC and mask are left for callers to set.
 */
package org.gartatro.modules.admin.inventory.data;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.gartatro.common.util.collection.Array;
import org.gartatro.common.util.log.LogManager;

public final class TerminalNetworkInterface implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Each initializer reads its own still-unset field, so all four start null.
	 */
	private String name = getName();
	private String ipAddress = getIpAddress();
	private String macAddress = getMacAddress();
	private String netMask = getNetMask();

	public static TerminalNetworkInterface[] getNetworks() {
		try {
			Array arraytab = new Array();
			Enumeration enume = NetworkInterface.getNetworkInterfaces();
			while (enume.hasMoreElements()) {
				TerminalNetworkInterface t = new TerminalNetworkInterface();
				NetworkInterface n = (NetworkInterface) enume.nextElement();
				t.setName(n.getDisplayName());

				Enumeration ienum = n.getInetAddresses();
				while (ienum.hasMoreElements()) {
					InetAddress ia = (InetAddress) ienum.nextElement();
					// Overwritten for each address, so an interface with several addresses keeps
					// the last one enumerated, and one with none keeps a null IP.
					t.setIpAddress(ia.getHostAddress());

				}
				arraytab.add(t);
			}

			TerminalNetworkInterface[] term = new TerminalNetworkInterface[arraytab.size()];
			arraytab.toArray(term);

			return term;
		} catch (Throwable ex) {
			// Any failure, a null enumeration included, is logged and yields an empty array
			// instead of propagating.
			LogManager.traceError(0, ex);
			return new TerminalNetworkInterface[0];
		}

	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNetMask() {
		return netMask;
	}

	public void setNetMask(String netMask) {
		this.netMask = netMask;
	}

}
