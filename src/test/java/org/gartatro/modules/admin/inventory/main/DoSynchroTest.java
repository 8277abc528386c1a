/*
 * Runs DoSynchro in this JVM and in a child JVM inside a temporary folder, then reads the XML it
 * wrote back through SynchroTerminalInfoManager.
 */
package org.gartatro.modules.admin.inventory.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.gartatro.modules.admin.inventory.data.SynchroTerminalInfo;
import org.gartatro.modules.admin.inventory.server.SynchroTerminalInfoManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DoSynchroTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void secondSynchronizeReusesTheOcsidAndKeepsBothDates() throws Exception {
		File dir = tmp.getRoot();
		String userdir = System.getProperty("user.dir");
		// user.dir, with a trailing slash, points at the temporary folder, where the OCSfiles tree
		// is expected; finally restores it.
		System.setProperty("user.dir", dir.getPath() + "/");
		try {
			DoSynchro.Synchronize("127.0.0.1");
			DoSynchro.Synchronize("127.0.0.1");
		} finally {
			System.setProperty("user.dir", userdir);
		}
		File[] xml = new File(dir, "OCSfiles/xml").listFiles();
		// One XML and one .ocs, both named by the ocsid, show that the second run reused the first
		// run's ocsid.
		assertEquals(1, xml.length);
		SynchroTerminalInfo info = SynchroTerminalInfoManager.getManager()
				.readTerminalInfoFromXML(new String(Files.readAllBytes(xml[0].toPath())));
		assertEquals(info.getOcsid() + ".xml", xml[0].getName());
		assertEquals(1, new File(dir, "OCSfiles/ocs").list().length);
		assertTrue(new File(dir, "OCSfiles/ocs/" + info.getOcsid() + ".ocs").exists());
		Long[] dates = info.getSynchroDates();
		assertEquals(2, dates.length);
		// Newest first, as SynchroDateandIDUpdater puts current's dates before old's.
		assertTrue(dates[0] > dates[1]);
	}

	@Test
	public void writesTheInventoryOfAHeapAbove2GiB() throws Exception {
		File dir = tmp.getRoot();
		// The 3 GiB initial heap runs in the temporary folder, and the merged output is discarded
		// so a full pipe can't stall waitFor.
		Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xms3g", "-cp",
				System.getProperty("java.class.path"), DoSynchro.class.getName()).directory(dir)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(true).start();
		assertEquals(0, run.waitFor());
		File[] xml = new File(dir, "OCSfiles/xml").listFiles();
		assertEquals(1, xml.length);
		SynchroTerminalInfo info = SynchroTerminalInfoManager.getManager()
				.readTerminalInfoFromXML(new String(Files.readAllBytes(xml[0].toPath())));
		// Only a long can hold this RAM through the XML.
		assertTrue(info.getRAM() > Integer.MAX_VALUE);
	}

	@Test
	public void readsTheServerAddressBack() throws Exception {
		File props = tmp.newFile("server.properties");
		Files.write(props.toPath(), "server.address=127.0.0.1:18080".getBytes());
		assertEquals("127.0.0.1:18080", DoSynchro.ReadServerProps(props.getPath()));
		// A missing file gives an empty string, not an exception.
		assertEquals("", DoSynchro.ReadServerProps(new File(tmp.getRoot(), "missing").getPath()));
	}
}
