/*
 * Keeps the logged-in member's profile and session state, moving it between memory, shared
 * preferences and the HTTP layer. saveResultLogin writes each ResultLogin field under its own
 * AppSpUtil key, and getRequestLogin reads the same keys back into a new ResultLogin, so a key
 * added to one must also be added to the other. A login flag, a card-level list held in a static
 * field and the SESSION cookie held by HttpManger complete the session state. haveNet and
 * isActivityTop are checks that callers run before acting. Preference and toast calls use the
 * application context FXHApplication.application.
 */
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
    /**
     * Static, so every CkyUtils instance shares one list. It stays null until saveCardLevel runs,
     * and nothing writes it to storage, so it is gone once the process ends.
     */
    private static List<ResultCardLevel> cardLevels ;


    public CkyUtils(Context context) {
        this.context = context;
    }

    public boolean haveNet(){
        // Callers use a false result to skip a network request, and the failure branch also closes
        // any loading dialog.
        if(AppNetworkMgr.isNetworkConnected(FXHApplication.application)){
            return true;
        }else{
            // Long toast telling the user there is no network and asking them to check the
            // connection.
            Toast.makeText(FXHApplication.application, "暂无网络，请检查网络链接", Toast.LENGTH_LONG).show();
            LoadingUtil.dissProgress();
            return false;
        }
    }

    public void saveResultLogin(ResultLogin resultLogin){

        // Each field goes to its own key in the AppSpUtil.FILE_NAME preference file, typed by its
        // getter. getRequestLogin casts each key back to that type, so changing a getter's type
        // here means changing the matching cast there.
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.USER_ID_KEY,resultLogin.getId());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.MOBILE,resultLogin.getMobile());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.REALNAME,resultLogin.getRealname());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IDTYPE,resultLogin.getIdType());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IDCARDBLUR,resultLogin.getIdcardBlur());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IDCARD,resultLogin.getIdcard());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IDENTIFICATIONTIME,resultLogin.getIdentificationTime());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.UTYPE,resultLogin.getuType());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.UNIQUEKEY,resultLogin.getUniqueKey());

        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.MEMBER_LEVELE,resultLogin.getMemberLevel());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.MEMBER_CARD,resultLogin.getMemberCard());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.LEVEL_RATIO,resultLogin.getLevelRatio());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.INVESTE_TYPE,resultLogin.getInvesteType());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.FUND_TYPE,resultLogin.getFundType());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.EVA_DATE,resultLogin.getEvaDate());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IS_BUY,resultLogin.getIsBuy());

        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BANK_NUMBER,resultLogin.getBankNumber());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BANK_NAME,resultLogin.getBankName());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.RESERVER_MOBILE,resultLogin.getReserveMobile());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BANK_AUTH_TIME,resultLogin.getBankAuthTime());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.REFEREE_MOBILE,resultLogin.getRefereeMobile());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.REFEREE,resultLogin.getReferee());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.QRCODE,resultLogin.getQrcode());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.STATUS,resultLogin.getStatus());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.CLIENTID,resultLogin.getClientId());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.GENDER,resultLogin.getGender());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BIRTHDAY_FORMAT,resultLogin.getBirthdayFormat());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BIRTHDAY,resultLogin.getBirthday());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.CREATE_TIME,resultLogin.getCreateTime());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.VALIDATE_CODE,resultLogin.getValidateCode());
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IP_ADDRESS,resultLogin.getIpAddress());

    }

    public ResultLogin getRequestLogin(){
        // Each read passes a default of the type its cast expects, such as "" for strings and 0
        // for Integer fields. If the stored value has another type, the cast throws
        // ClassCastException.
        String user_id = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.USER_ID_KEY,"");
        String mobile = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.MOBILE,"");
        // saveResultLogin stores no password, so this is the "" default unless the PASSWORD key is
        // written elsewhere.
        String password = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.PASSWORD,"");
        String realname  = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.REALNAME,"");
        Integer idtype = (Integer) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IDTYPE,0);
        String idCardBlur = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IDCARDBLUR,"");
        String idCard = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IDCARD,"");
        String identificationTime = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IDENTIFICATIONTIME,"");
        String uType = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.UTYPE,"");
        Integer uniqueKey = (Integer) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.UNIQUEKEY,0);

        Integer memberLevel = (Integer) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.MEMBER_LEVELE,0);
        String memberCard = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.MEMBER_CARD,"");
        Float levelRatio = (Float) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.LEVEL_RATIO,0f);
        String investeType = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.INVESTE_TYPE,"");
        String fundType = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.FUND_TYPE,"");
        String evaDate = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.EVA_DATE,"");
        // isBuy, status and gender default to -1 rather than 0, so a value that was never saved
        // can be told apart from a stored 0.
        Integer isBuy = (Integer) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IS_BUY,-1);

        String bankNumber = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BANK_NUMBER,"");
        String bankName = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BANK_NAME,"");
        String reserveMobile = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.RESERVER_MOBILE,"");
        String bankAuthTime = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BANK_AUTH_TIME,"");
        String refereeMobile = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.REFEREE_MOBILE,"");
        String referee = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.REFEREE,"");
        String qrcode = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.QRCODE,"");
        Integer status = (Integer) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.STATUS,-1);
        String clientId = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.CLIENTID,"");
        Integer gender = (Integer) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.GENDER,-1);
        String birthdayFormat = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BIRTHDAY_FORMAT,"");
        String birthday = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.BIRTHDAY,"");
        Long createTime = (Long) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.CREATE_TIME,0l);
        String validateCode = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.VALIDATE_CODE,"");
        String ipAddress = (String) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.IP_ADDRESS,"");

        // A new object is built on every call, so changes to it are not written back;
        // saveResultLogin must be called to keep them.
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

        // saveResultLogin does not set this flag, so callers save it on their own after a login or
        // logout.
        AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.LOGIN_STATUS,login);
    }

    public boolean getLoginStatus(){
        // With the false default, a flag that was never saved reads as logged out. The cast
        // unboxes, so a stored value that is not a Boolean throws ClassCastException.
        return  (boolean) AppSpUtil.get(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.LOGIN_STATUS,false);
    }


    //  卡等级只保存在内存中
    public void saveCardLevel(ResultDataList<ResultCardLevel> cardlevel){
        // Keeps only the results list, not the wrapper, and a later call replaces the list for
        // every instance.
        cardLevels = cardlevel.getResults();
    }

    public List<ResultCardLevel> getCardLevel(){
        // Returns null before the first saveCardLevel call.
        return cardLevels;
    }


    public  String getCookie() {
        // Scans the cookies HttpManger holds and returns the value of the first one whose name
        // equals SESSION exactly, case included. If there is no such cookie, the empty string is
        // returned.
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
        // Asks the system for only the most recent task and compares the fully qualified class
        // name of its top activity with activity.getName(). It uses the context parameter, and an
        // empty task list makes get(0) throw IndexOutOfBoundsException.
        return am.getRunningTasks(1).get(0).topActivity.getClassName().equals(activity.getName());
    }
}
