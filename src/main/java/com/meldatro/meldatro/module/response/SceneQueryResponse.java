package com.meldatro.meldatro.module.response;

public class SceneQueryResponse {
}
