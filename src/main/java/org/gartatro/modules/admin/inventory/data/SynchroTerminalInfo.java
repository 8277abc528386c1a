/*
 * Holds synchronisation data without probing the machine: the constructor skips initInfoValues, so
 * inherited fields keep their defaults.
 */
package org.gartatro.modules.admin.inventory.data;

public final class SynchroTerminalInfo extends BaseTerminalInfo {
	private static final long serialVersionUID = 1L;
	private Long[] synchroHistorique;
	/**
	 * userid and ocsid hide the base fields; these accessors never reach the inherited values.
	 */
	private String userid;
	private String ocsid;

	public SynchroTerminalInfo() {
		super();
	}

	public Long[] getSynchroDates() {
		return synchroHistorique;
	}

	public void setSynchroDates(Long[] synchroDates) {
		this.synchroHistorique = synchroDates;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getOcsid() {
		return ocsid;
	}

	public void setOcsid(String ocsid) {
		this.ocsid = ocsid;
	}

}
