/*
 * Holds app-wide values in static fields. Final constants cover paging, color codes, role keys,
 * company codes and product names. Non-final fields (tokens, account bean, company choice, flags)
 * act as process-wide shared state that other code reads and reassigns directly.
 */
package com.brarania.app.config;

import com.brarania.app.model.AccountInfo;

public class Constants {

    public static final String FILE_NOT_EXISTED = "file not existed!";
    //是否是开发模式
    public static boolean debugLogin = false;
    //是否前台
    public static boolean isFront = false;
    public static boolean isNewDevice = false;
    // TOKEN
    public static String TOKEN = "";
    // UMeng_TOKEN
    public static String UMengTOKEN = "";

    /**
     * Sent as pageSize with every list request in RewardListFragment and ScoreHistoryFragment, so
     * each pageNum asks for up to 20 items.
     */
    public static final int PAGE_SIZE = 20;

    public static AccountInfo.AccountBean sAccountBean;

    // 红
    public static final int SET_RED    = 1;
    // 蓝
    public static final int SET_BLUE   = 2;
    // 黄
    public static final int SET_YELLOW = 3;

    public final static int    IMG_TYPE_PANORMA = 13;
    public final static String DEFAULT_SYSTEM   = "给水系统";
    // 默认密码
    public final static String DEFAULT_PASSWORD = "123456";

    public final static int COMPANY_JINDE   = 1;
    public final static int COMPANY_XINGJIE = 2;
    public final static int COMPANY_WULIAN  = 3;
    // 通用
    public final static int COMPANY_GENERAL = 4;
    /**
     * Non-final and set to COMPANY_GENERAL by default, so the active company code can change at
     * run time.
     */
    public static       int COMPANY         = COMPANY_GENERAL;

    // 管理员
    public static final String ROLE1_GLY = "admin";
    // 总公司
    public static final String ROLE2_ZGS = "head_office";
    // 分公司
    public static final String ROLE3_FGS = "branch_office";
    // 代理商
    public static final String ROLE4_DLS = "agency";
    // 经销商
    public static final String ROLE5_JXS = "distributor";
    // 验收员
    public static final String ROLE6_YSZG = "supervisor";
    // 压力检测员
    public static final String ROLE7_YSY = "pressureor";
    // 工长
    public static final String ROLE8_GZ = "foreman";
    public static boolean canSet = true;

    //商品材质
    public static final String[] PRODUCTS = {"PPR红", "PPR绿", "PPR白", "PERT", "PVC"};
}
