/*
 * Wraps a list of ShareUser entries behind a getter; with no setter, writers assign the public
 * field.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.module.bean.ShareUser;

import java.util.List;

public class QueryShareUserResponse {

    public List<ShareUser> list;

    public List<ShareUser> getList() {
        return list;
    }
}
