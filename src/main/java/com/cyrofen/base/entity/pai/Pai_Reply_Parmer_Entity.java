package com.cyrofen.base.entity.pai;

public class Pai_Reply_Parmer_Entity {
}
