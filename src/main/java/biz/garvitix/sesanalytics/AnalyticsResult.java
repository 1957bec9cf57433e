/*
 * Holds the access token read from a service response.
 */
package biz.garvitix.sesanalytics;

import org.json.JSONObject;

class AnalyticsResult {
    private String _accessToken;

    public AnalyticsResult() {

    }
    public AnalyticsResult(AnalyticsResult analyticsResult) {
        _accessToken = analyticsResult.AccessToken();
    }

    public String AccessToken() {
        return this._accessToken;
    }

    /**
     * Reads the key AccessToken with a capital A. If it is missing, getString throws, the
     * exception is swallowed, and the result comes back with a null token. A null jsonObj likewise
     * yields a null token.
     */
    public static AnalyticsResult CreateFromJson(JSONObject jsonObj) {
        AnalyticsResult analyticsResult = new AnalyticsResult();

        try {
            analyticsResult.AccessToken(jsonObj.getString("AccessToken"));
        }
        catch (Exception ex) {}

        return analyticsResult;
    }


    public void AccessToken(String accessToken) {
        this._accessToken = accessToken;
    }
}
