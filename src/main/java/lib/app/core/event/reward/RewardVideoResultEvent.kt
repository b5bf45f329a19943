package lib.app.core.event.reward

/**
 * How a reward video ended (1 closed after playing, 2 failed), for the page that asked with wapTag.
 */
class RewardVideoResultEvent(val resultType: Int, val nonce: String?, val wapTag: String?)
