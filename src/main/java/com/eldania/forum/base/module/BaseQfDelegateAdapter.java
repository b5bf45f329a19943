package com.eldania.forum.base.module;

import com.alibaba.fastjson.JSON;

/**
 * Base of the feed module adapters; the app's code uses its conversion of module data.
 */
public abstract class BaseQfDelegateAdapter {

    /**
     * The module's data as the given entity, or null when it does not fit.
     */
    public static <T> T getInfoFlowEntity(Object data, Class<T> cls) {
        // Round-trips through JSON text, so any object whose field names match the entity's
        // converts.
        try {
            return JSON.parseObject(JSON.toJSONString(data), cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
