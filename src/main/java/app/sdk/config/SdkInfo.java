package app.sdk.config;

/** SDK 基础信息常量 */
public class SdkInfo {

    /** SDK 名称标识 */
    public static final String NAME = "baichuan";
}
