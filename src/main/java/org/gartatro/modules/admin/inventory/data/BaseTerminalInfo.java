/*
 * Collects a snapshot of the local machine for inventory: operating system and JVM properties,
 * host name, memory figures, network interfaces, CPU and screen size. Subclasses call
 * initInfoValues once from their constructor, and it fills the protected fields from system
 * properties, the AWT toolkit, TerminalMemory, TerminalNetworkInterface, the native network-device
 * library and TerminalCpu. The device uid comes from the first native device's MAC address and
 * alone drives equals and hashCode, so snapshots whose first device reports the same MAC compare
 * equal. The remaining members read or replace single fields for the TerminalInfo view and for
 * serialization.
 */
package org.gartatro.modules.admin.inventory.data;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

import org.cs.net.NetworkDevice;
import org.cs.net.x86.NetworkDevices;
import org.gartatro.common.context.SessionContextManager;
import org.gartatro.modules.admin.inventory.win32.TerminalCpu;

/**
 * A subclass that skips initInfoValues keeps only the field defaults: query "INVENTORY",
 * versionclient "4032", and null or zero elsewhere.
 */
public abstract class BaseTerminalInfo implements TerminalInfo, Serializable {
	private static final long serialVersionUID = 1L;
	protected String osversion;
	protected String javaversion;
	protected String osname;
	protected String query ="INVENTORY";
	protected String machinename;
	protected String storagename;
	protected String deviceuid;
	protected String javaname;
	protected String javapatchlevel;
	protected String javacountry;
	protected String javaclassversion;
	protected String javaclasspath;
	protected String javahome;
	protected String username;
	protected String versionclient = "4032";
	protected String cpuspeed;
	protected String cpuname;
	protected String userid;
	protected String screenresolution;
	protected double screenwidth;
	protected double screenheight;
	protected TerminalNetworkInterface[] networkInterfaceList;
	protected String memory;
	protected String capacity;
	protected TerminalCpu cpus;
	protected Long[] syncdate;
	protected String ocsid;
	protected long RAM;
	protected String macaddress;
	protected String macUID;

	/**
	 * Fills the fields in a fixed order, where later steps read earlier ones: ocsid uses
	 * machinename and deviceuid uses macUID. Of the exceptions raised here, only an
	 * UnknownHostException from the host lookup is caught inside.
	 */
	protected void initInfoValues() throws IOException {
		Properties props = System.getProperties();
		TerminalCpu termcpu = new TerminalCpu();
		Date date = new Date();
		// Fixed-width fields from year down to second, so for one machine name the ocsid values
		// sort by time as text.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// Dots per inch reported by the toolkit, used below to turn screen pixels into inches.
		int resolution = toolkit.getScreenResolution();

		this.userid = SessionContextManager.getManager().getSessionContext().getUserId();
		this.osversion = (String) props.get("os.version");
		this.javaversion = (String) props.get("java.version");
		this.osname = (String) props.get("os.name");
		// Empty default that stays when the local host cannot be resolved.
		this.machinename = "";

		try {

			InetAddress maMachine = InetAddress.getLocalHost();

			// Keeps the host name up to its first dot, e.g. "pc1.lan" gives "pc1"; an empty or
			// all-dot name makes nextToken throw NoSuchElementException, which this catch does not
			// handle.
			this.machinename = new StringTokenizer(maMachine.getHostName()).nextToken(".");
		} catch (UnknownHostException e) {
		}

		this.javaname = (String) props.get("java.vm.name");
		this.javapatchlevel = (String) props.get("sun.os.patch.level");
		this.javacountry = (String) props.get("user.country");
		this.javaclassversion = (String) props.get("java.class.version");
		this.javaclasspath = (String) props.get("java.class.path");
		this.javahome = (String) props.get("java.home");
		this.username = System.getProperty("user.name");

		// Slash-joined JVM memory figures from a fresh TerminalMemory, as built by
		// getFullmemoryinfo.
		this.capacity = new TerminalMemory().getFullmemoryinfo();

		this.networkInterfaceList = TerminalNetworkInterface.getNetworks();
		// The terminal's MAC address, also its uid, is the one of the net library's first device.
		NetworkDevice[] devices = NetworkDevices.getNetworkDevices();
		// With no device, macaddress and macUID stay null, so deviceuid below is null and equals
		// and hashCode then throw NullPointerException.
		if (devices.length > 0) {
			this.macaddress = devices[0].getMac();
			this.macUID = this.macaddress;
		}
		// getNetworks() returns an empty array when no interface could be read
		if (this.networkInterfaceList.length > 0) {
			// Only the first interface gets the MAC, and it gets null when the library listed no
			// device.
			this.networkInterfaceList[0].setMacAddress(this.macaddress);
		}
		// equals and hashCode rely on this value.
		this.deviceuid = this.macUID;
		this.cpuname = TerminalCpu.getCPUName();
		this.cpuspeed = TerminalCpu.getCPUSpeed();
		this.cpus = termcpu.getCpu();
		// Machine name, a dash, then the timestamp; when the host was not resolved the id starts
		// with the dash.
		this.ocsid = this.machinename + "-" + formater.format(date);
		// Total JVM memory in bytes.
		this.RAM = Long.parseLong(new TerminalMemory().getRAM());
		Dimension size = toolkit.getScreenSize();
		// Size in inches as pixels over dots per inch, e.g. 1920 / 96 gives 20.0; a resolution of
		// zero gives Infinity.
		this.screenwidth = (double) size.width / resolution;
		this.screenheight = (double) size.height / resolution;
		// Text form width*height, e.g. "1920*1080".
		this.screenresolution = String.valueOf(size.width) + "*" + size.height;
		// Replaces the "4032" default with the JVM specification version string.
		this.versionclient = (String) props.get("java.vm.specification.version");
	}

	public String getOsversion() {
		return osversion;
	}

	public String getJavaversion() {
		return javaversion;
	}

	public String getOsname() {
		return osname;
	}

	public void setOsname(String osname) {
		this.osname = osname;
	}

	public String getMachinename() {
		return machinename;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setMachinename(String machinename) {
		this.machinename = machinename;
	}

	public void setJavaversion(String javaversion) {
		this.javaversion = javaversion;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	public String getJavaclasspath() {
		return javaclasspath;
	}

	public String getJavaclassversion() {
		return javaclassversion;
	}

	public String getJavacountry() {
		return javacountry;
	}

	public String getJavahome() {
		return javahome;
	}

	public String getJavaname() {
		return javaname;
	}

	public String getJavapatchlevel() {
		return javapatchlevel;
	}

	public void setJavaclasspath(String javaclasspath) {
		this.javaclasspath = javaclasspath;
	}

	public void setJavaclassversion(String javaclassversion) {
		this.javaclassversion = javaclassversion;
	}

	public void setJavacountry(String javacountry) {
		this.javacountry = javacountry;
	}

	public void setJavahome(String javahome) {
		this.javahome = javahome;
	}

	public void setJavaname(String javaname) {
		this.javaname = javaname;
	}

	public void setJavapatchlevel(String javapatchlevel) {
		this.javapatchlevel = javapatchlevel;
	}

	public String getMemory() {
		return memory;
	}

	public void setMemory(String memory) {
		this.memory = memory;
	}

	public TerminalNetworkInterface[] getNetworInterfaceList() {
		return networkInterfaceList;
	}

	public void setNetworInterfaceList(TerminalNetworkInterface[] networInterfaceList) {
		this.networkInterfaceList = networInterfaceList;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Compares device uids only; o must be a TerminalInfo and this uid non-null, otherwise the
	 * cast or the call throws, and a null o throws instead of returning false.
	 */
	public boolean equals(Object o) {
		return getDeviceuid().equals(((TerminalInfo) o).getDeviceuid());
	}

	/**
	 * Hashes the same uid as equals, so it also throws while the uid is null.
	 */
	public int hashCode() {
		return getDeviceuid().hashCode();
	}

	public String getDeviceuid() {
		return deviceuid;
	}

	public void setDeviceuid(String deviceuid) {
		this.deviceuid = deviceuid;
	}

	public String getVersionclient() {
		return versionclient;
	}

	public void setVersionclient(String versionclient) {
		this.versionclient = versionclient;
	}

	public String getCPUSpeed() {
		return cpuspeed;
	}

	public void setCPUSpeed(String cpuspeed) {
		this.cpuspeed = cpuspeed;
	}

	public String getCPUName() {
		return cpuname;
	}

	public void setCPUName(String cpuname) {
		this.cpuname = cpuname;
	}

	/**
	 * @return the cpus
	 */
	public TerminalCpu getCpus() {
		return cpus;
	}

	/**
	 * @param cpus the cpus to set
	 */
	public void setCpus(TerminalCpu cpus) {
		this.cpus = cpus;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setSyncdate(Long[] syncdate) {
		this.syncdate = syncdate;
	}

	public String getOcsid() {
		return ocsid;
	}

	public void setOcsid(String ocsid) {
		this.ocsid = ocsid;
	}

	public long getRAM() {
		return RAM;
	}

	public void setRAM(long ram) {
		RAM = ram;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getScreenresolution() {
		return screenresolution;
	}

	public double getScreenwidth() {
		return screenwidth;
	}

	public void setScreenwidth(double screenwidth) {
		this.screenwidth = screenwidth;
	}

	public double getScreenheight() {
		return screenheight;
	}

	public void setScreenheight(double screenheight) {
		this.screenheight = screenheight;
	}

	public void setScreenresolution(String screenresolution) {
		this.screenresolution = screenresolution;
	}

	public String getStoragename() {
		return storagename;
	}

	public void setStoragename(String storagename) {
		this.storagename = storagename;
	}

}
