/*
 * Reports memory figures as decimal strings. The RAM free and total getters reread the JVM's
 * Runtime figures on each call and cache them in their fields; the RAM-used and ROM values only
 * hold what a caller set, null by default.
 */
package org.gartatro.modules.admin.inventory.data;

import java.io.Serializable;

public final class TerminalMemory implements Serializable {
	private static final long serialVersionUID = 1L;
	private String RAMfreememory;
	private String RAMtotalmemory;
	private String ROMtotalmemory;
	private String ROMfreememory;
	private String RAMusememory;
	private String ROMusememory;

	public TerminalMemory() {

	}

	public String getROMtotalmemory() {

		return ROMtotalmemory;
	}

	public void setROMtotalmemory(String ROMtotalmemory) {
		this.ROMtotalmemory = ROMtotalmemory;
	}

	public String getROMfreememory() {

		return ROMfreememory;
	}

	public void setROMfreememory(String romfreememory) {
		ROMfreememory = romfreememory;
	}

	public String getRAMfreememory() {
		// Bytes currently free in the JVM heap, refreshed on every call, so a value given to the
		// setter is overwritten here.
		RAMfreememory = String.valueOf(Runtime.getRuntime().freeMemory());
		return RAMfreememory;
	}

	public void setRAMfreememory(String ramfreememory) {
		RAMfreememory = ramfreememory;
	}

	public String getRAMtotalmemory() {
		RAMtotalmemory = String.valueOf(Runtime.getRuntime().totalMemory());
		return RAMtotalmemory;
	}

	public void setRAMtotalmemory(String ramtotalmemory) {
		RAMtotalmemory = ramtotalmemory;
	}

	public String getRAMusememory() {

		return RAMusememory;
	}

	public void setRAMusememory(String ramusememory) {
		RAMusememory = ramusememory;
	}

	public String getROMusememory() {

		return ROMusememory;
	}

	public void setROMusememory(String romusememory) {
		ROMusememory = romusememory;
	}

	/**
	 * Six values joined by slashes in the order RAM free, total, used, then ROM free, total, used;
	 * unset ones print as "null", e.g. "1000/4000/null/null/null/null".
	 */
	public String getFullmemoryinfo() {
		return String.valueOf(this.getRAMfreememory()) + "/" + String.valueOf(this.getRAMtotalmemory()) + "/"
				+ String.valueOf(this.getRAMusememory()) + "/" + String.valueOf(this.getROMfreememory()) + "/"
				+ String.valueOf(this.getROMtotalmemory()) + "/" + String.valueOf(this.getROMusememory());
	}

	/**
	 * Total JVM memory in bytes as decimal text, which the base class parses with Long.parseLong.
	 */
	public String getRAM() {
		return this.getRAMtotalmemory();
	}

}
