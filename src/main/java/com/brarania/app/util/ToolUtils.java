/*
 * Maps status codes to display buckets, label texts and colours, and maps the logged-in account's
 * role to a training video link, an agency id and a role name. Every method reads the role from
 * Constants.sAccountBean, so that object must be set before any call. Distributor and foreman
 * accounts see a coarse view: not booked, booked or done. Supervisor, agency and pressureor
 * accounts see finer stages. In getType and getStatusColor, pressureor shares the branch used by
 * managing roles, but getStatusText gives it its own labels.
 */
package com.brarania.app.util;

import android.graphics.Color;

import com.brarania.app.config.Constants;

public class ToolUtils {

    public static final int WYY = -1;   // 未预约
    /**
     * Also the fallback result of getType for a role that matches no branch, or for a distributor
     * or foreman code outside -1 to 9.
     */
    public static final int WWP = 0;
    public static final int YSL = 4;
    public static final int XLY = 3;    // 拒收
    public static final int YYY = 1;
    public static final int DSH = 5;    // 待审核
    public static final int YWC = 6;    // 已完成
    public static final int DXG = 7;

    /**
     * Example: for a foreman, code 3 gives YYY (1). For a supervisor, code 2 gives YSL (4), and an
     * unlisted code such as 10 comes back unchanged.
     */
    public static int getType(int type) {
        if ("distributor".equals(Constants.sAccountBean.getAccountRole()) || "foreman".equals(Constants.sAccountBean.getAccountRole())) {
            if (type == -1 || type == 8 || type == 9) {
                return WYY;
            } else if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 7) {
                return YYY;
            } else if (type == 6) {
                return YWC;
            }
        } else if (canManage() || "pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            // Codes 0 and 8 both show as unassigned. Codes 1, 2 and 4 are grouped as YSL.
            if (type == 0 || type == 8) {
                return WWP;
            } else if (type == 4 || type == 1 || type == 2) {
                return YSL;
            } else if (type == XLY) {
                return XLY;
            } else if (type == DSH) {
                return DSH;
            } else if (type == YWC) {
                return YWC;
            } else if (type == DXG) {
                return DXG;
            }
            // Codes not listed above are passed through unchanged instead of falling back to WWP.
            return type;
        }
        return WWP;
    }

    /**
     * Returns "" for any role and code pair not listed below. Codes 8 and 9 keep their own labels
     * here, although getType merges them into WYY.
     */
    public static String getStatusText(int type) {
        if ("distributor".equals(Constants.sAccountBean.getAccountRole()) || "foreman".equals(Constants.sAccountBean.getAccountRole())) {
            if (type == -1) {
                return "未预约";
            } else if (type == 8) {
                return "测试未通过";
            } else if (type == 9) {
                return "审核未通过";
            } else if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 7) {
                return "已预约";
            } else if (type == 6) {
                return "已完成";
            }
        } else if (canManage()) {
            if (type == 0 || type == 1) {
                return "未分配";
            } else if (type == 3) {
                return "拒收";
            } else if (type == 2 || type == 4 || type == DXG) {
                return "已分配";
            } else if (type == DSH) {
                return "待审核";
            } else if (type == YWC) {
                return "已审核";
            }
        } else if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            // Codes 0, 1 and 3 have no label for this role, so they reach the empty-string return.
            if (type == 2) {
                return "未接收";
            } else if (type == 4 || type == DXG) {
                return "已接收";
            } else if (type == DSH) {
                return "待审核";
            } else if (type == YWC) {
                return "已审核";
            }
        }
        return "";
    }

    /**
     * Returns 0, which as an ARGB int is fully transparent, for any pair not listed. Codes 1, 2
     * and 9 get a colour only in the distributor and foreman branch.
     */
    public static int getStatusColor(int type) {
        if ("distributor".equals(Constants.sAccountBean.getAccountRole()) || "foreman".equals(Constants.sAccountBean.getAccountRole())) {
            if (type == -1) {
                return Color.parseColor("#b8b8b8");
            } else if (type == 8) {
                return Color.parseColor("#fd0101");
            } else if (type == 9) {
                return Color.parseColor("#fd0101");
            } else if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 7) {
                return Color.parseColor("#f5c205");
            } else if (type == 6) {
                return Color.parseColor("#34a602");
            }
        } else if (canManage() || "pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            // Codes 1 and 2 have no colour in this branch, even though getType groups them with
            // code 4.
            if (type == 0) {
                return Color.parseColor("#b8b8b8");
            } else if (type == 3) {
                return Color.parseColor("#f5c205");
            } else if (type == 4) {
                return Color.parseColor("#f1ab3d");
            } else if (type == DSH) {
                return Color.parseColor("#3598dc");
            } else if (type == YWC) {
                return Color.parseColor("#34a602");
            } else if (type == DXG) {
                return Color.parseColor("#8e181d");
            }
        }
        return 0;
    }

    /**
     * Returns null for any role not listed, including a null role.
     */
    public static String getTrainingVideo() {
        if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            return "https://v.youku.com/v_show/id_XMzk0OTQ4MTQzMg==.html?spm=a2hzp.8244740.0.0";
        } else if (canManage()) {
            return "https://v.youku.com/v_show/id_XMzk1MTcyNDMzNg==.html?spm=a2h3j.8428770.3416059.1";
        } else if ("distributor".equals(Constants.sAccountBean.getAccountRole())) {
            return "https://v.youku.com/v_show/id_XMzk1Nzg2NzQyOA==.html?spm=a2h3j.8428770.3416059.1";
        } else if ("foreman".equals(Constants.sAccountBean.getAccountRole())) {
            return "https://v.youku.com/v_show/id_XMzk1MjgyNzY2MA==.html?spm=a2h3j.8428770.3416059.1";
        }
        return null;
    }

    /**
     * A foreman gets -1, an agency gets its own id, and every other role gets its superior
     * account's id.
     */
    public static long getAgencyId() {
        if ("foreman".equals(Constants.sAccountBean.getAccountRole())) {
            return -1L;
        }
        if ("agency".equals(Constants.sAccountBean.getAccountRole())) {
            return Constants.sAccountBean.getId();
        }
        return Constants.sAccountBean.getSupaccountid();
    }

    /**
     * True only for supervisor and agency accounts.
     */
    public static boolean canManage() {
        return "supervisor".equals(Constants.sAccountBean.getAccountRole()) || "agency".equals(Constants.sAccountBean.getAccountRole());
    }

    /**
     * Returns "" for any role not listed.
     */
    public static String getRoleName() {
        if ("agency".equals(Constants.sAccountBean.getAccountRole())) {
            return "经销商";
        } else if ("distributor".equals(Constants.sAccountBean.getAccountRole())) {
            return "分销商";
        } else if ("supervisor".equals(Constants.sAccountBean.getAccountRole())) {
            return "服务后勤";
        } else if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            return "验收员";
        } else if ("foreman".equals(Constants.sAccountBean.getAccountRole())) {
            return "水工";
        }
        return "";
    }

}
