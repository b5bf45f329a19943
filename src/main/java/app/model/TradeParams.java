package app.model;

/**
 * How a trade page opens: the open type, the page to go back to and its title.
 */
public class TradeParams {
    /**
     * Public fields, null until set.
     */
    public String openType;
    public String backUrl;
    public String title;
}
