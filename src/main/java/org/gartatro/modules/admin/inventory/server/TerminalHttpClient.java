package org.gartatro.modules.admin.inventory.server;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.InflaterInputStream;

/**
 * Posts compressed .ocs files to the inventory server and reads its compressed reply.
 */
public class TerminalHttpClient {

	/**
	 * Sends the compressed PROLOG; returns the server's RESPONSE, such as "SEND" or "STOP".
	 */
	public String SendPrologue(String ocsPath, String url) {
		return post(ocsPath, url);
	}

	/**
	 * Sends the compressed inventory; returns the server's RESPONSE.
	 */
	public String sendmethod(String ocsPath, String url) {
		return post(ocsPath, url);
	}

	/**
	 * The RESPONSE text of the inflated reply, or null when the server can't be reached or
	 * answers with an error status.
	 */
	private String post(String ocsPath, String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-compress");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				// Sent as stored, so the file must already be zlib-compressed, as
				// FileUtils.compress writes it.
				out.write(Files.readAllBytes(Paths.get(ocsPath)));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The reply body must be zlib data; it is decoded as ISO-8859-1.
			return new XmlTerminalParser().parseResponseXML(
					new InputStreamReader(new InflaterInputStream(connection.getInputStream()), "ISO-8859-1"));
		} catch (Exception e) {
			// A missing file or an unreachable server also ends here, so callers must handle null.
			return null;
		}
	}
}
