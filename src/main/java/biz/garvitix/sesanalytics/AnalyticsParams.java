/*
 * Collects the full device, app, network and user description sent with an analytics request and
 * flattens it into one JSON object. Every value is held as a String, so numbers such as screen
 * sizes or coordinates arrive already formatted by the caller. Each field has a one-argument
 * setter and a no-argument getter sharing its name. A copy constructor duplicates all of them, and
 * ToJson maps each field to a fixed key.
 */
package biz.garvitix.sesanalytics;

import org.json.JSONObject;

class AnalyticsParams {
    /**
     * Fields are all null until set, and a null field is later omitted from the JSON rather than
     * sent as null.
     */
    private String _accessToken;
    private String _timeValue;
    private String _secretKey;
    private String _deviceId;
    private String _osName;
    private String _osVersion;
    private String _deviceBrand;
    private String _deviceModel;
    private String _deviceType;
    /**
     * Two width and height pairs are kept. ToJson sends this pair as deviceWidth and deviceHeight,
     * and the resolution pair below as resolutionWidth and resolutionHeight, without the device
     * prefix.
     */
    private String _deviceWidth;
    private String _deviceHeight;
    private String _deviceResolutionWidth;
    private String _deviceResolutionHeight;
    private String _appName;
    private String _appVersion;
    /**
     * Latitude and longitude are strings, so no numeric format or range is enforced here.
     */
    private String _latitude;
    private String _longitude;
    private String _msisdn;
    private String _networkType;
    private String _carrierInfo;
    private String _customerId;
    private String _sesUserId;
    private String _eventName;
    private String _ipAddress;
    private String _sdkVersion;
    private String _countryCode;
    private String _gsmLocation;
    private String _appLanguage;
    private String _deviceLanguage;
    /**
     * The name uses Updatetime with a lowercase t, and the same spelling appears in both accessors
     * and the JSON key, so renaming one means renaming all of them.
     */
    private String _lastUpdatetime;
    /**
     * Held as a string, not a boolean, so whatever text the caller sets is sent unchanged.
     */
    private String _jailBreaked;

    public AnalyticsParams() {

    }
    /**
     * Copies all thirty-one fields through the getters. The String references are shared, and
     * String is immutable. A null argument throws NullPointerException, and a field added to the
     * class must also be added here, or copies will leave it null.
     */
    public AnalyticsParams(AnalyticsParams analyticsParams){
        _accessToken = analyticsParams.AccessToken() ;
        _timeValue = analyticsParams.TimeValue() ;
        _secretKey = analyticsParams.SecretKey() ;
        _deviceId = analyticsParams.DeviceId() ;
        _osName = analyticsParams.OsName() ;
        _osVersion = analyticsParams.OsVersion() ;
        _deviceBrand = analyticsParams.DeviceBrand() ;
        _deviceModel = analyticsParams.DeviceModel() ;
        _deviceType = analyticsParams.DeviceType() ;
        _deviceWidth = analyticsParams.DeviceWidth() ;
        _deviceHeight = analyticsParams.DeviceHeight() ;
        _deviceResolutionWidth = analyticsParams.DeviceResolutionWidth() ;
        _deviceResolutionHeight = analyticsParams.DeviceResolutionHeight() ;
        _appName = analyticsParams.AppName() ;
        _appVersion = analyticsParams.AppVersion() ;
        _latitude = analyticsParams.Latitude() ;
        _longitude = analyticsParams.Longitude() ;
        _msisdn = analyticsParams.Msisdn() ;
        _networkType = analyticsParams.NetworkType() ;
        _carrierInfo = analyticsParams.CarrierInfo() ;
        _customerId = analyticsParams.CustomerId() ;
        _sesUserId = analyticsParams.SesUserId() ;
        _eventName = analyticsParams.EventName() ;
        _ipAddress = analyticsParams.IpAddress() ;
        _sdkVersion = analyticsParams.SdkVersion() ;
        _countryCode = analyticsParams.CountryCode() ;
        _gsmLocation = analyticsParams.GsmLocation() ;
        _appLanguage = analyticsParams.AppLanguage() ;
        _deviceLanguage = analyticsParams.DeviceLanguage() ;
        _lastUpdatetime = analyticsParams.LastUpdatetime() ;
        _jailBreaked = analyticsParams.JailBreaked() ;
    }
    /**
     * Setters overwrite without validation. Passing null clears the field, so ToJson leaves its
     * key out.
     */
    public void AccessToken(String accessToken) {
        this._accessToken = accessToken;
    }
    public void TimeValue(String timeValue) {
        this._timeValue = timeValue;
    }
    /**
     * Stored and serialized like the other fields, so it appears in the JSON under secretKey.
     */
    public void SecretKey(String secretKey) {
        this._secretKey = secretKey;
    }
    public void DeviceId(String deviceId) {
        this._deviceId = deviceId;
    }
    public void OsName(String osName) {
        this._osName = osName;
    }
    public void OsVersion(String osVersion) {
        this._osVersion = osVersion;
    }
    public void DeviceBrand(String deviceBrand) {
        this._deviceBrand = deviceBrand;
    }
    public void DeviceModel(String deviceModel) {
        this._deviceModel = deviceModel;
    }
    public void DeviceType(String deviceType) {
        this._deviceType = deviceType;
    }
    public void DeviceWidth(String deviceWidth) {
        this._deviceWidth = deviceWidth;
    }
    public void DeviceHeight(String deviceHeight) {
        this._deviceHeight = deviceHeight;
    }
    public void DeviceResolutionWidth(String deviceResolutionWidth) {
        this._deviceResolutionWidth = deviceResolutionWidth;
    }
    public void DeviceResolutionHeight(String deviceResolutionHeight) {
        this._deviceResolutionHeight = deviceResolutionHeight;
    }
    public void AppName(String appName) {
        this._appName = appName;
    }
    public void AppVersion(String appVersion) {
        this._appVersion = appVersion;
    }
    public void Latitude(String latitude) {
        this._latitude = latitude;
    }
    public void Longitude(String longitude) {
        this._longitude = longitude;
    }
    public void Msisdn(String msisdn) {
        this._msisdn = msisdn;
    }
    public void NetworkType(String networkType) {
        this._networkType = networkType;
    }
    public void CarrierInfo(String carrierInfo) {
        this._carrierInfo = carrierInfo;
    }
    public void CustomerId(String customerId) {
        this._customerId = customerId;
    }
    public void SesUserId(String sesUserId) {
        this._sesUserId = sesUserId;
    }
    public void EventName(String eventName) {
        this._eventName = eventName;
    }
    public void IpAddress(String ipAddress) {
        this._ipAddress = ipAddress;
    }
    public void SdkVersion(String sdkVersion) {
        this._sdkVersion = sdkVersion;
    }
    public void CountryCode(String countryCode) {
        this._countryCode = countryCode;
    }
    public void GsmLocation(String gsmLocation) {
        this._gsmLocation = gsmLocation;
    }
    public void AppLanguage(String appLanguage) {
        this._appLanguage = appLanguage;
    }
    public void DeviceLanguage(String deviceLanguage) {
        this._deviceLanguage = deviceLanguage;
    }
    public void LastUpdatetime(String lastUpdatetime) {
        this._lastUpdatetime = lastUpdatetime;
    }
    public void JailBreaked(String jailBreaked) {
        this._jailBreaked = jailBreaked;
    }



    /**
     * Getters return the stored reference as is, or null when it was never set.
     */
    public String AccessToken() {
        return this._accessToken;
    }
    public String TimeValue() {
        return this._timeValue;
    }
    public String SecretKey() {
        return this._secretKey;
    }
    public String DeviceId() { return this._deviceId; }
    public String OsName() {
        return this._osName;
    }
    public String OsVersion() {
        return this._osVersion;
    }
    public String DeviceBrand() {
        return this._deviceBrand;
    }
    public String DeviceModel() {
        return this._deviceModel;
    }
    public String DeviceType() {
        return this._deviceType;
    }
    public String DeviceWidth() {
        return this._deviceWidth;
    }
    public String DeviceHeight() {
        return this._deviceHeight;
    }
    public String DeviceResolutionWidth() {
        return this._deviceResolutionWidth;
    }
    public String DeviceResolutionHeight() {
        return this._deviceResolutionHeight;
    }
    public String AppName() {
        return this._appName;
    }
    public String AppVersion() {
        return this._appVersion;
    }
    public String Latitude() {
        return this._latitude;
    }
    public String Longitude() {
        return this._longitude;
    }
    public String Msisdn() {
        return this._msisdn;
    }
    public String NetworkType() {
        return this._networkType;
    }
    public String CarrierInfo() {
        return this._carrierInfo;
    }
    public String CustomerId() {
        return this._customerId;
    }
    public String SesUserId() {
        return this._sesUserId;
    }
    public String EventName() {
        return this._eventName;
    }
    public String IpAddress() {
        return this._ipAddress;
    }
    public String SdkVersion() {
        return this._sdkVersion;
    }

    public String CountryCode() {return this._countryCode;}

    public String GsmLocation() {
        return this._gsmLocation;
    }

    public String AppLanguage() {
        return this._appLanguage;
    }

    public String DeviceLanguage() {
        return this._deviceLanguage;
    }

    public String LastUpdatetime() {
        return this._lastUpdatetime;
    }

    public String JailBreaked() {
        return this._jailBreaked;
    }

    /**
     * Builds a new JSONObject on every call, so later setter calls do not change objects already
     * returned. For example, with only accessToken "a" and deviceId "d" set, the result is
     * {"accessToken":"a","deviceId":"d"} and every other key is absent.
     */
    public JSONObject ToJson() {
        JSONObject jsonObject = new JSONObject();
        // Keys are constant non-null strings. The catch swallows any exception and returns
        // whatever was added up to that point.
        try {
            jsonObject.put("accessToken", this._accessToken);
            jsonObject.put("timeValue", this._timeValue);
            jsonObject.put("secretKey", this._secretKey);
            jsonObject.put("deviceId", this._deviceId);
            jsonObject.put("osName", this._osName);
            jsonObject.put("osVersion", this._osVersion);
            jsonObject.put("deviceBrand", this._deviceBrand);
            jsonObject.put("deviceModel", this._deviceModel);
            jsonObject.put("deviceType", this._deviceType);
            jsonObject.put("deviceWidth", this._deviceWidth);
            jsonObject.put("deviceHeight", this._deviceHeight);
            // These two keys drop the device prefix, so they do not match the field names.
            jsonObject.put("resolutionWidth", this._deviceResolutionWidth);
            jsonObject.put("resolutionHeight", this._deviceResolutionHeight);
            jsonObject.put("appName", this._appName);
            jsonObject.put("appVersion", this._appVersion);
            jsonObject.put("latitude", this._latitude);
            jsonObject.put("longitude", this._longitude);
            jsonObject.put("msisdn", this._msisdn);
            jsonObject.put("networkType", this._networkType);
            jsonObject.put("carrierInfo", this._carrierInfo);
            jsonObject.put("customerId", this._customerId);
            jsonObject.put("sesUserId", this._sesUserId);
            jsonObject.put("eventName", this._eventName);
            jsonObject.put("ipAddress", this._ipAddress);
            jsonObject.put("sdkVersion", this._sdkVersion);
            jsonObject.put("countryCode", this._countryCode);
            jsonObject.put("gsmLocation", this._gsmLocation);
            jsonObject.put("appLanguage", this._appLanguage);
            jsonObject.put("deviceLanguage", this._deviceLanguage);
            // The key keeps the same lastUpdatetime casing as the field.
            jsonObject.put("lastUpdatetime", this._lastUpdatetime);
            jsonObject.put("jailBreaked", this._jailBreaked);
        }
        catch (Exception ex) {}

        return jsonObject;
    }
}
