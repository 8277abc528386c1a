/*
 * Declares a single operation that delivers a terminal's synchronisation data to a server given by
 * address, raising service, I/O or XML parsing errors.
 */
package org.gartatro.modules.admin.inventory.plugin;

import java.io.IOException;

import org.gartatro.common.util.exception.ServiceException;
import org.gartatro.modules.admin.inventory.data.SynchroTerminalInfo;
import org.xmlpull.v1.XmlPullParserException;

public interface  TerminalInfoPluginConnector {

    /**
     * Envoie les informations de synchronisation du terminal au serveur
     */
    void SendSynchroTerminalInfo(SynchroTerminalInfo synchroTerminalInfo, String serveradd) throws ServiceException,IOException, XmlPullParserException;
    
}
