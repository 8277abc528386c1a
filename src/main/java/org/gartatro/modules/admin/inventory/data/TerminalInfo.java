package org.gartatro.modules.admin.inventory.data;

import java.io.Serializable;

import org.gartatro.modules.admin.inventory.win32.TerminalCpu;

/** <P>
 * This interface provides an abstract view of a given terminal. It is used
 * to gather informations on the client terminal like OS, hardware, etc.
 * </P>
 */
public interface TerminalInfo extends Serializable {
	/**
	 * An interface field is implicitly public static final.
	 */
	long serialVersionUID = 1L;

	public String getQuery();

	public String getOsversion();

	public String getOsname();

	public String getUsername();

	public String getMachinename();

	public String getStoragename();

	public String getDeviceuid();

	public String getMemory();

	/**
	 * Implementations and callers must use this exact spelling.
	 */
	public TerminalNetworkInterface[] getNetworInterfaceList();

	public String getJavaversion();

	public String getJavaclasspath();

	public String getJavaclassversion();

	public String getJavacountry();

	public String getJavahome();

	public String getJavaname();

	public String getJavapatchlevel();

	public String getVersionclient();

	public String getCPUSpeed();

	public String getCPUName();

	public TerminalCpu getCpus();

	public String getUserid();

	public String getOcsid();

	/**
	 * BaseTerminalInfo fills this with total JVM memory in bytes.
	 */
	public long getRAM();

	/**
	 * BaseTerminalInfo fills this with the slash-separated summary from TerminalMemory.
	 */
	public String getCapacity();

	public String getScreenresolution();

}
