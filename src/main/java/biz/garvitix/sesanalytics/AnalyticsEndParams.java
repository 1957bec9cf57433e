/*
 * Holds the four string values that mark the end of a session and turns them into a JSON object.
 * Each field has a one-argument setter and a no-argument getter with the same name.
 */
package biz.garvitix.sesanalytics;

import org.json.JSONObject;

class AnalyticsEndParams {
    private String _accessToken;
    private String _appName;
    private String _deviceId;
    private String _timeValue;

    public AnalyticsEndParams() {

    }
    /**
     * Copies each field reference from the given instance. A null argument throws
     * NullPointerException.
     */
    public AnalyticsEndParams(AnalyticsEndParams endParams) {
        _accessToken = endParams.AccessToken();
        _appName = endParams.AppName();
        _deviceId = endParams.DeviceId();
        _timeValue = endParams.TimeValue();
    }

    public void AccessToken(String accessToken) {
        this._accessToken = accessToken;
    }
    public String AccessToken() {
        return this._accessToken;
    }
    public void AppName(String appName) {
        this._appName = appName;
    }
    public String AppName() {
        return this._appName;
    }
    public void DeviceId(String deviceId) {
        this._deviceId = deviceId;
    }
    public String DeviceId() {
        return this._deviceId;
    }
    public void TimeValue(String timeValue) {
        this._timeValue = timeValue;
    }
    public String TimeValue() {
        return this._timeValue;
    }


    /**
     * Null fields are left out, since org.json drops a key put with a null value. Any exception is
     * swallowed, so whatever was added before it is returned.
     */
    public JSONObject ToJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", this._accessToken);
            jsonObject.put("deviceId", this._deviceId);
            jsonObject.put("appName", this._appName);
            jsonObject.put("timeValue", this._timeValue);
        }
        catch (Exception ex) {}

        return jsonObject;
    }
}
