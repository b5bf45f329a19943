package app.timing;

public abstract class PerformanceTimer {

    /**
     * Holds the start time while running, the elapsed milliseconds once stopped.
     */
    public long urlLoadTime;
    /**
     * Holds the start time while running, the elapsed milliseconds once stopped.
     */
    public long allTime;
    /**
     * Defaults used until callers assign real values.
     */
    public String sessionId = "0";
    public String urlType = "url";

    public void startUrlLoad() {
        urlLoadTime = System.currentTimeMillis();
    }

    public void stopUrlLoad() {
        // Valid only after startUrlLoad; calling stop twice yields a meaningless value.
        urlLoadTime = System.currentTimeMillis() - urlLoadTime;
    }

    public void startAll() {
        allTime = System.currentTimeMillis();
    }

    public void stopAll() {
        // Same start-then-stop order as the URL load timer applies here.
        allTime = System.currentTimeMillis() - allTime;
    }

}
