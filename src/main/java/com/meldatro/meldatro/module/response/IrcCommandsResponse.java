/*
 * Pairs a command type string with the list of IrcCommandBean entries held in cloudGoodsCommand.
 * The type is not checked against the list contents, and either value can be null.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.module.bean.IrcCommandBean;

import java.util.List;

public class IrcCommandsResponse{

    public String commandType;
    public List<IrcCommandBean> cloudGoodsCommand;

    public String getCommandType() {
        return commandType;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public List<IrcCommandBean> getCloudGoodsCommand() {
        return cloudGoodsCommand;
    }

    public void setCloudGoodsCommand(List<IrcCommandBean> cloudGoodsCommand) {
        this.cloudGoodsCommand = cloudGoodsCommand;
    }
}
