/*
 * Reset result: response on success, else null with error message and code.
 */
package com.talravik.membersystem.dao.forget;

import com.talravik.membersystem.bean.net.base.ResultData;

public interface CallBackForReset {
    void callBackForReset(ResultData<String> response, String message, String code);
}
