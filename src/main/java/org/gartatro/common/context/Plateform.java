package org.gartatro.common.context;

/**
 * The platform the program runs on, from os.name.
 */
public final class Plateform {

	/**
	 * "PPC" for Windows CE, "WIN32" for any other Windows, "LINUX" for anything else.
	 */
	public String getOS() {
		String osname = System.getProperty("os.name");
		// Must come before the Windows test, whose prefix also matches Windows CE.
		if (osname.startsWith("Windows CE")) {
			return "PPC";
		}
		if (osname.startsWith("Windows")) {
			return "WIN32";
		}
		return "LINUX";
	}
}
