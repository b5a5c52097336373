/*
 * Carries a list of key status pairs along with the error_code and message inherited from
 * BaseResponseBean, and renders all of them as multi-line text.
 */
package com.meldatro.meldatro.module.response;

import java.util.List;

public class CheckKeyStatusBean extends BaseResponseBean {

    public List<KeyStatus> list;


    /**
     * Inner rather than static, so each KeyStatus is tied to an enclosing CheckKeyStatusBean.
     */
    public class KeyStatus {
        public String keyId;
        public String status;

        public String getKeyId() {
            return keyId;
        }

        public String getStatus() {
            return status;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            String str = "\n key_id :" + keyId + "   status:" + status;
            return str;
        }
    }


    /**
     * getStatuses and setStatuses both work on the single list field under a different name.
     */
    public List<KeyStatus> getStatuses() {
        return list;
    }

    public void setStatuses(List<KeyStatus> statuses) {
        this.list = statuses;
    }

    @Override
    public String toString() {
        String str = " error code : " + error_code + "\n message :" + message + "\n statuses :";
        // A null list prints the word null and an empty list prints nothing after the label; one
        // entry with keyId a and status b appends a newline, then key_id :a   status:b.
        if (list == null) {
            str += "null";
        } else {
            for (KeyStatus keyStatus : list) {
                str += keyStatus.toString();
            }
        }
        return str;
    }



}
