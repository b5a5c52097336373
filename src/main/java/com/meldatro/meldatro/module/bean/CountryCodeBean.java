package com.meldatro.meldatro.module.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/** 国家 / 地区及其电话区号，按国家名称索引 */
public class CountryCodeBean implements IndexableEntity {

    public String country;
    public String code;
    public String indexTitle;
    public String pinyin;

    public CountryCodeBean() {
    }

    public CountryCodeBean(String country, String code) {
        this.country = country;
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getFieldIndexBy() {
        return country;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.indexTitle = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
