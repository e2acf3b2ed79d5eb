/*
 * Describes one media entry (image name and link, media type, source and creator ids, upload key
 * and time) as private fields behind unchecked getter/setter pairs. Primitive fields default to 0
 * or false and the rest to null until set.
 */
package com.beldatix.android.base.service.entity;

public class MediaListBean {

    private boolean IsBinding;
    /**
     * Unlike every other field here, id starts lowercase. Anything that matches by field name must
     * use that exact spelling, even though the accessors are getId/setId.
     */
    private int id;
    private int SourceID;
    private String MediaType;
    private int CreateUserId;
    private String UploadGuid;
    private String KeyID;
    private String ImgName;
    /**
     * Typed Object, so any value can be stored. Readers must check its runtime type before
     * casting.
     */
    private Object UploadType;
    private String ImgUrl;
    private String CreateTime;

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSourceID() {
        return SourceID;
    }

    public void setSourceID(int sourceID) {
        SourceID = sourceID;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int createUserId) {
        CreateUserId = createUserId;
    }

    public String getUploadGuid() {
        return UploadGuid;
    }

    public void setUploadGuid(String uploadGuid) {
        UploadGuid = uploadGuid;
    }

    public String getKeyID() {
        return KeyID;
    }

    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    /**
     * Named isIsBinding, so accessor-based naming gives the property the name isBinding. It reads
     * false until set.
     */
    public boolean isIsBinding() {
        return IsBinding;
    }

    public void setIsBinding(boolean IsBinding) {
        this.IsBinding = IsBinding;
    }

    public String getImgName() {
        return ImgName;
    }

    public void setImgName(String ImgName) {
        this.ImgName = ImgName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public Object getUploadType() {
        return UploadType;
    }

    public void setUploadType(Object UploadType) {
        this.UploadType = UploadType;
    }
}
