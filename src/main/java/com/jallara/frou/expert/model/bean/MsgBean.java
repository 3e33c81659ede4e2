/*
 * LitePal-persisted chat message that Gson also fills from JSON, with a save that inserts or
 * updates by localSendTime. save first gives the message a key, taking the server id or else the
 * current time. Then, under a class-wide lock, it calls findByLocalSendTime, which prunes
 * duplicate rows and returns the surviving row, whose row id save reuses for an update.
 */
package com.jallara.frou.expert.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MsgBean extends DataSupport {
    /**
     * The JSON id key fills msgid, and the row id below is mapped to sqlite_id, so a server id
     * never lands in the row id.
     */
    @SerializedName("id")
    String msgid;

    @SerializedName("sqlite_id")
    private long id;

    /**
     * Dedup key for save and findByLocalSendTime; save fills it when it is empty.
     */
    @SerializedName("localSendTime")
    String localSendTime;

    @SerializedName("vebebeUserId")
    String vebebeUserId;

    @SerializedName("expertId")
    String expertId;

    @SerializedName("messageType")
    String messageType;

    @SerializedName("type")
    String type;

    @SerializedName("text")
    String text;// 文本

    @SerializedName("imageInfo")
    String imageInfo;// 图片

    @SerializedName("attachmentPath")
    String attachmentPath;// 语音

    @SerializedName("createTime")
    String createTime;

    @SerializedName("status")
    String status;

    public String getVebebeUserId() {
        return vebebeUserId;
    }

    public void setVebebeUserId(String vebebeUserId) {
        this.vebebeUserId = vebebeUserId;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalSendTime() {
        return localSendTime;
    }

    public void setLocalSendTime(String localSendTime) {
        this.localSendTime = localSendTime;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the first row with this localSendTime and deletes every other one, so repeated calls
     * converge on a single row. With three matches, the rows at index 1 and 2 are deleted and
     * index 0 is returned; with no match, the result is null.
     */
    public static MsgBean findByLocalSendTime(String localSendTime) {
        List<MsgBean> msgs = DataSupport.where("localSendTime = ?", localSendTime).find(MsgBean.class);

        if (msgs != null) {
            if (msgs.size() == 0) {
                return null;
            } else if (msgs.size() == 1) {
                return msgs.get(0);
            } else {
                for (int i = 1; i < msgs.size(); i++) {
                    msgs.get(i).delete();
                }
                return msgs.get(0);
            }
        } else {
            return null;
        }
    }

    /**
     * Locks on this instance, and the lookup and the write also on the class, so two objects of one
     * message saved at once (the first page on the main thread, the whole history on a worker
     * thread) cannot both insert it.
     */
    @Override
    public synchronized boolean save() {
        // A message with a server id reuses that id as its key, so saving the same server message
        // twice finds the earlier row.
        if (msgid != null && TextUtils.isEmpty(localSendTime)) {
            localSendTime = msgid;
        }

        // Still empty means a local message with no server id; the current epoch milliseconds as
        // text become its key and stay on this object.
        if (TextUtils.isEmpty(localSendTime)) {
            localSendTime = System.currentTimeMillis() + "";
        }

        boolean success;
        synchronized (MsgBean.class) {
            MsgBean saved = findByLocalSendTime(localSendTime);
            // A zero row id is treated as not stored and falls through to an insert.
            if (saved != null && saved.id != 0) {
                id = saved.id;
                // Copies the row id into this object before updating, so later calls act on the
                // same row; success requires at least one updated row.
                success = this.update(saved.id) > 0;
            } else {
                success = super.save();
            }
        }

        return success;
    }

    @SerializedName("paperId")
    private String paperId;

    @SerializedName("bitmap")
    private String bitmap;

    @SerializedName("answerPaperId")
    private String answerPaperId;

    /**
     * Stores the given path text, not image data.
     */
    public void setBitmap(String path) {
        bitmap = path;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setAnswerPaperId(String answerPaperId) {
        this.answerPaperId = answerPaperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getAnswerPaperId() {
        return answerPaperId;
    }

    public String getPaperId() {
        return paperId;
    }

}
