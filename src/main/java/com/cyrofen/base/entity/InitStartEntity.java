package com.cyrofen.base.entity;

public class InitStartEntity {
}
