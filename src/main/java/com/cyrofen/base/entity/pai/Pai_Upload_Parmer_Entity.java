/*
 * Empty class with no fields, unlike Pai_Reply_Parmer_Entity, which has many.
 */
package com.cyrofen.base.entity.pai;

public class Pai_Upload_Parmer_Entity {
}
