/*
 * Holds a token, app name, device id and a latitude and longitude kept as strings, with same-named
 * setters and getters and no serialization.
 */
package biz.garvitix.sesanalytics;

class AnalyticsLocationParams {
    private String _accessToken;
    private String _appName;
    private String _deviceId;
    private String _latitude;
    private String _longitude;

    /**
     * The only constructor copies another instance field by field, so building one needs an
     * existing instance. A null argument throws NullPointerException.
     */
    public AnalyticsLocationParams(AnalyticsLocationParams locationParams) {
        _accessToken = locationParams.AccessToken();
        _appName = locationParams.AppName();
        _deviceId = locationParams.DeviceId();
        _latitude = locationParams.Latitude();
        _longitude = locationParams.Longitude();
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
    /**
     * Coordinates are stored as text exactly as given, with no parsing or range check.
     */
    public void Latitude(String latitude) {
        this._latitude = latitude;
    }
    public String Latitude() {
        return this._latitude;
    }
    public void Longitude(String longitude) {
        this._longitude = longitude;
    }
    public String Longitude() {
        return this._longitude;
    }
}
