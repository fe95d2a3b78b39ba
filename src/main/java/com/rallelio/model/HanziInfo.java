/*
 * Plain data holder with public mutable fields and no behaviour or validation.
 */
package com.rallelio.model;

public class HanziInfo {
    public int id;
    public String hanzi;
    public String pinyin;
    public String pinyinyindiao;
    public String bushou;
    public int bihuashu;
    public String bishun;
    public String info1;
    public String info;

}
