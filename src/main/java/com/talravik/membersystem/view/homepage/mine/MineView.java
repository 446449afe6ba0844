/*
 * Contract for the mine screen's view. It receives a MinePresenter and shows property, points and
 * message-count results wrapped in ResultData. It also shows failure messages with their codes and
 * handles the logout and card-level display.
 */
package com.talravik.membersystem.view.homepage.mine;

import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultPoints;
import com.talravik.membersystem.bean.net.response.ResultProperty;
import com.talravik.membersystem.presenter.mine.MinePresenter;

public interface MineView {
    public void showLogout();
    public void setPresenter(MinePresenter presenter);
    public void showProperty(ResultData<ResultProperty> data);
    public void showPoints(ResultData<ResultPoints> data);
    public void showMessageNum(ResultData<Integer> data);
    void showCardLevel();
    void showFaileProperty(String msg,String code);
    void showFailePoionts(String msg,String code);

}
