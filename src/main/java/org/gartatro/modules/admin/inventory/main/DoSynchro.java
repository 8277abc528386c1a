/*
 * Builds this terminal's inventory as XML, saves it, compresses it and uploads it to an inventory
 * server once the server agrees in a prologue exchange. main reads the server address from
 * OCSfiles/conf/server.properties, or creates that file with the default address, and stores it in
 * the static serveradd. main then calls Init and Synchronize and exits. Synchronize and
 * SendPrologue both build their URL from serveradd, so it must be set before they run. All folders
 * sit under user.dir, which main first makes end in a separator.
 */
package org.gartatro.modules.admin.inventory.main;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.gartatro.common.context.ApplicationContextManager;
import org.gartatro.common.context.Plateform;
import org.gartatro.modules.admin.inventory.data.SynchroTerminalInfo;
import org.gartatro.modules.admin.inventory.data.TerminalInfo;
import org.gartatro.modules.admin.inventory.server.SynchroTerminalInfoManager;
import org.gartatro.modules.admin.inventory.server.TerminalHttpClient;
import org.gartatro.modules.admin.inventory.terminal.TerminalInfoManager;
import org.gartatro.modules.admin.inventory.util.FileUtils;

public final class DoSynchro {

	public String XML_DIR = "/XML/";
	public String BASE_FILE_NAME = "termadmin"; 

	/**
	 * Tag pieces SendPrologue joins to write the prologue request XML.
	 */
	private static String START_TAG = "<";
	private static String END_TAG_START = "</";
	private static String TAG_END = ">";
	private static String serveradd = "127.0.0.1"; 

	public static void main(String args[]) throws IOException {


		System.out.println(System.getProperty("java.library.path"));

		Plateform plateform = ApplicationContextManager.getManager().getApplicationContext().getPlateform();
		// The native library is loaded only when the platform reports "PPC"; a load failure is
		// printed and the run goes on.
		if(plateform.getOS().equals("PPC")) {
			try {
				// Charger la librairie
				System.loadLibrary("ppcsystemapi");
			} catch (Throwable exi) {
				exi.printStackTrace();
			}
		}

		String userdir = System.getProperty("user.dir");

		System.out.println("user dir = " + userdir );

		// Later paths are joined straight onto user.dir, so it must end in a separator: a bare
		// "\\" becomes "/OCS/", and "C:\app" becomes "C:\app/", giving "C:\app/OCSfiles/conf/".
		if (userdir.equals("\\"))
		{
			System.setProperty("user.dir", "/OCS/");
		}
		else
		{
			if (!userdir.endsWith("\\")) 
				System.setProperty("user.dir", System.getProperty("user.dir") + "/");
		}

		System.out.println("Starting OpenmIS terminal inventory");
		System.out.println("version 1.0");

		// The conf folder must exist before server.properties can be written into it.
		File conffolder = new File(System.getProperty("user.dir") + "OCSfiles/" + "conf/");
		if (!conffolder.exists()) {
			conffolder.mkdirs();
		}

		File serverpropsfile = new File(System.getProperty("user.dir") + "OCSfiles/" + "conf/server.properties");
		// Default address, kept when server.properties is missing or names none; a missing file is
		// written with it.
		String serveraddress = "127.0.0.1";

		if(serverpropsfile.exists())
		{
			// Lecture du fichier server.properties
			String readaddress = ReadServerProps(System.getProperty("user.dir") + "OCSfiles/" + "conf/server.properties");
			// ReadServerProps returns "" for an unreadable or empty file, so the default address
			// is kept.
			if (readaddress.length() > 0)
				serveraddress = readaddress;
			serveradd = serveraddress;

		}
		else
		{
			System.out.println("Can't read server.properties file");		
			serverpropsfile = new File(System.getProperty("user.dir") + "OCSfiles/" + "conf/server.properties");
			if (!serverpropsfile.exists()) 
			{
				serverpropsfile.delete();
				serverpropsfile = new File(System.getProperty("user.dir") +  "OCSfiles/" + "conf/server.properties");
			}

			serveradd = serveraddress;

			StringBuffer buff = new StringBuffer();
			// One line "server.address=<address>", the form ReadServerProps parses by taking the
			// text after the first '='.
			buff.append("server.address="+serveradd); 

			FileOutputStream fout = new FileOutputStream(serverpropsfile, false);
			OutputStream xmldestt = new BufferedOutputStream(fout);
			xmldestt.write(buff.toString().getBytes());
			xmldestt.flush();
			xmldestt.close();
			System.out.println("server.properties file created ...");
		}

		System.out.println("Server address set to " + serveradd);			
		System.out.println("ip server = " + serveraddress);
		// Init runs before Synchronize so WEB-INF/conf exists for the inventory code.
		Init();		
		Synchronize(serveraddress);	

		System.exit(0);

	}



	/**
	 * Creates WEB-INF/conf under user.dir if it is absent; for misc.properties it only prints a
	 * message when the file is absent and writes nothing.
	 */
	private static void Init() throws IOException {

		File confrep = new File(System.getProperty("user.dir") + "WEB-INF/conf/");
		if (!confrep.exists()) {
			confrep.delete();
			confrep.mkdirs();			
		}	

		File misc = new File(System.getProperty("user.dir") + "WEB-INF/conf/misc.properties");

		if (!misc.exists()) {
			misc.delete();
			misc = new File(System.getProperty("user.dir") + "WEB-INF/conf/misc.properties");
			System.out.println("misc.properties file creation ...");
		}

		return;
	}

	public static void Synchronize(String serveraddress) throws IOException   {

		try {

			String resultinventory = null;						
			TerminalInfo ter = TerminalInfoManager.getManager().getTerminalInfo();

			Date maDateAvecFormat = new Date();
			SimpleDateFormat dateStandard =  new SimpleDateFormat ("yyyy-MM-dd-HH-mm-ss");
			// The hyphen-separated timestamp is appended to the machine name to form the id a
			// first inventory is saved under.
			String ocsiddatestd = dateStandard.format(maDateAvecFormat); 

			String Filedir = System.getProperty("user.dir") + "OCSfiles/";
			String Filefile = ter.getMachinename() + "-" + ocsiddatestd;

			Date actualdate = new Date();
			Long[] dates = new Long[1];
			// A one-element list of synchro dates, holding the current time in milliseconds, used
			// when no earlier inventory is found.
			dates[0] = new Long(actualdate.getTime());

			// The fresh XML is parsed back into a SynchroTerminalInfo so it can be merged with the
			// previous one.
			String terminalXml = SynchroTerminalInfoManager.getManager().getTerminalXml(ter, dates);
			SynchroTerminalInfo syncinfo = SynchroTerminalInfoManager.getManager().readTerminalInfoFromXML(terminalXml);
			try	{	
				// An earlier inventory in OCSfiles/xml/ lends its dates and id through
				// SynchroDateandIDUpdater, so the same id and file names are reused across runs.
				// Any exception here is ignored, leaving syncinfo as parsed from the fresh XML.
				SynchroTerminalInfo oldXML = SynchroTerminalInfoManager.getManager().getOldTerminalInfo(Filedir + "xml/",syncinfo);
				if (oldXML != null)	{
					syncinfo = SynchroTerminalInfoManager.getManager().SynchroDateandIDUpdater(oldXML, syncinfo);
				}else{
					syncinfo.setSynchroDates(dates);
					syncinfo.setOcsid(Filefile);
				}
			}
			catch (Exception e)
			{
			}

			// The device uid is set after the merge so it always comes from the live terminal, and
			// the XML is then rebuilt from the merged data.
			syncinfo.setDeviceuid(ter.getDeviceuid());
			terminalXml = SynchroTerminalInfoManager.getManager().getTerminalXml(syncinfo, syncinfo.getSynchroDates());

			// The id names both the .xml and .ocs files and is sent as DEVICEID in the prologue.
			String Filename = syncinfo.getOcsid();
			byte[] xmldata = terminalXml.getBytes();


			File filefolder = new File(Filedir);
			if (!filefolder.exists()) {
				filefolder.mkdirs();
			}

			String xmlfilefolderstring = Filedir + "xml/";

			File xmlfilefolder = new File(xmlfilefolderstring);
			if (!xmlfilefolder.exists()) {
				xmlfilefolder.mkdirs();
			}

			String ocsfilefolderstring = Filedir + "ocs/";
			File ocsfilefolder = new File(ocsfilefolderstring);
			if (!ocsfilefolder.exists()) {
				ocsfilefolder.mkdirs();
			}

			String xmlfilename = Filename + ".xml"; 
			File xmlfile = new File(xmlfilefolderstring + xmlfilename);
			if (!xmlfile.exists()) {
				xmlfile.delete();
				xmlfile = new File(xmlfilefolderstring + xmlfilename);
			}

			// false overwrites any earlier file; the finally block closes the stream even if the
			// write fails.
			FileOutputStream fout = new FileOutputStream(xmlfile, false);
			OutputStream xmldest = new BufferedOutputStream(fout);
			try {


				xmldest.write(xmldata);

			}
			finally {

				xmldest.flush();	
				xmldest.close(); 
			}

			String ocsfilename = Filename + ".ocs"; 
			File ocsfile = new File(ocsfilefolderstring + ocsfilename);
			if (!ocsfile.exists()) {
				ocsfile.delete();
				ocsfile = new File(ocsfilefolderstring + ocsfilename);
			}

			// Only the compressed .ocs copy is uploaded.
			FileUtils.compress(xmlfile,ocsfile);

			TerminalHttpClient Http = new TerminalHttpClient(); 
			// The prologue answer picks the branch: null means the exchange failed, "STOP" means
			// the server declines, and "SEND" triggers the upload. Any other answer leaves
			// resultinventory null.
			String resultprologue = SendPrologue(Filename);

			if (resultprologue==null)
			{
				System.out.println("Probleme lors du prologue / Prolog problems");
			}else{
				if (resultprologue.equals("STOP"))
				{
					System.out.println("Inventaire non requis par le serveur...\nInventory not required by server..." );
				}else{
					if (resultprologue.equals("SEND"))
					{
						resultinventory = Http.sendmethod(ocsfilefolderstring + ocsfilename, "http://" + serveradd + "/ocsinventory/");
					}
				}
			}

			// Also null after STOP or a failed prologue; the connection problem is not told after
			// STOP, which the server answered.
			if (resultinventory==null)
			{
				System.out.println("Inventaire cree...\nInventory created...");
				if (!"STOP".equals(resultprologue))
					System.out.println("Probleme de connexion serveur\nVerifie la connexion\nServer connection problem...\nCheck if the server is online... " );
			}
		}catch (Throwable exi) {
			exi.printStackTrace();
		}

	}



	/**
	 * Returns the text after the first '=' on the first line, trimmed: " server.address= myhost "
	 * gives "myhost". Without '=' the index is -1 and the whole line is kept. A missing file, or
	 * an empty one where readLine gives null, ends in the catch and returns "".
	 */
	public static String ReadServerProps(String filename)
	{
		String ServerAddress = "";

		try {
			InputStream ips=new FileInputStream(filename); 
			InputStreamReader ipsr=new InputStreamReader(ips);
			BufferedReader br=new BufferedReader(ipsr);
			String ligne= br.readLine();
			br.close(); 

			int index = ligne.indexOf("=");
			ServerAddress = ligne.substring(index + 1, ligne.length()); 
		}catch (Exception e)
		{
		}	

		return ServerAddress.trim();
	}		

	/**
	 * Writes the prologue request to OCSfiles/PROLOG/prolog.xml, compresses it to prolog.ocs and
	 * posts it. Returns the server's answer, or null if compressing or sending throws.
	 */
	public static String SendPrologue(String Filename)
	{
		String prologfolder = System.getProperty("user.dir") + "OCSfiles" + "/PROLOG/";
		File prologfilefolder = new File(prologfolder);
		if (!prologfilefolder.exists()) {
			prologfilefolder.mkdirs();
		}

		File prologfile = new File(prologfolder + "prolog.xml");
		String result = null;
		if (!prologfile.exists()) {
			prologfile.delete();
			prologfile = new File(prologfolder + "prolog.xml");
		}

		StringBuffer buff = new StringBuffer();
		// The body reads <REQUEST>, then <QUERY>PROLOG</QUERY>, then
		// <DEVICEID>Filename</DEVICEID>, then </REQUEST>, one per line.
		buff.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + "\r\n");
		buff.append("<!DOCTYPE REQUEST>" + "\r\n");

		buff.append(START_TAG).append("REQUEST").
		append(TAG_END).append("\n");

		buff.append(START_TAG).append("QUERY").
		append(TAG_END);

		buff.append("PROLOG");

		buff.append(END_TAG_START).append("QUERY").
		append(TAG_END).append("\n");

		buff.append(START_TAG).append("DEVICEID").
		append(TAG_END);

		buff.append(Filename);

		buff.append(END_TAG_START).append("DEVICEID").
		append(TAG_END).append("\n");

		buff.append(END_TAG_START).append("REQUEST").
		append(TAG_END).append("\n");

		TerminalHttpClient Http = new TerminalHttpClient(); 

		// A write failure is ignored, and compression then uses whatever prolog.xml already holds.
		try {
			FileOutputStream foutt = new FileOutputStream(prologfile, false);
			OutputStream xmldestt = new BufferedOutputStream(foutt);

			xmldestt.write(buff.toString().getBytes());
			xmldestt.flush();
			xmldestt.close();
		}
		catch (Exception e)
		{
		}

		File prologocs = new File(prologfolder + "prolog.ocs");
		if (!prologocs.exists()) 
		{
			prologocs.delete();
			prologocs = new File(prologfolder + "prolog.ocs");
		}

		// Errors are printed and result stays null, which Synchronize treats as a prologue
		// problem.
		try {
			FileUtils.compress(prologfile,prologocs);
			result = Http.SendPrologue(prologocs.getPath(), "http://" + serveradd + "/ocsinventory/");
		}catch (Exception e)
		{
			System.out.println(e);
		}
		return result;

	}

}
