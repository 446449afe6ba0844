package com.talravik.membersystem.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultCardLevel;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.net.httpmanger.HttpManger;

import java.util.List;

import okhttp3.Cookie;

public class CkyUtils {
    private Context context;
    private static List<ResultCardLevel> cardLevels ;


    public CkyUtils(Context context) {
        this.context = context;
    }

    public boolean haveNet(){
        if(AppNetworkMgr.isNetworkConnected(FXHApplication.application)){
            return true;
        }else{
            Toast.makeText(FXHApplication.application, "暂无网络，请检查网络链接", Toast.LENGTH_LONG).show();
            LoadingUtil.dissProgress();
            return false;
        }
    }

    public void saveResultLogin(ResultLogin resultLogin){

        AppSpUtil.put("ydl.fxh", FXHApplication.application, "USER_ID_KEY",resultLogin.getId());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "MOBILE",resultLogin.getMobile());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "REALNAME",resultLogin.getRealname());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "IDTYPE",resultLogin.getIdType());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "IDCARDBLUR",resultLogin.getIdcardBlur());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "IDCARD",resultLogin.getIdcard());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "IDENTIFICATIONTIME",resultLogin.getIdentificationTime());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "UTYPE",resultLogin.getuType());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "UNIQUEKEY",resultLogin.getUniqueKey());

        AppSpUtil.put("ydl.fxh", FXHApplication.application, "MEMBER_LEVELE",resultLogin.getMemberLevel());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "MEMBER_CARD",resultLogin.getMemberCard());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "LEVEL_RATIO",resultLogin.getLevelRatio());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "INVESTE_TYPE",resultLogin.getInvesteType());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "FUND_TYPE",resultLogin.getFundType());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "EVA_DATE",resultLogin.getEvaDate());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "IS_BUY",resultLogin.getIsBuy());

        AppSpUtil.put("ydl.fxh", FXHApplication.application, "BANK_NUMBER",resultLogin.getBankNumber());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "BANK_NAME",resultLogin.getBankName());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "RESERVER_MOBILE",resultLogin.getReserveMobile());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "BANK_AUTH_TIME",resultLogin.getBankAuthTime());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "REFEREE_MOBILE",resultLogin.getRefereeMobile());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "REFEREE",resultLogin.getReferee());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "QRCODE",resultLogin.getQrcode());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "STATUS",resultLogin.getStatus());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "CLIENTID",resultLogin.getClientId());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "GENDER",resultLogin.getGender());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "BIRTHDAY_FORMAT",resultLogin.getBirthdayFormat());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "BIRTHDAY",resultLogin.getBirthday());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "CREATE_TIME",resultLogin.getCreateTime());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "VALIDATE_CODE",resultLogin.getValidateCode());
        AppSpUtil.put("ydl.fxh", FXHApplication.application, "IP_ADDRESS",resultLogin.getIpAddress());

    }

    public ResultLogin getRequestLogin(){
        String user_id = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "USER_ID_KEY","");
        String mobile = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "MOBILE","");
        String password = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "PASSWORD","");
        String realname  = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "REALNAME","");
        Integer idtype = (Integer) AppSpUtil.get("ydl.fxh", FXHApplication.application, "IDTYPE",0);
        String idCardBlur = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "IDCARDBLUR","");
        String idCard = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "IDCARD","");
        String identificationTime = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "IDENTIFICATIONTIME","");
        String uType = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "UTYPE","");
        Integer uniqueKey = (Integer) AppSpUtil.get("ydl.fxh", FXHApplication.application, "UNIQUEKEY",0);

        Integer memberLevel = (Integer) AppSpUtil.get("ydl.fxh", FXHApplication.application, "MEMBER_LEVELE",0);
        String memberCard = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "MEMBER_CARD","");
        Float levelRatio = (Float) AppSpUtil.get("ydl.fxh", FXHApplication.application, "LEVEL_RATIO",0f);
        String investeType = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "INVESTE_TYPE","");
        String fundType = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "FUND_TYPE","");
        String evaDate = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "EVA_DATE","");
        Integer isBuy = (Integer) AppSpUtil.get("ydl.fxh", FXHApplication.application, "IS_BUY",-1);

        String bankNumber = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "BANK_NUMBER","");
        String bankName = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "BANK_NAME","");
        String reserveMobile = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "RESERVER_MOBILE","");
        String bankAuthTime = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "BANK_AUTH_TIME","");
        String refereeMobile = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "REFEREE_MOBILE","");
        String referee = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "REFEREE","");
        String qrcode = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "QRCODE","");
        Integer status = (Integer) AppSpUtil.get("ydl.fxh", FXHApplication.application, "STATUS",-1);
        String clientId = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "CLIENTID","");
        Integer gender = (Integer) AppSpUtil.get("ydl.fxh", FXHApplication.application, "GENDER",-1);
        String birthdayFormat = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "BIRTHDAY_FORMAT","");
        String birthday = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "BIRTHDAY","");
        Long createTime = (Long) AppSpUtil.get("ydl.fxh", FXHApplication.application, "CREATE_TIME",0l);
        String validateCode = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "VALIDATE_CODE","");
        String ipAddress = (String) AppSpUtil.get("ydl.fxh", FXHApplication.application, "IP_ADDRESS","");

        ResultLogin resultLogin = new ResultLogin();
        resultLogin.setId(user_id);
        resultLogin.setMobile(mobile);
        resultLogin.setPassword(password);
        resultLogin.setRealname(realname);
        resultLogin.setIdType(idtype);
        resultLogin.setIdcardBlur(idCardBlur);
        resultLogin.setIdcard(idCard);
        resultLogin.setIdentificationTime(identificationTime);
        resultLogin.setuType(uType);
        resultLogin.setUniqueKey(uniqueKey);

        resultLogin.setMemberLevel(memberLevel);
        resultLogin.setMemberCard(memberCard);
        resultLogin.setLevelRatio(levelRatio);
        resultLogin.setInvesteType(investeType);
        resultLogin.setFundType(fundType);
        resultLogin.setEvaDate(evaDate);
        resultLogin.setIsBuy(isBuy);

        resultLogin.setBankNumber(bankNumber);
        resultLogin.setBankName(bankName);
        resultLogin.setReserveMobile(reserveMobile);
        resultLogin.setBankAuthTime(bankAuthTime);
        resultLogin.setRefereeMobile(refereeMobile);
        resultLogin.setReferee(referee);
        resultLogin.setQrcode(qrcode);
        resultLogin.setStatus(status);
        resultLogin.setClientId(clientId);
        resultLogin.setGender(gender);
        resultLogin.setBirthdayFormat(birthdayFormat);
        resultLogin.setBirthday(birthday);
        resultLogin.setCreateTime(createTime);
        resultLogin.setValidateCode(validateCode);
        resultLogin.setIpAddress(ipAddress);

        return resultLogin;
    }

    public void saveLoginStatus(boolean login){

        AppSpUtil.put("ydl.fxh", FXHApplication.application, "LOGIN_STATUS",login);
    }

    public boolean getLoginStatus(){
        return  (boolean) AppSpUtil.get("ydl.fxh", FXHApplication.application, "LOGIN_STATUS",false);
    }


    //  卡等级只保存在内存中
    public void saveCardLevel(ResultDataList<ResultCardLevel> cardlevel){
        cardLevels = cardlevel.getResults();
    }

    public List<ResultCardLevel> getCardLevel(){
        return cardLevels;
    }


    public  String getCookie() {
        List<Cookie> cookies = HttpManger.getInstance().getCookies();
        for (int i = 0; i < cookies.size(); i++){
            if (cookies.get(i).name().equals("SESSION")){
                return cookies.get(i).value();
            }
        }
        return "";
    }




    //判断当前activiy是否为top
    public boolean isActivityTop(Class activity, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRunningTasks(1).get(0).topActivity.getClassName().equals(activity.getName());
    }
}
