/*
 * Wraps one SubscribeSysBean, which holds eleven independent boolean flags. Each flag is read
 * through an is method and written through a set method. Nothing links the flags to each other,
 * and any flag left unset reads as false.
 */
package com.meldatro.meldatro.module.response;

public class GetSubscribeResponse {

    /**
     * Null until set, so callers must check it before calling any of the flag accessors.
     */
    public SubscribeSysBean subscribeSys;

    public SubscribeSysBean getSubscribeSys() {
        return subscribeSys;
    }

    public void setSubscribeSys(SubscribeSysBean subscribeSys) {
        this.subscribeSys = subscribeSys;
    }

    /**
     * Static nested, so it can be built and filled on its own without an enclosing
     * GetSubscribeResponse.
     */
    public static class SubscribeSysBean {

        /**
         * Every flag defaults to false, so a missing flag cannot be told apart from one explicitly
         * set to false; there is no third state for unknown.
         */
        public boolean lowBattery;
        public boolean doorUnlatched;
        public boolean sysStatus;
        public boolean adminLogin;
        public boolean machineKeyAccess;
        public boolean normalBoardKey;
        public boolean disassemble;
        public boolean deadBolt;
        public boolean addOrDelKey;
        public boolean abnormalShock;
        /**
         * Last of the flags; a new flag needs its own field plus an is and a set method to match
         * the pattern here.
         */
        public boolean devButtonAccess;

        public boolean isLowBattery() {
            return lowBattery;
        }

        /**
         * Each setter only stores the value and triggers no other change.
         */
        public void setLowBattery(boolean lowBattery) {
            this.lowBattery = lowBattery;
        }

        public boolean isDoorUnlatched() {
            return doorUnlatched;
        }

        public void setDoorUnlatched(boolean doorUnlatched) {
            this.doorUnlatched = doorUnlatched;
        }

        public boolean isSysStatus() {
            return sysStatus;
        }

        public void setSysStatus(boolean sysStatus) {
            this.sysStatus = sysStatus;
        }

        public boolean isAdminLogin() {
            return adminLogin;
        }

        public void setAdminLogin(boolean adminLogin) {
            this.adminLogin = adminLogin;
        }

        public boolean isMachineKeyAccess() {
            return machineKeyAccess;
        }

        public void setMachineKeyAccess(boolean machineKeyAccess) {
            this.machineKeyAccess = machineKeyAccess;
        }

        public boolean isNormalBoardKey() {
            return normalBoardKey;
        }

        public void setNormalBoardKey(boolean normalBoardKey) {
            this.normalBoardKey = normalBoardKey;
        }

        public boolean isDisassemble() {
            return disassemble;
        }

        public void setDisassemble(boolean disassemble) {
            this.disassemble = disassemble;
        }

        public boolean isDeadBolt() {
            return deadBolt;
        }

        public void setDeadBolt(boolean deadBolt) {
            this.deadBolt = deadBolt;
        }

        public boolean isAddOrDelKey() {
            return addOrDelKey;
        }

        public void setAddOrDelKey(boolean addOrDelKey) {
            this.addOrDelKey = addOrDelKey;
        }

        public boolean isAbnormalShock() {
            return abnormalShock;
        }

        public void setAbnormalShock(boolean abnormalShock) {
            this.abnormalShock = abnormalShock;
        }

        public boolean isDevButtonAccess() {
            return devButtonAccess;
        }

        public void setDevButtonAccess(boolean devButtonAccess) {
            this.devButtonAccess = devButtonAccess;
        }
    }
}
