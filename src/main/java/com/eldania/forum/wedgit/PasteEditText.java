package com.eldania.forum.wedgit;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import app.base.user.entity.AtEntity;

/**
 * The reply edit text: mentions are inserted as "@nickname " and the ids of those still in the
 * text go with the reply.
 */
public class PasteEditText extends AppCompatEditText {

    /**
     * Only ever grows; mentions deleted from the text are filtered out in getAtUidList.
     */
    private final List<AtEntity> mentions = new ArrayList<>();

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts the mention at the cursor. */
    public void setObject(AtEntity at) {
        Editable text = getText();
        // getSelectionStart is -1 when there is no cursor; clamping inserts at the start instead.
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, at.getSymbol() + at.getNickname() + " ");
        mentions.add(at);
    }

    /** The user ids of the mentions still in the text, comma-separated, each once. */
    public String getAtUidList() {
        String content = getAbbContent();
        List<String> ids = new ArrayList<>();
        for (AtEntity at : mentions) {
            // A mention counts only while its symbol-plus-nickname text remains, so deleting that
            // text drops the id; the list check keeps a repeated mention to one id.
            if (content.contains(at.getSymbol() + at.getNickname()) && !ids.contains(at.getUserId())) {
                ids.add(at.getUserId());
            }
        }
        return String.join(",", ids);
    }

    /** The text to send, mentions written as "@nickname". */
    public String getAbbContent() {
        return getText().toString();
    }
}
