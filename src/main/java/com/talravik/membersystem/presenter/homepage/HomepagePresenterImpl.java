/*
 * Fetches the message count through HomepageDao and passes a non-null result to
 * HomePageView.showMessageNum. A null result is dropped along with msg and code. Unlike the other
 * presenters here, the constructor only stores its arguments and does not register itself with the
 * view.
 */
package com.talravik.membersystem.presenter.homepage;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.dao.homepage.CallBackForMessageNum;
import com.talravik.membersystem.dao.homepage.HomepageDao;
import com.talravik.membersystem.view.homepage.HomePageView;

public class HomepagePresenterImpl implements HomepagePresenter {
    private HomePageView homePageView;
    private HomepageDao homepageDao;

    /**
     * Arguments come view first, then dao; neither is checked for null, so a null view fails only
     * once a non-null result arrives.
     */
    public HomepagePresenterImpl(HomePageView homePageView, HomepageDao homepageDao) {
        this.homePageView = homePageView;
        this.homepageDao = homepageDao;
    }

    @Override
    public void getMessageNum() {
        homepageDao.getMessageNum(new CallBackForMessageNum() {
                                      @Override
                                      public void callBackForMessageNum(ResultData<Integer> integerResultData, String msg, String code) {
                                          // The count reaches the view still wrapped in
                                          // ResultData<Integer>; unwrapping it is left to the
                                          // view.
                                          if(integerResultData!=null){
                                              homePageView.showMessageNum(integerResultData);
                                          }
                                      }
                                  }
        );
    }
}
