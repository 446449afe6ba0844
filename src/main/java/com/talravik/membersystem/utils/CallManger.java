/*
 * Keeps one shared list of Retrofit calls so they can be cancelled one at a time or all together.
 * A call is tracked from addCall until removeCall or cancleCall drops it.
 */
package com.talravik.membersystem.utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CallManger {
    private static CallManger callManger;

    private List<Call> callList = new ArrayList<>();

    private CallManger() {

    }

    public void addCall(Call call) {
        callList.add(call);
    }

    public void removeCall(Call call) {
        callList.remove(call);
    }

    public void cancleCall(Call call) {
        call.cancel();
        callList.remove(call);
    }

    /**
     * Cancels every tracked call but leaves the entries in the list; only removeCall and
     * cancleCall shrink it.
     */
    public void cancleAll() {
        if (callList != null && callList.size() > 0) {
            for (int i = 0; i < callList.size(); i++) {
                Call call = callList.get(i);
                call.cancel();
            }
        }
    }

    /**
     * Creates the instance on first use, and later calls return the same object and its list.
     */
    public static CallManger getInstance() {
        if (callManger == null)
            callManger = new CallManger();
        return callManger;
    }
}
