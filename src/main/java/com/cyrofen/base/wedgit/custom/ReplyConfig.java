package com.cyrofen.base.wedgit.custom;

import com.cyrofen.base.entity.js.JsUploadOptions;

/**
 * A web page's reply settings: content 0 hides the text box; hideUser 0 hides the anonymous
 * toggle, 1 shows it off, 2 on; attach 1 image, 2 video, 3 both; login 1 needs a signed-in user;
 * at, emoticon and position 1 turn those tools on; filter_type above 0 checks the text for
 * filtered words; callBackName is the page's callback.
 */
public class ReplyConfig {
    /**
     * Defaults to 1, so the text box shows when the field is absent.
     */
    public int content = 1;
    public String contentPlaceholder;
    public int hideUser;
    public int attach;
    public int login;
    public int filter_type;
    public String callBackName;
    public int attach_type;
    public String page_title_pre;
    public String page_title_after;
    public int at;
    public int emoticon;
    public int position;
    public String forbid_type;
    public JsUploadOptions options;

    public boolean isNeedAt() {
        // Only exactly 1 turns at, emoticon and position on. Any other value leaves them off.
        return at == 1;
    }

    public boolean isNeedEmoticon() {
        return emoticon == 1;
    }

    public boolean isNeedPosition() {
        return position == 1;
    }

    public boolean isNeedFilter_type() {
        // Any positive value counts, unlike the checks for exactly 1 above.
        return filter_type > 0;
    }

    public JsUploadOptions getOptions() {
        // Null when the page sends no options, so check it before reading upload limits.
        return options;
    }

    public String getForbid_type() {
        return forbid_type;
    }
}
