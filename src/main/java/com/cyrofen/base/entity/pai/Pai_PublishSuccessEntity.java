/*
 * Only an empty static nested DataEntity is declared; no fields exist here.
 */
package com.cyrofen.base.entity.pai;

public class Pai_PublishSuccessEntity {

    public static class DataEntity {
    }
}
