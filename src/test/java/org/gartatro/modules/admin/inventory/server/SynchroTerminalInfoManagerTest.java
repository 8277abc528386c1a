/*
 * Round-trips a SynchroTerminalInfo through getTerminalXml and readTerminalInfoFromXML, then
 * compares each listed field, the RAM, both interfaces and the dates.
 */
package org.gartatro.modules.admin.inventory.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.gartatro.modules.admin.inventory.data.SynchroTerminalInfo;
import org.gartatro.modules.admin.inventory.data.TerminalNetworkInterface;
import org.junit.Test;

public class SynchroTerminalInfoManagerTest {

	/** Every String field that XmlTerminalParser fills, by its accessor names. */
	private static final String[] FIELDS = { "Query", "Deviceuid", "Osname", "Osversion", "Javaversion", "Machinename",
			"Storagename", "Javaname", "Javapatchlevel", "Javacountry", "Javaclassversion", "Javaclasspath", "Userid",
			"Javahome", "Capacity", "Versionclient", "CPUName", "CPUSpeed", "Username", "Ocsid", "Screenresolution" };

	@Test
	public void everyParsedFieldComesBackFromTheXml() throws Exception {
		SynchroTerminalInfo info = new SynchroTerminalInfo();
		for (String field : FIELDS) {
			// Each value is its field name plus " <a&b>", so the &, < and > that element escapes
			// must come back unescaped for the values to match.
			SynchroTerminalInfo.class.getMethod("set" + field, String.class).invoke(info, field + " <a&b>");
		}
		info.setRAM(512);
		TerminalNetworkInterface eth = new TerminalNetworkInterface();
		eth.setName("eth0");
		eth.setIpAddress("192.0.2.2");
		eth.setMacAddress("02:fc:00:00:00:01");
		eth.setNetMask("255.255.255.0");
		// lo has no MAC, so MACADDR is left out, while IPMASK is still written and closes the
		// interface.
		TerminalNetworkInterface lo = new TerminalNetworkInterface();
		lo.setName("lo");
		lo.setIpAddress("127.0.0.1");
		lo.setNetMask("255.0.0.0");
		info.setNetworInterfaceList(new TerminalNetworkInterface[] { eth, lo });
		// Eleven dates, 1000 down to 990: the read copy is expected to keep only the first ten,
		// 1000 to 991.
		Long[] dates = new Long[11];
		for (int i = 0; i < dates.length; i++) {
			dates[i] = Long.valueOf(1000 - i);
		}

		SynchroTerminalInfoManager manager = SynchroTerminalInfoManager.getManager();
		SynchroTerminalInfo read = manager.readTerminalInfoFromXML(manager.getTerminalXml(info, dates));

		for (String field : FIELDS) {
			// A name in FIELDS without a matching get or set method fails with
			// NoSuchMethodException, not an assertion.
			assertEquals(field, SynchroTerminalInfo.class.getMethod("get" + field).invoke(info),
					SynchroTerminalInfo.class.getMethod("get" + field).invoke(read));
		}
		assertEquals(512, read.getRAM());
		assertArrayEquals(Arrays.copyOf(dates, 10), read.getSynchroDates());
		TerminalNetworkInterface[] networks = read.getNetworInterfaceList();
		assertEquals(2, networks.length);
		for (int i = 0; i < networks.length; i++) {
			TerminalNetworkInterface sent = info.getNetworInterfaceList()[i];
			// Interfaces come back in the order written, and lo's missing MAC reads back as null.
			assertEquals(Arrays.asList(sent.getName(), sent.getIpAddress(), sent.getMacAddress(), sent.getNetMask()),
					Arrays.asList(networks[i].getName(), networks[i].getIpAddress(), networks[i].getMacAddress(),
							networks[i].getNetMask()));
		}
	}
}
