package com.meldatro.meldatro.net;

public class Constant {
    public static final String MESSAGE_CODE_IRC_ONLINE = "1";

}
