// Replacement of the inventory server, which is outside the project and which no registry serves:
// see README. Start: java stubs/server/InventoryServer.java PORT FOLDER SECONDS

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpServer;

/**
 * Serves POST /ocsinventory/ with zlib-compressed REQUEST documents. PROLOG is answered STOP when
 * an inventory of that DEVICEID came in less than SECONDS ago, else SEND; INVENTORY is stored,
 * inflated, as FOLDER/DEVICEID.xml and answered NO_ACCOUNT_UPDATE; another QUERY gets status 400.
 */
public class InventoryServer {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		File folder = new File(args[1]);
		long seconds = Long.parseLong(args[2]);
		folder.mkdirs();
		Map<String, Long> received = new HashMap<String, Long>();
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/ocsinventory/", exchange -> {
			byte[] body = new InflaterInputStream(exchange.getRequestBody()).readAllBytes();
			String query = null;
			String deviceid = null;
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
				query = text(doc, "QUERY");
				deviceid = text(doc, "DEVICEID");
			} catch (Exception e) {
			}
			String response;
			if ("PROLOG".equals(query)) {
				Long time = received.get(deviceid);
				response = time != null && System.currentTimeMillis() - time < seconds * 1000 ? "STOP" : "SEND";
			} else if ("INVENTORY".equals(query) && deviceid != null) {
				Files.write(new File(folder, deviceid + ".xml").toPath(), body);
				received.put(deviceid, System.currentTimeMillis());
				response = "NO_ACCOUNT_UPDATE";
			} else {
				response = null;
			}
			System.out.println(query + " " + deviceid + ": " + response);
			if (response == null) {
				exchange.sendResponseHeaders(400, -1);
				exchange.close();
				return;
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (DeflaterOutputStream out = new DeflaterOutputStream(reply)) {
				out.write(("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n<REPLY><RESPONSE>" + response
						+ "</RESPONSE></REPLY>").getBytes("ISO-8859-1"));
			}
			exchange.getResponseHeaders().set("Content-Type", "application/x-compress");
			exchange.sendResponseHeaders(200, reply.size());
			exchange.getResponseBody().write(reply.toByteArray());
			exchange.close();
		});
		server.start();
		System.out.println("Inventory server on port " + port + ", inventories into " + folder);
	}

	/**
	 * Trimmed text of the first element of that tag, or null.
	 */
	private static String text(Document doc, String tag) {
		NodeList nodes = doc.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
	}
}
