package biz.garvitix.sesanalytics;

/**
 * Error report fields; unlike the event and end classes, it has no ToJson.
 */
class AnalyticsErrorParams {
    private String _accessToken;
    private String _appName;
    private String _deviceId;
    private String _ErrorMessage;

    public AnalyticsErrorParams() {

    }

    /**
     * Copies all four fields; a null argument throws NullPointerException.
     */
    public AnalyticsErrorParams(AnalyticsErrorParams analyticsParams) {
        _accessToken= analyticsParams.AccessToken();
        _appName= analyticsParams.AppName();
        _deviceId= analyticsParams.DeviceId();
        _ErrorMessage= analyticsParams.ErrorMessage();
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
    public void ErrorMessage(String _ErrorMessage) {
        this._ErrorMessage = _ErrorMessage;
    }
    public String ErrorMessage() {
        return this._ErrorMessage;
    }
}
