/*
 * Declares asynchronous cancel, property and points requests, each answering through its own
 * callback interface.
 */
package com.talravik.membersystem.dao.mine;

public interface MineDao
{
    void cancel(CallbackForCancel callbackForCancel);
    void getProperty(CallBackForProperty callBackForProperty,String userId);
    void getPoionts(CallBackForPoints callBackForPoints);
}
