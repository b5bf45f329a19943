/*
 * Declares an empty type; instances carry no state and no behaviour.
 */
package com.cyrofen.base.entity.infoflowmodule;

public class InfoFlowPaiEntity {
}
