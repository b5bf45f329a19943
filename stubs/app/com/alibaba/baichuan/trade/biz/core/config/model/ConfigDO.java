package com.alibaba.baichuan.trade.biz.core.config.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the commerce SDK's web configuration (not served): its URL rules, in order.
 */
public class ConfigDO {
    public final List<CodeDO> rules = new ArrayList<>();
}
