/*
 * Contract for asynchronously fetching the message number through CallBackForMessageNum.
 */
package com.talravik.membersystem.dao.homepage;

public interface HomepageDao {
    void getMessageNum(CallBackForMessageNum callBackForMessageNum);
}
