/*
 * Registers the urlLoad metric set, with three timing metrics and four app dimensions, under the
 * BCTradeSDK module of the performance monitor.
 */
package app.timing;

import analytics.stats.monitor.PerformanceMonitor;
import analytics.stats.monitor.model.DimensionSet;
import analytics.stats.monitor.model.MetricSet;

public class UrlLoadReporter  {

    public static void reportUrlLoad() {
        DimensionSet dimension = DimensionSet.create()
            .addDimension("appkey")
            .addDimension("app_version")
            .addDimension("sdk_version")
            .addDimension("platform");


        // The urlLoadTime and allTime metrics share their names with the PerformanceTimer fields.
        MetricSet metrics = MetricSet.create()
            .addMetric("urlHandleTime")
            .addMetric("urlLoadTime")
            .addMetric("allTime");

        PerformanceMonitor.getInstance().register("BCTradeSDK", "urlLoad", metrics, dimension);
    }
}
