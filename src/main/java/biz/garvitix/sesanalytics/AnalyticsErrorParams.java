/*
 * Holds the token, app name, device id and message of one error record as strings, read and
 * written through same-named one-argument setters and no-argument getters. It has no JSON form of
 * its own.
 */
package biz.garvitix.sesanalytics;

class AnalyticsErrorParams {
    private String _accessToken;
    private String _appName;
    private String _deviceId;
    private String _errorMessage;

    public AnalyticsErrorParams() {

    }

    /**
     * Makes a shallow copy of all four fields. Passing null throws NullPointerException.
     */
    public AnalyticsErrorParams(AnalyticsErrorParams errorParams) {
        _accessToken= errorParams.AccessToken();
        _appName= errorParams.AppName();
        _deviceId= errorParams.DeviceId();
        _errorMessage= errorParams.ErrorMessage();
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
    public void ErrorMessage(String errorMessage) {
        this._errorMessage = errorMessage;
    }
    public String ErrorMessage() {
        return this._errorMessage;
    }
}
