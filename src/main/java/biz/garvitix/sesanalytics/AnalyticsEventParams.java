/*
 * Describes one tracked event (token, app name, device id, event name and direction) and
 * serializes it to JSON. QueueProcessor writes the current token onto each queued instance just
 * before posting it.
 */
package biz.garvitix.sesanalytics;

import org.json.JSONObject;

class AnalyticsEventParams {
    private String _accessToken;
    private String _appName;
    private String _deviceId;
    private String _eventName;
    private String _eventDirection;

    public AnalyticsEventParams() {

    }

    /**
     * Copies all five field references. A null source throws NullPointerException.
     */
    public AnalyticsEventParams(AnalyticsEventParams eventParams) {
        _accessToken = eventParams.AccessToken();
        _appName = eventParams.AppName();
        _deviceId = eventParams.DeviceId();
        _eventName = eventParams.EventName();
        _eventDirection = eventParams.EventDirection();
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
    public void EventName(String eventName) {
        this._eventName = eventName;
    }
    public String EventName() {
        return this._eventName;
    }
    public void EventDirection(String eventDirection) {
        this._eventDirection = eventDirection;
    }
    public String EventDirection() {
        return this._eventDirection;
    }

    /**
     * Null fields are omitted because org.json removes a key put with null. Exceptions are
     * swallowed and the partial object is returned.
     */
    public JSONObject ToJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", this._accessToken);
            jsonObject.put("deviceId", this._deviceId);
            jsonObject.put("appName", this._appName);
            // JSON keys are case-sensitive, so these two go out as EventName and EventDirection,
            // unlike the lowercase keys above.
            jsonObject.put("EventName", this._eventName);
            jsonObject.put("EventDirection", this._eventDirection);
        }
        catch (Exception ex) {}

        return jsonObject;
    }
}
