package org.gartatro.modules.admin.inventory.data;

import java.io.IOException;
import java.net.InetAddress;

import org.gartatro.common.util.log.LogManager;

public final class PPCTerminalInfo extends BaseTerminalInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * Separate from the base userid, which initInfoValues fills and getUserid returns.
	 */
	protected String userid;

	public PPCTerminalInfo() throws IOException {
		initInfoValues();
	}

	protected void initInfoValues() throws IOException {
		super.initInfoValues();
		try {
			TerminalNetworkInterface t = new TerminalNetworkInterface();
			t.setName("PPC default network interface");
			t.setIpAddress(InetAddress.getLocalHost().getHostAddress());
			t.setNetMask("255.255.255.0");
			super.setNetworInterfaceList(new TerminalNetworkInterface[] { t });
		} catch (Throwable ex) {
			LogManager.traceError(0, ex);
		}
	}

}
