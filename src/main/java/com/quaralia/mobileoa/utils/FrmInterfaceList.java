/*
 * Holds one process-wide list of twenty-four service interface names. A static initializer fills
 * it once, when the class is first loaded.
 */
package com.quaralia.mobileoa.utils;

import java.util.ArrayList;

/**
 * 接口列表 .
 */
public class FrmInterfaceList {

    /**
     * The field is neither final nor wrapped, so any caller can reassign the list or add and
     * remove entries. As an ArrayList it keeps insertion order and would store a repeated name
     * twice.
     */
    public static ArrayList<String> frameIntefaceArray = new ArrayList<String>();

    static {
        // Runs once, during class initialization, so every static access sees the list already
        // filled. Names are stored exactly as written, version and Center suffixes included.
        frameIntefaceArray.add("Address_GetAllOUList_V6");
        frameIntefaceArray.add("Address_GetAllUserList_V6");
        frameIntefaceArray.add("UserLogin_V6");
        frameIntefaceArray.add("Handle_DealWaitHandle_V6");
        frameIntefaceArray.add("Handle_GetWaitHandleDetail_Done_V6");
        frameIntefaceArray.add("Handle_GetHandleList_YiBan_V6");
        frameIntefaceArray.add("Handle_GetUnHandleList_V6_Center");
        frameIntefaceArray.add("Handle_GetWaitHandleDetail_V6_Center");
        frameIntefaceArray.add("Frame_MyAddressBookList_V6");
        frameIntefaceArray.add("Frame_MyAddressGroupList_V6");
        frameIntefaceArray.add("OnlineMessage_GetSysAlertMessageList_V6");
        frameIntefaceArray.add("OnlineMessage_GetSysAlertNum_V6");
        frameIntefaceArray.add("OnlineMessage_NoRemind_V6");
        frameIntefaceArray.add("Opinion_GetComm_V6");
        frameIntefaceArray.add("Opinion_GetUserOpinion_V6");
        frameIntefaceArray.add("User_GetInfo_V6_Center");
        frameIntefaceArray.add("PersonalPasswod_Edit_V6");
        frameIntefaceArray.add("PersonalMobile_Edit_V6");
        frameIntefaceArray.add("PersonalTelephoneOffice_Edit_V6");
        frameIntefaceArray.add("PersonalTelephoneHome_Edit_V6");
        frameIntefaceArray.add("PersonalEmail_Edit_V6");
        frameIntefaceArray.add("Personal_GetDetail_V6");
        frameIntefaceArray.add("PersonalPhoto_Edit_V6");
        frameIntefaceArray.add("Address_GetAllSecond_V6");
    }

}
