/*
 * Holds one boolean relation flag, false until set, with a getter and setter.
 */
package com.meldatro.meldatro.module.response;

public class QueryKeyIsBoundResponse {

    public boolean relation;

    public boolean isRelation() {
        return relation;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
    }
}
