/*
 * Triggers URL load, page timing and request timing reports, in that order.
 */
package app.timing;

public class TimingReporter {

    public static void reportTimings() {
        UrlLoadReporter.reportUrlLoad();
        PageTimingReporter.reportPageTiming();
        RequestTimingReporter.reportRequestTiming();
    }
}
