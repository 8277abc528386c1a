package org.gartatro.modules.admin.inventory.win32;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

/**
 * Processor of the running machine, read from /proc/cpuinfo where the system has it.
 */
public final class TerminalCpu implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The "model name" of /proc/cpuinfo, or os.arch where the system does not tell it.
	 */
	public static String getCPUName() {
		// Where /proc/cpuinfo is missing, as on Windows, os.arch is used.
		String name = readCpuinfo("model name");
		return name != null ? name : System.getProperty("os.arch");
	}

	/**
	 * The "cpu MHz" of /proc/cpuinfo, or null where the system does not tell it.
	 */
	public static String getCPUSpeed() {
		return readCpuinfo("cpu MHz");
	}

	public TerminalCpu getCpu() {
		return this;
	}

	/**
	 * Value of the first "key : value" line of /proc/cpuinfo with that key, or null.
	 */
	private static String readCpuinfo(String key) {
		try (BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			String line;
			while ((line = br.readLine()) != null) {
				int index = line.indexOf(':');
				// Keys may be padded with tabs, as in "cpu MHz\t\t: 2400.000"; trim drops them,
				// and index > 0 skips lines without a key.
				if (index > 0 && line.substring(0, index).trim().equals(key)) {
					// Each processor repeats its keys; the first processor's value is returned.
					return line.substring(index + 1).trim();
				}
			}
		} catch (IOException e) {
		}
		// This is also the result when the file can't be read.
		return null;
	}
}
