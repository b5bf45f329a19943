package app.base.common.util;

import app.base.util.LogUtil;

/**
 * Records the user's actions for statistics (in the log).
 */
public class StatisticsUtils {

    /**
     * Only writes a debug log line, e.g. "reply thread 12 in 3".
     */
    public static void recordReply(String targetId, String targetType, String sectionId) {
        LogUtil.log("Statistics", "reply " + targetType + " " + targetId + " in " + sectionId);
    }
}
