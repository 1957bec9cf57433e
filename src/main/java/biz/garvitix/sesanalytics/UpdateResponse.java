/*
 * Holds the four fields of an update-check reply. They are read from a JSONObject in the
 * constructor and can then be read or replaced through same-named getter and setter pairs.
 */
package biz.garvitix.sesanalytics;

import org.json.JSONObject;

public class UpdateResponse 
{
	private String downloadUrl;
	public String DownloadUrl() {
		return downloadUrl;
	}

	public String LatestVersion() {
		return latestVersion;
	}

	public boolean UpdateExists() {
		return updateExists;
	}

	public boolean IsMandatory() {
		return isMandatory;
	}

	private String latestVersion;
	private boolean updateExists;
	private boolean isMandatory;
	
	
	public UpdateResponse(JSONObject jObj)
	{
		// All four keys are required. A missing key, a value that cannot be read as the requested
		// type, or a null jObj makes this throw, and the cause is rethrown wrapped in
		// IllegalArgumentException, so no partly filled object is returned.
		try
		{
			downloadUrl=jObj.getString("DownloadUrl");
			latestVersion=jObj.getString("LatestVersion");
			updateExists=jObj.getBoolean("UpdateExists");
			isMandatory=jObj.getBoolean("IsMandatory");
		}
		catch(Exception ex)
		{
			throw new IllegalArgumentException(ex);
		}
	}

	public void DownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void LatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	public void UpdateExists(boolean updateExists) {
		this.updateExists = updateExists;
	}

	public void IsMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}
}
