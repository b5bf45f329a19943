/*
 * Holds only an empty static nested GoldLevelEntity; neither class declares fields.
 */
package com.cyrofen.base.entity.gold;

public class ResultGoldLevelEntity {

    public static class GoldLevelEntity {
    }
}
