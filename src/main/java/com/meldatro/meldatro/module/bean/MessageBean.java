package com.meldatro.meldatro.module.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
}
