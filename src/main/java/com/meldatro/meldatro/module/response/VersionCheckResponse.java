/*
 * Reports a version check: hasNewVersion says whether an update exists and cloudVersion describes
 * it, on top of the inherited error_code and message. CloudVersion holds the release details:
 * package type, three description fields, device type, id, md5, download path, publish date, size,
 * and a version name and code.
 */
package com.meldatro.meldatro.module.response;

public class VersionCheckResponse extends BaseResponseBean {

    public boolean hasNewVersion;
    public CloudVersion cloudVersion;

    public CloudVersion getCloudVersion() {
        return cloudVersion;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setCloudVersion(CloudVersion cloudVersion) {
        this.cloudVersion = cloudVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }
    /**
     * CloudVersion is an inner class, not a static one, so each instance is bound to an enclosing
     * VersionCheckResponse and cannot be created on its own.
     */
    public class CloudVersion {

        public String apkType;
        public String description;
        public String descriptionEn;
        public String descriptionJa;
        public String deviceType;
        public int id;
        public String md5;
        public String path;
        public String publishDate;
        /**
         * size and versionCode are floats. Comparing versionCode with an integer code goes through
         * float conversion, and whole numbers convert exactly only up to 16777216.
         */
        public float size;
        /**
         * version is a String while versionCode is numeric, and the class keeps both without
         * relating them.
         */
        public String version;
        public float versionCode;
        public String versionType;

        public String getApkType() {
            return apkType;
        }

        public String getDescription() {
            return description;
        }

        public String getDescriptionEn() {
            return descriptionEn;
        }

        public String getDescriptionJa() {
            return descriptionJa;
        }

        public String getDeviceType() {
            return deviceType;
        }

        /**
         * Returns the primitive id autoboxed to Integer, so the result is never null.
         */
        public Integer getId() {
            return id;
        }

        public String getMd5() {
            return md5;
        }

        public String getPath() {
            return path;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public float getSize() {
            return size;
        }

        public String getVersion() {
            return version;
        }

        public float getVersionCode() {
            return versionCode;
        }

        public String getVersionType() {
            return versionType;
        }

        public void setApkType(String apkType) {
            this.apkType = apkType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescriptionEn(String descriptionEn) {
            this.descriptionEn = descriptionEn;
        }

        public void setDescriptionJa(String descriptionJa) {
            this.descriptionJa = descriptionJa;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * Unboxes the argument into the int field, so passing null throws a NullPointerException.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionCode(float versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionType(String versionType) {
            this.versionType = versionType;
        }
    }
}
