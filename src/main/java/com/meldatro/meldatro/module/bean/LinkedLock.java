package com.meldatro.meldatro.module.bean;

public class LinkedLock {
}
