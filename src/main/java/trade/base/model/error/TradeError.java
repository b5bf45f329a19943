package trade.base.model.error;

/** Why a trade call failed. */
public class TradeError {
}
