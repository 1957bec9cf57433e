/*
 * Describes a customer and the app and device they use, and turns that into a JSON object. Values
 * are set and read through methods named after each field, but the fields are also public, so code
 * in the package can assign them directly and skip the methods. The copy constructor and ToJson
 * both touch all twelve fields.
 */
package biz.garvitix.sesanalytics;

import org.json.JSONObject;

class CustomerParams {
    /**
     * Because the fields are public, the accessors are not the only path to this state. ToJson
     * reads the fields directly, so direct writes also reach the JSON.
     */
    public String _accessToken;
    public String _appName;
    public String _appVersion;
    public String _osName;
    public String _osVersion;
    public String _deviceId;
    public String _name;
    public String _surname;
    public String _email;
    public String _phone;
    public String _customerId;
    public String _timeValue;

    /**
     * The constructors are package-private, so only code in biz.garvitix.sesanalytics can create
     * instances.
     */
    CustomerParams(){

    }
    /**
     * Copies every field through the getters. A null argument throws NullPointerException.
     */
    CustomerParams(CustomerParams customerParams){
        _accessToken= customerParams.AccessToken();
        _appName= customerParams.AppName();
        _appVersion= customerParams.AppVersion();
        _osName= customerParams.OSName();
        _osVersion= customerParams.OSVersion();
        _deviceId = customerParams.DeviceId();
        _name= customerParams.Name();
        _surname = customerParams.Surname();
        _email= customerParams.Email();
        _phone=customerParams.Phone() ;
        _customerId = customerParams.CustomerId();
        _timeValue = customerParams.TimeValue();
    }

    public String AccessToken() {
        return this._accessToken;
    }
    public String AppName() {
        return this._appName;
    }
    public String AppVersion() {
        return this._appVersion;
    }
    /**
     * These accessors are spelled OSName and OSVersion, while the fields and JSON keys use osName
     * and osVersion.
     */
    public String OSName() {
        return  this._osName;
    }
    public String OSVersion() {
        return this._osVersion;
    }
    public String DeviceId() {
        return this._deviceId;
    }
    public String Name() {
        return  this._name;
    }
    public String Surname() {
        return  this._surname;
    }
    public String Email() {
        return this._email;
    }
    public String Phone() {
        return this._phone;
    }
    public  String CustomerId() {
        return this._customerId;
    }

    public String TimeValue() {
        return this._timeValue;
    }


    /**
     * Setters store the value unchanged. Null clears the field and drops its key from ToJson
     * output.
     */
    public void AccessToken(String accessToken) {
        this._accessToken = accessToken;
    }
    public void AppName(String appName) {
        this._appName = appName;
    }
    public void AppVersion(String appVersion) {
        this._appVersion = appVersion;
    }
    public void OSName(String osName) {
        this._osName = osName;
    }
    public void OSVersion(String osVersion) {
        this._osVersion = osVersion;
    }
    public void DeviceId(String deviceId) {
        this._deviceId = deviceId;
    }
    public void Name(String name) {
        this._name = name;
    }
    public void Surname(String surname) {
        this._surname = surname;
    }
    public void Email(String email) {
        this._email = email;
    }
    public void Phone(String phone) {
        this._phone = phone;
    }
    public void CustomerId(String customerId) {
        this._customerId = customerId;
    }
    public void TimeValue(String timeValue) {
        this._timeValue = timeValue;
    }

    /**
     * Produces a new object on each call with lowercase keys. For example, name "A" and email "e"
     * with everything else null gives {"name":"A","email":"e"}. Exceptions are swallowed, and the
     * partial object is returned.
     */
    public JSONObject ToJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", this._accessToken);
            jsonObject.put("appName", this._appName);
            jsonObject.put("appVersion", this._appVersion);
            jsonObject.put("osName", this._osName);
            jsonObject.put("osVersion", this._osVersion);
            jsonObject.put("deviceId", this._deviceId);
            jsonObject.put("name", this._name);
            jsonObject.put("surname", this._surname);
            jsonObject.put("email", this._email);
            jsonObject.put("phone", this._phone);
            jsonObject.put("customerId", this._customerId);
            // timeValue is whatever the caller last set, since this method does not stamp the
            // current time.
            jsonObject.put("timeValue", this._timeValue);
        }
        catch (Exception ex) {}

        return jsonObject;
    }

}
