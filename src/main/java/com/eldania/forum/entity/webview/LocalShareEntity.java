/*
 * Collects a link, share text and many per-item settings into one mutable holder: ids, collect and
 * red-packet state, ordering, blacklist and remark names, video, report and title fields. Six
 * constructors each fill a different subset and leave the rest at 0, false or null. The video,
 * report and title fields are set only through setters. The title getter is the only accessor with
 * logic, and it turns a null or empty title into an empty string.
 */
package com.eldania.forum.entity.webview;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowForumExtEntity;

import lib.common.util.StringUtils;

public class LocalShareEntity {


    private String link;//分享链接
    private String shareWord;//编辑分享文案（来自JS）
    private String tid;//帖子id
    private int pid;//回复id
    private int fid;//板块id
    private int isCollect;//是否收藏
    private int redPacketStatus;//红包状态 0为取消（禁用）3为无可用红包  2为自动 1为手动
    private String allowEditUrl;
    private int authorId;//米铺发布 用户id
    private int from;//0 是论坛帖子，1是米铺帖子 2信息流资讯详情 3信息流乡圈详情 4信息流图集文章详情 5视频 6信息流资讯详情
    private boolean intoBlackList;//是否加入黑名单
    private String remarkName;//楼主备注
    private String otherName;//他人备注
    private InfoFlowForumExtEntity headForumInfo;//云声信息流板块信息
    private boolean fromSourceByAllPlat;//信息流采用“云声”时调用
    private int childPlatIndex;//信息流采用“云声”时调用
    private boolean viewMaster;//false，只看全部，true 只看楼主
    private boolean orderDesc;//false，顺序，true 倒叙
    private int videoAllow;//是否允许保存视频  0：允许 1：不允许
    private String videoUrl;//保存视频路径
    /**
     * The report fields (belong id and type, user id, report type) are set by no constructor, so
     * they read 0 until their setters run.
     */
    private int reportBelongId;
    private int reportBelongType;
    private int reportUid;
    private int reportType;
    /**
     * Only settTitle writes this field, and gettTitle normalizes a null or empty value to "".
     */
    private String tTitle;

    /**
     * Leaves every field at its default: ints 0, booleans false, strings and headForumInfo null.
     */
    public LocalShareEntity() {}

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    public int getAuthorId() {
        return authorId;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public int getFid() {
        return fid;
    }

    public int getFrom() {
        return from;
    }

    public InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getLink() {
        return link;
    }

    public String getOtherName() {
        return otherName;
    }

    public int getPid() {
        return pid;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public int getReportBelongType() {
        return reportBelongType;
    }

    public int getReportType() {
        return reportType;
    }

    public int getReportUid() {
        return reportUid;
    }

    public String getShareWord() {
        return shareWord;
    }

    public String getTid() {
        return tid;
    }

    public int getVideoAllow() {
        return videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Never returns null: when the title is empty or missing, an empty string comes back
     * instead, so callers can use the result directly.
     */
    public String gettTitle() {
        if (StringUtils.isEmpty(tTitle)) {
            return "";
        }
        return tTitle;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public boolean isIntoBlackList() {
        return intoBlackList;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setAllowEditUrl(String allowEditUrl) {
        this.allowEditUrl = allowEditUrl;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    public void setHeadForumInfo(InfoFlowForumExtEntity headForumInfo) {
        this.headForumInfo = headForumInfo;
    }

    public void setIntoBlackList(boolean intoBlackList) {
        this.intoBlackList = intoBlackList;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public void setReportBelongType(int reportBelongType) {
        this.reportBelongType = reportBelongType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVideoAllow(int videoAllow) {
        this.videoAllow = videoAllow;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    /**
     * Stores the value as given, including null; the null-to-empty mapping happens only on read,
     * in gettTitle.
     */
    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    /**
     * Minimal form that sets only link and shareWord, so from stays 0 and tid stays null.
     */
    public LocalShareEntity(String link, String shareWord) {
        this.link = link;
        this.shareWord = shareWord;
    }
    //屏蔽
    public LocalShareEntity(String link, int from, String tid, boolean intoBlackList, String remarkName, String otherName, String shareWord) {
        // Takes link before tid, and is the only constructor that sets intoBlackList and the two
        // remark names.
        this.link = link;
        this.from = from;
        this.tid = tid;
        this.intoBlackList = intoBlackList;
        this.remarkName = remarkName;
        this.otherName = otherName;
        this.shareWord = shareWord;
    }

    /**
     * Fullest form, taking tid first and link second, the reverse of the two constructors above,
     * so swapping the two String arguments compiles without complaint. It sets twelve fields and
     * leaves the blacklist, remark, video, report, title and info-flow fields at their defaults.
     */
    public LocalShareEntity(String tid, String link, int from, int fid, int pid, int redPacketStatus, String allowEditUrl, int isCollect, int authorId, boolean viewMaster, boolean orderDesc, String shareWord) {
        this.link = link;
        this.from = from;
        this.tid = tid;
        this.pid = pid;
        this.authorId = authorId;
        this.redPacketStatus = redPacketStatus;
        this.fid = fid;
        this.isCollect = isCollect;
        this.allowEditUrl = allowEditUrl;
        this.viewMaster = viewMaster;
        this.orderDesc = orderDesc;
        this.shareWord = shareWord;
    }

    /**
     * Subset of the form above without fid, allowEditUrl, authorId, viewMaster or orderDesc, so
     * for example viewMaster and orderDesc stay false. It has seven parameters like the next
     * constructor but different types, so passing a boolean in the fifth slot selects the other
     * one.
     */
    public LocalShareEntity(String tid, String link, int from, int pid, int redPacketStatus, int isCollect, String shareWord) {
        this.link = link;
        this.from = from;
        this.tid = tid;
        this.pid = pid;
        this.redPacketStatus = redPacketStatus;
        this.isCollect = isCollect;
        this.shareWord = shareWord;
    }

    /**
     * The only constructor that sets fromSourceByAllPlat, childPlatIndex and headForumInfo; it
     * sets neither shareWord nor pid. For example, ("t", "l", 0, 1, true, 2, null) gives isCollect
     * 1 and childPlatIndex 2, leaves shareWord null and pid 0, and makes gettTitle() return "".
     */
    public LocalShareEntity(String tid, String link, int from, int isCollect, boolean fromSourceByAllPlat, int childPlatIndex, InfoFlowForumExtEntity headForumInfo) {
        this.from = from;
        this.link = link;
        this.tid = tid;
        this.isCollect = isCollect;
        this.fromSourceByAllPlat = fromSourceByAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.headForumInfo = headForumInfo;
    }
}
