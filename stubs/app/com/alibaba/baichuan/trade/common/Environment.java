package com.alibaba.baichuan.trade.common;

/**
 * Stand-in for the commerce SDK's environment (not served).
 */
public enum Environment {
    ONLINE, PRE, TEST
}
