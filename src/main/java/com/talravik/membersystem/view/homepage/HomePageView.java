/*
 * Contract through which HomepagePresenter attaches itself and delivers a message count result.
 */
package com.talravik.membersystem.view.homepage;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.presenter.homepage.HomepagePresenter;

public interface HomePageView {
    void setPresenter(HomepagePresenter presenter);//关联

    void showMessageNum(ResultData<Integer> integerResultData);
}
