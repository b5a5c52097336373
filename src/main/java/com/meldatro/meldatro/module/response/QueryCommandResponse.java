/*
 * Wraps a list of SettingBean entries in a public field with a getter and setter; the list is null
 * until set.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.module.bean.SettingBean;

import java.util.List;

/********************************************************
 * 查询App设置指令接口响应类
 *************************************************/
public class QueryCommandResponse {
	public List<SettingBean> list;

	public List<SettingBean> getList() {
		return list;
	}

	public void setList(List<SettingBean> list) {
		this.list = list;
	}
}
