/*
 * Declares an empty type with no fields, methods or nested classes.
 */
package com.cyrofen.base.entity.pai;

public class PaiParticipateActivityEntity {
}
