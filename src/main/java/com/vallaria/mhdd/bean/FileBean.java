package com.vallaria.mhdd.bean;

/** Element type of the clean selection's file lists. */
public class FileBean {
}
