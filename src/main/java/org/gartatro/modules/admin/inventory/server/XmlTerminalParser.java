/*
 * Turns an XML inventory report from a terminal into a SynchroTerminalInfo, or pulls the RESPONSE
 * text out of a reply document. Each public call builds a fresh TerminalProfilListParser around
 * the given Reader. That parser runs a KXmlParser event loop and sends each start tag to
 * processStartElement, which picks a handler by tag name. Handlers read the element's text into
 * the inner parser's fields, some of them trimmed. For a terminal report, processEndElement copies
 * those fields into the result at every end tag. The Reader is closed when the loop ends, whether
 * or not it ended with an exception.
 */
package org.gartatro.modules.admin.inventory.server;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.gartatro.common.util.collection.Array;
import org.gartatro.modules.admin.inventory.data.SynchroTerminalInfo;
import org.gartatro.modules.admin.inventory.data.TerminalNetworkInterface;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps no state of its own, so one instance can serve many calls; all parse state lives in the
 * TerminalProfilListParser made for each call.
 */
public class XmlTerminalParser
{

    /**
     * The body is empty, so neither declared exception can actually be thrown from here.
     */
    public XmlTerminalParser() throws IOException, XmlPullParserException
    {
    }

    /**
     * The returned object has the values in force at the last end tag handed to processEndElement;
     * parse errors and NumberFormatException from LASTUPDATE or MEMORY text propagate to the
     * caller.
     */
    public SynchroTerminalInfo parseTerminalXML(Reader reader)
            throws IOException, XmlPullParserException
    {
        return new TerminalProfilListParser(reader).parse();
    }


    /**
     * Yields the trimmed text of the last RESPONSE element, or null if the document has none;
     * every other tag is still dispatched and read, so a LASTUPDATE or MEMORY with non-numeric
     * text throws here too.
     */
    public String parseResponseXML(Reader reader)
            throws IOException, XmlPullParserException
    {
        return new TerminalProfilListParser(reader).parseresponse();
    }

    /**
     * Single-use parser state: the Reader is closed at the end of parse or parseresponse, so an
     * instance can run one pass only.
     */
    class TerminalProfilListParser
    {
        /**
         * Filled only by processEndElement, so it keeps its default contents when parseresponse is
         * used.
         */
        private SynchroTerminalInfo terminal = new SynchroTerminalInfo();
        private static final String TAG_XML = "xml";
        private static final String TAG_REQUEST = "REQUEST";
        private static final String TAG_QUERY = "QUERY";
        private static final String TAG_DEVICEID = "DEVICEID";
        private static final String TAG_CONTENT = "CONTENT";
        private static final String TAG_BIOS = "BIOS";
        private static final String TAG_DOWNLOAD = "DOWNLOAD";
        private static final String TAG_VIDEOS = "VIDEOS";
        private static final String TAG_INPUTS = "INPUTS";
        private static final String TAG_HARDWARE = "HARDWARE";
        private static final String TAG_SOFTWARES = "SOFTWARES";
        private static final String TAG_CONTROLLERS = "CONTROLLERS";
        private static final String TAG_MEMORIES = "MEMORIES";
        private static final String TAG_CAPACITY = "CAPACITY";
        private static final String TAG_STORAGES = "STORAGES";
        private static final String TAG_NETWORKS = "NETWORKS";
        private static final String TAG_DRIVES = "DRIVES";
        private static final String TAG_MONITORS = "MONITORS";
        private static final String TAG_OSNAME = "OSNAME";
        private static final String TAG_OSVERSION = "OSVERSION";
        private static final String TAG_OSCOMMENTS = "OSCOMMENTS";
        /**
         * The constant holds "WINCOMPANY", so javaversion is filled from WINCOMPANY elements.
         */
        private static final String TAG_JAVAVERSION = "WINCOMPANY";
        private static final String TAG_JAVAVENDOR = "JAVAVENDOR";
        private static final String TAG_JAVANAME = "JAVANAME";
        private static final String TAG_JAVACLASSPATH = "JAVACLASSPATH";
        private static final String TAG_JAVAPATHLEVEL = "JAVAPATHLEVEL";
        private static final String TAG_JAVACOUNTRY = "JAVACOUNTRY";
        private static final String TAG_JAVACLASSVERSION = "JAVACLASSVERSION";
        private static final String TAG_ARCHMODEL = "ARCHMODEL";
        private static final String TAG_JAVAHOME = "JAVAHOME";
        private static final String TAG_MACHINENAME = "MACHINENAME";
        private static final String TAG_DESCRIPTION = "DESCRIPTION";
        private static final String TAG_IPADDRESS = "IPADDRESS";
        private static final String TAG_MACADDR = "MACADDR";
        private static final String TAG_IPMASK = "IPMASK";
        private static final String TAG_VERSIONCLIENT = "VERSIONCLIENT";
        private static final String TAG_PROCESSORT = "PROCESSORT";
        private static final String TAG_PROCESSORS = "PROCESSORS";
        private static final String TAG_HISTORY = "HISTORY";
        private static final String TAG_USERID = "USERID";
        private static final String TAG_PRINTERS = "PRINTERS";
        private static final String TAG_SOUNDS = "SOUNDS";
        private static final String TAG_REPLY = "REPLY";
        private static final String TAG_RESPONSE = "RESPONSE";
        private static final String TAG_ACCOUNTINFO = "ACCOUNTINFO";
        private static final String TAG_LASTUPDATE = "LASTUPDATE";
        private static final String TAG_NAME = "NAME";
        private static final String TAG_WINPRODKEY = "WINPRODKEY";
        private static final String TAG_WINPRODID = "WINPRODID";
        private static final String TAG_WINOWNER = "WINOWNER";
        private static final String TAG_KEYVALUE = "KEYVALUE";
        private static final String TAG_KEYNAME = "KEYNAME";
        private static final String TAG_USERDOMAIN = "USERDOMAIN";
        private static final String TAG_JOURNAL = "JOURNAL";
        private static final String TAG_JOURNALLOG = "JOURNALLOG";
        private static final String TAG_MEMORY = "MEMORY";
        private static final String TAG_RESOLUTION = "RESOLUTION";
        private static final String TAG_WORKGROUP = "WORKGROUP";
        /**
         * Each of these fields holds the text of the most recent matching element; when a tag
         * repeats, or two tags feed the same field, the later one wins.
         */
        private String query;
        private String userid;
        private String osname;
        private String osversion;
        private String javaversion;
        private String machinename;
        private String storagename;
        private String javavendor;
        private String javaname;
        private String javapatchlevel;
        private String javacountry;
        private String javaclassversion;
        private String javaclasspath;
        private String archmodel;
        private String javahome;
        private String versionclient;
        private String response;
        private String cpuname;
        private String cpuspeed;
        private String description;
        private String ipaddr;
        private String ipmask;
        private String macaddr;
        private String deviceuid;
        private String username;
        private String capacity;
        private String resolution;
        /**
         * Collects DESCRIPTION, IPADDRESS and MACADDR values until an IPMASK element completes it
         * and moves it into arraytab.
         */
        private TerminalNetworkInterface tempterminalnetworkinterface = new TerminalNetworkInterface();
        /**
         * Stays 0 when the document has no MEMORY element.
         */
        private long RAM;
        public int i;
        /**
         * Incremented once for each NETWORKS start tag.
         */
        public int networkscount = 0;
        public int k = 0;
        public int l = 0;
        /**
         * arraytab holds completed TerminalNetworkInterface objects in document order.
         * lastupdatelist only ever holds the Long values added by openLastupdateTag.
         */
        public Array arraytab  = new Array();
        public Array lastupdatelist = new Array();
        public Array arraytabjournalinfo = new Array();
        public Array arraytabjournalentry = new Array();
        private String ocsid;
        /**
         * Upper bound passed to setSize on lastupdatelist when more dates than this were
         * collected.
         */
        private int lastupdatelistsize = 10;
        /**
         * 0 until a HARDWARE tag is seen, then 1; a STORAGES tag makes it 2. It is never reset, so
         * it reflects whichever of the two tags came last.
         */
        private int flag=0;
        private Reader reader;

        TerminalProfilListParser(Reader reader)
        {
            this.reader = reader;
        }

        /**
         * Same event loop as parse, except that end tags go to the empty
         * processResponseEndElement, so terminal is never filled and only the response field
         * matters.
         */
        private String parseresponse() throws XmlPullParserException, IOException
        {
            try
            {
                i = 0;
                KXmlParser parser = new KXmlParser();
                parser.setInput(reader);
                // A fresh parser reports START_DOCUMENT, which matches no branch, so the first
                // pass only advances to the first real event.
                int eventType = parser.getEventType();
                do
                {
                    if (eventType == XmlPullParser.END_DOCUMENT)
                    {
                        break;
                    }
                    if (eventType == XmlPullParser.START_TAG)
                    {
                        processStartElement(parser);
                    }
                    else if (eventType == XmlPullParser.END_TAG)
                    {
                        // Does nothing, so end tags have no effect while reading a reply.
                        processResponseEndElement(parser);
                    }
                    else if (eventType == XmlPullParser.TEXT)
                    {
                        processText(parser);
                    }
                    // When a handler called nextText, the parser already sits on that element's
                    // END_TAG, so this next() skips it without it being dispatched.
                    eventType = parser.next();
                }
                while (true);
            }
            finally
            {
                // Closes the caller's Reader on success and on failure alike.
                reader.close();
            }
            return response;
        }

        /**
         * Reads a terminal report until END_DOCUMENT and returns terminal as last filled by
         * processEndElement.
         */
        private SynchroTerminalInfo parse() throws XmlPullParserException, IOException
        {
            try
            {
                i = 0;
                KXmlParser parser = new KXmlParser();
                parser.setInput(reader);
                int eventType = parser.getEventType();
                do
                {
                    if (eventType == XmlPullParser.END_DOCUMENT)
                    {
                        break;
                    }
                    if (eventType == XmlPullParser.START_TAG)
                    {
                        processStartElement(parser);
                    }
                    else if (eventType == XmlPullParser.END_TAG)
                    {
                        // Runs for every end tag not consumed by nextText, so terminal is
                        // rewritten many times and the last end tag of the document decides the
                        // result.
                        processEndElement(parser);
                    }
                    else if (eventType == XmlPullParser.TEXT)
                    {
                        processText(parser);
                    }
                    eventType = parser.next();

                }
                while (true);
            }
            finally
            {
                reader.close();
            }

            // If no end tag reached processEndElement (for example, a root element holding only
            // text, whose END_TAG nextText consumes), terminal keeps its initial contents.
            return terminal;
        }

        /**
         * Matches tag names case-sensitively against the TAG_ constants; tags matching no check,
         * and text outside handled elements, are ignored.
         */
        private void processStartElement(KXmlParser parser) throws XmlPullParserException, IOException
        {
            String name = parser.getName();
            // Container tags carry no value of their own; their children are handled when their
            // own start tags arrive.
            if (name.equals(TAG_XML) || name.equals(TAG_REQUEST) || name.equals(TAG_CONTENT) || name.equals(TAG_BIOS) || name.equals(TAG_HISTORY) ||
                name.equals(TAG_DOWNLOAD) || name.equals(TAG_MEMORIES))
            {
                return;
            }
            if (name.equals(TAG_HARDWARE))
            {
                // Marks that later NAME elements belong to the hardware section.
                flag=1;
                return;
            }
            if (name.equals(TAG_DRIVES) || name.equals(TAG_INPUTS) || name.equals(TAG_MONITORS))
            {
                return;
            }
            if (name.equals(TAG_NETWORKS))
            {
                // Only counts; the interfaces themselves are built from DESCRIPTION, IPADDRESS,
                // MACADDR and IPMASK wherever those appear.
                networkscount++;
                return;
            }
            if (name.equals(TAG_PRINTERS) || name.equals(TAG_SOFTWARES) || name.equals(TAG_SOUNDS))
            {
                return;
            }
            if (name.equals(TAG_STORAGES))
            {
                // From here on NAME elements go to storagename, even after the STORAGES element
                // has closed.
                flag=2;
                return;
            }
            if (name.equals(TAG_CONTROLLERS) || name.equals(TAG_VIDEOS) || name.equals(TAG_REPLY) || name.equals(TAG_ACCOUNTINFO) || name.equals(TAG_KEYVALUE)
                || name.equals(TAG_KEYNAME) || name.equals(TAG_JOURNAL) || name.equals(TAG_JOURNALLOG))
            {
                return;
            }
            if (name.equals(TAG_QUERY))
            {
                openQueryTag(parser);
                return;
            }
            if (name.equals(TAG_VERSIONCLIENT))
            {
                openVersionclientTag(parser);
                return;
            }
            if (name.equals(TAG_DEVICEID))
            {
                openDeviceIDTag(parser);
                return;
            }
            if (name.equals(TAG_OSNAME))
            {
                openOsnameTag(parser);
                return;
            }
            if (name.equals(TAG_OSVERSION))
            {
                openOsversionTag(parser);
                return;
            }
            if (name.equals(TAG_JAVAVERSION))
            {
                openJavaversionTag(parser);
                return;
            }
            if (name.equals(TAG_MACHINENAME))
            {
                openMachinenameTag(parser);
                return;
            }

            if (name.equals(TAG_JAVAVENDOR))
            {
                openJavavendorTag(parser);
                return;
            }
            if (name.equals(TAG_JAVANAME))
            {
                openJavanameTag(parser);
                return;
            }
            if (name.equals(TAG_JAVAPATHLEVEL))
            {
                openJavapatchlevelTag(parser);
                return;
            }
            if (name.equals(TAG_JAVACOUNTRY))
            {
                openJavacountryTag(parser);
                return;
            }
            if (name.equals(TAG_JAVACLASSVERSION))
            {
                openJavaclassversionTag(parser);
                return;
            }
            if (name.equals(TAG_JAVACLASSPATH))
            {
                openJavaclasspathTag(parser);
                return;
            }
            if (name.equals(TAG_ARCHMODEL))
            {
                openArchmodelTag(parser);
                return;
            }
            if (name.equals(TAG_JAVAHOME))
            {
                openJavahomeTag(parser);
                return;
            }
            if (name.equals(TAG_DESCRIPTION))
            {
                openDescriptionTag(parser);
                return;
            }
            if (name.equals(TAG_IPADDRESS))
            {
                openIpaddrTag(parser);
                return;
            }
            if (name.equals(TAG_MACADDR))
            {
                openMacaddrTag(parser);
                return;
            }
            if (name.equals(TAG_IPMASK))
            {
                openIpmaskTag(parser);
                return;
            }
            if (name.equals(TAG_PROCESSORT))
            {
                openProcessortTag(parser);
                return;
            }
            if (name.equals(TAG_PROCESSORS))
            {
                openProcessorsTag(parser);
                return;
            }
            if (name.equals(TAG_USERID))
            {
                openUseridTag(parser);
                return;
            }
            if (name.equals(TAG_RESPONSE))
            {
                openResponseTag(parser);
                return;
            }
            if (name.equals(TAG_CAPACITY))
            {
                openCapacityTag(parser);
                return;
            }
            if (name.equals(TAG_LASTUPDATE))
            {
                 openLastupdateTag(parser);
                 return;
            }
            // The meaning of NAME depends on flag. For example, HARDWARE containing NAME "pc1"
            // followed by STORAGES containing NAME "disk" gives machinename "pc1" and storagename
            // "disk".
            if (name.equals(TAG_NAME))
            {
            	if(flag==1)
            	{
            		openHardwarenameTag(parser);
            		return;
            	}
            	// With flag still 0 the NAME element is left unread; no later check matches it, so
            	// it ends in the final else.
            	if(flag==2)
            	{
            		openStoragenameTag(parser);
            		return;
            	}
            }
            if (name.equals(TAG_WINPRODKEY))
            {
                openWinprodkeyTag(parser);
                return;
            }
            if (name.equals(TAG_WINPRODID))
            {
                openWinprodidTag(parser);
                return;
            }
            if (name.equals(TAG_OSCOMMENTS))
            {
                openOscommentsTag(parser);
                return;
            }
            if (name.equals(TAG_WINOWNER))
            {
                openWinownerTag(parser);
                return;
            }
            if (name.equals(TAG_USERDOMAIN))
            {
                openUserdomainTag(parser);
                return;
            }
            if (name.equals(TAG_MEMORY))
            {
                openMemoryTag(parser);
                return;
            }
            if (name.equals(TAG_RESOLUTION))
            {
                openResolutionTag(parser);
                return;
            }
            if (name.equals(TAG_WORKGROUP))
            {
                openWorkgroupTag(parser);
                return;
            }
            else
            {
                // Unknown tags are skipped, but their text children still arrive as TEXT events
                // and go to processText.
                return;
            }
        }

        /**
         * Does nothing, which is why parseresponse never copies fields into terminal.
         */
        private void processResponseEndElement(KXmlParser parser) throws IOException
        {
        }

        /**
         * Copies the collected fields into terminal; because it runs at each dispatched end tag,
         * it must stay idempotent and take values only from fields.
         */
        private void processEndElement(KXmlParser parser) throws IOException
        {
            // Builds a new array sized to arraytab at this moment, so interfaces completed later
            // appear in the next call's copy.
            TerminalNetworkInterface[] terminalnetworkinterface = new TerminalNetworkInterface[arraytab.size()];
            arraytab.toArray(terminalnetworkinterface);
            terminal.setNetworInterfaceList(terminalnetworkinterface);

            // Only the fields listed below reach terminal; for instance, the value in ocsid comes
            // from DEVICEID, while setDeviceuid gets the value from WINPRODKEY or WINPRODID.
            terminal.setQuery(query);
            terminal.setDeviceuid(deviceuid);
            terminal.setOsname(osname);
            terminal.setOsversion(osversion);
            terminal.setJavaversion(javaversion);
            terminal.setMachinename(machinename);
            terminal.setStoragename(storagename);
            terminal.setJavaname(javaname);
            terminal.setJavapatchlevel(javapatchlevel);
            terminal.setJavacountry(javacountry);
            terminal.setJavaclassversion(javaclassversion);
            terminal.setJavaclasspath(javaclasspath);
            terminal.setUserid(userid);
            terminal.setJavahome(javahome);
            terminal.setCapacity(capacity);
            terminal.setRAM(RAM);
            terminal.setVersionclient(versionclient);
            terminal.setCPUName(cpuname);
            terminal.setCPUSpeed(cpuspeed);
            terminal.setUsername(username);

            // With 12 collected dates, setSize(10) is called before the copy; with 10 or fewer,
            // the list is left as it is.
            if (lastupdatelist.size() > lastupdatelistsize)
                lastupdatelist.setSize(lastupdatelistsize);
            // The array length is read after the setSize call, so it matches the list as it stands
            // at this point.
            Long[] syncdatelist = new Long[lastupdatelist.size()];
            lastupdatelist.toArray(syncdatelist);

            terminal.setOcsid(ocsid);
            terminal.setSynchroDates(syncdatelist);
            terminal.setScreenresolution(resolution);
        }

        /**
         * Does nothing; element text is read only through nextText in the handlers.
         */
        private void processText(KXmlParser parser) throws XmlPullParserException
        {
        }



        /**
         * nextText returns the element's text, or an empty string for an empty element, and throws
         * XmlPullParserException if the element has child elements, so trim never sees null.
         */
        private void openQueryTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            query = parser.nextText();
            query = query.trim();
        }


        /**
         * Writes userid, the same field as USERID, so whichever of WORKGROUP and USERID comes
         * later is kept.
         */
        private void openWorkgroupTag(KXmlParser parser)
        		throws XmlPullParserException, IOException
        {
        	userid = parser.nextText();
            userid = userid.trim();
        }


        /**
         * The only value parseresponse returns.
         */
        private void openResponseTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            response = parser.nextText();
            response = response.trim();
        }

        private void openVersionclientTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            versionclient = parser.nextText();
            versionclient = versionclient.trim();
        }

        /**
         * Fills ocsid, which processEndElement passes to setOcsid.
         */
        private void openDeviceIDTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            ocsid = parser.nextText();
            ocsid = ocsid.trim();
        }

        private void openOsnameTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            osname = parser.nextText();
            osname = osname.trim();
        }

        private void openOsversionTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            osversion = parser.nextText();
            osversion = osversion.trim();
        }

        /**
         * Reached for WINCOMPANY elements, because of the value of TAG_JAVAVERSION.
         */
        private void openJavaversionTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javaversion = parser.nextText();
            javaversion = javaversion.trim();
        }

        private void openMachinenameTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            machinename = parser.nextText();
            machinename = machinename.trim();
        }

        /**
         * Writes machinename, the same field as MACHINENAME, so the later of the two elements
         * wins.
         */
        private void openHardwarenameTag(KXmlParser parser)
        		throws XmlPullParserException, IOException
        {
            machinename = parser.nextText();
            machinename = machinename.trim();
        }

        /**
         * Reached only while flag is 2.
         */
        private void openStoragenameTag(KXmlParser parser)
        		throws XmlPullParserException, IOException
        {
            storagename = parser.nextText();
            storagename = storagename.trim();
        }
        private void openJavavendorTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javavendor = parser.nextText();
            javavendor = javavendor.trim();
        }

        private void openJavanameTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javaname = parser.nextText();
            javaname = javaname.trim();
        }

        private void openJavapatchlevelTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javapatchlevel = parser.nextText();
            javapatchlevel = javapatchlevel.trim();
        }

        private void openJavacountryTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javacountry = parser.nextText();
            javacountry = javacountry.trim();
        }

        private void openJavaclassversionTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javaclassversion = parser.nextText();
            javaclassversion = javaclassversion.trim();
        }

        private void openJavaclasspathTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javaclasspath = parser.nextText();
            javaclasspath = javaclasspath.trim();
        }

        private void openArchmodelTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            archmodel = parser.nextText();
            archmodel = archmodel.trim();
        }

        private void openJavahomeTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javahome = parser.nextText();
            javahome = javahome.trim();
        }

        private void openUseridTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            userid = parser.nextText();
            userid = userid.trim();
        }

        /**
         * Unlike most handlers this value is not trimmed, so surrounding whitespace is kept in the
         * interface name; the same holds for IPADDRESS, MACADDR and IPMASK.
         */
        private void openDescriptionTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            description = parser.nextText();
            tempterminalnetworkinterface.setName(description);
        }

        /**
         * Sets the address on the interface currently being built; a second IPADDRESS before
         * IPMASK replaces the first.
         */
        private void openIpaddrTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            ipaddr = parser.nextText();
            tempterminalnetworkinterface.setIpAddress(ipaddr);
        }

        private void openMacaddrTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            macaddr = parser.nextText();
            tempterminalnetworkinterface.setMacAddress(macaddr);
        }

        /**
         * IPMASK closes an interface: its values end up in arraytab only once an IPMASK arrives,
         * so values read after the last IPMASK are never added.
         */
        private void openIpmaskTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            ipmask = parser.nextText();
            tempterminalnetworkinterface.setNetMask(ipmask);
            // Adds the object itself to arraytab; the next line swaps in a new instance, so the
            // stored one is no longer changed.
            arraytab.add(tempterminalnetworkinterface);
            tempterminalnetworkinterface = new TerminalNetworkInterface();
        }

        private void openProcessortTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            cpuname = parser.nextText();
            cpuname = cpuname.trim();
        }

        private void openProcessorsTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            cpuspeed = parser.nextText();
            cpuspeed = cpuspeed.trim();
        }

        private void openCapacityTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            capacity = parser.nextText();
            capacity = capacity.trim();
        }

        /**
         * new Long parses decimal text without trimming, so "1200" gives 1200L while " 1200" or an
         * empty element throws NumberFormatException, and parsing stops.
         */
        private void openLastupdateTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            lastupdatelist.add(new Long(parser.nextText()));
        }

        /**
         * Writes deviceuid, as WINPRODID does, so the later of the two elements decides the value.
         */
        private void openWinprodkeyTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            deviceuid = parser.nextText();
            deviceuid = deviceuid.trim();
        }

        private void openWinprodidTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            deviceuid = parser.nextText();
            deviceuid = deviceuid.trim();
        }

        /**
         * Writes javaclassversion, as JAVACLASSVERSION does, so the later of the two elements
         * wins.
         */
        private void openOscommentsTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            javaclassversion = parser.nextText();
            javaclassversion = javaclassversion.trim();
        }

        /**
         * Writes username, as USERDOMAIN does, so the later of the two elements wins.
         */
        private void openWinownerTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            username = parser.nextText();
            username = username.trim();
        }

        private void openUserdomainTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            username = parser.nextText();
            username = username.trim();
        }

        /**
         * Same rule as LASTUPDATE: the text must be a plain long such as "512". Any other text,
         * including " 512" or an empty element, throws NumberFormatException.
         */
        private void openMemoryTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            RAM = Long.parseLong(parser.nextText());
        }

        /**
         * Passed to setScreenresolution in processEndElement.
         */
        private void openResolutionTag(KXmlParser parser)
                throws XmlPullParserException, IOException
        {
            resolution = parser.nextText();
            resolution = resolution.trim();
        }
    }

}
