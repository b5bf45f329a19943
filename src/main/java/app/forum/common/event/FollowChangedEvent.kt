package app.forum.common.event

/**
 * The signed-in user's follows changed (type 1: followed someone).
 */
class FollowChangedEvent {
    /**
     * 0 until set; 1 marks a new follow.
     */
    var type = 0
}
