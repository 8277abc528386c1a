/*
 * Gathers every inventory value once, at construction, through the base initInfoValues.
 */
package org.gartatro.modules.admin.inventory.data;

import java.io.IOException;

public final class LinuxTerminalInfo extends BaseTerminalInfo {
	private static final long serialVersionUID = 1L;

	public LinuxTerminalInfo() throws IOException {
		super.initInfoValues();
	}
}
