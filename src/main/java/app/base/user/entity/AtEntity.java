package app.base.user.entity;

/**
 * A mention in a reply: the symbol and nickname shown, the user id sent.
 */
public class AtEntity {

    /**
     * A plain holder: every field is null until set.
     */
    private String symbol;
    private String nickname;
    private String userId;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
