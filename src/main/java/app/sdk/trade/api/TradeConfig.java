/*
 * Adds environment, app-key and session controls to the gateway, so one implementation both
 * configures and sends requests.
 */
package app.sdk.trade.api;

import com.alibaba.baichuan.trade.common.Environment;

public interface TradeConfig extends NetworkGateway {

    int getEnvironmentCode();

    void setEnvironment(Environment environment);

    void setAppKey(String appKey);

    void refreshSession();

    void clearSession();
}
