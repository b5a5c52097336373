package com.meldatro.meldatro.module.response;

/** 关注 / 绑定类接口的响应（无业务字段） */
public class SubscribeResponse {
}
