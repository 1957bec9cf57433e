/*
 * Holds a list of error records. The setter swaps the list reference without copying it.
 */
package biz.garvitix.sesanalytics;

import java.util.ArrayList;
import java.util.List;

class AnalyticsErrorLog {
    public List<AnalyticsErrorParams> Errors = new ArrayList<AnalyticsErrorParams>();
    public List<AnalyticsErrorParams> Errors() {
        return this.Errors;
    }
    public void Errors(List<AnalyticsErrorParams> errors) {
        this.Errors = errors;
    }
}
