package com.alibaba.baichuan.trade.biz.core.config.model;

/**
 * Stand-in for the commerce SDK's URL rule (not served): a URL matching pattern (a regular
 * expression) gets code.
 */
public class CodeDO {
    public final String pattern;
    public final int code;

    public CodeDO(String pattern, int code) {
        this.pattern = pattern;
        this.code = code;
    }
}
