/*
 * Starts the inventory server from source in a child JVM, then posts compressed PROLOG and
 * INVENTORY documents through TerminalHttpClient. It checks each RESPONSE and the stored XML, and
 * expects null once the server is gone.
 */
package org.gartatro.modules.admin.inventory.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.gartatro.modules.admin.inventory.data.SynchroTerminalInfo;
import org.gartatro.modules.admin.inventory.util.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TerminalHttpClientTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void prologThenUploadAgainstTheServer() throws Exception {
		int port;
		// Binding port 0 and closing the socket gets a free port for the server.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		File received = tmp.newFolder("received");
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/server/InventoryServer.java", String.valueOf(port), received.getPath(), "60")
				.redirectErrorStream(true).start();
		String url = "http://127.0.0.1:" + port + "/ocsinventory/";
		TerminalHttpClient client = new TerminalHttpClient();
		try {
			// Reads the server's startup line so no post comes before it listens.
			new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			File prolog = compressed("prolog", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n"
					+ "<REQUEST><QUERY>PROLOG</QUERY><DEVICEID>pc1-1</DEVICEID></REQUEST>");
			// No inventory from pc1-1 has arrived yet, so the answer is SEND.
			assertEquals("SEND", client.SendPrologue(prolog.getPath(), url));

			SynchroTerminalInfo info = new SynchroTerminalInfo();
			info.setOcsid("pc1-1");
			info.setMachinename("pc1");
			File inventory = compressed("inventory",
					SynchroTerminalInfoManager.getManager().getTerminalXml(info, new Long[] { 1L }));
			// The server answers NO_ACCOUNT_UPDATE only to an INVENTORY query with a DEVICEID, and
			// it saves the body as pc1-1.xml.
			assertEquals("NO_ACCOUNT_UPDATE", client.sendmethod(inventory.getPath(), url));
			assertTrue(new String(Files.readAllBytes(new File(received, "pc1-1.xml").toPath())).contains("<NAME>pc1</NAME>"));

			// The same prolog, under 60 seconds after the inventory, gets STOP.
			assertEquals("STOP", client.SendPrologue(prolog.getPath(), url));
		} finally {
			server.destroy();
			server.waitFor();
		}
		// This path is the same prolog.ocs; with the server stopped the connection fails, and post
		// returns null.
		assertNull(client.SendPrologue(tmp.getRoot() + "/prolog.ocs", url));
	}

	/**
	 * Writes the XML as name.xml and zlib-compresses it into name.ocs in the temporary root.
	 */
	private File compressed(String name, String xml) throws Exception {
		File source = tmp.newFile(name + ".xml");
		Files.write(source.toPath(), xml.getBytes());
		File target = new File(tmp.getRoot(), name + ".ocs");
		FileUtils.compress(source, target);
		return target;
	}
}
