/*
 * Two static strings shared across the whole process; each write replaces the value for every
 * reader.
 */
package com.am1105.duxiuyun.bean;

public class OpenItemAction {
  public static String mOpenResNam;
  public static String mOpenUrl;
}
