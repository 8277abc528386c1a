package org.gartatro.modules.admin.inventory.server;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;

import org.gartatro.modules.admin.inventory.data.SynchroTerminalInfo;
import org.gartatro.modules.admin.inventory.data.TerminalInfo;
import org.gartatro.modules.admin.inventory.data.TerminalNetworkInterface;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Writes a terminal as an inventory REQUEST document, in the tags XmlTerminalParser reads, and
 * merges it with the XML of an earlier run.
 */
public final class SynchroTerminalInfoManager {
	private static final SynchroTerminalInfoManager manager = new SynchroTerminalInfoManager();

	public static SynchroTerminalInfoManager getManager() {
		return manager;
	}

	/**
	 * The inventory REQUEST of the terminal, with one LASTUPDATE for each date. An element whose
	 * value is null is left out, but IPMASK, which closes an interface in the parser, is always
	 * written.
	 */
	public String getTerminalXml(TerminalInfo t, Long[] dates) {
		StringBuffer buff = new StringBuffer();
		buff.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + "\r\n");
		buff.append("<REQUEST>\n");
		// Tags must be those XmlTerminalParser maps back to each field;
		// SynchroTerminalInfoManagerTest round-trips every String field.
		element(buff, "QUERY", t.getQuery());
		element(buff, "DEVICEID", t.getOcsid());
		buff.append("<CONTENT>\n<HARDWARE>\n");
		element(buff, "NAME", t.getMachinename());
		element(buff, "OSNAME", t.getOsname());
		element(buff, "OSVERSION", t.getOsversion());
		element(buff, "WINCOMPANY", t.getJavaversion());
		element(buff, "JAVANAME", t.getJavaname());
		element(buff, "JAVAPATHLEVEL", t.getJavapatchlevel());
		element(buff, "JAVACOUNTRY", t.getJavacountry());
		element(buff, "JAVACLASSVERSION", t.getJavaclassversion());
		element(buff, "JAVACLASSPATH", t.getJavaclasspath());
		element(buff, "JAVAHOME", t.getJavahome());
		element(buff, "PROCESSORT", t.getCPUName());
		element(buff, "PROCESSORS", t.getCPUSpeed());
		element(buff, "USERID", t.getUserid());
		element(buff, "WINOWNER", t.getUsername());
		element(buff, "WINPRODID", t.getDeviceuid());
		buff.append("</HARDWARE>\n");
		TerminalNetworkInterface[] networks = t.getNetworInterfaceList();
		// A null list writes no NETWORKS block.
		for (int i = 0; networks != null && i < networks.length; i++) {
			buff.append("<NETWORKS>\n");
			element(buff, "DESCRIPTION", networks[i].getName());
			element(buff, "IPADDRESS", networks[i].getIpAddress());
			element(buff, "MACADDR", networks[i].getMacAddress());
			element(buff, "IPMASK", networks[i].getNetMask() == null ? "" : networks[i].getNetMask());
			buff.append("</NETWORKS>\n");
		}
		buff.append("<STORAGES>\n");
		element(buff, "NAME", t.getStoragename());
		buff.append("</STORAGES>\n");
		// Always written; RAM can exceed Integer.MAX_VALUE, as DoSynchroTest checks.
		element(buff, "MEMORY", String.valueOf(t.getRAM()));
		element(buff, "CAPACITY", t.getCapacity());
		element(buff, "RESOLUTION", t.getScreenresolution());
		element(buff, "VERSIONCLIENT", t.getVersionclient());
		// dates must not be null; a null element is written as "null". The round-trip test expects
		// only ten back.
		for (int i = 0; i < dates.length; i++) {
			element(buff, "LASTUPDATE", String.valueOf(dates[i]));
		}
		buff.append("</CONTENT>\n</REQUEST>\n");
		return buff.toString();
	}

	/**
	 * Appends <tag>value</tag> with &, < and > escaped, or nothing when value is null.
	 */
	private static void element(StringBuffer buff, String tag, String value) {
		if (value != null) {
			// & goes first so the & of &lt; is not escaped again: "a<b" gives "a&lt;b", not
			// "a&amp;lt;b".
			String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			buff.append("<").append(tag).append(">").append(text).append("</").append(tag).append(">\n");
		}
	}

	public SynchroTerminalInfo readTerminalInfoFromXML(String xml) throws IOException, XmlPullParserException {
		return new XmlTerminalParser().parseTerminalXML(new StringReader(xml));
	}

	/**
	 * The newest XML of the folder written for the same machine name as current, parsed; null when
	 * there is none.
	 */
	public SynchroTerminalInfo getOldTerminalInfo(String folder, SynchroTerminalInfo current)
			throws IOException, XmlPullParserException {
		// A missing or unreadable folder gives null from listFiles, so the result is null.
		File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".xml"));
		SynchroTerminalInfo newest = null;
		long newestTime = 0;
		for (int i = 0; files != null && i < files.length; i++) {
			// Every .xml file is parsed, whatever its machine, so one malformed file makes the
			// call throw.
			SynchroTerminalInfo old = readTerminalInfoFromXML(new String(Files.readAllBytes(files[i].toPath())));
			// On equal modification times, the first file listed wins.
			if (current.getMachinename().equals(old.getMachinename()) && (newest == null || files[i].lastModified() > newestTime)) {
				newest = old;
				newestTime = files[i].lastModified();
			}
		}
		return newest;
	}

	/**
	 * current takes old's ocsid, and its dates become its own followed by old's, newest first.
	 */
	public SynchroTerminalInfo SynchroDateandIDUpdater(SynchroTerminalInfo old, SynchroTerminalInfo current) {
		Long[] own = current.getSynchroDates();
		Long[] previous = old.getSynchroDates();
		// own {30} and previous {20, 10} give {30, 20, 10}.
		Long[] dates = new Long[own.length + previous.length];
		System.arraycopy(own, 0, dates, 0, own.length);
		System.arraycopy(previous, 0, dates, own.length, previous.length);
		// current is changed in place; DoSynchroTest expects a second run to keep the first ocsid.
		current.setOcsid(old.getOcsid());
		current.setSynchroDates(dates);
		return current;
	}
}
