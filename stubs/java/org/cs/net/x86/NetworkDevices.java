// Replacement of the native net library (org.cs.net), which no registry serves: see README.
package org.cs.net.x86;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cs.net.NetworkDevice;

/**
 * Lists the machine's network devices through java.net.NetworkInterface.
 */
public class NetworkDevices {

	/**
	 * One device for each interface that has an IPv4 address; empty when none can be read.
	 */
	public static NetworkDevice[] getNetworkDevices() {
		List<NetworkDevice> devices = new ArrayList<NetworkDevice>();
		try {
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InterfaceAddress a : n.getInterfaceAddresses()) {
					if (a.getAddress() instanceof Inet4Address) {
						devices.add(new NetworkDevice(n.getName(), mac(n.getHardwareAddress()),
								a.getAddress().getHostAddress(), mask(a.getNetworkPrefixLength())));
						break;
					}
				}
			}
		} catch (SocketException e) {
		}
		return devices.toArray(new NetworkDevice[devices.size()]);
	}

	/**
	 * Hex bytes joined by ':', such as "02:42:ac:11:00:02"; null for no address.
	 */
	private static String mac(byte[] address) {
		if (address == null || address.length == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : address) {
			sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/**
	 * Dotted mask of a prefix length: 24 gives "255.255.255.0".
	 */
	private static String mask(int prefix) {
		int bits = prefix == 0 ? 0 : -1 << (32 - prefix);
		return (bits >>> 24) + "." + (bits >>> 16 & 255) + "." + (bits >>> 8 & 255) + "." + (bits & 255);
	}
}
