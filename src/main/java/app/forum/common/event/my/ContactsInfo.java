package app.forum.common.event.my;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;

/**
 * Posted by the @-user picker: the tag it was opened with and the picked friend.
 */
public class ContactsInfo {

    /**
     * The tag the picker was opened with, so the right screen takes the pick.
     */
    private final String name;
    private final ContactsDetailEntity details;

    /**
     * Both values are fixed once posted.
     */
    public ContactsInfo(String name, ContactsDetailEntity details) {
        this.name = name;
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public ContactsDetailEntity getDetails() {
        return details;
    }
}
