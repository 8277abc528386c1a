// Replacement of the native net library (org.cs.net), which no registry serves: see README.
package org.cs.net;

/**
 * One network device: its name, MAC address, IPv4 address and subnet mask.
 */
public class NetworkDevice {
	private final String name;
	private final String mac;
	private final String ip;
	private final String subNetMask;

	public NetworkDevice(String name, String mac, String ip, String subNetMask) {
		this.name = name;
		this.mac = mac;
		this.ip = ip;
		this.subNetMask = subNetMask;
	}

	public String getName() {
		return name;
	}

	public String getMac() {
		return mac;
	}

	public String getIp() {
		return ip;
	}

	public String getSubNetMask() {
		return subNetMask;
	}
}
